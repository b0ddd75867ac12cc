/*
 * Static helpers for a confirm dialog that reports the choice with a code, short and indefinite
 * snackbars with centered text, and lookup of an activity's content view. The indefinite variants
 * add a CLOSE action that can also clear all stored session data or finish the activity.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.DialogListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    public SnackbarHelper(  ) {

    }

    /** Asks to confirm blocking or unblocking `name`; the answer goes to the listener with the action code. */
    public static void blockUserDialog(Activity activity, final DialogListener listener, String title, String name, final String code) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOkButtonClicked(code, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelButtonClicked(code, false))
                .show();
    }


    /**
     * Styling is applied after show and still takes effect, because the snackbar's view is the
     * same object that is displayed.
     */
    public static  void setMessage(View view,String message ) {

        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.show();

        View mainView = snackbar.getView();
        TextView textView = mainView.findViewById(R.id.snackbar_text);
        textView.setTextColor(mainView.getContext().getResources().getColor(R.color.white));
        textView.setGravity( Gravity.CENTER_HORIZONTAL);

    }

    /**
     * The snackbar stays until CLOSE is tapped. With isClearView, the tap then clears the user
     * session, the shared preferences and the message database, logs the user out and clears
     * TinyDB storage, in that order.
     */
    public static void setMessageLong(View view,String message,boolean isClearView) {
        Snackbar snackbar = Snackbar.make(view, message, BaseTransientBottomBar.LENGTH_INDEFINITE);
        View mainView = snackbar.getView();
        snackbar.setAction("CLOSE", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        snackbar.dismiss();
                        if (isClearView){
                            // All clearing uses the context of the view passed in, which must
                            // still be valid when CLOSE is tapped.
                            new UserSession(view.getContext()).clearData();
                            SessionManager.getInstance(view.getContext()).clearSharedPrefs();
                            MessageService.clearDB(view.getContext());
                            SessionManager.getInstance(view.getContext()).logoutUser(false);
                            new TinyDB(view.getContext()).clear();
                        }
                    }
                })
                .show();
        // The action text is red and, like the message text styling, is set after show.
        snackbar.setActionTextColor(
                mainView.getResources().getColor(android.R.color.holo_red_light));

        TextView textView = mainView.findViewById(R.id.snackbar_text);
        textView.setTextColor(mainView.getContext().getResources().getColor(R.color.white));
        textView.setGravity( Gravity.CENTER_HORIZONTAL);

    }

    /**
     * This works like setMessageLong, but CLOSE can finish the activity, so with isFinish the
     * view's context must be an Activity. The message text colour is left at its default.
     */
    public static void setMessageLongFinish(View view,String message,boolean isFinish) {
        Snackbar snackbar = Snackbar.make(view, message, BaseTransientBottomBar.LENGTH_INDEFINITE);
        View mainView = snackbar.getView();
        snackbar.setAction("CLOSE", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        snackbar.dismiss();
                        if (isFinish){
                            ((Activity)view.getContext()).finish();
                        }
                    }
                })
                .show();
        snackbar.setActionTextColor(
                mainView.getResources().getColor(android.R.color.holo_red_light));

        TextView textView = mainView.findViewById(R.id.snackbar_text);
        textView.setGravity( Gravity.CENTER_HORIZONTAL);

    }



    /**
     * This casts the context to Activity and returns its android.R.id.content view, which
     * KeyboardHeightPopup uses as the parent for showing itself.
     */
    public static  View setView( Context mContext){
        return ((Activity) mContext)
                .findViewById( android.R.id.content );
    }



}
