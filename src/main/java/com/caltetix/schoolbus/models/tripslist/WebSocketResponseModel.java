/*
 * Holds one position report as Gson decodes it from JSON: who sent it (id, name, role, photo,
 * mobile_phone), where it is and how fast it moves (lat, lon, accuracy, speed, bearing), the
 * online and sos flags, last_seen, and the trip and type it carries. It uses the same keys as
 * MapEntriesModel plus trip and type. Its numbers and flags are primitives rather than strings, so
 * callers can use them without parsing.
 */
package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebSocketResponseModel {


    /**
     * The numeric fields are primitives, so a key missing from the JSON leaves 0.0, which cannot
     * be told apart from a real reading of 0. For example, a message with no position reads as lat
     * 0.0 and lon 0.0.
     */
    @SerializedName("accuracy")
    @Expose
    private double accuracy;
    @SerializedName("bearing")
    @Expose
    private float bearing;
    /**
     * id is the only wrapper-typed number, so it alone can be null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lon")
    @Expose
    private double lon;
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Primitive booleans default to false when absent, and they are read through isOnline() and
     * isSos() rather than get-prefixed getters.
     */
    @SerializedName("online")
    @Expose
    private boolean online;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("sos")
    @Expose
    private boolean sos;
    @SerializedName("speed")
    @Expose
    private double speed;
    @SerializedName("trip")
    @Expose
    private String trip;
    /**
     * type is kept as raw text, and nothing here branches on it.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public double getAccuracy() {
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

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }


    public String getPhoto() {
        return photo;
    }

    public String getRole() {
        return role;
    }


    public double getSpeed() {
        return speed;
    }

    public String getTrip() {
        return trip;
    }

    public String getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isSos() {
        return sos;
    }

    public void setAccuracy(double accuracy) {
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

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSos(boolean sos) {
        this.sos = sos;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
