/*
 * Holds a user's _id, name and profile picture string, which Gson fills from JSON and Android
 * sends between components as a Parcelable. writeToParcel and the Parcel constructor share the
 * order _id, Name, ProfilePic, and CREATOR rebuilds instances through that constructor.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserBrief implements Parcelable {
    /**
     * Filled from "Name" or "name".
     */
    @SerializedName(value = "Name", alternate = "name")
    @Expose
    private String Name;
    /**
     * Mapped from "_id" and exposed through getId and setId.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    /**
     * Filled from "ProfilePic" or "profilePic".
     */
    @SerializedName(value = "ProfilePic", alternate = "profilePic")
    @Expose
    private String ProfilePic;

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }


    public   void setName(String Name){
        this.Name = Name;
    }

    public   String getName(){
        return this.Name;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }


    /**
     * Android reads this static field by the name CREATOR when unparceling; the null marker
     * argument is ignored.
     */
    public static final UserBrief.UserBriefCreator CREATOR = new UserBriefCreator(null);


    public UserBrief() {
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this._id);
        dest.writeString(this.Name);
        dest.writeString(this.ProfilePic);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; changing one side alone swaps
     * names and ids.
     */
    public UserBrief(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this._id = parcel.readString();
        this.Name = parcel.readString();
        this.ProfilePic = parcel.readString();

    }


    public static final class UserBriefCreator implements Creator<UserBrief> {
        private UserBriefCreator() {
        }

        public UserBriefCreator(DefaultConstructorMarker marker) {
            this();
        }

        public UserBrief createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserBrief(parcel);
        }

        public UserBrief[] newArray(int size) {
            return new UserBrief[size];
        }
    }
}
