/*
 * Holds one comment that Gson parses from JSON: its id, body text, date and user name, all as
 * plain strings. The getters and setters only copy values and never validate or convert them. The
 * date therefore stays in whatever text form the JSON gave.
 */
package com.galvonor.truemarkets.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentModel {

    @SerializedName("succes")
    @Expose
    private String succes;
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Body")
    @Expose
    private String Body;
    /**
     * Kept as text, not a date type, so any sorting or formatting must parse it first.
     */
    @SerializedName("Date")
    @Expose
    private String Date;

    @SerializedName("UserName")
    @Expose
    private String UserName;

    public String getSucces() {
        return succes;
    }

    public void setSucces(String succes) {
        this.succes = succes;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        this.Body = body;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
}
