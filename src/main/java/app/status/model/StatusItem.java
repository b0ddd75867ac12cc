/*
 * Serializable holder for one status entry: media type flags, local and server paths, upload and
 * selection times, text-status styling and a list of viewers. Most members are plain accessors,
 * but four getters normalize on read. getCaption and getStatus write their default back into the
 * field. getServerPath appends a query suffix without storing it. getStatusViewHistory substitutes
 * a fresh empty list for null. toString builds JSON with Gson, which reads fields directly, so its
 * output reflects stored values, not getter results.
 */
package app.status.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class StatusItem implements Serializable {
    private String caption;
    private String convId;
    private String docId;
    private long fileSize;
    private String id;
    private boolean isImage;
    private boolean isSelected;
    private boolean isTextstatus;
    private boolean isTrimmed;
    private boolean isVideo;
    private String localPath;
    private String mobileNumber;
    private String msisdn;
    private String name;
    private String profileURL;
    private String recordId;
    private String serverPath;
    private String status;
    private String thumbNail;
    private long timeSelected;
    private long timeUploaded;
    private String userId;
    private int videoEndPosition;
    private int videoStartPosition;
    /**
     * These six string fields start as "" rather than null, so their getters return non-null
     * unless a setter stores null; unlike caption and status, no getter repairs them.
     */
    private String Textstatus_caption = "";
    private String Textstatus_color_code = "";
    private String Textstatus_text_font = "";
    private String themeCategory = "";
    private String duration = "";
    private String Status_feelings = "";
    /**
     * The initial list is mutable, and getStatusViewHistory hands it out directly, so callers can
     * add viewers to it.
     */
    private List<StatusViewer> statusViewHistory = new ArrayList();

    public String getCaption() {
        // Lazily replaces null with "" and keeps it, so a getter call changes what toString later
        // emits: a null caption is omitted by Gson, while "" appears as "caption":"".
        if (this.caption == null) {
            this.caption = "";
        }
        return this.caption;
    }

    public String getServerPath() {
        // Adds "?id=0" only when the path lacks "?id" anywhere, e.g. "/media/a.jpg" gives
        // "/media/a.jpg?id=0", "/media/a.jpg?id=7" is unchanged, and null stays null. The field
        // itself is never modified.
        return (this.serverPath == null || this.serverPath.contains("?id")) ? this.serverPath : this.serverPath + "?id=0";
    }

    public String getStatus() {
        // Null, "" or whitespace-only such as "  " becomes "0" and is stored. Any other value is
        // returned untrimmed, so " 1 " stays " 1 ".
        if (this.status == null || this.status.trim().isEmpty()) {
            this.status = "0";
        }
        return this.status;
    }

    public List<StatusViewer> getStatusViewHistory() {
        // When the field is null, each call returns a new empty list, so anything added to it is
        // lost. Otherwise the stored list itself is returned.
        return this.statusViewHistory == null ? new ArrayList() : this.statusViewHistory;
    }

    public String getConvId() {
        return this.convId;
    }

    public String getDocId() {
        return this.docId;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getId() {
        return this.id;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public String getName() {
        return this.name;
    }

    public String getProfileURL() {
        return this.profileURL;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getStatus_feelings() {
        return this.Status_feelings;
    }

    public String getTextstatus_caption() {
        return this.Textstatus_caption;
    }

    public String getTextstatus_color_code() {
        return this.Textstatus_color_code;
    }

    public String getTextstatus_text_font() {
        return this.Textstatus_text_font;
    }

    public String getThemeCategory() {
        return this.themeCategory;
    }

    public String getThumbNail() {
        return this.thumbNail;
    }

    public long getTimeSelected() {
        return this.timeSelected;
    }

    public long getTimeUploaded() {
        return this.timeUploaded;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getVideoEndPosition() {
        return this.videoEndPosition;
    }

    public int getVideoStartPosition() {
        return this.videoStartPosition;
    }

    public String getduration() {
        return this.duration;
    }

    public boolean isImage() {
        return this.isImage;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isTextstatus() {
        return this.isTextstatus;
    }

    public boolean isTrimmed() {
        return this.isTrimmed;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    /**
     * Null is accepted here; getCaption turns it back into "" on the next read.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(boolean isImage) {
        this.isImage = isImage;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileURL(String profileURL) {
        this.profileURL = profileURL;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Stored exactly as given; the "?id=0" suffix exists only in getServerPath's result.
     */
    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    /**
     * Null or blank values are stored as given and replaced with "0" only when getStatus runs.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference, not a copy, and accepts null, which getStatusViewHistory
     * handles.
     */
    public void setStatusViewHistory(List<StatusViewer> statusViewHistory) {
        this.statusViewHistory = statusViewHistory;
    }

    public void setStatus_feelings(String statusFeelings) {
        this.Status_feelings = statusFeelings;
    }

    public void setTextstatus(boolean isTextstatus) {
        this.isTextstatus = isTextstatus;
    }

    public void setTextstatus_caption(String textstatusCaption) {
        this.Textstatus_caption = textstatusCaption;
    }

    public void setTextstatus_color_code(String textstatusColorCode) {
        this.Textstatus_color_code = textstatusColorCode;
    }

    public void setTextstatus_text_font(String textstatusTextFont) {
        this.Textstatus_text_font = textstatusTextFont;
    }

    public void setThemeCategory(String themeCategory) {
        this.themeCategory = themeCategory;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public void setTimeSelected(long timeSelected) {
        this.timeSelected = timeSelected;
    }

    public void setTimeUploaded(long timeUploaded) {
        this.timeUploaded = timeUploaded;
    }

    public void setTrimmed(boolean isTrimmed) {
        this.isTrimmed = isTrimmed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideoEndPosition(int videoEndPosition) {
        this.videoEndPosition = videoEndPosition;
    }

    public void setVideoStartPosition(int videoStartPosition) {
        this.videoStartPosition = videoStartPosition;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call. It serializes fields by reflection, so null fields are
        // skipped, serverPath has no suffix, and the JSON keys are the field names, including the
        // mixed-case ones such as Textstatus_caption.
        return new Gson().toJson(this);
    }
}
