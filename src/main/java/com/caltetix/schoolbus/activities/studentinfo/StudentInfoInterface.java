/*
 * Callbacks for the student info screen: a photo upload succeeded, or the student info request
 * succeeded with its response or failed.
 */
package com.caltetix.schoolbus.activities.studentinfo;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;

public interface StudentInfoInterface extends BaseListener {

    void onUploadStudentPhotoSuccess();
    void onGetStudentInfoSuccess(StudentInfoResponseModel studentInfoResponseModel);
    void onGetStudentInfoFailed();
}
