/*
 * Holds the list that Gson fills from the "result" key of a JSON response, with one
 * DetailsCarModel per array element.
 */
package com.galvonor.truemarkets.model.car;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailsCarWrapper  {

    @SerializedName("result")
    @Expose
    private List<DetailsCarModel> result = new ArrayList<>();

    public List<DetailsCarModel> getResult() {
        return result;
    }

    public void setResult(List<DetailsCarModel> result) {
        this.result = result;
    }

}
