/*
 * Describes an image's height, width and a numeric type; Gson reads it from JSON and it passes
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * height, width and type in that order, and the static CREATOR rebuilds instances through that
 * constructor.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImageDimensions implements Parcelable {

    public static final class Creator implements Parcelable.Creator<ImageDimensions> {

        @Override
        public ImageDimensions[] newArray(int i) {
            return new ImageDimensions[i];
        }

        private Creator() {
        }

        @Override
        public ImageDimensions createFromParcel(Parcel parcel) {
            return new ImageDimensions(parcel);
        }

    }

    public static final Creator CREATOR = new Creator();
    @Expose
    @SerializedName("height")
    private String height;
    @Expose
    @SerializedName("type")
    private Integer type = 0;
    @Expose
    @SerializedName("width")
    private String width;

    public ImageDimensions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getHeight() {
        return height;
    }

    public final Integer getType() {
        return type;
    }

    public final String getWidth() {
        return width;
    }

    public final void setHeight(String str) {
        height = str;
    }

    public final void setType(Integer num) {
        type = num;
    }

    public final void setWidth(String str) {
        width = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(height);
        parcel.writeString(width);
        // writeValue tags the value with its kind, so a null type survives the round trip, which
        // writeInt would not allow.
        parcel.writeValue(type);
    }

    public ImageDimensions(Parcel parcel) {
        this();
        height = parcel.readString();
        width = parcel.readString();
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        // A null written above comes back as null rather than the default 0, and any value that is
        // not an Integer also becomes null.
        type = readValue instanceof Integer ? (Integer) readValue : null;
    }

}
