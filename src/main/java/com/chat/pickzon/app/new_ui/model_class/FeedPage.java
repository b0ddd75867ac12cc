/*
 * Holds one page of feeds with record and page totals. Gson fills it from JSON, and Parcelable
 * lets it pass between Android components. writeToParcel and the Parcel constructor must use the
 * same field order: totalRecord, totalPage, then the list.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedPage implements Parcelable {

    @SerializedName("totalRecord")
    @Expose
    private Integer totalRecord;

    @SerializedName("totalPage")
    @Expose
    private Integer totalPage;

    @SerializedName("feeds")
    @Expose
    private List<FeedPost2> wallPost;

    public static final Creator<FeedPage> CREATOR = new Creator<FeedPage>() {
        @Override
        public FeedPage createFromParcel(Parcel in) {
            return new FeedPage(in);
        }

        @Override
        public FeedPage[] newArray(int size) {
            return new FeedPage[size];
        }
    };

    public FeedPage() {

    }

    public FeedPage(Parcel in) {
        // readValue returns the boxed value that writeValue stored, or null if the field was null.
        // The instanceof check keeps any other type from being cast.
        Object record = in.readValue(int.class.getClassLoader());
        totalRecord = record instanceof Integer ? (Integer) record : null;
        Object page = in.readValue(int.class.getClassLoader());
        totalPage = page instanceof Integer ? (Integer) page : null;
        // Rebuilt with FeedPost2.CREATOR; a list written as null comes back as null.
        wallPost = in.createTypedArrayList(FeedPost2.CREATOR);
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public List<FeedPost2> getWallPost() {
        return wallPost;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    public void setWallPost(List<FeedPost2> wallPost) {
        this.wallPost = wallPost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Integer round-trips as null.
        dest.writeValue(totalRecord);
        dest.writeValue(totalPage);
        dest.writeTypedList(wallPost);
    }
}
