/*
 * Loads a page of the students on one trip through StudentsAPI and splits the outcomes. Success
 * and not-found go to getStudentsCallBack on a newly created TripStudentsFragment, with the
 * caller's activity. Server error and transport failure go to the TripStudentsListener from the
 * constructor, and unauthorized logs out through a MainActivity instance.
 */
package com.caltetix.schoolbus.controls.tripstudents;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.tripstudents.TripStudentsFragment;
import com.caltetix.schoolbus.apis.allstudents.StudentsAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.student.StudentsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentsControl extends BaseControl
{
	private String TAG = StudentsControl.class.getSimpleName();
	/**
	 * Receives only the server-error and connection-failure outcomes; student data never passes
	 * through it.
	 */
	TripStudentsListener tripStudentsListener;

	public StudentsControl(TripStudentsListener tripStudentsListener)
	{
		this.tripStudentsListener = tripStudentsListener;
	}

	/**
	 * The API takes tripId before ordering, the reverse of this method's parameter
	 * order. isPickUpOrdering is never sent to the server. It is only handed back to the callback.
	 */
	public void getStudents(final AppCompatActivity activity, String ordering, Integer page, String tripId, final boolean isPickUpOrdering)
	{
		StudentsAPI studentsAPI = initRetrofit().create(StudentsAPI.class);
		Call<StudentsModel> call = studentsAPI.getStudents(Utilities.getAuthToken(), Utilities.getLang(), tripId, ordering, page);
		call.enqueue(new Callback<StudentsModel>()
		{
			@Override
			public void onResponse(Call<StudentsModel> call, Response<StudentsModel> response)
			{
				if (response.code() == Constants.SUCCESS)
				{
					// The final isPickUpOrdering is captured by the anonymous callback and passed
					// on unchanged with the body.
					new TripStudentsFragment().getStudentsCallBack(activity, response.body(), isPickUpOrdering);
				}
				else if (response.code() == Constants.NOT_FOUND)
				{
					// Not-found sends a null body with the same flag, so getStudentsCallBack must
					// accept null.
					new TripStudentsFragment().getStudentsCallBack(activity, null, isPickUpOrdering);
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
			public void onFailure(Call<StudentsModel> call, Throwable t)
			{
				Log.e(TAG, "onFailure: " + t.getMessage());
				// The Throwable is only logged; the listener receives null.
				tripStudentsListener.onConnectionFailed(null);
			}
		});
	}
}
