/*
 * Fetches one page of trips through the TripsAPI Retrofit interface and reports the outcome to the
 * TripsListener given at construction. getTrips sends the stored auth token, language and page id.
 * The asynchronous callback then sorts the reply by HTTP status into success, server error,
 * unauthorized or business error, and a transport failure goes to onGetTripsFailed.
 */
package com.caltetix.schoolbus.controls.tripslist;

import com.caltetix.schoolbus.activities.tripslist.TripsListener;
import com.caltetix.schoolbus.apis.TripsAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.tripslist.TripsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripsControl extends BaseControl
{
	private TripsListener tripsListener;
	private String TAG = TripsControl.class.getSimpleName();

	public TripsControl(TripsListener tripsListener)
	{
		this.tripsListener = tripsListener;
	}

	/**
	 * Builds a new Retrofit service on every call and returns at once; the listener is called
	 * later from the callback.
	 */
	public void getTrips(final Integer pageId)
	{
		TripsAPI tripsAPI = initRetrofit().create(TripsAPI.class);

		Call<TripsModel> tripsCall = tripsAPI.getTrips(Utilities.getAuthToken(), Utilities.getLang(), pageId);
		tripsCall.enqueue(new Callback<TripsModel>()
		{
			@Override
			public void onResponse(Call<TripsModel> call, Response<TripsModel> response)
			{
				if (response.code() == Constants.SUCCESS)
				{
					// A null pageId counts as the first page, so the third argument is 1;
					// otherwise it is pageId + 1, e.g. pageId 2 gives 3.
					if (pageId == null)
					{
						tripsListener.onGetTripsSuccess(response.body().getResults(), response.body().getNext(), 1);
					}
					else
					{
						tripsListener.onGetTripsSuccess(response.body().getResults(), response.body().getNext(), pageId + 1);
					}
				}
				else if (response.code() == Constants.INTERNAL_SERVER_ERROR)
				{
					tripsListener.onServerError();
				}
				else if (response.code() == Constants.UNAUTHORIZED)
				{
					tripsListener.onUnAuthorizedError();
				}
				else
				{
					// Any status not matched above hands the raw error body to the listener.
					tripsListener.onBusinessError(response.errorBody());
				}
			}

			@Override
			public void onFailure(Call<TripsModel> call, Throwable t)
			{
				tripsListener.onGetTripsFailed();
			}
		});
	}
}
