/*
 * Gson-mapped general service of a trip with an id, a title and a description, read only through
 * getters.
 */
package com.caltetix.schoolbus.models.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One general service of a trip (api/v1/trips/{id}/general_service/).
 */
public class GeneralServicesModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Null if the key is missing from the answer.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
