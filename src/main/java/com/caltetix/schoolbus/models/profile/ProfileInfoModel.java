package com.caltetix.schoolbus.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as api/v1/user/ returns it.
 */
public class ProfileInfoModel {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    /**
     * The photo URL; may be null or empty.
     */
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * Boxed: a missing key stays null and unboxing it throws NullPointerException.
     */
    @SerializedName("has_pending_requests")
    @Expose
    private Boolean hasPendingRequests;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPhoto() {
        return photo;
    }

    public Boolean getHasPendingRequests() {
        return hasPendingRequests;
    }
}
