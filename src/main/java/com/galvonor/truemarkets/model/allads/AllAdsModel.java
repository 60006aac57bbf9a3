package com.galvonor.truemarkets.model.allads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad of the full list, cached locally for the map and the nearby checks. DistanceKM is
 * filled in on the device.
 */
public class AllAdsModel {

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Title")
    @Expose
    private String Title;

    @SerializedName("Latitude")
    @Expose
    private String Latitude;

    @SerializedName("Longitude")
    @Expose
    private String Longitude;

    @SerializedName("DistanceKM")
    @Expose
    private long DistanceKM;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return Title;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public long getDistanceKM() {
        return DistanceKM;
    }

    public void setDistanceKM(long distanceKM) {
        DistanceKM = distanceKM;
    }

}
