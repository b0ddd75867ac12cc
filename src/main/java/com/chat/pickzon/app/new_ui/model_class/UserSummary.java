/*
 * Holds a short user record that Android can pass between components as a Parcelable: ids, names,
 * a profile picture and a nullable celebrity value. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR rebuilds instances through that constructor. Unlike
 * UserProfile4, the getters return the stored values with no path rewriting.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserSummary implements Parcelable {

    private String pickzonId;

    private String name;

    private String profilePic;

    private String username;

    private Integer celebrity;

    private String userId;

    private String id;


    public UserSummary() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them. The leading this() call runs the
     * empty constructor, which sets nothing.
     */
    public UserSummary(Parcel parcel) {
        this();
        pickzonId = parcel.readString();
        name = parcel.readString();
        profilePic = parcel.readString();
        username = parcel.readString();
        // readValue yields null when celebrity was not set before writing.
        celebrity = (Integer) parcel.readValue(Integer.class.getClassLoader());
        userId = parcel.readString();
        id = parcel.readString();
    }

    public final String getPickzonId() {
        return this.pickzonId;
    }

    public final void setPickzonId(String pickzonId) {
        this.pickzonId = pickzonId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final Integer getCelebrity() {
        return this.celebrity;
    }

    public final void setCelebrity(Integer celebrity) {
        this.celebrity = celebrity;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Throws at once if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(pickzonId);
        parcel.writeString(name);
        parcel.writeString(profilePic);
        parcel.writeString(username);
        // celebrity may be null. writeValue keeps a null value without unboxing it.
        parcel.writeValue(celebrity);
        parcel.writeString(userId);
        parcel.writeString(id);
    }

    /**
     * Checks for a null parcel before building through the Parcel constructor. newArray returns an
     * array of the given size filled with nulls.
     */
    public static final class UserSummaryCreator implements Parcelable.Creator<UserSummary> {
        private UserSummaryCreator() {
        }

        public UserSummary createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserSummary(parcel);
        }

        public UserSummary[] newArray(int size) {
            return new UserSummary[size];
        }

        /**
         * The marker argument is ignored. This constructor exists only so that CREATOR can be
         * built while the no-arg constructor stays private.
         */
        public UserSummaryCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling UserSummary, so
     * it must keep that name.
     */
    public static final UserSummaryCreator CREATOR = new UserSummaryCreator(null);
}
