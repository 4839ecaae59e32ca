/*
 * Tests a student's info screen as parent 1 on trip 101: the followers list with the responsible
 * parent on top, calling and texting a follower, a picked photo uploaded as a shrunk copy, a
 * failed upload, a cancelled pick, and a refused address edit. Each test reaches the screen
 * through openStudent, which signs in, opens the trip and taps the named row. pickPhoto then
 * answers the gallery intent the screen starts. Student 501's photo is written back after every
 * test, because the upload test replaces it in the backend's live table.
 */
package com.caltetix.schoolbus.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.studentinfo.StudentFollowersAdapter;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import javax.imageio.ImageIO;

/** J30 student info and followers, J31 change the student's photo. A phone-sized screen shows the followers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class StudentInfoTest extends StudentScreensDriver {

    @After
    public void restoreOmarsPhoto() throws Exception {
        for (JsonElement s : backendTable("students")) {
            if (s.getAsJsonObject().get("id").getAsInt() == 501) s.getAsJsonObject().addProperty("photo", "media/students/501.png");
        }
    }

    /** Taps "Change photo" (gallery access granted) and answers the gallery with a 1600x1200 image, or a cancel. */
    private void pickPhoto(StudentInfoActivity info, boolean cancel) throws Exception {
        // The gallery permission is granted before the tap, so the assertion below expects the
        // pick intent to start at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        info.findViewById(R.id.tv_change_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked picture is a black 1600x1200 PNG written to the external cache dir and handed
        // back as a file: URI.
        File image = new File(context.getExternalCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", image);
        // A cancel sends RESULT_CANCELED with no data intent at all.
        shadowOf(info).receiveResult(pick.intent, cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                cancel ? null : new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void followersShowTheResponsibleFirstAndCanBeCalledAndTexted() {
        // CALL_PHONE is granted so that the call icon can start ACTION_CALL, which is what the
        // assertions below expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StudentInfoActivity info = openStudent("Nour Fathy");
        ListView followers = info.findViewById(R.id.lv_followers);
        waitUntil(10000, () -> followers.getChildCount() == 3);
        // the backend lists Mona (neighbour) first; Samir is Nour's responsible
        assertEquals("Samir Fathy | Father", shown(followers.getChildAt(0)));
        assertEquals("Mona Hassan | Neighbour", shown(followers.getChildAt(1)));
        assertEquals("Laila Nabil | Mother", shown(followers.getChildAt(2)));

        followers.getChildAt(0).findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+201223344556", call.getDataString());

        followers.getChildAt(1).findViewById(R.id.iv_sms).performClick();
        // The SMS tap starts a chooser, so the SENDTO intent is read from its EXTRA_INTENT extra
        // and not from the started intent itself.
        Intent sms = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Uri.encode turns the leading plus into %2B, so the expected data is
        // smsto:%2B201001234567.
        assertEquals("smsto:" + Uri.encode("+201001234567"), sms.getDataString());

        // closing the screen takes its followers off the bus that carries permission results
        StudentFollowersAdapter adapter = (StudentFollowersAdapter) followers.getAdapter();
        end(info);
        assertFalse(EventBus.getDefault().isRegistered(adapter));
    }

    @Test
    public void aPickedPhotoIsUploadedAsACompressedCopy() throws Exception {
        StudentInfoActivity info = openStudent("Omar Hassan");
        pickPhoto(info, false);
        // Polls for up to 15 s until the latest toast is the success string; by then the wait
        // dialog must be closed.
        waitUntil(15000, () -> info.getString(R.string.photo_uploaded_successfully).equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The multipart part named file must carry a filename starting compressed_, so what was
        // sent is a new file and not gallery.png; 11 is the id the screen puts in the path for
        // this student.
        assertTrue(backend.lastBody("POST", "api/v1/trips/101/students/11/update_photo").contains("name=\"file\"; filename=\"compressed_"));
        String photo = null;
        for (JsonElement s : backend.state().getAsJsonArray("students")) {
            if (s.getAsJsonObject().get("id").getAsInt() == 501) photo = s.getAsJsonObject().get("photo").getAsString();
        }
        // The stored photo is a media path relative to the backend, so it is joined to baseUrl and
        // fetched back to read its size.
        BufferedImage uploaded = ImageIO.read(new URL(backend.baseUrl() + photo));
        // Shrinking 1600x1200 to a width of 1024 keeps the 4:3 ratio: 1200 × 1024 / 1600 = 768.
        assertEquals(1024, uploaded.getWidth());
        assertEquals(768, uploaded.getHeight());
    }

    @Test
    public void aFailedUploadClosesTheWaitAndSaysSo() throws Exception {
        // The screen loads while the backend is still reachable; the base URL is switched only
        // afterwards, so only the upload meets the closed port.
        StudentInfoActivity info = openStudent("Omar Hassan");
        // the connection drops: nothing listens on this port any more
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            APIs.LIVE_BASE_URL = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        }
        pickPhoto(info, false);
        // The failed upload must end in the connection-error toast, with the wait dialog closed.
        waitUntil(15000, () -> info.getString(R.string.internet_connection_error).equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFollowerWhoIsNotResponsibleCannotEditTheAddressAndACancelledPickSendsNothing() throws Exception {
        StudentInfoActivity info = openStudent("Nour Fathy");
        while (shadowOf(info).getNextStartedActivity() != null) ;
        // The loop above drains the activities started while opening the screen, so the assertNull
        // below only sees what the long press starts.
        info.findViewById(R.id.tv_address).performLongClick();
        assertEquals(info.getString(R.string.can_not_edit_student_address), latestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // The latest dialog is kept so the cancelled pick can be shown to open no new one, such as
        // a wait dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        pickPhoto(info, true);
        idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // lastBody is null because no update_photo POST for this student has been recorded.
        assertNull(backend.lastBody("POST", "api/v1/trips/101/students/12/update_photo"));
    }
}
