package com.caltetix.schoolbus.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The part of the signed-in user's profile that the login step reads.
 */
public class UserProfileModel {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boxed: a missing key stays null and unboxing it throws NullPointerException.
     */
    @SerializedName("has_pending_requests")
    @Expose
    private Boolean hasPendingRequests;
    /**
     * "F" marks a parent account; any other value is refused at login.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getEmail() {
        return email;
    }

    public Boolean getHasPendingRequests() {
        return hasPendingRequests;
    }

    public String getUserType() {
        return userType;
    }
}
