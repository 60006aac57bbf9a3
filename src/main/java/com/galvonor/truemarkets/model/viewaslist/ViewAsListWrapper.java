/*
 * Gson target for a reply whose "result" array holds listing rows.
 */
package com.galvonor.truemarkets.model.viewaslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of listings.
 */
public class ViewAsListWrapper {

    /**
     * An absent key keeps this empty list, but a JSON null makes it null, which is why callers
     * check getResult() for null.
     */
    @SerializedName("result")
    @Expose
    private List<ViewAsListModel> result = new ArrayList<>();

    public List<ViewAsListModel> getResult() {
        return result;
    }
}
