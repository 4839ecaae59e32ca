/*
 * Gson-mapped bus-arrival alert settings of a trip: the point and distance the alert uses, and
 * separate mute switches for the morning and afternoon runs. Gson fills the fields by reflection
 * and callers only read them, because there are no setters.
 */
package com.caltetix.schoolbus.models.busarrivalnotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trip's bus-arrival alert (api/v1/trips/{id}/notifications_settings/).
 */
public class NotificationsSettingModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("trip")
    @Expose
    private String trip;
    /**
     * Both coordinates are boxed, so a missing coordinate reads as null, not 0.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;
    /**
     * Metres; unboxed by the screen, so it must be present.
     */
    @SerializedName("distance")
    @Expose
    private Integer distance;
    /**
     * Boxed; the screen checks for null before unboxing.
     */
    @SerializedName("mute_morning_bus_arrival")
    @Expose
    private Boolean muteMorningBusArrival;
    /**
     * Boxed like the morning flag and null when its key is absent.
     */
    @SerializedName("mute_afternoon_bus_arrival")
    @Expose
    private Boolean muteAfternoonBusArrival;

    public Integer getId() {
        return id;
    }

    public String getTrip() {
        return trip;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getDistance() {
        return distance;
    }

    /**
     * Despite the is prefix, this returns a Boolean, which may be null; using it directly in a
     * condition unboxes it and throws on null.
     */
    public Boolean isMuteMorningBusArrival() {
        return muteMorningBusArrival;
    }

    public Boolean isMuteAfternoonBusArrival() {
        return muteAfternoonBusArrival;
    }
}
