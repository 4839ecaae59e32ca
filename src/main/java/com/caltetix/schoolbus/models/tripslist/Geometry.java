package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The geometry of one route Feature. Serializable because Feature is; Gson fills the list
 * with an ArrayList, which is Serializable.
 */
public class Geometry implements Serializable {

    /**
     * GeoJSON positions, each [longitude, latitude].
     */
    @SerializedName("coordinates")
    @Expose
    private List<List<Double>> coordinates = null;
    /**
     * "LineString" for a bus route.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public List<List<Double>> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<List<Double>> coordinates) {
        this.coordinates = coordinates;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
