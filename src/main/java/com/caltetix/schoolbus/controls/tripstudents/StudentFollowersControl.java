/*
 * Loads the followers of one student on a trip through StudentFollowersAPI. The list goes to
 * getStudentFollowersCallBack on a freshly created StudentInfoActivity, with the caller's activity
 * passed as context. No listener is involved: error feedback is a Toast on the given activity, and
 * an unauthorized reply logs the user out through a MainActivity instance.
 */
package com.caltetix.schoolbus.controls.tripstudents;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.apis.StudentFollowersAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.student.StudentFollowerModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentFollowersControl extends BaseControl
{
	/**
	 * Log tag given as a literal; both log lines in onFailure use it.
	 */
	private String TAG = "StudentFollowersControl";

	/**
	 * Loads a student's followers and hands the list to
	 * StudentInfoActivity.getStudentFollowersCallBack, not to a listener. Not-found, server error
	 * and network failure all pass null there, so that callback must handle a null list.
	 */
	public void getStudentFollowers(final AppCompatActivity activity, Integer tripId, Integer studentSubId)
	{

		StudentFollowersAPI studentFollowersAPI = initRetrofit().create(StudentFollowersAPI.class);
		Call<List<StudentFollowerModel>> call = studentFollowersAPI.getStudentFollowers(Utilities.getAuthToken(), Utilities.getLang(), tripId, studentSubId);
		call.enqueue(new Callback<List<StudentFollowerModel>>()
		{
			// Holds the StudentInfoActivity used for the callback; each reply or failure replaces
			// it with a new instance before use.
			public StudentInfoActivity studentInfoActivity;

			@Override
			public void onResponse(Call<List<StudentFollowerModel>> call, Response<List<StudentFollowerModel>> response)
			{
				studentInfoActivity = new StudentInfoActivity();
				if (response.code() == Constants.SUCCESS)
				{
					studentInfoActivity.getStudentFollowersCallBack(activity, response.body());
				}
				else if (response.code() == Constants.NOT_FOUND)
				{
					studentInfoActivity.getStudentFollowersCallBack(activity, null);
				}
				else if (response.code() == Constants.INTERNAL_SERVER_ERROR)
				{
					studentInfoActivity.getStudentFollowersCallBack(activity, null);
					// The Toast follows the null callback and takes the server_error string from
					// the given activity's resources.
					Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				}
				else if (response.code() == Constants.UNAUTHORIZED)
				{
					// No followers callback runs here, nor for statuses outside the four tested,
					// so the screen receives no list in those cases.
					new MainActivity().logOutFromMySession(activity);
				}
			}

			@Override
			public void onFailure(Call<List<StudentFollowerModel>> call, Throwable t)
			{
				Log.e(TAG, "CallRequest: " + call.request().toString());
				Log.e(TAG, "onFailure: " + t.getMessage());
				studentInfoActivity = new StudentInfoActivity();
				studentInfoActivity.getStudentFollowersCallBack(activity, null);
				// A network failure shows internet_connection_error, which sets it apart from the
				// server_error case above.
				Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
