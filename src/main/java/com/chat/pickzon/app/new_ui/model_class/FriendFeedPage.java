/*
 * Holds a page of user results with a mutual-friend list and record and page totals. Gson reads
 * it, and it passes between Android components as a Parcelable. The Parcel constructor reads in
 * the exact order writeToParcel writes: totalRecord, totalPage, result, mutualFriend. Adding a
 * field means changing both methods at the same position.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FriendFeedPage implements Parcelable {

    /**
     * When reading, Gson accepts either "length" or "totalRecord"; when writing, it uses "length".
     */
    @SerializedName(alternate = "totalRecord", value = "length")
    @Expose
    private Integer totalRecord;

    /**
     * Same scheme: reads "totalPages" or "totalPage", and writes "totalPages".
     */
    @SerializedName(alternate = "totalPage", value = "totalPages")
    @Expose
    private Integer totalPage;

    /**
     * The JSON key "result" backs getResultWallPost and setResultWallPost.
     */
    @SerializedName("result")
    @Expose
    private List<UserProfile5> result;

    @SerializedName("mutualFriend")
    @Expose
    private List<UserBrief> mutualFriend;


    public static final Creator<FriendFeedPage> CREATOR = new Creator<FriendFeedPage>() {
        @Override
        public FriendFeedPage createFromParcel(Parcel in) {
            return new FriendFeedPage(in);
        }

        @Override
        public FriendFeedPage[] newArray(int size) {
            return new FriendFeedPage[size];
        }
    };

    public FriendFeedPage() {

    }

    public FriendFeedPage(Parcel in) {
        // A null total is written as a null value and read back as null. The instanceof check maps
        // anything that is not an Integer to null.
        Object record = in.readValue(int.class.getClassLoader());
        totalRecord = record instanceof Integer ? (Integer) record : null;
        Object page = in.readValue(int.class.getClassLoader());
        totalPage = page instanceof Integer ? (Integer) page : null;
        // Each list is rebuilt with its element type's CREATOR; a list written as null comes back
        // as null.
        result = in.createTypedArrayList(UserProfile5.CREATOR);
        mutualFriend = in.createTypedArrayList(UserBrief.CREATOR);
    }

    public List<UserBrief> getMutualFriend() {
        return mutualFriend;
    }

    public void setMutualFriend(List<UserBrief> mutualFriend) {
        this.mutualFriend = mutualFriend;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public List<UserProfile5> getResultWallPost() {
        return result;
    }

    public void setResultWallPost(List<UserProfile5> wallPost) {
        this.result = wallPost;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }


    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalRecord);
        dest.writeValue(totalPage);
        dest.writeTypedList(result);
        dest.writeTypedList(mutualFriend);

    }
}
