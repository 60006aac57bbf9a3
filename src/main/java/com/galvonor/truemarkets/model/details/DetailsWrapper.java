/*
 * Wraps the "result" array of a JSON response as a list of DetailsModel items for Gson to fill.
 */
package com.galvonor.truemarkets.model.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailsWrapper {
    @SerializedName("result")
    @Expose
    private List<DetailsModel> result = new ArrayList<>();

    public List<DetailsModel> getResult() {
        return result;
    }

    public void setResult(List<DetailsModel> result) {
        this.result = result;
    }
}
