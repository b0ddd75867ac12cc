/*
 * Carries the state of a post being composed: text, location, feeling, tagged friend, local file
 * paths, uploaded S3 URLs, media dimensions, and story, page and group flags. It implements
 * Serializable, and its HashMap and ArrayList fields are serializable too, so the whole object can
 * travel in an Intent extra or Bundle. Each accessor reads or writes one field. The four Boolean
 * getters also turn a stored null into false. The class checks nothing about how the fields relate
 * to each other.
 */
package com.chat.pickzon.app.new_ui.model_class;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PostCreateData implements Serializable {
    /**
     * These strings have no initializer and read null until set. The strings on the next line
     * start as "".
     */
    private String currentUname, postUserName, postUserImage, hashTag;
    // User Post Data
    private String pathStringData = "", payloadText = "", payLoadLocation = "", lat, longs, intentType = "", videoPath;
    /**
     * A plain int, so it reads 0 until setIsStory assigns a value.
     */
    private int isStory;
    private String postFellingText = "", postFellingIcon = "", felling = "", tagFriendId, tagFriendName;
    private String feelingId;
    /**
     * Boxed, so the setter can store null; getIsFillingValid turns that null back into false.
     */
    private Boolean isFillingValid = false;
    private Boolean isNormalPost = false;
    private Boolean isPage = false;
    private Boolean isGroup=false;

    /**
     * Example: after setGroup(null), the first getGroup() stores false and returns it. Later calls
     * return false without entering the null branch.
     */
    public Boolean getGroup() {
        if(isGroup==null){
            isGroup=false;
            return isGroup;
        }
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
    }

    // Page related
    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    /**
     * Declared after its accessors; the position has no effect on behaviour.
     */
    private String pageid;

    // User Files Related
    List<String> postPathList = null;
    /**
     * Maps String keys to Integer values. It is null until setDimension is called, so callers must
     * null-check before reading entries.
     */
    private HashMap<String, Integer> dimension;
    private int commentType;
    //Compression
    private int isSingleImageCompress = 0;
    private String postPermission;
    private String time_zone;
    /**
     * Full URLs and thumbnail URLs are kept in separate lists. Nothing here keeps their sizes or
     * orders matched.
     */
    private ArrayList<String> s3urlList;
    private ArrayList<String> s3urlListThumbnail;
    private String activityId;

    /**
     * Same null-to-false rule as getGroup. The stored field changes only on the first read after a
     * null was set.
     */
    public Boolean getIsFillingValid() {
        if (isFillingValid == null) {
            isFillingValid = false;
            return isFillingValid;
        }
        return isFillingValid;
    }

    /**
     * Same null-to-false replacement, applied to isNormalPost.
     */
    public Boolean getNormalPost() {
        if (isNormalPost == null) {
            isNormalPost = false;
            return isNormalPost;
        }
        return isNormalPost;
    }

    /**
     * Same null-to-false replacement, applied to isPage.
     */
    public Boolean getPage() {
        if (isPage == null) {
            isPage = false;
            return isPage;
        }
        return isPage;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCurrentUname() {
        return currentUname;
    }

    public HashMap<String, Integer> getDimension() {
        return dimension;
    }

    public String getFeelingId() {
        return feelingId;
    }

    public String getFelling() {
        return felling;
    }

    public String getHashTag() {
        return hashTag;
    }

    public String getIntentType() {
        return intentType;
    }

    public int getIsSingleImageCompress() {
        return isSingleImageCompress;
    }

    public int getIsStory() {
        return isStory;
    }

    public String getLat() {
        return lat;
    }

    public String getLongs() {
        return longs;
    }

    public String getPathStringData() {
        return pathStringData;
    }

    public String getPayLoadLocation() {
        return payLoadLocation;
    }

    public String getPayloadText() {
        return payloadText;
    }

    public String getPostFellingIcon() {
        return postFellingIcon;
    }

    public String getPostFellingText() {
        return postFellingText;
    }

    public List<String> getPostPathList() {
        return postPathList;
    }

    public String getPostPermission() {
        return postPermission;
    }

    public String getPostUserImage() {
        return postUserImage;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public ArrayList<String> getS3urlList() {
        return s3urlList;
    }

    public ArrayList<String> getS3urlListThumbnail() {
        return s3urlListThumbnail;
    }

    public String getTagFriendId() {
        return tagFriendId;
    }

    public String getTagFriendName() {
        return tagFriendName;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCurrentUname(String currentUname) {
        this.currentUname = currentUname;
    }

    public void setDimension(HashMap<String, Integer> dimension) {
        this.dimension = dimension;
    }

    public void setFeelingId(String feelingId) {
        this.feelingId = feelingId;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    /**
     * Accepts null; the matching getter then reports false and stores false.
     */
    public void setIsFillingValid(Boolean isFillingValid) {
        this.isFillingValid = isFillingValid;
    }

    public void setIsSingleImageCompress(int isSingleImageCompress) {
        this.isSingleImageCompress = isSingleImageCompress;
    }

    public void setIsStory(int isStory) {
        this.isStory = isStory;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongs(String longs) {
        this.longs = longs;
    }

    public void setNormalPost(Boolean normalPost) {
        isNormalPost = normalPost;
    }

    public void setPage(Boolean page) {
        isPage = page;
    }

    public void setPathStringData(String pathStringData) {
        this.pathStringData = pathStringData;
    }

    public void setPayLoadLocation(String payLoadLocation) {
        this.payLoadLocation = payLoadLocation;
    }

    public void setPayloadText(String payloadText) {
        this.payloadText = payloadText;
    }

    public void setPostFellingIcon(String postFellingIcon) {
        this.postFellingIcon = postFellingIcon;
    }

    public void setPostFellingText(String postFellingText) {
        this.postFellingText = postFellingText;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also show
     * here.
     */
    public void setPostPathList(List<String> postPathList) {
        this.postPathList = postPathList;
    }

    public void setPostPermission(String postPermission) {
        this.postPermission = postPermission;
    }

    public void setPostUserImage(String postUserImage) {
        this.postUserImage = postUserImage;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public void setS3urlList(ArrayList<String> s3urlList) {
        this.s3urlList = s3urlList;
    }

    public void setS3urlListThumbnail(ArrayList<String> s3urlListThumbnail) {
        this.s3urlListThumbnail = s3urlListThumbnail;
    }

    public void setTagFriendId(String tagFriendId) {
        this.tagFriendId = tagFriendId;
    }

    public void setTagFriendName(String tagFriendName) {
        this.tagFriendName = tagFriendName;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
