/*
 * Gson-mapped feed entry for one video: ids, text fields, media paths, the poster's UserInfo2, a
 * VideoStats block, a ClipSound list and several Integer flags, plus a few unannotated flag
 * fields. Every field is plain data reached through getters and setters, with no logic between
 * them. Boxed Integer and nested fields are null when the response omits them. isChanged,
 * isViewLocal, isSeenLocal and isBlock keep their initial values instead.
 */
package app.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the nested UserInfo2 and VideoStats, and both of those implement
 * Serializable.
 */
public final class FeedItem implements Serializable {

    /**
     * Without SerializedName, Gson matches this by its field name, isChanged, and it stays 0 when
     * that key is missing.
     */
    public int isChanged = 0;

    /**
     * Also unannotated, so it maps to the key comment. Unlike the Expose fields, it is skipped by
     * a Gson that excludes fields without Expose.
     */
    private String comment;

    @Expose
    @SerializedName("commenttype")
    private Integer commenttype;

    /**
     * Null when the count key is absent, so getCount() must be null-checked before reading likes
     * or views.
     */
    @Expose
    @SerializedName("count")
    private VideoStats count;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("downloadtype")
    private Integer downloadtype;


    /**
     * fb_id, username, video_id and videotype are public, so they can be set directly as well as
     * through their accessors.
     */
    @SerializedName("fb_id")
    public String fb_id;

    /**
     * Names cross here: follow_status holds the JSON isFollow value, and is_follow below holds the
     * JSON follow_status value, so getFollow_status returns isFollow.
     */
    @Expose
    @SerializedName("isFollow")
    private Integer follow_status;

    @SerializedName("fromid")
    private String fromid;

    @SerializedName("gif")
    private String gif;

    @SerializedName("id")
    private String id;

    /**
     * Read from the key follow_status, not is_follow; changing either annotation swaps what the
     * two getters return.
     */
    @Expose
    @SerializedName("follow_status")
    private Integer is_follow;

    @SerializedName("section")
    private String section;


    @SerializedName("liked")
    private Integer liked;


    @Expose
    @SerializedName("share")
    private Integer share;

    @Expose
    @SerializedName("sharetype")
    private Integer sharetype;

    @SerializedName("thum")
    private String thum;

    @Expose
    @SerializedName("download")
    private Integer download;

    /**
     * Stays null when user_info is absent, so code reading getUserInfo() must check it before
     * calling its getters.
     */
    @Expose
    @SerializedName(value = "user_info")
    private UserInfo2 userInfo=null;

    /**
     * Likewise null when sound is missing, rather than an empty list.
     */
    @Expose
    @SerializedName(value = "sound")
    private List<ClipSound> sound=null;


    @SerializedName("username")
    public String username;

    @SerializedName("video")
    private String video;

    @SerializedName("video_id")
    public String video_id;


    @SerializedName("videotype")
    public String videotype;

    /**
     * These three fields have no SerializedName either, so Gson still reads and writes them under
     * their field names. isBlock holds a string flag that defaults to "0".
     */
    private boolean isViewLocal=false;

    private boolean isSeenLocal=false;

    private String isBlock="0";


    public String getComment() {
        return comment;
    }

    public Integer getCommenttype() {
        return commenttype;
    }

    public VideoStats getCount() {
        return count;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDownload() {
        return download;
    }

    public Integer getDownloadtype() {
        return downloadtype;
    }

    public String getFb_id() {
        return fb_id;
    }

    public Integer getFollow_status() {
        return follow_status;
    }

    public String getFromid() {
        return fromid;
    }

    public String getGif() {
        return gif;
    }

    public String getId() {
        return id;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public Integer getLiked() {
        return liked;
    }

    public String getSection() {
        return section;
    }

    public Integer getShare() {
        return share;
    }

    public Integer getSharetype() {
        return sharetype;
    }

    public List<ClipSound> getSound() {
        return sound;
    }

    public String getThum() {
        return thum;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public String getUsername() {
        return username;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideotype() {
        return videotype;
    }

    /**
     * Boolean accessors drop the is prefix: isSeenLocal() and setSeenLocal() read and write
     * isSeenLocal, as isViewLocal() and setViewLocal() do for isViewLocal.
     */
    public boolean isSeenLocal() {
        return isSeenLocal;
    }

    public boolean isViewLocal() {
        return isViewLocal;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommenttype(Integer commenttype) {
        this.commenttype = commenttype;
    }

    public void setCount(VideoStats count) {
        this.count = count;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload(Integer download) {
        this.download = download;
    }

    public void setDownloadtype(Integer downloadtype) {
        this.downloadtype = downloadtype;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setFollow_status(Integer follow_status) {
        this.follow_status = follow_status;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBlock(String isBlock) {
        this.isBlock = isBlock;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }

    public void setLiked(Integer liked) {
        this.liked = liked;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSeenLocal(boolean seenLocal) {
        isSeenLocal = seenLocal;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public void setSharetype(Integer sharetype) {
        this.sharetype = sharetype;
    }

    public void setSound(List<ClipSound> sound) {
        this.sound = sound;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }

    public void setUserInfo(UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public void setViewLocal(boolean viewLocal) {
        isViewLocal = viewLocal;
    }
}
