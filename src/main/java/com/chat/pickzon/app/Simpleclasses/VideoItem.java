/*
 * Holds one video entry as public fields that the adapter reads and, for currentcomment and
 * sound_pic, writes. It is Serializable so an instance can be passed whole, for example in an
 * Intent or Bundle.
 */
package com.chat.pickzon.app.Simpleclasses;

import java.io.Serializable;

public final class VideoItem implements Serializable {
    public String id;
    public String fb_id;
    public String video_url;
    public String thum;
    public String gif;
    /**
     * The adapter shows the red heart only when this equals "1".
     */
    public String liked;
    public String sound_name;
    public String sound_pic;
    public String first_name;
    public String likeCount;
    public String commentCount;
    public String viewCount;
    public String views;
    public String section;
    public String sound_url_mp3;
    public String sound_url_acc;
    public String sound_id;
    public String usercelebrity;
    public String isSaved;
    public String usernameID;
    public String userProfileType;
    public String userTickTOkname;
    public String description;
    public String tag;
    /**
     * The adapter rewrites "./" in this value to load the avatar, and copies it into sound_pic
     * when there is no usable sound name.
     */
    public String profile_pic;
    public String tiktokname;
    public String verified;
    public String video_description;
    public Integer celebrity;
    public String video_id;
    public String created_date;
    public Integer like_count;
    public Integer video_comment_count;
    public Integer view;
    public Integer share;
    public Integer download;
    public Integer follow_status;
    /**
     * The adapter reads only the camelCase flags: shareType 0 and downloadType 0 allow those
     * actions, and commentType 1 or null blocks comments.
     */
    public Integer shareType, sharetype;
    public Integer downloadType, downloadtype;
    public Integer commentType, commenttype;
    /**
     * Filled by the send button with the typed text just before the click callback runs.
     */
    public String currentcomment;
    public String videoType;
    public String videotype;
}
