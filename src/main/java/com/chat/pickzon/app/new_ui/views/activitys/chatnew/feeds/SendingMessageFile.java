package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import java.io.Serializable;

/**
 * A picked file waiting to be sent in a chat. In the "pathlist" extra each one is followed by its
 * caption. filepath is the path (or content Uri) as picked, filePath the original file found for
 * it.
 */
public final class SendingMessageFile implements Serializable {
    private String id;
    private String senderMsisdn;
    private String fileName;
    private String receiverId;
    private String filepath;
    private String filePath;
    private String mimeType;
    private String duration;

    public SendingMessageFile(String id, String senderMsisdn, String fileName, String receiverId,
                              String filepath, String filePath, String mimeType, String duration) {
        this.id = id;
        this.senderMsisdn = senderMsisdn;
        this.fileName = fileName;
        this.receiverId = receiverId;
        this.filepath = filepath;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
