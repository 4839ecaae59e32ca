package com.caltetix.schoolbus.models.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a trip's program (api/v1/trips/{id}/details/).
 */
public class TripScheduleModel {

    /**
     * "yyyy-MM-dd"; the adapter sorts and splits it as text.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * May hold HTML; the adapter renders it with Html.fromHtml.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
