/*
 * Holds an activity entry (id, name, image, creation and update times) bound to JSON keys through
 * Gson annotations. It can also be passed between Android components as a Parcelable. The parcel
 * holds only strings that are read back by position, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.NotImplementedError;

public final class Activity2 implements Parcelable {
    /**
     * The platform looks up this static CREATOR field by name to unparcel instances, and it builds
     * each one through the Parcel constructor.
     */
    public static final Creator CREATOR=new Creator();
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;


    public static final class Creator implements android.os.Parcelable.Creator<Activity2> {
        @Override
        public Activity2 createFromParcel(Parcel p) {
            return new Activity2(p);
        }

        @Override
        public Activity2[] newArray(int size) {
            return new Activity2[size];
        }

        /**
         * The constructor is private, so the shared CREATOR above is the only instance.
         */
        private Creator() {
        }
    }

    public Activity2() {
    }

    @Override
    public int describeContents() {
        throw new NotImplementedError();
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes in the order id, name, image, createdAt, updatedAt. The Parcel constructor reads
        // in exactly this order, so adding or reordering a field means changing both places
        // together.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.image);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    public Activity2(Parcel parcel) {
        // Runs the no-argument constructor first, then fills each field from the parcel. A null
        // string written by writeToParcel reads back as null.
        this();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.image = parcel.readString();
        this.createdAt = parcel.readString();
        this.updatedAt = parcel.readString();
    }
}
