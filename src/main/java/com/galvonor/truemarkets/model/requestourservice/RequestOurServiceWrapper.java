/*
 * Gson target holding only the status string; any other keys in the reply are ignored.
 */
package com.galvonor.truemarkets.model.requestourservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to a service request.
 */
public class RequestOurServiceWrapper {

    @SerializedName("succes")
    @Expose
    private String succes;

    public String getSucces() {
        return succes;
    }
}
