/*
 * Callbacks through which the addresses screen receives the loaded student addresses and the reply
 * to saving an edited coordinate.
 */
package com.caltetix.schoolbus.activities.studentaddresses;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.studentaddresses.StudentAddressesModel;

public interface StudentAddressesListener extends BaseListener {
    void onGetStudentAddressesSuccess(StudentAddressesModel studentAddressesModel);

    void onUpdateStudentAddressesSuccess(StudentAddressesModel body);
}
