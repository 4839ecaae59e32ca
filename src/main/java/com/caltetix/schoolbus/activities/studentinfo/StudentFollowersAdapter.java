/*
 * A ListView adapter for a student's followers, which puts the responsible follower (the one whose
 * id equals StudentInfoActivity.responsibleId) first and gives each row a call button and an SMS
 * button. The constructor reorders the list and builds a responsible flag for each position, which
 * fillView uses to pick the row outline. A call click stores the number in a static field, and
 * callPhone dials it if CALL_PHONE is granted or else asks for the permission. The adapter
 * registers with EventBus, and an Integer event equal to REQUEST_CODE_PHONE makes donePermission
 * try the call again.
 */
package com.caltetix.schoolbus.activities.studentinfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.models.student.StudentFollowerModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StudentFollowersAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Static, so the list is shared by all instances. The constructor reorders the list it is
     * given in place.
     */
    public static List<StudentFollowerModel> listStudentFollowers;
    private LayoutInflater inflater;
    AppCompatActivity activity;
    private String TAG = StudentFollowersAdapter.class.getSimpleName();

    /**
     * Indexed in parallel with listStudentFollowers and built after the reordering, so each flag
     * matches its row.
     */
    private List<Boolean> listIsResponsible = new ArrayList<>();

    /**
     * Holds the number between the click and the permission result, because donePermission
     * receives only the request code.
     */
    private static String tempRespPhone = "";

    private String checkTimeFormat = "hh:mm:ss a";

    public StudentFollowersAdapter(AppCompatActivity activity, List<StudentFollowerModel> listStudentFollowers) {
        this.activity = activity;
        this.listStudentFollowers = listStudentFollowers;
        Log.e(TAG, "size: " + listStudentFollowers.size());
        // Each matching follower is swapped into index 0. For [A, B, R], the match at i=2 gives
        // [R, B, A]. If more than one follower matches, the last match ends up first.
        for(int i=0; i<listStudentFollowers.size(); i++){
            if(listStudentFollowers.get(i).getFollower().equals(StudentInfoActivity.responsibleId)){
                StudentFollowerModel studentFollowerModel = listStudentFollowers.get(0);
                listStudentFollowers.set(0, listStudentFollowers.get(i));
                listStudentFollowers.set(i, studentFollowerModel);
            }
        }

        for(int i=0; i<listStudentFollowers.size(); i++) {
            if (listStudentFollowers.get(i).getFollower().equals(StudentInfoActivity.responsibleId)) {
                listIsResponsible.add(true);
            } else {
                listIsResponsible.add(false);
            }
        }

        // register for runtime permission results
        EventBus.getDefault().register(this);
    }


    @Override
    public int getCount() {
        return listStudentFollowers.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so a fresh row is inflated for every position.
        View vi = inflater.inflate(ResourceIds.layout.activity_student_info_follower_item, parent, false);
        return fillView(position, vi);
    }


    private View fillView(final int index, View vi) {
        TextView tvName = vi.findViewById(ResourceIds.id.tv_name);
        TextView tvRelation = vi.findViewById(ResourceIds.id.tv_relation);
        LinearLayout llOutline = vi.findViewById(ResourceIds.id.ll_outline);
        ImageView ivCall = vi.findViewById(ResourceIds.id.iv_call);
        ImageView ivSms = vi.findViewById(ResourceIds.id.iv_sms);

        // The row position is stored in the tag so that the single onClick handler can look up the
        // follower.
        ivCall.setTag(index);
        ivSms.setTag(index);

        ivCall.setOnClickListener(this);
        ivSms.setOnClickListener(this);

        tvName.setText(listStudentFollowers.get(index).getName());
        tvRelation.setText(listStudentFollowers.get(index).getRelation());

        // The responsible outline takes precedence, so a blocked responsible follower still gets
        // the responsible style.
        if(listIsResponsible.get(index)){
            llOutline.setBackgroundResource(ResourceIds.drawable.shape_outline_student_responsible);
        } else {
            if(listStudentFollowers.get(index).getBlocked())
                llOutline.setBackgroundResource(ResourceIds.drawable.shape_outline_student_follower_blocked);
            else
                llOutline.setBackgroundResource(ResourceIds.drawable.shape_outline_student_follower);
        }

        return vi;
    }

    /**
     * If CALL_PHONE is already granted, the stored number is dialled directly. Otherwise a
     * permission request is made with REQUEST_CODE_PHONE, and its result is expected back through
     * donePermission.
     */
    private void callPhone() {
        // Check permission
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + tempRespPhone));
            activity.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    StudentInfoActivity.REQUEST_CODE_PHONE);
        }
    }

    /**
     * Runs on the main thread for any Integer posted on the default bus; only REQUEST_CODE_PHONE
     * triggers the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void donePermission(Integer requestCode){
        if(requestCode == StudentInfoActivity.REQUEST_CODE_PHONE){
            callPhone();
        }
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag();
        Log.e(TAG, "index: " + index);
        if(view.getId() == ResourceIds.id.iv_call){
            // A null or empty number shows the no-phone toast instead of dialling.
            if(listStudentFollowers.get(index).getMobilePhone() == null
                    || listStudentFollowers.get(index).getMobilePhone().isEmpty()){
                Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.no_phone), Toast.LENGTH_SHORT).show();
            } else {
                tempRespPhone = listStudentFollowers.get(index).getMobilePhone();
                // call phone number
                callPhone();
            }


        } else
        if(view.getId() == ResourceIds.id.iv_sms){
            if(listStudentFollowers.get(index).getMobilePhone() == null
                    || listStudentFollowers.get(index).getMobilePhone().isEmpty()){
                Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.no_phone), Toast.LENGTH_SHORT).show();
            } else {
                // send sms
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // Sending an SMS needs no runtime permission. The number is URI-encoded into an
                // smsto: address and offered through a chooser with an empty title.
                sendIntent.setData(Uri.parse("smsto:" + Uri.encode(listStudentFollowers.get(index).getMobilePhone())));

                activity.startActivity(Intent.createChooser(sendIntent, ""));

            }
        }
    }
}
