/*
 * Gson-mapped feedback message with the sender's name, text, trip name and creation time, all kept
 * as text and read through getters.
 */
package com.caltetix.schoolbus.models.getfeedbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One feedback message the user sent.
 */
public class FeedbackModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("trip_name")
    @Expose
    private String tripName;
    /**
     * "yyyy-MM-ddTHH:mm:ssZ" or "yyyy-MM-dd HH:mm:ss", in GMT.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTripName() {
        return tripName;
    }

    /**
     * The time comes back unparsed, so callers must handle both forms listed on the field.
     */
    public String getCreatedAt() {
        return createdAt;
    }
}
