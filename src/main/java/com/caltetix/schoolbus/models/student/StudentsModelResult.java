/*
 * Gson-mapped row of a trip's student list. It holds the student's identity and school details,
 * home address and coordinates, the responsible follower, the planned pickup and dropoff times,
 * and the recorded check-in and check-out timestamps. Fields are read through getters. Only
 * addressCoord has a setter, so a row's location can be replaced in place without rebuilding it.
 */
package com.caltetix.schoolbus.models.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One student of a trip's attendance list.
 */
public class StudentsModelResult {

    /**
     * Boxed, so a missing id is null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The student's subscription on this trip; the student paths use it.
     */
    @SerializedName("subid")
    @Expose
    private Integer subid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("grade")
    @Expose
    private String grade;
    @SerializedName("campus")
    @Expose
    private String campus;
    /**
     * Readable address text; map positions come from addressCoord instead.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * "lat,lng" text.
     */
    @SerializedName("address_coord")
    @Expose
    private String addressCoord;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * Text, so it compares with StudentFollowerModel's follower.
     */
    @SerializedName("responsible_id")
    @Expose
    private String responsibleId;
    @SerializedName("responsible_name")
    @Expose
    private String responsibleName;
    @SerializedName("responsible_mobile_phone")
    @Expose
    private String responsibleMobilePhone;
    /**
     * The field keeps the JSON spelling. As a Boolean it is null when the key is absent, and
     * unboxing it then throws.
     */
    @SerializedName("is_user_responsible")
    @Expose
    private Boolean is_user_responsible;
    /**
     * "HH:mm:ss", or null.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    /**
     * "HH:mm:ss", or null.
     */
    @SerializedName("dropoff_time")
    @Expose
    private String dropoffTime;
    /**
     * Timestamps "yyyy-MM-dd HH:mm:ss" (a T and Z are allowed); the adapter
     * loops over it, so it must not be null.
     */
    @SerializedName("checkin_time")
    @Expose
    private List<String> checkinTime = null;
    /**
     * Same form as checkinTime.
     */
    @SerializedName("checkout_time")
    @Expose
    private List<String> checkoutTime = null;

    public Integer getId() {
        return id;
    }

    public Integer getSubid() {
        return subid;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getCampus() {
        return campus;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressCoord() {
        return addressCoord;
    }

    /**
     * Takes the same "lat,lng" text form that StudentInfoResponseModel returns; nothing here
     * checks the format.
     */
    public void setAddressCoord(String addressCoord) {
        this.addressCoord = addressCoord;
    }

    public String getPhoto() {
        return photo;
    }

    public String getResponsibleId() {
        return responsibleId;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public String getResponsibleMobilePhone() {
        return responsibleMobilePhone;
    }

    public Boolean getIs_user_responsible() {
        return is_user_responsible;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getDropoffTime() {
        return dropoffTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * row.
     */
    public List<String> getCheckinTime() {
        return checkinTime;
    }

    /**
     * Null when the key is absent, because the field starts as null and Gson leaves it so.
     */
    public List<String> getCheckoutTime() {
        return checkoutTime;
    }
}
