/*
 * Holds a user's id, first name and profile picture string, which Gson fills from JSON and Android
 * passes between components as a Parcelable. writeToParcel and the Parcel constructor share one
 * field order, and CREATOR rebuilds instances through that constructor.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserBasic implements Parcelable {

    /**
     * Filled from "first_name" or "name".
     */
    @SerializedName(value = "first_name", alternate = "name")
    @Expose
    private String first_name;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Filled from "profile_pic" or "profilePic".
     */
    @SerializedName(value = "profile_pic", alternate = "profilePic")
    @Expose
    private String profile_pic;

    /**
     * Android finds this static field by the name CREATOR when unparceling; the null marker is
     * ignored.
     */
    public static final UserBasic.UserBasicCreator CREATOR = new UserBasicCreator(null);


    public UserBasic() {
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public   void setFirst_name(String Name){
        this.first_name = Name;
    }

    public   String getFirst_name(){
        return this.first_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String _id) {
        this.id = _id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes id, first_name and profile_pic in that order, which differs from the declaration
        // order. The Parcel constructor must read the same sequence, or the strings land in the
        // wrong fields.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.first_name);
        parcel.writeString(this.profile_pic);
    }

    /**
     * Null strings survive the round trip, since writeString and readString carry null.
     */
    public UserBasic(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.id = parcel.readString();
        this.first_name = parcel.readString();
        this.profile_pic = parcel.readString();
    }

    public static final class UserBasicCreator implements Creator<UserBasic> {
        private UserBasicCreator() {
        }

        public UserBasicCreator(DefaultConstructorMarker marker) {
            this();
        }

        public UserBasic createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserBasic(parcel);
        }

        public UserBasic[] newArray(int size) {
            return new UserBasic[size];
        }
    }
}
