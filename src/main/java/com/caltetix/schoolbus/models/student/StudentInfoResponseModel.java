package com.caltetix.schoolbus.models.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student's record on a trip (GET and PATCH api/v1/trips/{trip}/students/{sub}/).
 */
public class StudentInfoResponseModel {

    /**
     * The home location as "lat,lng" text.
     */
    @SerializedName("address_coord")
    @Expose
    private String addressCoord;

    public String getAddressCoord() {
        return addressCoord;
    }
}
