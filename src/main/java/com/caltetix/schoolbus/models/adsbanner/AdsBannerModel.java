package com.caltetix.schoolbus.models.adsbanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad banner of a trip (api/v1/trips/{id}/ads/).
 */
public class AdsBannerModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The banner image URL.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Opened in the browser when the banner is tapped.
     */
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Where the banner shows, e.g. "info".
     */
    @SerializedName("location")
    @Expose
    private String location;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getLocation() {
        return location;
    }
}
