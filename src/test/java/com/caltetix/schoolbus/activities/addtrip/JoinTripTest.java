/*
 * Robolectric tests for joining a trip by code from the main screen. They use
 * AddNewTripBySohbaCodeActivity in its corporate, school and study group forms, and
 * AddNewTripByPersonalCodeActivity. Tests either create a fresh parent with newParent or use a
 * seeded backend parent, open the screen with a main-screen button through open, fill the fields
 * and submit. They then poll for the dialog message, toast or trip rows that show the result. open
 * clears earlier started activities first, so next returns the screen that the button launched.
 */
package com.caltetix.schoolbus.activities.addtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.TripJobsDriver;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.addtrippersonal.AddNewTripByPersonalCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J15 ask to join a trip by its code, J16 join a trip by a personal code. */
@RunWith(RobolectricTestRunner.class)
public class JoinTripTest extends TripJobsDriver {

    @Test
    public void askingToJoinByTheTripsCodeShowsTheRequestAsPending() {
        String me = newParent();
        MainActivity main = mainScreen(me, PASSWORD);
        // A new parent without trips is sent straight to the code screen; backing out of it leaves
        // main in front before the corporate form is opened.
        back(nextUntil(AddNewTripBySohbaCodeActivity.class, 15000));

        AddNewTripBySohbaCodeActivity join = open(main, R.id.menuItemCorporate, AddNewTripBySohbaCodeActivity.class);
        assertEquals("Corporate trip", title(join));
        fill(join, "Own Parent", "+201001112223", BackendServer.SOHBA_CODE_OTHER_TRIP);
        ((Spinner) join.findViewById(R.id.sp_request_type)).setSelection(1);
        ((CheckBox) join.findViewById(R.id.ch_terms_of_service)).setChecked(true);
        click(join.findViewById(R.id.bt_submit));
        waitUntil(15000, () -> message() != null && message().getText().toString().equals("Your request was sent to the trip organiser."));
        assertTrue(backend.lastBody("POST", "api/v1/request_voucher").contains("reason=corporate&relation=manager"));

        // Closing the confirmation dialog leads back to MainActivity. The first row there must
        // read "Pending" and then the trip's title.
        click(latestDialog().findViewById(R.id.tv_submit));
        List<List<String>> rows = waitForRows(tripsList(nextUntil(MainActivity.class, 15000)), 1);
        assertEquals(Arrays.asList("Pending", "Smart Village shuttle"), rows.get(0).subList(0, 2));
    }

    @Test
    public void eachKindChecksItsFieldsInOrderAndShowsTheHintsAndTheServersRefusal() {
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        waitForRows(tripsList(main), 2);
        assertEquals("School trip", title(open(main, R.id.menuItemSchool, AddNewTripBySohbaCodeActivity.class)));
        AddNewTripBySohbaCodeActivity join = open(main, R.id.menuItemStudyGroup, AddNewTripBySohbaCodeActivity.class);
        assertEquals("Study group trip", title(join));
        // The study group form starts with Student as its request type.
        assertEquals("Student", ((Spinner) join.findViewById(R.id.sp_request_type)).getSelectedItem());

        // Each pass fills one more field. Pass 0 leaves everything empty and expects
        // name_required; pass 1 fills the name and expects phone_required; pass 2 adds the phone
        // and expects please_enter_code. Pass 3 has all three fields but the terms unticked, so it
        // expects the terms toast, which proves the checks run in that order.
        String[] fields = {"Own Parent", "+201001112223", "NOPE-1"};
        int[] toasts = {R.string.name_required, R.string.phone_required, R.string.please_enter_code, R.string.please_check_terms_of_service};
        for (int i = 0; i < toasts.length; i++) {
            fill(join, i > 0 ? fields[0] : "", i > 1 ? fields[1] : "", i > 2 ? fields[2] : "");
            click(join.findViewById(R.id.bt_submit));
            assertEquals(join.getString(toasts[i]), latestToast());
        }

        // The no-code link shows a dialog whose message is the two hint strings joined by a
        // newline.
        click(join.findViewById(R.id.tv_do_not_have_code));
        assertEquals(join.getString(R.string.add_new_trip_hint1) + "\n" + join.getString(R.string.add_new_trip_hint2), message().getText().toString());
        click(latestDialog().findViewById(R.id.tv_submit));

        ((CheckBox) join.findViewById(R.id.ch_terms_of_service)).setChecked(true);
        // Once the terms are ticked the unknown code NOPE-1 passes local checks, and the backend's
        // refusal is shown in a dialog.
        click(join.findViewById(R.id.bt_submit));
        waitUntil(15000, () -> latestDialog().isShowing() && texts(latestDialog().getWindow().getDecorView()).contains("No trip has this code."));
    }

    @Test
    public void joiningByAPersonalCodeAddsTheTripToTheList() {
        String me = newParent();
        MainActivity main = mainScreen(me, PASSWORD);
        back(nextUntil(AddNewTripBySohbaCodeActivity.class, 15000));

        AddNewTripByPersonalCodeActivity join = open(main, R.id.fp_add, AddNewTripByPersonalCodeActivity.class);
        ((EditText) join.findViewById(R.id.et_enter_trip_code)).setText(BackendServer.VOUCHER_OTHER_TRIP);
        ((CheckBox) join.findViewById(R.id.ch_terms_of_service)).setChecked(true);
        click(join.findViewById(R.id.iv_send));
        waitUntil(15000, () -> "You joined Smart Village shuttle.".equals(latestToast()));

        List<List<String>> rows = waitForRows(tripsList(nextUntil(MainActivity.class, 15000)), 1);
        assertEquals("Smart Village shuttle", rows.get(0).get(0));
    }

    @Test
    public void aPersonalCodeNeedsTextAndTheTermsAndIsRefusedWhenInvalidOrAlreadyUsed() {
        MainActivity main = mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        waitForRows(tripsList(main), 3);
        AddNewTripByPersonalCodeActivity join = open(main, R.id.fp_add, AddNewTripByPersonalCodeActivity.class);
        EditText code = join.findViewById(R.id.et_enter_trip_code);
        // A code of only spaces counts as no code.
        code.setText("   ");
        click(join.findViewById(R.id.iv_send));
        assertEquals(join.getString(R.string.enter_the_trip_code), latestToast());
        code.setText("P-NOPE");
        click(join.findViewById(R.id.iv_send));
        assertEquals(join.getString(R.string.please_check_terms_of_service), latestToast());

        ((CheckBox) join.findViewById(R.id.ch_terms_of_service)).setChecked(true);
        click(join.findViewById(R.id.iv_send));
        waitUntil(15000, () -> "This code is not valid.".equals(latestToast()));
        // VOUCHER_ACTIVE_TRIP is refused as already used by this parent, and the screen stays open
        // after both refusals.
        code.setText(BackendServer.VOUCHER_ACTIVE_TRIP);
        click(join.findViewById(R.id.iv_send));
        waitUntil(15000, () -> "You are already on this trip.".equals(latestToast()));
        assertTrue(!join.isFinishing());
    }

    /**
     * forgetStarted clears earlier starts so next returns what this button opened; cast throws
     * ClassCastException if a different screen opened.
     */
    private <T extends Activity> T open(MainActivity main, int button, Class<T> screen) {
        forgetStarted();
        click(main.findViewById(button));
        return screen.cast(next(5000));
    }

    private static void fill(Activity join, String name, String phone, String code) {
        ((EditText) join.findViewById(R.id.et_name)).setText(name);
        ((EditText) join.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) join.findViewById(R.id.et_sohba_code)).setText(code);
    }

    /**
     * Returns null while no dialog is showing, so waitUntil predicates can call it repeatedly
     * without a null dialog failing.
     */
    private static TextView message() {
        Dialog d = latestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_message);
    }

    /**
     * Reads the action bar title that tells the school, corporate and study group forms apart.
     */
    private static String title(AddNewTripBySohbaCodeActivity join) {
        return ((android.widget.TextView) join.findViewById(R.id.tv_title_action_bar)).getText().toString();
    }
}
