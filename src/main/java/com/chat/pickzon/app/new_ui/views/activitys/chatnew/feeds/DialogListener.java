package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

/**
 * Answer of a confirm dialog that may carry a typed text and a check box (block/unblock a user).
 */
public interface DialogListener {
    void onOkButtonClicked(String text, boolean isChecked);

    void onCancelButtonClicked(String text, boolean isChecked);
}
