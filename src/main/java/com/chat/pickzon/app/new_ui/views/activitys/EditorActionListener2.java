/*
 * Passes an editor action from a text field to a static handler of the activity stored as host,
 * chosen by kind, and returns that handler's answer.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public final class EditorActionListener2
        implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Declared as AppCompatActivity but cast per kind to the exact activity class; a mismatched
     * host throws ClassCastException on the first editor action.
     */
    public final AppCompatActivity host;

    public EditorActionListener2(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int kind = this.kind;
        AppCompatActivity host = this.host;
        switch (kind) {
            case 0:
                return com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess.lambda$init$2((com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess) host, v, actionId, event);
            case 1:
                return com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup.lambda$init$0((com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup) host, v, actionId, event);
            case 2:
                return com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage.lambda$init$1((com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage) host, v, actionId, event);
            default:
                return com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity.lambda$init$2((com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity) host, v, actionId, event);
        }
    }
}
