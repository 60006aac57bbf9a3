/*
 * Gson target for a reply whose "result" array holds the search hits.
 */
package com.galvonor.truemarkets.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of MapFilter.aspx.
 */
public class SearchWrapper {

    /**
     * An absent key leaves this empty list; an explicit JSON null sets it to null.
     */
    @SerializedName("result")
    @Expose
    private List<SearchModel> result = new ArrayList<>();

    public List<SearchModel> getResult() {
        return result;
    }
}
