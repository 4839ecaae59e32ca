package com.caltetix.schoolbus.models.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place on a trip's map (api/v1/trips/{id}/points/).
 */
public class PointOfInterestModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * May be null; the map card then hides the phone.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * One of Constants.CAT_MARKER_HOTEL, _CAMP, _OFFICE, _OTHER.
     */
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Coordinates are text and parsed with Double.parseDouble; a JSON number is
     * read as its text.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public String getCategory() {
        return category;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
