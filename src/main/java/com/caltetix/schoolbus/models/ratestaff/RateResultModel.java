package com.caltetix.schoolbus.models.ratestaff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff rating (api/v1/ratings/). The add and edit calls answer with the saved rating.
 */
public class RateResultModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Put in an intent extra and read back with getInt.
     */
    @SerializedName("staff")
    @Expose
    private Integer staff;
    @SerializedName("staff_name")
    @Expose
    private String staffName;
    /**
     * May be null; the list then shows the default picture.
     */
    @SerializedName("staff_photo")
    @Expose
    private String staffPhoto;
    /**
     * Put in an intent extra and read back with getInt.
     */
    @SerializedName("trip")
    @Expose
    private Integer trip;
    @SerializedName("trip_title")
    @Expose
    private String tripTitle;
    /**
     * Stars from 1 to 5; read back with getInt, so a whole number.
     */
    @SerializedName("rate")
    @Expose
    private Integer rate;
    @SerializedName("comment")
    @Expose
    private String comment;

    public Integer getId() {
        return id;
    }

    public Integer getStaff() {
        return staff;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public Integer getTrip() {
        return trip;
    }

    public String getTripTitle() {
        return tripTitle;
    }

    public Integer getRate() {
        return rate;
    }

    public String getComment() {
        return comment;
    }
}
