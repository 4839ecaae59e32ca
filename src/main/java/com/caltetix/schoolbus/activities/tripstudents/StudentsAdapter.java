/*
 * Binds student attendance records to list rows and offers a dialog for calling or texting one of
 * a student's phone numbers. Each row shows the name, a grade and campus line, the responsible
 * person's name, the check-in and check-out times, and a Picasso-loaded photo or a default profile
 * drawable. The student list lives in a static field, so every instance shares it and each
 * constructor call replaces it. For phone actions, checkPhonePermission either opens the number
 * picker or first requests CALL_PHONE permission. The picker lists the non-empty numbers, sends a
 * tap to call or sms, then dismisses the dialog stored in phoneDialog.
 */
package com.caltetix.schoolbus.activities.tripstudents;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.student.StudentsModelResult;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentsAdapter extends BaseAdapter {

    /**
     * Static, so every StudentsAdapter and any other class reading it see the list handed to the
     * most recent constructor.
     */
    public static List<StudentsModelResult> listAttendanceStudents;
    AppCompatActivity activity;
    private LayoutInflater inflater;

    /**
     * These codes go to ActivityCompat.requestPermissions, so the hosting activity gets them back
     * in its permission result callback and can tell the two requests apart.
     */
    public static int REQUEST_CODE_STUDENT_PHONE_PERMISSION = 104;
    public static int REQUEST_CODE_STUDENT_SMS_PERMISSION = 105;

    private String TAG = "StudentsAdapter";
    /**
     * Holds the dialog returned by show() so the row click listeners can dismiss it. It is set
     * before any of those clicks can happen.
     */
    private AlertDialog phoneDialog;

    public StudentsAdapter(AppCompatActivity c, List<StudentsModelResult> list, boolean isPickUpOrdering) {
        activity = c;
        listAttendanceStudents = list;
    }

    @Override
    public int getCount() {
        return listAttendanceStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (inflater == null)
            inflater =
                    (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused, which is why fillView clears the check texts and hides the
        // pickup time before filling them in.
        if (view == null)
            view = inflater.inflate(ResourceIds.layout.fragment_trip_attendance_item, parent, false);

        return fillView(position, view);
    }

    private View fillView(int position, View view) {

        TextView tvStdName = view.findViewById(ResourceIds.id.tv_std_name);
        TextView tvStdClass = view.findViewById(ResourceIds.id.tv_std_class);
        TextView tvResponsibleName = view.findViewById(ResourceIds.id.tv_responsible_name);
        ImageView ivLogo = view.findViewById(ResourceIds.id.iv_logo);
        LinearLayout llForParents = view.findViewById(ResourceIds.id.ll_for_parents);
        LinearLayout llForParents2 = view.findViewById(ResourceIds.id.ll_for_parents2);
        TextView tvCheckIn = view.findViewById(ResourceIds.id.tv_check_in);
        TextView tvCheckOut = view.findViewById(ResourceIds.id.tv_check_out);
        TextView tvPickupTime = view.findViewById(ResourceIds.id.tv_pickup_dropoff_time);

        tvStdName.setText(listAttendanceStudents.get(position).getName());

        String grade = listAttendanceStudents.get(position).getGrade();
        String campus = listAttendanceStudents.get(position).getCampus();
        // With both values present, grade 5 and campus North give "5 - North". With only one
        // present, that one is shown alone.
        if (grade != null && campus != null) {
            tvStdClass.setText(grade + " - " + campus);
        } else if (grade == null) {
            tvStdClass.setText(campus);
        } else if (campus == null) {
            tvStdClass.setText(grade);
        } else {
            tvStdClass.setText("");
        }

        tvResponsibleName.setText(listAttendanceStudents.get(position).getResponsibleName());

        tvPickupTime.setVisibility(View.GONE);
        tvCheckIn.setText("");
        tvCheckOut.setText("");
        String checkinTime = "";
        // Each check-in timestamp is converted with Constants.checkTimeFormat plus a CRLF pattern
        // suffix and appended in list order. An empty list leaves the text empty.
        for (int i = 0; i < listAttendanceStudents.get(position).getCheckinTime().size(); i++) {
            checkinTime += Utilities.convertDateToDifferentFormat(listAttendanceStudents.get(position).getCheckinTime().get(i), Constants.checkTimeFormat + "\r\n");
        }
        tvCheckIn.setText(checkinTime);

        String checkoutTime = "";
        for (int j = 0; j < listAttendanceStudents.get(position).getCheckoutTime().size(); j++) {
            checkoutTime += Utilities.convertDateToDifferentFormat(listAttendanceStudents.get(position).getCheckoutTime().get(j), Constants.checkTimeFormat + "\r\n");
        }
        tvCheckOut.setText(checkoutTime);


        // NO_CACHE makes Picasso skip its disk cache for the photo, so a changed photo at the same
        // URL is fetched again. Both branches resize to a square of a fifth of the screen width,
        // for example 216 by 216 pixels on a 1080-pixel-wide screen.
        if (listAttendanceStudents.get(position).getPhoto() != null && !listAttendanceStudents.get(position).getPhoto().isEmpty()) {

            Picasso.with(activity).load(listAttendanceStudents.get(position).getPhoto())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .resize(Utilities.SCREEN_WIDTH / 5, Utilities.SCREEN_WIDTH / 5)
                    .into(ivLogo);

        } else {
            Picasso.with(activity).load(ResourceIds.drawable.ic_profile)
                    .resize(Utilities.SCREEN_WIDTH / 5, Utilities.SCREEN_WIDTH / 5)
                    .into(ivLogo);
        }


        return view;
    }

    private void call(String phone) {
        // ACTION_CALL dials straight away without the dialer's confirmation, which is why it needs
        // the CALL_PHONE permission checked below. Without it, the tap silently does nothing.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));

        // Calls only go out once the permission has been granted
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }
    }

    /**
     * For a call without permission, only the permission request is made and no dialog appears, so
     * the user has to start the action again after granting. Texting needs no permission because
     * ACTION_SENDTO hands the number to another app.
     */
    private void checkPhonePermission(boolean isCall, String studentPhone, String otherPhone, String respPhone) {
        if (isCall) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                showDialogMultiplePhones(true, studentPhone, otherPhone, respPhone);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_STUDENT_PHONE_PERMISSION);
            }

        } else if (!isCall) {
            showDialogMultiplePhones(false, studentPhone, otherPhone, respPhone);
        }
    }

    private void sms(String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The number is URI-encoded after the smsto: scheme, so spaces or a plus sign survive
        // parsing. The chooser with an empty title lets the user pick which messaging app opens.
        intent.setData(Uri.parse("smsto:" + Uri.encode(phone)));
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * All three numbers must be non-null, since isEmpty is called on each. A row is made visible
     * only for a non-empty number; a row for an empty number keeps the visibility given in the
     * dialog layout.
     */
    public void showDialogMultiplePhones(final boolean isCall, final String tempStudentPhone, final String tempOtherPhone, final String tempRespPhone) {

        // The dialog layout is inflated into a fresh LinearLayout and attached to it, so the rows
        // are found through that container and the container becomes the dialog's view.
        LinearLayout parentContainer = new LinearLayout(activity);
        LayoutInflater.from(activity)
                .inflate(ResourceIds.layout.dialog_student_phones, parentContainer);

        final LinearLayout llStudentPhone = parentContainer.findViewById(ResourceIds.id.ll_student_phone);
        TextView tvStudentPhone = parentContainer.findViewById(ResourceIds.id.tv_student_phone);
        final LinearLayout llOtherPhone = parentContainer.findViewById(ResourceIds.id.ll_other_phone);
        TextView tvOtherPhone = parentContainer.findViewById(ResourceIds.id.tv_other_phone);
        final LinearLayout llResponsiblePhone = parentContainer.findViewById(ResourceIds.id.ll_responsible_phone);
        TextView tvResponsiblePhone = parentContainer.findViewById(ResourceIds.id.tv_responsible_phone);
        ImageView ivStudentIcon = parentContainer.findViewById(ResourceIds.id.iv_student_icon);
        ImageView ivOtherIcon = parentContainer.findViewById(ResourceIds.id.iv_other_icon);
        ImageView ivResponsibleIcon = parentContainer.findViewById(ResourceIds.id.iv_responsible_icon);

        if (isCall) {
            ivStudentIcon.setImageResource(ResourceIds.drawable.ic_call_light_24px);
            ivOtherIcon.setImageResource(ResourceIds.drawable.ic_call_light_24px);
            ivResponsibleIcon.setImageResource(ResourceIds.drawable.ic_call_light_24px);
        } else {
            ivStudentIcon.setImageResource(ResourceIds.drawable.ic_message_light_24px);
            ivOtherIcon.setImageResource(ResourceIds.drawable.ic_message_light_24px);
            ivResponsibleIcon.setImageResource(ResourceIds.drawable.ic_message_light_24px);
        }

        if(!tempStudentPhone.isEmpty()) {
            llStudentPhone.setVisibility(View.VISIBLE);
            tvStudentPhone.setText(tempStudentPhone);
        }
        if(!tempOtherPhone.isEmpty()) {
            llOtherPhone.setVisibility(View.VISIBLE);
            tvOtherPhone.setText(tempOtherPhone);
        }
        if(!tempRespPhone.isEmpty()) {
            llResponsiblePhone.setVisibility(View.VISIBLE);
            tvResponsiblePhone.setText(tempRespPhone);
        }

        // Each row's listener reads isCall and its own number from the final parameters, so all
        // three rows act in the same mode. After the call or text it closes the dialog through
        // phoneDialog.
        llStudentPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCall) {
                    call(tempStudentPhone);
                } else {
                    sms(tempStudentPhone);
                }
                phoneDialog.dismiss();
            }
        });

        llOtherPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCall) {
                    call(tempOtherPhone);
                } else {
                    sms(tempOtherPhone);
                }
                phoneDialog.dismiss();
            }
        });

        llResponsiblePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCall) {
                    call(tempRespPhone);
                } else {
                    sms(tempRespPhone);
                }
                phoneDialog.dismiss();
            }
        });


        // The dialog can be dismissed by back or an outside tap. The cancel button's empty handler
        // works because AlertDialog buttons close the dialog on their own.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(parentContainer);
        dialog.setCancelable(true);

        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        phoneDialog = dialog.show();
    }


}
