/*
 * Holds one shared group as four strings with plain accessors and no checks. It is Serializable
 * without a declared serialVersionUID, so the JVM derives one from the class shape, and any field
 * change alters it.
 */
package com.chat.pickzon.core.model;

/** A group the user shares with another user (chat info screen): id, name, picture, member names. */
public class CommonGroupItem implements java.io.Serializable {
    private String groupId;
    private String groupName;
    private String avatarPath;
    /**
     * groupContactNames is one string, not a list, so how the names are joined is left to the
     * caller of the setter.
     */
    private String groupContactNames;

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

    public String getGroupContactNames() {
        return groupContactNames;
    }

    public void setGroupContactNames(String groupContactNames) {
        this.groupContactNames = groupContactNames;
    }
}
