/*
 * Gson target for a reply whose "result" array holds the ads.
 */
package com.galvonor.truemarkets.model.allads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of AllAds.aspx.
 */
public class AllAdsWrapper {

    /**
     * Stays empty if the key is absent; an explicit JSON null replaces it with null.
     */
    @SerializedName("result")
    @Expose
    private List<AllAdsModel> result = new ArrayList<>();

    public List<AllAdsModel> getResult() {
        return result;
    }
}
