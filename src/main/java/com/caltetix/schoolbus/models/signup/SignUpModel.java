/*
 * Gson-mapped account that sign-up returns, holding its id, name and email, read through getters
 * only.
 */
package com.caltetix.schoolbus.models.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account that sign-up created (answered with 201).
 */
public class SignUpModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The name comes from the tourist_name key, not from name.
     */
    @SerializedName("tourist_name")
    @Expose
    private String touristName;
    @SerializedName("email")
    @Expose
    private String email;

    public Integer getId() {
        return id;
    }

    public String getTouristName() {
        return touristName;
    }

    public String getEmail() {
        return email;
    }
}
