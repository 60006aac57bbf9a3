/*
 * Carries one item that Gson parses from JSON keys such as "Id", "Title" and "Counts", with every
 * value kept as a plain string. Gson fills the fields by key name, and the Parcelable methods let
 * an instance travel between Android components. writeToParcel and the Parcel constructor copy the
 * same eight strings in the same order, and CREATOR connects that constructor to the framework.
 * toString yields only the title.
 */
package com.galvonor.truemarkets.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChooseModel implements Parcelable {
    @SerializedName("succes")
    @Expose
    private String succes;
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Image")
    @Expose
    private String Image;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("ArtId")
    @Expose
    private String ArtId;
    @SerializedName("Type")
    @Expose
    private String Type;

    @SerializedName("Counts")
    @Expose
    private String Counts;

    public String getCounts() {
        return Counts;
    }

    public void setCounts(String counts) {
        Counts = counts;
    }

    /**
     * Reads the eight strings in the order writeToParcel writes them, ending with Counts. Changing
     * one side without the other shifts every later value into the wrong field.
     */
    protected ChooseModel(Parcel in) {
        succes = in.readString();
        Id = in.readString();
        Title = in.readString();
        Image = in.readString();
        body = in.readString();
        ArtId = in.readString();
        Type = in.readString();
        Counts = in.readString();
    }

    /**
     * The Parcelable framework calls this to rebuild instances. newArray only allocates an array
     * of the requested size whose slots are all null.
     */
    public static final Creator<ChooseModel> CREATOR = new Creator<ChooseModel>() {
        @Override
        public ChooseModel createFromParcel(Parcel in) {
            return new ChooseModel(in);
        }

        @Override
        public ChooseModel[] newArray(int size) {
            return new ChooseModel[size];
        }
    };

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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getArtId() {
        return ArtId;
    }

    public void setArtId(String artId) {
        ArtId = artId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches a class that writes only
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the contract with the Parcel constructor. A null field is written as null
        // and read back as null, so unset values survive the round trip.
        dest.writeString(succes);
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeString(Image);
        dest.writeString(body);
        dest.writeString(ArtId);
        dest.writeString(Type);
        dest.writeString(Counts);
    }

    @Override
    public String toString() {
        // Any code that renders the object as text shows only its title, and gets null when no
        // title was set.
        return Title;
    }

}
