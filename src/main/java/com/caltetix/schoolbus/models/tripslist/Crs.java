/*
 * Gson-bound holder for a GeoJSON crs object: a type string and a Properties object carrying the
 * system's name, each with a plain getter and setter.
 */
package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coordinate reference system of a Route. Serializable because Route is.
 */
public class Crs implements Serializable {

    /**
     * Properties must stay Serializable too, or serializing a Route that holds this Crs throws
     * NotSerializableException.
     */
    @SerializedName("properties")
    @Expose
    private Properties properties;
    @SerializedName("type")
    @Expose
    private String type;

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
