/*
 * Holds a user summary: nested UserProfile4 info, a user type, an id string, a FollowStatus, post,
 * fan and following counts, and a block flag. Gson fills it from JSON, and Android passes it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep one field
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserSummary2 implements Parcelable {

    @SerializedName("user_info")
    @Expose
    private UserProfile4 userInfo;
    @SerializedName("usertype")
    @Expose
    private Integer usertype;
    @SerializedName("fb_id")
    @Expose
    private String fbId;

    public UserProfile4 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfile4 userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getUsertype() {
        return usertype;
    }

    public void setUsertype(Integer usertype) {
        this.usertype = usertype;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    /**
     * These fields come after the getters, but Gson maps them the same way; their position in the
     * class has no effect.
     */
    @SerializedName("follow_Status")
    @Expose
    private FollowStatus followStatus;
    @SerializedName("total_post")
    @Expose
    private Integer totalPost;
    @SerializedName("total_fans")
    @Expose
    private Integer totalFans;
    @SerializedName("total_following")
    @Expose
    private Integer totalFollowing;
    @SerializedName("isBlock")
    @Expose
    private Integer isBlock;

    public FollowStatus getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(FollowStatus followStatus) {
        this.followStatus = followStatus;
    }

    public Integer getTotalPost() {
        return totalPost;
    }

    public void setTotalPost(Integer totalPost) {
        this.totalPost = totalPost;
    }

    public Integer getTotalFans() {
        return totalFans;
    }

    public void setTotalFans(Integer totalFans) {
        this.totalFans = totalFans;
    }

    public Integer getTotalFollowing() {
        return totalFollowing;
    }

    public void setTotalFollowing(Integer totalFollowing) {
        this.totalFollowing = totalFollowing;
    }

    public Integer getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(Integer isBlock) {
        this.isBlock = isBlock;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.fbId);
        dest.writeParcelable(this.userInfo, flags);
        // writeValue records a type tag, so null Integers round-trip as null rather than failing
        // as writeInt would.
        dest.writeValue(this.usertype);
        dest.writeParcelable(this.followStatus, flags);
        dest.writeValue(this.totalPost);
        dest.writeValue(this.totalFans);
        dest.writeValue(this.totalFollowing);
        dest.writeValue(this.isBlock);
    }

    public UserSummary2() {
    }

    /**
     * Skips this(); the no-argument constructor is empty, so the result is the same.
     */
    public UserSummary2(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "parcel");
        this.fbId = in.readString();
        // Nested Parcelables are read with their own class loaders; a null written by
        // writeParcelable comes back as null.
        this.userInfo = in.readParcelable(UserProfile4.class.getClassLoader());
        Object value = in.readValue(Integer.class.getClassLoader());
        // The ternary turns a written null or any non-Integer into null; a written 5 comes back as
        // Integer 5.
        this.usertype = value instanceof Integer ? (Integer) value : null;
        this.followStatus = in.readParcelable(FollowStatus.class.getClassLoader());
        value = in.readValue(Integer.class.getClassLoader());
        this.totalPost = value instanceof Integer ? (Integer) value : null;
        value = in.readValue(Integer.class.getClassLoader());
        this.totalFans = value instanceof Integer ? (Integer) value : null;
        value = in.readValue(Integer.class.getClassLoader());
        this.totalFollowing = value instanceof Integer ? (Integer) value : null;
        value = in.readValue(Integer.class.getClassLoader());
        this.isBlock = value instanceof Integer ? (Integer) value : null;

    }

    /**
     * Android finds this static field by the name CREATOR; declaring it after the constructors
     * changes nothing, and the null marker is ignored.
     */
    public static final UserSummary2.UserSummaryCreator CREATOR = new UserSummaryCreator(null);

    public static final class UserSummaryCreator implements Creator<UserSummary2> {
        private UserSummaryCreator() {
        }

        public UserSummaryCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public UserSummary2 createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            return new UserSummary2(source);
        }

        @Override
        public UserSummary2[] newArray(int size) {
            return new UserSummary2[size];
        }
    }
}
