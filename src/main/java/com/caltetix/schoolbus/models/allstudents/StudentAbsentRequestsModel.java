/*
 * Gson-mapped absence request of one student on one trip, exposed read-only through getters. Every
 * field is boxed or text, so a key missing from the JSON leaves its field null.
 */
package com.caltetix.schoolbus.models.allstudents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One absence request of a student (api/v1/trips/{trip}/students/{student}/absence_requests/).
 */
public class StudentAbsentRequestsModel {

    /**
     * A missing id stays null, and unboxing it then throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("absence_type")
    @Expose
    private String absenceType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("reason")
    @Expose
    private String reason;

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
}
