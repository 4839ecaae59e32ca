/*
 * Groups a list of Feature objects with a crs and a type, matching the key layout of a GeoJSON
 * FeatureCollection; TripsResultModel holds two of these as its routes.
 */
package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {

    @SerializedName("crs")
    @Expose
    private Crs crs;
    /**
     * Starts null and stays null when the JSON has no features key, so callers must null-check
     * before iterating.
     */
    @SerializedName("features")
    @Expose
    private List<Feature> features = null;
    @SerializedName("type")
    @Expose
    private String type;

    public Crs getCrs() {
        return crs;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public String getType() {
        return type;
    }

    public void setCrs(Crs crs) {
        this.crs = crs;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setType(String type) {
        this.type = type;
    }

}
