/*
 * Carries one entry's identity (id, name, role, photo, mobile_phone), location (lat, lon,
 * accuracy, speed, bearing) and state (online, last_seen, sos), as Gson reads them from JSON. The
 * accessors only get and set fields. Most values stay text, so a caller that draws or compares
 * them must parse them first. bearing is the one primitive and sos the one boolean.
 */
package com.caltetix.schoolbus.models.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapEntriesModel {

    @SerializedName("accuracy")
    @Expose
    private String accuracy;
    /**
     * Primitive float, so an absent bearing key leaves 0.0, which cannot be told apart from a real
     * bearing of 0.
     */
    @SerializedName("bearing")
    @Expose
    private float bearing;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    /**
     * lat and lon are strings here, unlike the double fields of WebSocketResponseModel, which use
     * the same keys. A value such as "24.7" needs Double.parseDouble before numeric use, and that
     * call throws NumberFormatException on non-numeric text.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("online")
    @Expose
    private String online;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * Boolean wrapper, null when the key is missing, so unboxing it directly throws
     * NullPointerException; Boolean.TRUE.equals(getSos()) treats null as false.
     */
    @SerializedName("sos")
    @Expose
    private Boolean sos;
    @SerializedName("speed")
    @Expose
    private String speed;

    public String getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public Integer getId() {
        return id;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getOnline() {
        return online;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRole() {
        return role;
    }

    public Boolean getSos() {
        return sos;
    }

    public String getSpeed() {
        return speed;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSos(Boolean sos) {
        this.sos = sos;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
