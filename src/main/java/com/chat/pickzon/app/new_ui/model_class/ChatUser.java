/*
 * Carries a chat user's identity and display data between Android components through Parcel.
 * writeToParcel and the Parcel constructor must visit the fields in the same order: Tiktokname,
 * first_name, profile_pic, username, celebrity, userId, id, isFollowBack. The platform rebuilds
 * instances through the static CREATOR, which calls that constructor.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ChatUser implements Parcelable {

    private String id;
    private Integer celebrity;
    private String userId;

    private int isFollowBack;

    private String first_name;
    private String Tiktokname;
    private String username;
    private String profile_pic;
    /**
     * Android looks up a public static field with exactly this name to unparcel the class, so
     * renaming it breaks unparceling.
     */
    public static final Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory handed to the platform; its constructor is private, and the only instance the shown
     * code makes is the one held in CREATOR.
     */
    public static final class Creator implements Parcelable.Creator<ChatUser> {

        @Override
        public ChatUser[] newArray(int i) {
            return new ChatUser[i];
        }

        private Creator() {
        }

        @Override
        public ChatUser createFromParcel(Parcel parcel) {
            return new ChatUser(parcel);
        }

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Tiktokname);
        parcel.writeString(first_name);
        parcel.writeString(profile_pic);
        parcel.writeString(username);
        // celebrity must be set before parceling, because a null value throws NullPointerException
        // here after the four strings have already been written.
        Integer num = celebrity;
        Objects.requireNonNull(num);
        parcel.writeInt(num.intValue());
        parcel.writeString(userId);
        parcel.writeString(id);
        parcel.writeInt(isFollowBack);
    }

    public ChatUser(Parcel parcel) {
        this();
        Tiktokname = parcel.readString();
        first_name = parcel.readString();
        profile_pic = parcel.readString();
        username = parcel.readString();
        // The int comes back boxed, so an object parceled with celebrity 1 returns Integer 1, and
        // a null celebrity cannot round-trip because writing rejects it.
        celebrity = Integer.valueOf(parcel.readInt());
        userId = parcel.readString();
        id = parcel.readString();
        isFollowBack = parcel.readInt();
    }

    public ChatUser() {
    }

    public final String getTiktokname() {
        return Tiktokname;
    }

    public final void setTiktokname(String str) {
        Tiktokname = str;
    }

    public final String getFirst_name() {
        return first_name;
    }

    public final void setFirst_name(String str) {
        first_name = str;
    }

    public final String getUsername() {
        return username;
    }

    public final void setUsername(String str) {
        username = str;
    }

    public final String getProfile_pic() {
        return profile_pic;
    }

    public final void setProfile_pic(String str) {
        profile_pic = str;
    }

    public final int isFollowBack() {
        return isFollowBack;
    }

    public final void setFollowBack(int i) {
        isFollowBack = i;
    }

    public final Integer getCelebrity() {
        return celebrity;
    }

    public final void setCelebrity(Integer num) {
        celebrity = num;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String str) {
        userId = str;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String str) {
        id = str;
    }

}
