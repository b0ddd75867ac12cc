/*
 * Carries the details of one media upload as a mutable bean with one getter and setter per field:
 * path, file name, size, dimensions, duration, thumbnail data, progress and the related ids.
 * Nothing is validated or derived. Each setter stores its argument as given and each getter
 * returns the stored value, so callers decide what the strings mean and keep the fields consistent
 * with each other.
 */
package com.chat.pickzon.app.model;

public final class MediaUpload {
    private String audio_type;
    private String path;
    private String uploadType;
    /**
     * Sizes, dimensions, duration and progress are kept as text, not numbers, so a reader must
     * parse them. These fields start out null until set.
     */
    private String fileSize, fileName, thumbnail_Data, upload_Progress, id, docId, duration, original_FileName,
            fileHeight, fileWidth, type, userId;
    /**
     * The two flags start false and are independent, so setting one does not clear the other.
     */
    private boolean isImage, isVideo;

    /**
     * Unlike the fields above, these five start as empty strings, so their getters return empty
     * text rather than null on a fresh object.
     */
    private String post_Type = "", record_ID = "", collections_Name = "", Uniquechild_id = "", Status = "";

    public MediaUpload() {
    }

    public String getAudio_type() {
        return audio_type;
    }


    public String getCollections_Name() {
        return collections_Name;
    }

    public String getDocId() {
        return docId;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileHeight() {
        return fileHeight;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileWidth() {
        return fileWidth;
    }

    public String getId() {
        return id;
    }

    public String getOriginal_FileName() {
        return original_FileName;
    }

    public String getPath() {
        return path;
    }

    public String getPost_Type() {
        return post_Type;
    }

    public String getRecord_ID() {
        return record_ID;
    }

    /**
     * Returns null only if setStatus was given null, since the field starts as empty text.
     */
    public String getStatus() {
        return Status;
    }


    public String getThumbnail_Data() {
        return thumbnail_Data;
    }

    public String getType() {
        return type;
    }

    public String getUniquechild_id() {
        return Uniquechild_id;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUpload_Progress() {
        return upload_Progress;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAudio_type(String audio_type) {
        this.audio_type = audio_type;
    }


    public void setCollections_Name(String collections_Name) {
        this.collections_Name = collections_Name;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileHeight(String fileHeight) {
        this.fileHeight = fileHeight;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileWidth(String fileWidth) {
        this.fileWidth = fileWidth;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only touches isImage, so an object can report both image and video if both setters are
     * called with true.
     */
    public void setImage(boolean image) {
        isImage = image;
    }

    public void setOriginal_FileName(String original_FileName) {
        this.original_FileName = original_FileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPost_Type(String post_Type) {
        this.post_Type = post_Type;
    }

    public void setRecord_ID(String record_ID) {
        this.record_ID = record_ID;
    }

    /**
     * Writes the capitalised Status field, which is the one getStatus returns.
     */
    public void setStatus(String status) {
        Status = status;
    }


    public void setThumbnail_Data(String thumbnail_Data) {
        this.thumbnail_Data = thumbnail_Data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniquechild_id(String uniquechild_id) {
        // Stores into the capitalised Uniquechild_id field that getUniquechild_id reads.
        Uniquechild_id = uniquechild_id;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setUpload_Progress(String upload_Progress) {
        this.upload_Progress = upload_Progress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
