/*
 * Carries a follow button label and a follow value between Android components as a Parcelable,
 * with no Gson annotations. Its Parcel constructor and writeToParcel share one order: the string
 * first, then the value.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;

public final class FollowStatus implements Parcelable {

    private String follow_status_button;
    private Integer follow;

    /**
     * Reads the string, then the follow value, in the order writeToParcel writes them. After this,
     * follow is null only if it was null when written.
     */
    public FollowStatus(Parcel in) {
        follow_status_button = in.readString();
       follow = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getFollow() {
        return follow;
    }

    public String getFollow_status_button() {
        return follow_status_button;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setFollow_status_button(String follow_status_button) {
        this.follow_status_button = follow_status_button;
    }

    public static final Creator<FollowStatus> CREATOR = new Creator<FollowStatus>() {
        @Override
        public FollowStatus createFromParcel(Parcel in) {
            return new FollowStatus(in);
        }

        @Override
        public FollowStatus[] newArray(int size) {
            return new FollowStatus[size];
        }
    };

   /**
    * Leaves both fields null until the setters run.
    */
   public FollowStatus() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(follow_status_button);
        // writeValue records the type along with the value, which lets the constructor cast the
        // result back to Integer.
        parcel.writeValue(follow);
    }
}
