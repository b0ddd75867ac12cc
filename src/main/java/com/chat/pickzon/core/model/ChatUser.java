/*
 * Carries a chat user's details as strings: ids, names, phone numbers, a display picture value,
 * status and several flag-like fields. Every getter returns its stored field directly except
 * getIsPending, which substitutes a default. Every setter stores whatever it is given, null
 * included.
 */
package com.chat.pickzon.core.model;

public final class ChatUser {
    /**
     * Flag-like fields such as active, isAdminUser, isDeleted and isPending are held as strings
     * rather than booleans, and this class never parses them.
     */
    private String active;
    private String contactName;
    private String isAdminUser;
    private String isDeleted;
    private String isPending;
    private String msisdn;
    private String name;
    private String phNumber;
    private String status;
    private String userDp;
    private String userId;
    private String userOriginalName;

    /**
     * Falls back to "0" when the stored value is null or empty, so callers never get null from
     * this getter. For example, after setIsPending("") it returns "0", while after
     * setIsPending("1") it returns "1". The other flag getters have no such default and can return
     * null.
     */
    public String getIsPending() {
        String isPending = this.isPending;
        if (isPending != null && !isPending.isEmpty()) {
            return this.isPending;
        }
        return "0";
    }

    public String getActive() {
        return active;
    }

    public String getContactName() {
        return contactName;
    }

    public String getIsAdminUser() {
        return isAdminUser;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    public String getPhNumber() {
        return phNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getUserDp() {
        return userDp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserOriginalName() {
        return userOriginalName;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setIsAdminUser(String isAdminUser) {
        this.isAdminUser = isAdminUser;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPending(String isPending) {
        this.isPending = isPending;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhNumber(String phNumber) {
        this.phNumber = phNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserDp(String userDp) {
        this.userDp = userDp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserOriginalName(String userOriginalName) {
        this.userOriginalName = userOriginalName;
    }
}
