/*
 * Holds one record that Gson parses from JSON, with fifteen string fields that include Title,
 * Image, Body, Type, Latitude, Longitude, Price, Location, Image360, Video360, UserName and Phone.
 * Gson matches each field to the JSON key in its @SerializedName. It implements Parcelable so
 * instances can pass between Android components. writeToParcel and the Parcel constructor must
 * keep one shared field order, and CREATOR links that constructor to the framework. The getters
 * and setters only copy values and never parse or check them.
 */
package com.galvonor.truemarkets.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterModel implements Parcelable {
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
    @SerializedName("Body")
    @Expose
    private String Body;
    @SerializedName("Type")
    @Expose
    private String Type;
    /**
     * Latitude and Longitude are strings, so a caller that needs numbers must parse them. For
     * example, Double.parseDouble("31.95") gives 31.95, while a null value throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    @SerializedName("Latitude")
    @Expose
    private String Latitude;
    @SerializedName("Longitude")
    @Expose
    private String Longitude;
    /**
     * Kept as exactly the text the JSON gave, because nothing converts or checks it, so numeric
     * comparisons need parsing first.
     */
    @SerializedName("Price")
    @Expose
    private String Price;
    @SerializedName("Nearby")
    @Expose
    private String Nearby;
    @SerializedName("Location")
    @Expose
    private String Location;
    @SerializedName("Image360")
    @Expose
    private String Image360;
    @SerializedName("Video360")
    @Expose
    private String Video360;
    @SerializedName("UserName")
    @Expose
    private String UserName;
    @SerializedName("Phone")
    @Expose
    private String Phone;

    /**
     * Reads the fifteen strings in exactly the order writeToParcel writes them. Adding, removing
     * or moving a field means changing both places, or every later value lands in the wrong field.
     */
    protected FilterModel(Parcel in) {
        succes = in.readString();
        Id = in.readString();
        Title = in.readString();
        Image = in.readString();
        Body = in.readString();
        Type = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        Price = in.readString();
        Nearby = in.readString();
        Location = in.readString();
        Image360 = in.readString();
        Video360 = in.readString();
        UserName = in.readString();
        Phone = in.readString();
    }

    /**
     * The Parcelable framework calls createFromParcel to rebuild an instance. newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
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
        return Body;
    }

    public void setBody(String body) {
        this.Body = body;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public String getNearby() {
        return Nearby;
    }

    public void setNearby(String nearby) {
        this.Nearby = nearby;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getImage360() {
        return Image360;
    }

    public void setImage360(String image360) {
        this.Image360 = image360;
    }

    public String getVideo360() {
        return Video360;
    }

    public void setVideo360(String video360) {
        this.Video360 = video360;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Phone has a getter but no setter, so its value comes only from Gson or from a parcel.
     */
    public String getPhone() {
        return Phone;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are written, which holds because every
        // field is a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, starting with succes and ending with Phone. Each
        // writeString here pairs with one readString in the constructor. A null field is written
        // as null and read back as null.
        dest.writeString(succes);
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeString(Image);
        dest.writeString(Body);
        dest.writeString(Type);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(Price);
        dest.writeString(Nearby);
        dest.writeString(Location);
        dest.writeString(Image360);
        dest.writeString(Video360);
        dest.writeString(UserName);
        dest.writeString(Phone);
    }
}
