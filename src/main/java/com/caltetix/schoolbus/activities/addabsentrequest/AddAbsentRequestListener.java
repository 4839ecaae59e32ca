package com.caltetix.schoolbus.activities.addabsentrequest;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.student.StudentsModelResult;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;

import java.util.List;

/**
 * AddAbsentRequestListener is public interface is derived from BaseListener and string hold the
 * functions that returned from add absent request activity
 *
 **/

public interface AddAbsentRequestListener extends BaseListener {

    /**
     * handling onAddAbsentRequestSuccess during add absent request requests
     */
    void onAddAbsentRequestSuccess();

    /**
     * handling onGetTripsSuccess during get trips request
     *
     * @params listOfTrips list of trips
     */
    void onGetTripsSuccess(List<TripsResultModel> listOfTrips);

    /**
     * handling onGetStudentsSuccess during get students request
     *
     * @params listOfStudents list of students
     */
    void onGetStudentsSuccess(List<StudentsModelResult> listOfStudents);
}
