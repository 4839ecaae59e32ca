/*
 * Holds one element of a Route's feature list, with the keys geometry, properties and type,
 * matching the GeoJSON Feature layout, and plain accessors.
 */
package com.caltetix.schoolbus.models.tripslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because the class implements Serializable, Java serialization also writes the Geometry and
 * Properties_ objects, and those must be serializable themselves or writeObject throws
 * NotSerializableException.
 */
public class Feature implements Serializable {

    @SerializedName("geometry")
    @Expose
    private Geometry geometry;
    @SerializedName("properties")
    @Expose
    private Properties_ properties;
    @SerializedName("type")
    @Expose
    private String type;

    public Geometry getGeometry() {
        return geometry;
    }

    public Properties_ getProperties() {
        return properties;
    }

    public String getType() {
        return type;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setProperties(Properties_ properties) {
        this.properties = properties;
    }

    public void setType(String type) {
        this.type = type;
    }

}
