/*
 * Forwards a button click to one of seven static handlers picked by kind, passing the stored
 * input, dialog, owner and value objects cast to the types that handler needs. The two
 * constructors fill the same fields from different argument orders, and the types actually stored
 * decide which kinds can run without a ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class DialogConfirmClickListener2
        implements View.OnClickListener {
    /**
     * Kinds 0 to 5 each have a handler; any other value runs the default ListingActions branch.
     */
    public final int kind;
    public final Object input;
    public final Object owner;
    /**
     * Holds a String for kinds 0, 5 and the default, and a FeedPost2 for kinds 1 to 4; only the
     * second constructor accepts a value that is not a String.
     */
    public final Object value;
    /**
     * Usually a Dialog, but the default branch casts it to actions.ActionData instead, so the
     * field's name does not fix its type.
     */
    public final Object dialog;

    /**
     * Takes the value as a String, which suits the kinds that cast value to String.
     */
    public DialogConfirmClickListener2(int kind, String value, Object input, Object owner, Object dialog) {
        this.kind = kind;
        this.input = input;
        this.owner = owner;
        this.value = value;
        this.dialog = dialog;
    }

    /**
     * The parameter names differ from the fields: adapter is stored as owner and post as value,
     * and no argument is checked or converted here.
     */
    public DialogConfirmClickListener2(EditText editText, Dialog dialog, Object adapter, Object post, int kind) {
        this.kind = kind;
        this.input = editText;
        this.dialog = dialog;
        this.owner = adapter;
        this.value = post;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object dialog = this.dialog;
        Object value = this.value;
        Object owner = this.owner;
        Object input = this.input;
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess.lambda$launchOtpScreen$17((EditText) input, (com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess) owner, (String) value, (Dialog) dialog, v);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity.lambda$showReportDialog$5((EditText) input, (Dialog) dialog, (com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity) owner, (com.chat.pickzon.app.new_ui.model_class.FeedPost2) value, v);
                return;
            case 2:
                com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment.lambda$showPostReportDialog$6((EditText) input, (Dialog) dialog, (com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment) owner, (com.chat.pickzon.app.new_ui.model_class.FeedPost2) value, v);
                return;
            case 3:
                com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails.lambda$setupViewModelObservers$7((EditText) input, (Dialog) dialog, (com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails) owner, (com.chat.pickzon.app.new_ui.model_class.FeedPost2) value, v);
                return;
            case 4:
                com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment.lambda$makeReport$11((EditText) input, (Dialog) dialog, (com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment) owner, (com.chat.pickzon.app.new_ui.model_class.FeedPost2) value, v);
                return;
            case 5:
                com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail.sendPageReport((EditText) input, (Dialog) dialog, (com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail) owner, (String) value, v);
                return;
            default:
                // In this branch, input must be a ListingActions instance, not an EditText, and
                // owner must be an AdapterActions.
                com.chat.pickzon.app.new_ui.views.adapter.AdapterActions.ListingActions.lambda$showReportBottomSheet$9((com.chat.pickzon.app.new_ui.views.adapter.AdapterActions.ListingActions) input, (com.chat.pickzon.app.new_ui.views.adapter.AdapterActions) owner, (String) value, (actions.ActionData) dialog, v);
                return;
        }
    }
}
