/*
 * Model for one story item, filled by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because a
 * parcel carries no field names; CREATOR builds instances from a parcel through that constructor.
 * Some accessors are pairs over a single field: getSeenUserInfo and getSeenUserInfoNew share
 * seenUserInfo, and getTaguserInfo, gettaglist, setTaguserInfo and setaglist all share
 * taguserInfo.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import app.sound.SoundInfo;
import app.sound.TagUserInfo;

public final class StatusItem implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR, which Android looks up by name when reading
     * a StatusItem from a parcel.
     */
    public static final StatusItem.StatusItemCreator CREATOR = new StatusItem.StatusItemCreator();
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("isSeen")
    private Integer isSeen;
    @Expose
    @SerializedName("isLike")
    private Integer isLike;
    @Expose
    @SerializedName("media")
    private String media;
    /**
     * Starts at 0, so a missing "taggedStoryStatus" key still lets the item be parcelled; the
     * other three boxed counters have no default.
     */
    @Expose
    @SerializedName("taggedStoryStatus")
    private Integer taggedStoryStatus = 0;
    @Expose
    @SerializedName("viewCount")
    private Integer viewCount;
    @Expose
    @SerializedName("seenUserInfo")
    private List<UserBasic> seenUserInfo;
    @Expose
    @SerializedName("statusId")
    private String statusId;
    @Expose
    @SerializedName("statusMessage")
    private String statusMessage;
    @Expose
    @SerializedName("statusTime")
    private String statusTime;
    @Expose
    @SerializedName("tagUserInfo")
    private List<TagUserInfo> taguserInfo;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("soundInfo")
    private SoundInfo soundInfo;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getMedia() {
        return media;
    }

    public final List<UserBasic> getSeenUserInfo() {
        return seenUserInfo;
    }

    public final List<UserBasic> getSeenUserInfoNew() {
        return seenUserInfo;
    }

    public final SoundInfo getSoundInfo() {
        return soundInfo;
    }

    public final String getStatusId() {
        return statusId;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    public final String getStatusTime() {
        return statusTime;
    }

    public final Integer getTaggedStoryStatus() {
        return taggedStoryStatus;
    }

    public final List<TagUserInfo> getTaguserInfo() {
        return taguserInfo;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final Integer getViewCount() {
        return viewCount;
    }

    public final List<TagUserInfo> gettaglist() {
        return taguserInfo;
    }

    /**
     * Returns the boxed flag as received, which may be null, and unboxing a null in a condition
     * would throw.
     */
    public final Integer isLike() {
        return isLike;
    }

    public final Integer isSeen() {
        return isSeen;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setLike(Integer num) {
        this.isLike = num;
    }

    public final void setMedia(String str) {
        this.media = str;
    }

    public final void setSeen(Integer num) {
        this.isSeen = num;
    }

    public final void setSeenUserInfo(List<UserBasic> list) {
        this.seenUserInfo = list;
    }

    public final void setSeenUserInfoNew(List<UserBasic> list) {
        this.seenUserInfo = list;
    }

    public final void setSoundInfo(SoundInfo soundInfo) {
        this.soundInfo = soundInfo;
    }

    public final void setStatusId(String str) {
        this.statusId = str;
    }

    public final void setStatusMessage(String str) {
        this.statusMessage = str;
    }

    public final void setStatusTime(String str) {
        this.statusTime = str;
    }

    public final void setTaggedStoryStatus(Integer num) {
        this.taggedStoryStatus = num;
    }

    public final void setTaguserInfo(List<TagUserInfo> list) {
        this.taguserInfo = list;
    }

    public final void setThumbnail(String str) {
        this.thumbnail = str;
    }

    public final void setViewCount(Integer num) {
        this.viewCount = num;
    }

    public final void setaglist(List<TagUserInfo> list) {
        this.taguserInfo = list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the wire format; moving or adding a write without the
        // matching read in the constructor shifts every later field.
        parcel.writeString(this.statusId);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.statusTime);
        // Each boxed counter is checked before writeInt. A null isSeen, isLike, viewCount or
        // taggedStoryStatus throws NullPointerException and aborts the write, so all four must be
        // set before parcelling.
        Integer value = this.isSeen;
        Objects.requireNonNull(value);
        parcel.writeInt(value);
        value = this.isLike;
        Objects.requireNonNull(value);
        parcel.writeInt(value);
        value = this.viewCount;
        Objects.requireNonNull(value);
        parcel.writeInt(value);
        value = this.taggedStoryStatus;
        Objects.requireNonNull(value);
        parcel.writeInt(value);
        parcel.writeString(this.media);
        // The message is required too, even though writeString itself accepts null.
        String message = this.statusMessage;
        Objects.requireNonNull(message);
        parcel.writeString(message);
        // A null list is written as a length of -1 and read back as null by createTypedArrayList,
        // so a missing list stays missing.
        parcel.writeTypedList(this.seenUserInfo);
        parcel.writeTypedList(this.taguserInfo);
        // writeParcelable records the class name first, so a null soundInfo round-trips as null.
        parcel.writeParcelable(this.soundInfo, flags);
    }

    /**
     * Rebuilds an item from a parcel in exactly the order writeToParcel used; the four counters
     * come back as non-null Integers.
     */
    public StatusItem(Parcel parcel) {
        this();
        this.statusId = parcel.readString();
        this.thumbnail = parcel.readString();
        this.createdAt = parcel.readString();
        this.statusTime = parcel.readString();
        this.isSeen = parcel.readInt();
        this.isLike = parcel.readInt();
        this.viewCount = parcel.readInt();
        this.taggedStoryStatus = parcel.readInt();
        this.media = parcel.readString();
        this.statusMessage = parcel.readString();
        // Uses each element type's CREATOR, so UserBasic and TagUserInfo must be Parcelable with
        // that field.
        this.seenUserInfo = parcel.createTypedArrayList(UserBasic.CREATOR);
        this.taguserInfo = parcel.createTypedArrayList(TagUserInfo.CREATOR);
        this.soundInfo = parcel.readParcelable(SoundInfo.class.getClassLoader());
    }

    public StatusItem() {
    }

    public static final class StatusItemCreator implements Parcelable.Creator<StatusItem> {
        @Override
        public StatusItem createFromParcel(Parcel parcel) {
            return new StatusItem(parcel);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }

        /**
         * Private, so only StatusItem can create one, and CREATOR is the single instance.
         */
        private StatusItemCreator() {
        }
    }
}
