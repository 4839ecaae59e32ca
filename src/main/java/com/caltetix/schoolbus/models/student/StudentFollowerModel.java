package com.caltetix.schoolbus.models.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follower of a student (api/v1/trips/{trip}/students/{sub}/followers/).
 */
public class StudentFollowerModel {

    /**
     * The follower's user id as text; compared with the student's responsible_id.
     */
    @SerializedName("follower")
    @Expose
    private String follower;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("relation")
    @Expose
    private String relation;
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    /**
     * Unboxed by the adapter for every non-responsible follower.
     */
    @SerializedName("blocked")
    @Expose
    private Boolean blocked;

    public String getFollower() {
        return follower;
    }

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Boolean getBlocked() {
        return blocked;
    }
}
