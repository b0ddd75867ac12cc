/*
 * Carries five string fields of a feeling entry, filled by Gson from JSON and copied through an
 * Android Parcel by CREATOR and writeToParcel. Both Parcel paths handle the fields in one fixed
 * order: id, name, image, createdAt, updatedAt. Reading depends on that order.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parcelable entry of the feelings list, also Serializable as FeelingResponse holds a list of it.
 * The JSON key "_id" fills id.
 */
public final class FeelingItem implements Parcelable, Serializable {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Both timestamps stay as raw strings; nothing here parses them.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    public static final Creator<FeelingItem> CREATOR = new Creator<FeelingItem>() {
        @Override
        public FeelingItem createFromParcel(Parcel in) {
            return new FeelingItem(in);
        }

        @Override
        public FeelingItem[] newArray(int size) {
            return new FeelingItem[size];
        }
    };

    /**
     * No-arg constructor for plain creation, such as by Gson; it leaves every field null.
     */
    public FeelingItem() {
    }

    /**
     * Because every field is a string, swapping any two reads would put values into the wrong
     * fields without raising an error.
     */
    public FeelingItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null by readString.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
