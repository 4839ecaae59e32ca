/*
 * Gson-mapped staff member of a trip with only an id and a name, read through getters.
 */
package com.caltetix.schoolbus.models.ratestaff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff member of a trip (api/v1/trips/{id}/staff/).
 */
public class GetStaffOfTripModel {

    /**
     * Boxed, so a missing id stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
