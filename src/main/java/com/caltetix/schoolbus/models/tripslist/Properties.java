package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The properties of a Route's Crs. Serializable because Route is.
 */
public class Properties implements Serializable {

    /**
     * The reference system's name, e.g. "EPSG:4326".
     */
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
