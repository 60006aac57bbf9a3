/*
 * Gson target for account replies. DBHelper.insert also stores it as a JSON row keyed by its Id.
 */
package com.galvonor.truemarkets.model.registration.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account that Register, login, FacebookLogin and reset reply with; succes is "True" when
 * the request was accepted.
 */
public class User {

    /**
     * A string, not a boolean, so callers compare text, and a missing key gives null.
     */
    @SerializedName("succes")
    @Expose
    private String succes;

    /**
     * getFirst looks fields up by Java name, so a lookup by id passes "Id", the name of this
     * field, rather than the JSON key.
     */
    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Username")
    @Expose
    private String Username;

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("Phone")
    @Expose
    private String Phone;

    public String getSucces() {
        return succes;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getUsername() {
        return Username;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }
}
