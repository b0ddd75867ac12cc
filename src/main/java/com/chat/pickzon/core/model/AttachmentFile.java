/*
 * Holds three string properties of an attached file: a duration, a file name and a file path. Each
 * stays null until its setter runs, and the setters store values without checks.
 */
package com.chat.pickzon.core.model;

public final class AttachmentFile {
    private String duration;
    private String fileName;
    private String filePath;

    public String getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
