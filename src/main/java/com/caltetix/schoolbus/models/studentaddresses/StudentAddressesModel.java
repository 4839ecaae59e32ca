/*
 * Holds one student's home, pickup and dropoff addresses, each as text plus a separate coordinate
 * string, with two flags saying whether pickup and dropoff reuse the home address. Gson fills the
 * fields from snake_case JSON keys through the @SerializedName names. The getters and setters only
 * read and write the fields, with no checks and no conversion between an address and its
 * coordinates.
 */
package com.caltetix.schoolbus.models.studentaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAddressesModel {

    @SerializedName("dropoff_address")
    @Expose
    private String dropoffAddress;
    @SerializedName("dropoff_address_coord")
    @Expose
    private String dropoffAddressCoord;
    /**
     * A Boolean rather than a boolean, so a missing or null key leaves it null, and unboxing it
     * directly throws NullPointerException; the pickup flag behaves the same way.
     */
    @SerializedName("dropoff_address_same_as_home")
    @Expose
    private Boolean dropoffAddressSameAsHome;
    @SerializedName("home_address")
    @Expose
    private String homeAddress;
    /**
     * The coordinate stays an unparsed string, and nothing here checks it against homeAddress.
     */
    @SerializedName("home_address_coord")
    @Expose
    private String homeAddressCoord;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("pickup_address_coord")
    @Expose
    private String pickupAddressCoord;
    @SerializedName("pickup_address_same_as_home")
    @Expose
    private Boolean pickupAddressSameAsHome;

    public String getDropoffAddress() {
        return dropoffAddress;
    }

    public void setDropoffAddress(String dropoffAddress) {
        this.dropoffAddress = dropoffAddress;
    }

    public String getDropoffAddressCoord() {
        return dropoffAddressCoord;
    }

    public void setDropoffAddressCoord(String dropoffAddressCoord) {
        this.dropoffAddressCoord = dropoffAddressCoord;
    }

    public Boolean getDropoffAddressSameAsHome() {
        return dropoffAddressSameAsHome;
    }

    public void setDropoffAddressSameAsHome(Boolean dropoffAddressSameAsHome) {
        this.dropoffAddressSameAsHome = dropoffAddressSameAsHome;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getHomeAddressCoord() {
        return homeAddressCoord;
    }

    public void setHomeAddressCoord(String homeAddressCoord) {
        this.homeAddressCoord = homeAddressCoord;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPickupAddressCoord() {
        return pickupAddressCoord;
    }

    public void setPickupAddressCoord(String pickupAddressCoord) {
        this.pickupAddressCoord = pickupAddressCoord;
    }

    public Boolean getPickupAddressSameAsHome() {
        return pickupAddressSameAsHome;
    }

    public void setPickupAddressSameAsHome(Boolean pickupAddressSameAsHome) {
        this.pickupAddressSameAsHome = pickupAddressSameAsHome;
    }

}
