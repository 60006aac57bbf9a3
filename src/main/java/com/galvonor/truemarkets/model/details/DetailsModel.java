/*
 * Parsed by Gson from a details reply. Every field is a string with only a getter, and a key
 * absent from the JSON leaves null.
 */
package com.galvonor.truemarkets.model.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One listing as Details.aspx returns it.
 */
public class DetailsModel {

    /**
     * The JSON key is Name, whereas SearchModel and ViewAsListModel read Title.
     */
    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Body")
    @Expose
    private String Body;

    /**
     * DetailsCarModel reads its picture from key Image, this class from AdImage, so the two
     * replies cannot share one parse target for it.
     */
    @SerializedName("AdImage")
    @Expose
    private String AdImage;

    @SerializedName("Price")
    @Expose
    private String Price;

    @SerializedName("Location")
    @Expose
    private String Location;

    @SerializedName("Type")
    @Expose
    private String Type;

    /**
     * Latitude and Longitude come as text and need parsing before use as a position.
     */
    @SerializedName("Latitude")
    @Expose
    private String Latitude;

    @SerializedName("Longitude")
    @Expose
    private String Longitude;

    @SerializedName("Image360")
    @Expose
    private String Image360;

    @SerializedName("Video360")
    @Expose
    private String Video360;

    @SerializedName("Phone")
    @Expose
    private String Phone;

    public String getName() {
        return Name;
    }

    public String getBody() {
        return Body;
    }

    public String getAdImage() {
        return AdImage;
    }

    public String getPrice() {
        return Price;
    }

    public String getLocation() {
        return Location;
    }

    public String getType() {
        return Type;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getImage360() {
        return Image360;
    }

    public String getVideo360() {
        return Video360;
    }

    public String getPhone() {
        return Phone;
    }
}
