/*
 * Wraps the "result" array of a JSON response as a list of ChooseModel items for Gson to fill.
 */
package com.galvonor.truemarkets.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChooseWrapper {
    @SerializedName("result")
    @Expose
    private ArrayList<ChooseModel> result=new ArrayList<>();

    public ArrayList<ChooseModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<ChooseModel> result) {
        this.result = result;
    }

}
