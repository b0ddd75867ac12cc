/*
 * Carries a page's id, owner id, name, description, image string, follower count and verify flag,
 * which Gson fills from JSON and Android passes between components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, and Android rebuilds instances
 * through that constructor via CREATOR.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageInfo implements Parcelable {

    public void setId(String id) {
        this.id = id;
    }
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pageId")
    @Expose
    private String pageId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Accepts "pageName" or "name" from JSON; the setter that writes this field is setWidth.
     */
    @SerializedName(value = "pageName", alternate = "name")
    @Expose
    private String pageName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * The follower count is held as a String, read from "pageFollowerCount" or "followerCount".
     */
    @SerializedName(value = "pageFollowerCount", alternate = "followerCount")
    @Expose
    private String pageFollowerCount;
    @SerializedName("verify")
    @Expose
    private Integer verify;

    /**
     * Android looks up this static field by the name CREATOR when unparceling; the null argument
     * is an ignored marker.
     */
    public static final PageInfo.PageInfoCreator CREATOR = new PageInfoCreator(null);


    public PageInfo() {
    }

    public final String getId() {
        return id;
    }

    public final String getPageId() {
        return pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getPageName() {
        return pageName;
    }

    public final void setWidth(String pageName) {
        this.pageName = pageName;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getImages() {
        return images;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final String getPageFollowerCount() {
        return pageFollowerCount;
    }

    public final void setPageFollowerCount(String pageFollowerCount) {
        this.pageFollowerCount = pageFollowerCount;
    }

    public final Integer getverify() {
        return verify;
    }

    public final void setverify(Integer verify) {
        this.verify = verify;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.pageId);
        parcel.writeString(this.userId);
        parcel.writeString(this.pageName);
        parcel.writeString(this.images);
        parcel.writeString(this.pageFollowerCount);
        parcel.writeString(this.description);
        Integer verify = this.verify;
        // verify must be set before parceling: a null value makes checkNotNull throw
        // NullPointerException instead of writing the int.
        Intrinsics.checkNotNull(verify);
        parcel.writeInt(verify);
    }

    public PageInfo(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.id = parcel.readString();
        this.pageId = parcel.readString();
        this.userId = parcel.readString();
        this.pageName = parcel.readString();
        this.images = parcel.readString();
        this.pageFollowerCount = parcel.readString();
        this.description = parcel.readString();
        // readInt always yields a number, so verify is never null after unparceling; a page
        // parceled with verify 1 comes back as Integer 1.
        this.verify = Integer.valueOf(parcel.readInt());
    }

    public static final class PageInfoCreator implements Creator<PageInfo> {
        private PageInfoCreator() {
        }

        /**
         * The marker argument is unused; this constructor only delegates to the private one.
         */
        public PageInfoCreator(DefaultConstructorMarker marker) {
            this();
        }

        public PageInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PageInfo(parcel);
        }

        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    }
}
