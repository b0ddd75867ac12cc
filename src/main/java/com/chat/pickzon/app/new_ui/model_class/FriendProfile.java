/*
 * Holds one user's profile data for friend lists and suggestions. Gson fills it from several JSON
 * shapes, using alternate keys for the name, picture and handle. The class implements Parcelable,
 * so Android can pass it between components. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order. The two nullable Integers travel with a one-byte presence
 * flag. The mutualFriend list is never parcelled.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FriendProfile implements Parcelable {
    /**
     * Android finds this static CREATOR field to rebuild instances; it hands each Parcel to the
     * Parcel constructor.
     */
    public static final Creator<FriendProfile> CREATOR = new Creator<FriendProfile>() {
        @Override
        public FriendProfile createFromParcel(Parcel in) {
            return new FriendProfile(in);
        }

        @Override
        public FriendProfile[] newArray(int size) {
            return new FriendProfile[size];
        }
    };
    @Expose
    @SerializedName("celebrity")
    private Integer celebrity;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("jobProfile")
    private String jobProfile = "";
    @Expose
    @SerializedName("livesIn")
    private String livesIn = "";
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName(value = "mutualFriendCount")
    @Expose
    private String mutualFriendCount = "";

    /**
     * This list is not written to the Parcel. A copy rebuilt through CREATOR therefore has a null
     * list, even when the original held mutual friends.
     */
    @Expose
    @SerializedName("mutualFriends")
    private List<UserBrief> mutualFriend = null;

    /**
     * Gson accepts either "first_name" or "name". If both keys are present, the one read last sets
     * the field.
     */
    @SerializedName(value = "first_name", alternate = {"name"})
    @Expose
    private String name;
    /**
     * The picture comes from either "profile_pic" or "profilePic", depending on which response
     * shape is parsed.
     */
    @SerializedName(value = "profile_pic", alternate = {"profilePic"})
    @Expose
    private String profilePic;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("statusType")
    private String statusType;
    /**
     * Four JSON keys can fill this one field: "Tiktokname", "pickzonId", "tiktokname" and
     * "tiktokName".
     */
    @Expose

    @SerializedName(value = "Tiktokname",alternate = {"pickzonId","tiktokname","tiktokName"})
    private String tiktokname;

    /**
     * Reads in the exact order writeToParcel writes: eight strings, a flagged status, statusType,
     * then a flagged celebrity. Changing only one side misaligns every later read. readString
     * replaces the "" initializers, so a null written comes back as null, not "".
     */
    public FriendProfile(Parcel in) {
        id = in.readString();
        name = in.readString();
        profilePic = in.readString();
        tiktokname = in.readString();
        msisdn = in.readString();
        livesIn = in.readString();
        jobProfile = in.readString();
        mutualFriendCount = in.readString();
        // A flag byte of 0 means status was null when written. Any other byte means an int
        // follows.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        statusType = in.readString();
        if (in.readByte() == 0) {
            celebrity = null;
        } else {
            celebrity = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public Integer getCelebrity() {
        return celebrity;
    }

    public void setCelebrity(Integer celebrity) {
        this.celebrity = celebrity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobProfile() {
        return jobProfile;
    }

    public void setJobProfile(String jobProfile) {
        this.jobProfile = jobProfile;
    }

    public String getLivesIn() {
        return livesIn;
    }

    public void setLivesIn(String livesIn) {
        this.livesIn = livesIn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMutualFriendCount() {
        return mutualFriendCount;
    }

    public void setMutualFriendCount(String mutualFriendCount) {
        this.mutualFriendCount = mutualFriendCount;
    }

    public List<UserBrief> getMutualFriend() {
        return mutualFriend;
    }

    public void setMutualFriend(List<UserBrief> mutualFriend) {
        this.mutualFriend = mutualFriend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getTiktokname() {
        return tiktokname;
    }

    public void setTiktokname(String Tiktokname) {
        this.tiktokname = Tiktokname;
    }

    /**
     * This must stay the exact mirror of the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(profilePic);
        dest.writeString(tiktokname);
        dest.writeString(msisdn);
        dest.writeString(livesIn);
        dest.writeString(jobProfile);
        dest.writeString(mutualFriendCount);
        // Passing a null Integer to writeInt would auto-unbox it and throw a NullPointerException.
        // So a presence byte is written first, and the int only when the value is non-null.
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(statusType);
        if (celebrity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(celebrity);
        }
    }
}
