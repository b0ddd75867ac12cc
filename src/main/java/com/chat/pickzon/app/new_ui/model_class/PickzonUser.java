/*
 * Holds a user's id, pickzonId and profile picture, filled from JSON by Gson and copied through a
 * Parcel for Android components. The Parcel constructor reads three strings in the order
 * writeToParcel writes them, so both must change together.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PickzonUser implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Its setter is named sePickzonId.
     */
    @SerializedName("pickzonId")
    @Expose
    private String pickzonId;

    @SerializedName("profilePic")
    @Expose
    private String profilePic;

    /**
     * Leaves all three fields null.
     */
    public PickzonUser() {
    }

    public static final Creator<PickzonUser> CREATOR = new Creator<PickzonUser>() {
        @Override
        public PickzonUser createFromParcel(Parcel in) {
            return new PickzonUser(in);
        }

        @Override
        public PickzonUser[] newArray(int size) {
            return new PickzonUser[size];
        }
    };

    /**
     * All three fields are strings, so a change in order would not fail; it would silently swap
     * the values.
     */
    public PickzonUser(Parcel in) {
        id = in.readString();
        pickzonId = in.readString();
        profilePic = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getPickzonId() {
        return pickzonId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void sePickzonId(String pickzonId) {
        this.pickzonId = pickzonId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings round-trip as null.
        dest.writeString(id);
        dest.writeString(pickzonId);
        dest.writeString(profilePic);
    }

}
