/*
 * Carries the settings for a video post as Strings: comment, download and share permissions,
 * description, tag, local and remote video locations, type, a wall-post value, a sound id and
 * jArry. No field has a default, so any field never set reads null. It implements Serializable, so
 * an instance can be passed whole in an Intent or Bundle.
 */
package com.chat.pickzon.app.new_ui.model_class;

import java.io.Serializable;

public final class PostVideoData implements Serializable {
    /**
     * Every field is a String, including those named like flags or ids. Any parsing into numbers
     * or booleans falls to the callers.
     */
    private String commentPermission, description, downloadPermission, selectTag, sharePermission, videoS3Url, videoUrl, video_path, videotype, jArry, isWallpost, sound_id;

    public String getCommentPermission() {
        return commentPermission;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadPermission() {
        return downloadPermission;
    }

    public String getIsWallpost() {
        return isWallpost;
    }

    public String getSelectTag() {
        return selectTag;
    }

    public String getSharePermission() {
        return sharePermission;
    }

    public String getSound_id() {
        return sound_id;
    }

    public String getVideoS3Url() {
        return videoS3Url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setCommentPermission(String commentPermission) {
        this.commentPermission = commentPermission;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadPermission(String downloadPermission) {
        this.downloadPermission = downloadPermission;
    }

    public void setIsWallpost(String isWallpost) {
        this.isWallpost = isWallpost;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
    }

    public void setSharePermission(String sharePermission) {
        this.sharePermission = sharePermission;
    }

    public void setSound_id(String sound_id) {
        this.sound_id = sound_id;
    }

    public void setVideoS3Url(String videoS3Url) {
        this.videoS3Url = videoS3Url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    /**
     * jArry is just another String field with plain accessors. Its content is not checked here.
     */
    public String getjArry() {
        return jArry;
    }

    public void setjArry(String jArry) {
        this.jArry = jArry;
    }
}
