/*
 * Holds a joined user's id and name. Both fields are public, so they can be changed directly as
 * well as through the accessors.
 */
package com.chat.pickzon.app.model;

public final class JoinUser {

    public String joinUserId;
    public String joinUserName;


    public String getJoinUserId() {
        return joinUserId;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }
}
