package com.chat.pickzon.app.new_ui.viewModel;

import com.chat.pickzon.app.new_ui.model_class.UserSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the notification list. type names the event ("postLike", "group", "story", ...);
 * notification_type is the older numeric kind ("1" post, "2" clip, "3" mall, "4", "5" story).
 * selected is local state of the list in multi-select mode and is never sent by the server.
 */
public class FeedNotification {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("notification_type")
    @Expose
    private String notification_type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userInfo")
    @Expose
    private UserSummary userInfo;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("pageId")
    @Expose
    private String pageId;
    @SerializedName("wallpost")
    @Expose
    private String wallpost;
    @SerializedName("storyId")
    @Expose
    private String storyId;
    @SerializedName("mall")
    @Expose
    private String mall;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("feedTime")
    @Expose
    private String feedTime;
    @SerializedName("isGroup")
    @Expose
    private int isGroup;
    @SerializedName("isPage")
    @Expose
    private int isPage;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getMessage() {
        return message;
    }

    public UserSummary getUserInfo() {
        return userInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getWallpost() {
        return wallpost;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getMall() {
        return mall;
    }

    public String getValue() {
        return value;
    }

    public String getFeedTime() {
        return feedTime;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public int getIsPage() {
        return isPage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
