/*
 * Pairs two msisdn strings, the followed one and the user's, as a Serializable value with plain
 * accessors. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * changing the members changes that id.
 */
package com.chat.pickzon.app.new_ui.model_class;

import java.io.Serializable;

public final class FollowEntry implements Serializable {

    public FollowEntry()
    {

    }

    private String followed_msisdn;
    private String user_msisdn;

    public String getFollowed_msisdn() {
        return followed_msisdn;
    }

    public String getUser_msisdn() {
        return user_msisdn;
    }

    public void setFollowed_msisdn(String followed_msisdn) {
        this.followed_msisdn = followed_msisdn;
    }

    public void setUser_msisdn(String user_msisdn) {
        this.user_msisdn = user_msisdn;
    }

    public FollowEntry(String followed_msisdn, String user_msisdn) {
        this.followed_msisdn = followed_msisdn;
        this.user_msisdn = user_msisdn;
    }
}
