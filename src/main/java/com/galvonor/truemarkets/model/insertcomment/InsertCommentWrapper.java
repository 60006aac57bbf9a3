/*
 * Gson target for the reply to a new comment: a status string under key succes and a Body string,
 * both null if absent.
 */
package com.galvonor.truemarkets.model.insertcomment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to a posted comment.
 */
public class InsertCommentWrapper {

    @SerializedName("succes")
    @Expose
    private String succes;

    @SerializedName("Body")
    @Expose
    private String Body;

    public String getSucces() {
        return succes;
    }

    public String getBody() {
        return Body;
    }
}
