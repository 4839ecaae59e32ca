package com.caltetix.schoolbus.controls.addabsentrequest;

import android.util.Log;

import com.caltetix.schoolbus.activities.addabsentrequest.AddAbsentRequestListener;
import com.caltetix.schoolbus.apis.TripsAPI;
import com.caltetix.schoolbus.apis.addabsentrequest.AddStudentAbsentRequestAPI;
import com.caltetix.schoolbus.apis.allstudents.StudentsAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.absentrequests.AbsentRequest;
import com.caltetix.schoolbus.models.student.StudentsModel;
import com.caltetix.schoolbus.models.tripslist.TripsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends absence requests and loads the student and trip lists for that screen; every outcome goes
 * to the one listener passed in.
 */
public class AddStudentAbsentRequestControl extends BaseControl {

    private String TAG = AddStudentAbsentRequestControl.class.getSimpleName();
    /**
     * Final, so all three requests report to the same listener for the whole life of this control.
     */
    private final AddAbsentRequestListener addAbsentRequestListener;

    /**
     * Creates the control that reports results to the given listener.
     *
     * @param addAbsentRequestListener
     */
    public AddStudentAbsentRequestControl(AddAbsentRequestListener addAbsentRequestListener) {
        this.addAbsentRequestListener = addAbsentRequestListener;
    }

    /**
     * Calling Retrofit Network - Give Endpoints to the Interface to return data
     *
     * @param tripId
     * @param absenceType
     * @param date
     * @param studentId
     * @param reason
     */

    public void addRequest(int tripId, String absenceType, String date, int studentId, String reason) {
        //initialize the retrofit
        initRetrofit()
                //pass the AbsentRequestAPI and return the methods
                .create(AddStudentAbsentRequestAPI.class)
                //pass the token, language and request data to the API
                .addRequest(Utilities.getAuthToken(), Utilities.getLang(), tripId, absenceType, date, studentId, reason)
                //attach call with this method to run in background
                .enqueue(new Callback<AbsentRequest>() {
                    // Only 201 counts as success here. Any status not tested below, such as 200 or
                    // 403, calls no listener method, so the screen gets no result.
                    @Override
                    public void onResponse(Call<AbsentRequest> call, Response<AbsentRequest> response) {
                        //check if response code equal to 201 is return Success value
                        if (response.code() == Constants.CREATED) {
                            addAbsentRequestListener.onAddAbsentRequestSuccess();
                            //if code return 404 or 400 return an error from server
                        } else if (response.code() == Constants.NOT_FOUND || response.code() ==
                                Constants.BAD_REQUEST) {
                            // 400 and 404 share one path. The error body is passed on unread, and
                            // since it is a one-shot stream only one reader can consume it.
                            addAbsentRequestListener.onBusinessError(response.errorBody());
                            //if code return 500 is return an error from server
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            addAbsentRequestListener.onServerError();
                            //if code return 401 is error in token is invalid
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            addAbsentRequestListener.onUnAuthorizedError();
                        }
                    }

                    @Override
                    public void onFailure(Call<AbsentRequest> call, Throwable t) {
                        //Error in some thing
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        // The Throwable is only logged. The listener gets null, so it cannot tell
                        // a timeout from any other network or parsing failure.
                        addAbsentRequestListener.onConnectionFailed(null);
                    }
                });
    }


    /**
     * Calling Retrofit Network - Give Endpoints to the Interface to return data
     *
     * @param ordering
     * @param page
     * @param tripId
     */

    public void getStudents(String ordering, Integer page, String tripId) {
        //initialize the retrofit
        initRetrofit()
                //pass the StudentsAPI and return the methods
                .create(StudentsAPI.class)
                //pass the token, language and request data to the API
                .getStudents(Utilities.getAuthToken(), Utilities.getLang(), tripId, ordering, page)
                //attach call with this method to run in background
                .enqueue(new Callback<StudentsModel>() {
                    // Unlike addRequest, success here is 200, and every status other than 200, 500
                    // and 401 falls through to onBusinessError. The API takes tripId before ordering
                    // and page, unlike this method's parameter order.
                    @Override
                    public void onResponse(Call<StudentsModel> call, Response<StudentsModel> response) {
                        //check if response code equal to 200 is return Success value
                        if (response.code() == Constants.SUCCESS) {
                            // A 200 response is assumed to carry a body; only its results list
                            // reaches the listener.
                            addAbsentRequestListener.onGetStudentsSuccess(response.body().getResults());
                            //if code return 500 is return an error from server
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            addAbsentRequestListener.onServerError();
                            //if code return 401 is error in token is invalid
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            addAbsentRequestListener.onUnAuthorizedError();
                        } else {
                            addAbsentRequestListener.onBusinessError(response.errorBody());
                        }
                    }

                    // Unlike addRequest, the failure cause is not even logged here.
                    @Override
                    public void onFailure(Call<StudentsModel> call, Throwable t) {
                        //Error in some thing
                        addAbsentRequestListener.onConnectionFailed(null);
                    }
                });
    }

    /**
     * Loads one page of trips, passing page through unchanged; results arrive through
     * onGetTripsSuccess.
     */
    public void getTrips(Integer page) {
        //initialize the retrofit
        initRetrofit()
                //pass the TripsAPI and return the methods
                .create(TripsAPI.class)
                //pass the token, language and request data to the API
                .getTrips(Utilities.getAuthToken(), Utilities.getLang(), page)
                //attach call with this method to run in background
                .enqueue(new Callback<TripsModel>() {
                    // Same status mapping as getStudents: 200 succeeds, 500 and 401 have their own
                    // callbacks, and everything else is a business error.
                    @Override
                    public void onResponse(Call<TripsModel> call, Response<TripsModel> response) {
                        //check if response code equal to 200 is return Success value
                        if (response.code() == Constants.SUCCESS) {
                            addAbsentRequestListener.onGetTripsSuccess(response.body().getResults());
                            //if code return 500 is return an error from server
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            addAbsentRequestListener.onServerError();
                            //if code return 401 is error in token is invalid
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            addAbsentRequestListener.onUnAuthorizedError();
                        } else {
                            addAbsentRequestListener.onBusinessError(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<TripsModel> call, Throwable t) {
                        //Error in some thing
                        addAbsentRequestListener.onConnectionFailed(null);
                    }
                });
    }
}
