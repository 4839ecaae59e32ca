/*
 * Describes one trip as Gson reads it from JSON. It holds company details, title and description,
 * start and end dates, status, two Route objects (route and route_2), and switches for attendance,
 * itinerary, chat, speed-limit alerts and the map. The class is Serializable, so a whole trip,
 * routes included, can be written with Java serialization. The accessors only read and write
 * fields. Dates and most switches stay raw strings, and only enable_map arrives as a Boolean.
 */
package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM computes one from the class shape. Adding or removing
 * a field therefore makes older serialized copies fail to read back with InvalidClassException.
 */
public class TripsResultModel implements Serializable{

    @SerializedName("company_logo")
    @Expose
    private String companyLogo;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_type")
    @Expose
    private String companyType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * hasAttendance, hasItinerary, isChatEnabled and speedLimitAlert are text, so callers compare
     * strings instead of testing a boolean, and whatever text the server sends is kept as it is.
     */
    @SerializedName("has_attendance")
    @Expose
    private String hasAttendance;
    @SerializedName("has_itinerary")
    @Expose
    private String hasItinerary;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_chat_enabled")
    @Expose
    private String isChatEnabled;
    /**
     * route and route_2 are both Route objects, and either one is null when its key is absent.
     * Serializing this object also serializes both routes.
     */
    @SerializedName("route")
    @Expose
    private Route route;
    @SerializedName("route_2")
    @Expose
    private Route route_2;
    @SerializedName("speed_limit_alert")
    @Expose
    private String speedLimitAlert;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The field is named isEnableMap but maps to the enable_map key. Being a Boolean, it is null
     * when the key is missing, and unboxing that null throws NullPointerException.
     */
    @SerializedName("enable_map")
    @Expose
    private Boolean isEnableMap;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHasAttendance() {
        return hasAttendance;
    }

    public String getHasItinerary() {
        return hasItinerary;
    }

    public Integer getId() {
        return id;
    }

    public String getIsChatEnabled() {
        return isChatEnabled;
    }

    public Boolean getIsEnableMap() {
        return isEnableMap;
    }

    public Route getRoute() {
        return route;
    }

    public Route getRoute_2() {
        return route_2;
    }

    public String getSpeedLimitAlert() {
        return speedLimitAlert;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasAttendance(String hasAttendance) {
        this.hasAttendance = hasAttendance;
    }

    public void setHasItinerary(String hasItinerary) {
        this.hasItinerary = hasItinerary;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsChatEnabled(String isChatEnabled) {
        this.isChatEnabled = isChatEnabled;
    }

    public void setIsEnableMap(Boolean isEnableMap) {
        this.isEnableMap = isEnableMap;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setRoute_2(Route route_2) {
        this.route_2 = route_2;
    }

    public void setSpeedLimitAlert(String speedLimitAlert) {
        this.speedLimitAlert = speedLimitAlert;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
