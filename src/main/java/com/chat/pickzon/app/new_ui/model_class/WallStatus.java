/*
 * Groups one user's story items: the owner as a ChatUser, an id, a thumbnail, a creation time and
 * the list of StatusItem. Gson fills it from JSON, and Parcelable passes it between components.
 * writeToParcel and the Parcel constructor must keep the same order. Both pick the list format by
 * SDK level: API 29 and up use the parcelable-list calls and older levels use the generic list
 * calls, so a parcel must be read with the same branch that wrote it.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class WallStatus implements Parcelable {

    public static final WallStatus.WallStatusCreator CREATOR = new WallStatus.WallStatusCreator();
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * Filled from "id" or "_id".
     */
    @Expose
    @SerializedName(
            alternate = {"_id"},
            value = "id"
    )
    private String id;
    @Expose
    @SerializedName("status")
    private List<StatusItem> status;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("user_info")
    private ChatUser userInfo;

    public WallStatus(Parcel parcel) {
        this();
        this.id = parcel.readString();
        this.thumbnail = parcel.readString();
        this.createdAt = parcel.readString();
        // Reads the owner with the class loader of ChatUser's CREATOR class, matching the
        // writeParcelable call that follows createdAt.
        this.userInfo = parcel.readParcelable(ChatUser.CREATOR.getClass().getClassLoader());
        List<StatusItem> list = new ArrayList<>();
        // readParcelableList is only available from API 29
        if (Build.VERSION.SDK_INT >= 29) {
            // readParcelableList fills and returns the passed list; a list written as null (length
            // -1) comes back empty, not null.
            this.status = parcel.readParcelableList(list, StatusItem.class.getClassLoader());
        } else {
            List<StatusItem> list1 = new ArrayList<>();
            // readList loads each element by its recorded class name through the given loader; a
            // null list written by writeList also comes back empty.
            parcel.readList(list1, StatusItem.class.getClassLoader());
            this.status = list1;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final List<StatusItem> getStatus() {
        return this.status;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final ChatUser getUserInfo() {
        return this.userInfo;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStatus(List<StatusItem> status) {
        this.status = status;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setUserInfo(ChatUser userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.createdAt);
        parcel.writeParcelable(this.userInfo, flags);
        if (Build.VERSION.SDK_INT >= 29) {
            parcel.writeParcelableList(this.status, flags);
        } else {
            List<StatusItem> statusList = this.status;
            // The instanceof test is false only when the list is null, so in that case writeList
            // gets null and writes a length of -1.
            parcel.writeList(!(statusList instanceof List) ? null : statusList);
        }
    }

    public WallStatus() {
    }

    /**
     * The private constructor keeps CREATOR as the single instance.
     */
    public static final class WallStatusCreator implements Parcelable.Creator<WallStatus> {

        private WallStatusCreator() {
        }

        @Override
        public WallStatus createFromParcel(Parcel parcel) {
            return new WallStatus(parcel);
        }

        @Override
        public WallStatus[] newArray(int size) {
            return new WallStatus[size];
        }
    }
}
