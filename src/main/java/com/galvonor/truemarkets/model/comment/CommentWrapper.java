/*
 * Gson target for a reply whose "result" array holds the comments.
 */
package com.galvonor.truemarkets.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one listing.
 */
public class CommentWrapper {

    /**
     * An absent key keeps this empty list; a JSON null in the reply sets it to null.
     */
    @SerializedName("result")
    @Expose
    private List<CommentModel> result = new ArrayList<>();

    public List<CommentModel> getResult() {
        return result;
    }
}
