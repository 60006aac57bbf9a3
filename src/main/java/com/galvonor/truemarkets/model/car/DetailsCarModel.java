/*
 * Gson fills these fields from the keys named in each SerializedName. There are no setters, so an
 * instance is read-only once parsed, and a key missing from the reply leaves its getter returning
 * null.
 */
package com.galvonor.truemarkets.model.car;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car as Details.aspx and Favourites.aspx return it.
 */
public class DetailsCarModel {

    /**
     * Kept as a string; Gson also accepts a JSON number here and stores its text form.
     */
    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("Type")
    @Expose
    private String Type;

    @SerializedName("Model")
    @Expose
    private String Model;

    @SerializedName("Transmission")
    @Expose
    private String Transmission;

    /**
     * Kept as text like every other field here, so a caller that needs a number must parse it and
     * handle null or non-numeric values.
     */
    @SerializedName("YearMake")
    @Expose
    private String YearMake;

    @SerializedName("Condition")
    @Expose
    private String Condition;

    @SerializedName("Fuel")
    @Expose
    private String Fuel;

    @SerializedName("Location")
    @Expose
    private String Location;

    @SerializedName("Color")
    @Expose
    private String Color;

    @SerializedName("Amenities")
    @Expose
    private String Amenities;

    @SerializedName("Phone")
    @Expose
    private String Phone;

    @SerializedName("UserName")
    @Expose
    private String UserName;

    @SerializedName("Body")
    @Expose
    private String Body;

    /**
     * The price stays text exactly as sent.
     */
    @SerializedName("Price")
    @Expose
    private String Price;

    @SerializedName("Image")
    @Expose
    private String Image;

    /**
     * Coordinates are strings too, so turning them into a map position needs Double parsing by the
     * caller, which fails on null or blank text.
     */
    @SerializedName("Latitude")
    @Expose
    private String Latitude;

    @SerializedName("Longitude")
    @Expose
    private String Longitude;

    public String getId() {
        return Id;
    }

    public String getType() {
        return Type;
    }

    public String getModel() {
        return Model;
    }

    public String getTransmission() {
        return Transmission;
    }

    public String getYearMake() {
        return YearMake;
    }

    public String getCondition() {
        return Condition;
    }

    public String getFuel() {
        return Fuel;
    }

    public String getLocation() {
        return Location;
    }

    public String getColor() {
        return Color;
    }

    public String getAmenities() {
        return Amenities;
    }

    public String getPhone() {
        return Phone;
    }

    public String getUserName() {
        return UserName;
    }

    public String getBody() {
        return Body;
    }

    public String getPrice() {
        return Price;
    }

    public String getImage() {
        return Image;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
