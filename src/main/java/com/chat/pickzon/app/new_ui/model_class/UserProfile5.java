/*
 * Holds a user's profile view: nested UserProfile4 info, a user type, an id string, a
 * FollowStatus, post, fan and following counts, a block flag and a list of FeedPost2 posts. Gson
 * fills it from JSON, and Android passes it between components as a Parcelable. Nested objects and
 * the post list are parceled through their own Parcelable code. writeToParcel and the Parcel
 * constructor walk the fields in one shared order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfile5 implements Parcelable {

    @Expose  @SerializedName("user_info")    private UserProfile4 userInfo;
    @Expose  @SerializedName("usertype")    private Integer usertype;
    @Expose  @SerializedName("fb_id")    private String fbId;
    @Expose  @SerializedName("follow_Status")    private FollowStatus followStatus;
    @Expose  @SerializedName("total_post")    private Integer totalPost;
    @Expose  @SerializedName("total_fans")    private Integer totalFans;
    @Expose  @SerializedName("total_following")    private Integer totalFollowing;
    @Expose  @SerializedName("isBlock")    private Integer isBlock;
    @Expose  @SerializedName("user_post")    private List<FeedPost2> userPost;


    public final UserProfile4 getUserInfo() { return this.userInfo; }

    public final void setUserInfo(UserProfile4 userInfo) { this.userInfo = userInfo; }

    public final Integer getUsertype() { return this.usertype; }

    public final void setUsertype(Integer usertype) { this.usertype = usertype; }

    public final String getFbId() { return this.fbId; }

    public final void setFbId(String fbId) { this.fbId = fbId; }

    public final FollowStatus getFollowStatus() { return this.followStatus; }

    public final void setFollowStatus(FollowStatus followStatus) { this.followStatus = followStatus; }

    public final Integer getTotalPost() { return this.totalPost; }

    public final void setTotalPost(Integer totalPost) { this.totalPost = totalPost; }

    public final Integer getTotalFans() { return this.totalFans; }

    public final void setTotalFans(Integer totalFans) { this.totalFans = totalFans; }

    public final Integer getTotalFollowing() { return this.totalFollowing; }

    public final void setTotalFollowing(Integer totalFollowing) { this.totalFollowing = totalFollowing;}

    public final Integer getIsBlock() { return this.isBlock; }

    public final void setIsBlock(Integer isBlock) {
        this.isBlock = isBlock;
    }

    public final List<FeedPost2> getUserPost() { return this.userPost; }

    public final void setUserPost(List<FeedPost2> userPost) { this.userPost = userPost; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes fbId, userInfo, usertype, followStatus, totalPost, totalFans, totalFollowing,
        // isBlock, userPost in that order; the constructor reads the same sequence, so both must
        // change together.
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.fbId);
        dest.writeParcelable(this.userInfo, flags);
        // writeValue tags each Integer with its type, so a null count is written as null instead
        // of failing as writeInt would.
        dest.writeValue(this.usertype);
        dest.writeParcelable(this.followStatus, flags);
        dest.writeValue(this.totalPost);
        dest.writeValue(this.totalFans);
        dest.writeValue(this.totalFollowing);
        dest.writeValue(this.isBlock);
        // writeTypedList accepts a null list and writes a marker that createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.userPost);
    }

    public UserProfile5() { }

    /**
     * Android finds this static field by the name CREATOR when unparceling; the null marker is
     * ignored.
     */
    public static final UserProfile5.UserProfileCreator CREATOR = new UserProfileCreator(null);


    public UserProfile5(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.fbId = parcel.readString();
        this.userInfo = parcel.readParcelable(UserProfile4.class.getClassLoader());
        // Integer.TYPE is the primitive int class, whose getClassLoader() returns null; readValue
        // needs no class loader to rebuild a boxed Integer.
        Object value = parcel.readValue(Integer.TYPE.getClassLoader());
        // Anything that is not an Integer, including a written null, becomes null so the cast
        // below cannot throw; a written 3 comes back as Integer 3.
        if (!(value instanceof Integer)) {
            value = null;
        }

        this.usertype = (Integer)value;
        this.followStatus = parcel.readParcelable(FollowStatus.class.getClassLoader());
        value = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(value instanceof Integer)) {
            value = null;
        }

        this.totalPost = (Integer)value;
        value = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(value instanceof Integer)) {
            value = null;
        }

        this.totalFans = (Integer)value;
        value = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(value instanceof Integer)) {
            value = null;
        }

        this.totalFollowing = (Integer)value;
        value = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(value instanceof Integer)) {
            value = null;
        }

        this.isBlock = (Integer)value;
        // Builds the FeedPost2 entries through that class's CREATOR; returns null when a null list
        // was written.
        this.userPost = parcel.createTypedArrayList(FeedPost2.CREATOR);
    }



    public static final class UserProfileCreator implements Creator<UserProfile5> {
        private UserProfileCreator() {}

        public UserProfileCreator(DefaultConstructorMarker marker) {
            this();
        }

        public UserProfile5 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserProfile5(parcel);
        }

        public UserProfile5[] newArray(int size) {
            return new UserProfile5[size];
        }
    }
}
