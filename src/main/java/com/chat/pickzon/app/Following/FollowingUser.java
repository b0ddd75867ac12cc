/*
 * Plain mutable record of one user entry, read and written through public fields; only the nested
 * payload, carrying a status, message and status type, goes through accessors.
 */
package com.chat.pickzon.app.Following;

public final class FollowingUser {
    public String id;
    public String fb_id;
    public String username;
    public String name;
    public String first_name;
    public String last_name;
    public String profile_pic;
    public String gender;
    public Integer celebrity;
    public String _id;
    /**
     * Package-private, so code outside this package reaches it only through getPayload and
     * setPayload.
     */
    FollowPayload payload;
    public String bio;
    public String Tiktokname;
    public String errNum;
    public Integer isFollow;
    public String message;
    public String userId;
    public Integer status;
    /**
     * Primitive, so it starts at 0, while the Integer fields start null.
     */
    public int follow;
    public String statusType;
    public String follow_status_button;

    /**
     * Starts true on every new instance until set otherwise.
     */
    public boolean is_show_follow_unfollow_btn = true;


    public FollowPayload getPayload() {
        return payload;
    }

    public void setPayload(FollowPayload payload) {
        this.payload = payload;
    }


    /**
     * Non-static inner class, so each instance needs an enclosing FollowingUser to be created.
     */
    public final class FollowPayload {
        public int status;
        public String message;
        public String statusType;
    }

}
