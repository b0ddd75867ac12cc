/*
 * Holds one notification as Gson reads it. Each annotated field is filled from the JSON key in its
 * @SerializedName, and two fields also accept an alternate key. Accessors are plain get and set
 * with no checks, so any string the payload lacks is null.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import com.chat.pickzon.app.new_ui.model_class.UserSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one notification entry. It holds only fields and accessors.
 */
public final class FeedNotification {

    /**
     * created and feedTime stay as raw strings. Nothing here parses them, so their format is
     * whatever the server sends.
     */
    @SerializedName("created")
    @Expose
    private String created;


    @SerializedName("feedTime")
    @Expose
    private String feedTime;

    /**
     * The ids are kept as strings. Any id the payload omits is null.
     */
    @SerializedName("groupId")
    @Expose
    private String groupId;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * isGroup and isPage arrive as ints, not booleans. A missing key leaves them at 0.
     */
    @SerializedName("isGroup")
    @Expose
    private int isGroup;

    @SerializedName("isPage")
    @Expose
    private int isPage;

    /**
     * Stored as sent. This class gives mall and message no meaning or validation.
     */
    @SerializedName("mall")
    @Expose
    private String mall;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Reads either "notificationType" or "notification_type" from JSON. Serialization always
     * writes "notificationType".
     */
    @SerializedName(value = "notificationType", alternate = {"notification_type"})
    @Expose
    private String notification_type;

    @SerializedName("pageId")
    @Expose
    private String pageId;

    @SerializedName("storyId")
    @Expose
    private String storyId;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Stays null when the payload has no userInfo object.
     */
    @SerializedName("userInfo")
    @Expose
    private UserSummary userInfo;

    private boolean isNotificationViewed;

    /**
     * Also unannotated. It starts false and is changed here only by setSelected.
     */
    private boolean isSelected;

    /**
     * Holds the JSON key "value". This is unrelated to the accessors named getValue and setValue
     * beyond their name.
     */
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Reads "feedId" and falls back to "wallpost"; output uses "feedId". The Java field name is
     * never used as a JSON key.
     */
    @SerializedName(value = "feedId", alternate = {"wallpost"})
    @Expose
    private String wallpost;

    public final String getCreated() {
        return this.created;
    }

    public final void setCreated(String str) {
        this.created = str;
    }

    public final String getFeedTime() {
        return this.feedTime;
    }

    public final void setFeedTime(String str) {
        this.feedTime = str;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String str) {
        this.groupId = str;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String str) {
        this.id = str;
    }

    /**
     * Returns the raw int. Callers compare numbers, and any value other than 0 or 1 passes through
     * unchanged.
     */
    public final int getIsGroup() {
        return this.isGroup;
    }

    public final void setIsGroup(int i) {
        this.isGroup = i;
    }

    public final int getIsPage() {
        return this.isPage;
    }

    public final void setIsPage(int i) {
        this.isPage = i;
    }

    public final String getMall() {
        return this.mall;
    }

    public final void setMall(String str) {
        this.mall = str;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    /**
     * The accessor keeps the field's underscore name. The JSON key comes from the annotation, not
     * from this name.
     */
    public final String getNotification_type() {
        return this.notification_type;
    }

    public final void setNotification_type(String str) {
        this.notification_type = str;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final void setPageId(String str) {
        this.pageId = str;
    }

    public final String getStoryId() {
        return this.storyId;
    }

    public final void setStoryId(String str) {
        this.storyId = str;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final UserSummary getUserInfo() {
        return this.userInfo;
    }

    public final void setUserInfo(UserSummary userSummary) {
        this.userInfo = userSummary;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    /**
     * Returns whatever was read from "feedId" or, when only that key was present, "wallpost".
     */
    public final String getWallpost() {
        return this.wallpost;
    }

    public final void setWallpost(String str) {
        this.wallpost = str;
    }

    /**
     * The getter and setter drop the "is" prefix on the setter side, so this pair reads as a
     * boolean property named notificationViewed.
     */
    public final boolean isNotificationViewed() {
        return this.isNotificationViewed;
    }

    public final void setNotificationViewed(boolean z) {
        this.isNotificationViewed = z;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean z) {
        this.isSelected = z;
    }
}
