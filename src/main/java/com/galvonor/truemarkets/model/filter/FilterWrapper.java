/*
 * Holds the "result" list of FilterModel items that Gson fills, and declares itself Parcelable
 * even though its parcel methods carry no data.
 */
package com.galvonor.truemarkets.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterWrapper implements Parcelable {

    @SerializedName("result")
    @Expose
    private List<FilterModel> result = null;

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    protected FilterWrapper(Parcel in) {
    }

    public static final Creator<FilterWrapper> CREATOR = new Creator<FilterWrapper>() {
        @Override
        public FilterWrapper createFromParcel(Parcel in) {
            return new FilterWrapper(in);
        }

        @Override
        public FilterWrapper[] newArray(int size) {
            return new FilterWrapper[size];
        }
    };

    public List<FilterModel> getResult() {
        return result;
    }

    public void setResult(List<FilterModel> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
