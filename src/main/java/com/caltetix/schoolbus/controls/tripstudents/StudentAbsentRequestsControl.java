/*
 * Fetches one student's absent requests on a trip through StudentAbsentRequestsAPI and routes the
 * reply by HTTP status. Success and server error go to the TripStudentsListener held from
 * construction, and not-found is ignored. Unauthorized logs the user out through a MainActivity
 * instance, and a transport failure is logged, then reported as a connection failure.
 */
package com.caltetix.schoolbus.controls.tripstudents;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.allstudents.StudentAbsentRequestsAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.allstudents.StudentAbsentRequestsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAbsentRequestsControl extends BaseControl
{
	private String TAG = StudentAbsentRequestsControl.class.getSimpleName();
	/**
	 * Package-private; receives only the success, server-error and connection-failure outcomes.
	 */
	TripStudentsListener tripStudentsListener;

	public StudentAbsentRequestsControl(TripStudentsListener tripStudentsListener)
	{
		this.tripStudentsListener = tripStudentsListener;
	}

	/**
	 * Fetches a student's absent requests on one trip. Results go to the listener, except
	 * an unauthorized reply, which ends the session through the given activity.
	 */
	public void getAbsentRequests(final AppCompatActivity activity, String tripId, final int studentId)
	{
		StudentAbsentRequestsAPI studentAbsentRequestsAPI = initRetrofit().create(StudentAbsentRequestsAPI.class);
		// Token and language are read from Utilities when the call is built.
		Call<List<StudentAbsentRequestsModel>> call = studentAbsentRequestsAPI.getAbsentRequests(Utilities.getAuthToken(), Utilities.getLang(), tripId, studentId);
		call.enqueue(new Callback<List<StudentAbsentRequestsModel>>()
		{
			@Override
			public void onResponse(Call<List<StudentAbsentRequestsModel>> call, Response<List<StudentAbsentRequestsModel>> response)
			{
				// Only the four statuses tested here lead anywhere; any other status ends with no
				// listener call and no log.
				if (response.code() == Constants.SUCCESS)
				{
					tripStudentsListener.onGetAbsentRequestSuccess(response.body());
				}
				else if (response.code() == Constants.NOT_FOUND)
				{
					// nothing to report when no requests are found
				}
				else if (response.code() == Constants.INTERNAL_SERVER_ERROR)
				{
					tripStudentsListener.onServerError();
				}
				else if (response.code() == Constants.UNAUTHORIZED)
				{
					new MainActivity().logOutFromMySession(activity);
				}
			}

			@Override
			public void onFailure(Call<List<StudentAbsentRequestsModel>> call, Throwable t)
			{
				Log.e(TAG, "onFailure: " + t.getMessage());
				// Passes null rather than the Throwable, so the listener gets no detail; the
				// message reaches only the log.
				tripStudentsListener.onConnectionFailed(null);
			}
		});
	}
}
