package com.caltetix.schoolbus.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of the user's inbox or notifications list.
 */
public class NotificationsResultsModel {

    /**
     * Used in api/v1/messages/{id} to mark the message read.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Matched against the tag of a push notification; unboxed, so it must be present.
     */
    @SerializedName("message_id")
    @Expose
    private Integer messageId;
    @SerializedName("trip_name")
    @Expose
    private String tripName;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * "yyyy-MM-ddTHH:mm:ssZ" or "yyyy-MM-dd HH:mm:ss", in GMT.
     */
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * Unboxed by the lists, so it must be present.
     */
    @SerializedName("unread")
    @Expose
    private Boolean unread;
    @SerializedName("company_logo_url")
    @Expose
    private String companyLogoUrl;

    public Integer getId() {
        return id;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public String getTripName() {
        return tripName;
    }

    public String getBody() {
        return body;
    }

    public String getTime() {
        return time;
    }

    public Boolean getUnread() {
        return unread;
    }

    public void setUnread(Boolean unread) {
        this.unread = unread;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }
}
