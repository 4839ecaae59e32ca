/*
 * Callbacks for the address-edit request: success carries the returned student info, failure
 * carries none, and each receives the activity to act on.
 */
package com.caltetix.schoolbus.activities.studenthomeaddress;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;

public interface EditStudentAddressListener {
    void onEditStudentAddressSuccess(final AppCompatActivity activity, StudentInfoResponseModel model);
    void onEditStudentAddressFailed(AppCompatActivity activity);
}
