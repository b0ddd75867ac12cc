package com.chat.pickzon.core.model;

import java.io.Serializable;

/**
 * A picture (type "1") or video (type "2") of a chat as listed in the chat's media gallery: its
 * paths, whether the current user sent it, and its download state.
 */
public class MediaMessage implements Serializable {
    private String messageType;
    private String imagePath;
    private String videoPath;
    private String thumbnailPath;
    private boolean self;
    private int downloadstatus;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getDownloadstatus() {
        return downloadstatus;
    }

    public void setDownloadstatus(int downloadstatus) {
        this.downloadstatus = downloadstatus;
    }
}
