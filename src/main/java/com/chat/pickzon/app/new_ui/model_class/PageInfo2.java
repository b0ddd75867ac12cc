/*
 * Models a page or group record that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. Alternate keys let the same fields fill from page-shaped or
 * group-shaped responses. writeToParcel and the Parcel constructor must write and read the fields
 * in the same order, and CREATOR hands each incoming parcel to that constructor. The follower list
 * uses the parcelable-list calls on API 29 and above and the generic list calls below that.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PageInfo2 implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances; the marker argument is passed
     * as null and only forwards to the private constructor.
     */
    public static final PageInfoCreator CREATOR = new PageInfoCreator((kotlin.jvm.internal.DefaultConstructorMarker) null);
    @SerializedName(value = "id", alternate = "groupId")
    @Expose
    private String id;
    @SerializedName("privacy")
    @Expose
    private String privacy;
    @SerializedName(value = "pageName", alternate = "name")
    @Expose
    private String pageName;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName(value = "pageFollowerCount", alternate = "groupFollowerCount")
    @Expose
    private String pageFollowerCount;
    @SerializedName("category")
    @Expose
    private String description;
    @SerializedName("verify")
    @Expose
    private Integer verify = 0;
    @SerializedName("followUser")
    @Expose
    private List<PickzonUser> followUser;

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the flag Android expects here.
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<PickzonUser> getFollowUser() {
        return this.followUser;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImages() {
        return this.images;
    }

    public final String getPageFollowerCount() {
        return this.pageFollowerCount;
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final String getPrivacy() {
        return this.privacy;
    }

    public final Integer getverify() {
        return this.verify;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setFollowUser(List<PickzonUser> list) {
        this.followUser = list;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setImages(String str) {
        this.images = str;
    }

    public final void setPageFollowerCount(String str) {
        this.pageFollowerCount = str;
    }

    public final void setPrivacy(String str) {
        this.privacy = str;
    }

    public final void setWidth(String str) {
        this.pageName = str;
    }

    public final void setverify(Integer num) {
        this.verify = num;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.privacy);
        parcel.writeString(this.pageName);
        parcel.writeString(this.images);
        parcel.writeString(this.pageFollowerCount);
        parcel.writeString(this.description);
        // Parcel has no nullable int, so a null verify is written as 0 and comes back as 0 after a
        // round trip.
        parcel.writeInt(this.verify != null ? this.verify : 0);
        // This branch must match the one in the Parcel constructor. Both sides test the same SDK
        // level, so a parcel written and read on one device stays in step.
        if (Build.VERSION.SDK_INT >= 29) {
            parcel.writeParcelableList(this.followUser, i);
        } else {
            parcel.writeList(this.followUser);
        }
    }

    public PageInfo2() {
    }

    public static final class PageInfoCreator implements Parcelable.Creator<PageInfo2> {
        private PageInfoCreator() {
        }

        public PageInfoCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public PageInfo2 createFromParcel(Parcel parcel) {
            return new PageInfo2(parcel);
        }

        @Override
        public PageInfo2[] newArray(int i) {
            return new PageInfo2[i];
        }
    }

    public PageInfo2(Parcel parcel) {
        this();
        this.id = parcel.readString();
        this.privacy = parcel.readString();
        this.pageName = parcel.readString();
        this.images = parcel.readString();
        this.pageFollowerCount = parcel.readString();
        this.description = parcel.readString();
        // Always yields a non-null Integer, because the writer replaced null with 0.
        this.verify = Integer.valueOf(parcel.readInt());
        List<PickzonUser> arrayList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 29) {
            // readParcelableList fills the passed list and returns it, so followUser becomes that
            // new ArrayList.
            this.followUser = parcel.readParcelableList(arrayList, PickzonUser.class.getClassLoader());
            return;
        }
        // Below API 29 the older readList call is used with the PickzonUser class loader, so the
        // entries written by writeList can be rebuilt.
        ArrayList<PickzonUser> arrayList2 = new ArrayList<>();
        parcel.readList(arrayList2, PickzonUser.class.getClassLoader());
        this.followUser = arrayList2;
    }
}
