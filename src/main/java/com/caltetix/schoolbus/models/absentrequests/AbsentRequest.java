package com.caltetix.schoolbus.models.absentrequests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One absence request, as created by api/v1/absence_requests/ and listed in a student's history.
 */
public class AbsentRequest {

    /**
     * Unboxed as the adapter's row id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * "full", "morning" or "noon".
     */
    @SerializedName("absence_type")
    @Expose
    private String absenceType;
    /**
     * "yyyy-MM-dd".
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * The name of who sent the request.
     */
    @SerializedName("requester")
    @Expose
    private String requester;

    public Integer getId() {
        return id;
    }

    public String getAbsenceType() {
        return absenceType;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getRequester() {
        return requester;
    }
}
