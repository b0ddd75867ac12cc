/*
 * Holds one contact or group entry as plain fields with accessors and no logic. It is Serializable
 * with no declared serialVersionUID, so the JVM derives one from the class shape.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

/** A contact of the user (or a group shown as one) in the chat contact lists. */
public class Contact implements Serializable {
    private String _id;
    private String firstName;
    private String status;
    /**
     * msisdn, numberInDevice and countryCode are each set on their own. Nothing here builds msisdn
     * from the other two or checks them against each other.
     */
    private String msisdn;
    private String numberInDevice;
    private String countryCode;
    private String avatarImageUrl;
    private String type;
    /**
     * Both flags read false until set, so a new Contact reads as a non-group, unselected entry.
     */
    private boolean isGroup;
    private boolean isSelected;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /** The name shown for the contact. */
    public String getContactName() {
        // Returns firstName itself, so it always equals getFirstName(). There is no separate
        // setter, and setFirstName changes both.
        return firstName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getNumberInDevice() {
        return numberInDevice;
    }

    public void setNumberInDevice(String numberInDevice) {
        this.numberInDevice = numberInDevice;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * setGroup and setSelected pair with isGroup() and isSelected() under bean naming, unlike the
     * setIsSelf style used in ChatMessage and CallInfo.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
