/*
 * One saved location parsed by Gson: title, country, city and address as separate strings, each
 * null when missing and fixed once parsed.
 */
package com.galvonor.truemarkets.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's saved locations.
 */
public class MyLocationModel {

    /**
     * Text even if sent as a JSON number, since Gson reads numbers into String fields.
     */
    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("Title")
    @Expose
    private String Title;

    @SerializedName("Country")
    @Expose
    private String Country;

    @SerializedName("City")
    @Expose
    private String City;

    @SerializedName("Address")
    @Expose
    private String Address;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getCountry() {
        return Country;
    }

    public String getCity() {
        return City;
    }

    public String getAddress() {
        return Address;
    }
}
