/*
 * Plain data holder with public fields and a checkVisible flag that defaults to "0". Parse_data
 * reuses first_name for a report reason's name and fb_id for its id.
 */
package com.chat.pickzon.app.Comments;

public final class CommentInfo {
    public String first_name;
    public String last_name;
    public String fb_id;
    public String video_id;
    public String comments;
    public String checkVisible="0";

    public String getCheckVisible() {
        return checkVisible;
    }

    public void setCheckVisible(String checkVisible) {
        this.checkVisible = checkVisible;
    }

    public String profile_pic;
    public String posted_by;
    public String username;
    public String created;
    public String feedTime;
    public CommentInfo() {
    }
}
