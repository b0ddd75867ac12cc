/*
 * Plain mutable holder whose setters store each value exactly as given, with no parsing or
 * validation, so each getter returns whatever was last set.
 */
package com.chat.pickzon.core.model;

/**
 * A group chat as the app keeps it: id, name, picture, member and admin ids (comma-separated),
 * whether the user is an admin ("1") and whether the group is still live.
 */
public class GroupInfo3 {
    /**
     * Each String field stays null until its setter is called, because nothing here supplies a
     * default.
     */
    private String groupId;
    private String groupName;
    private String avatarPath;
    private String groupMembers;
    private String adminMembers;
    /**
     * Held as text rather than as a boolean, so checking admin status is a string comparison that
     * the caller makes.
     */
    private String isAdminUser;
    /**
     * The class does not derive this from groupMembers; it changes only through its setter.
     */
    private String groupContactNames;
    /**
     * Under Java's default for boolean fields, a new instance starts with false.
     */
    private boolean isLiveGroup;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * Returned unsplit, so turning the list into single ids is left to callers.
     */
    public String getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(String groupMembers) {
        this.groupMembers = groupMembers;
    }

    public String getAdminMembers() {
        return adminMembers;
    }

    public void setAdminMembers(String adminMembers) {
        this.adminMembers = adminMembers;
    }

    public String getIsAdminUser() {
        return isAdminUser;
    }

    public void setIsAdminUser(String isAdminUser) {
        this.isAdminUser = isAdminUser;
    }

    public String getGroupContactNames() {
        return groupContactNames;
    }

    public void setGroupContactNames(String groupContactNames) {
        this.groupContactNames = groupContactNames;
    }

    public boolean isLiveGroup() {
        return isLiveGroup;
    }

    public void setLiveGroup(boolean isLiveGroup) {
        this.isLiveGroup = isLiveGroup;
    }
}
