/*
 * Gson target for a reply whose "result" array holds saved locations.
 */
package com.galvonor.truemarkets.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved locations.
 */
public class MyLocationWrapper {

    /**
     * A missing key keeps this empty list; a JSON null replaces it with null.
     */
    @SerializedName("result")
    @Expose
    private List<MyLocationModel> result = new ArrayList<>();

    public List<MyLocationModel> getResult() {
        return result;
    }
}
