/*
 * Holds a group's id, name, avatar path and contact names as plain strings, each null until set.
 * Instances can go through standard Java serialization.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so nothing extra is needed for default
 * serialization.
 */
public final class GroupInfo2 implements Serializable {
    private String avatarPath;
    /**
     * All contact names sit in one string rather than a collection, and this class does no
     * splitting or joining.
     */
    private String groupContactNames;
    private String groupId;
    private String groupName;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getGroupContactNames() {
        return groupContactNames;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setGroupContactNames(String groupContactNames) {
        this.groupContactNames = groupContactNames;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
