package com.caltetix.schoolbus.models.absentrequests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An absence type for the picker; built in the app, not read from the server.
 */
public class AbsenceTypesModel {

    /**
     * The value sent as absence_type: "full", "morning" or "noon".
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The localized name shown in the picker.
     */
    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
