/*
 * Pairs a mail id with a selection flag. The flag starts false and the id starts null until their
 * setters run.
 */
package com.chat.pickzon.core.model;

public final class MailItem {
    private boolean isSelected;
    private String mailId;

    public String getMailId() {
        return mailId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
