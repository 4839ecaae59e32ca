/*
 * Extends BaseListener with one callback, onGetAbsentRequestSuccess, which
 * StudentAbsentRequestsControl calls with the list from a success reply.
 */
package com.caltetix.schoolbus.controls.tripstudents;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.allstudents.StudentAbsentRequestsModel;

import java.util.List;

public interface TripStudentsListener extends BaseListener
{
	void onGetAbsentRequestSuccess(List<StudentAbsentRequestsModel> absentRequestsModelList);
}
