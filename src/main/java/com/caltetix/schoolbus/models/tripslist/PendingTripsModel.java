/*
 * Represents one pending trip request as Gson reads it from JSON: who asked (tourist_name,
 * tourist_mobile_phone), which trip (requested_trip, requested_trip_title, logo), when
 * (requested_at), and its status and reason. Every field except id is a String. The accessors do
 * no parsing or validation, so dates and status values reach callers as raw text.
 */
package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike TripsResultModel in the same package, this class does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
public class PendingTripsModel {

    /**
     * Integer, so an id absent from the JSON stays null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * Kept as text, so sorting requests by time needs parsing first; string order matches time
     * order only for fixed-width formats.
     */
    @SerializedName("requested_at")
    @Expose
    private String requestedAt;
    @SerializedName("requested_trip")
    @Expose
    private String requestedTrip;
    @SerializedName("requested_trip_title")
    @Expose
    private String requestedTripTitle;
    /**
     * sohba_code is passed through unchanged, and nothing here interprets it.
     */
    @SerializedName("sohba_code")
    @Expose
    private String sohbaCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tourist_mobile_phone")
    @Expose
    private String touristMobilePhone;
    @SerializedName("tourist_name")
    @Expose
    private String touristName;

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getReason() {
        return reason;
    }

    public String getRequestedAt() {
        return requestedAt;
    }

    public String getRequestedTrip() {
        return requestedTrip;
    }

    public String getRequestedTripTitle() {
        return requestedTripTitle;
    }

    public String getSohbaCode() {
        return sohbaCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTouristMobilePhone() {
        return touristMobilePhone;
    }

    public String getTouristName() {
        return touristName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestedAt(String requestedAt) {
        this.requestedAt = requestedAt;
    }

    public void setRequestedTrip(String requestedTrip) {
        this.requestedTrip = requestedTrip;
    }

    public void setRequestedTripTitle(String requestedTripTitle) {
        this.requestedTripTitle = requestedTripTitle;
    }

    public void setSohbaCode(String sohbaCode) {
        this.sohbaCode = sohbaCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTouristMobilePhone(String touristMobilePhone) {
        this.touristMobilePhone = touristMobilePhone;
    }

    public void setTouristName(String touristName) {
        this.touristName = touristName;
    }
}
