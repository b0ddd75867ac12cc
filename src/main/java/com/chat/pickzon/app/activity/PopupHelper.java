/*
 * Shows a full-width popup anchored below a view and dismisses it later. Both methods share one
 * static PopupWindow. Each onShowPopup call replaces it, so dismissWindow closes only the most
 * recent popup and does nothing before the first one.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.chat.pickzon.R;

public final class PopupHelper {

    private static PopupWindow popWindow;

    private PopupHelper() {
    }

    public static void dismissWindow() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    public static void onShowPopup(Activity activity, View contentView, View v) {

        // popup spans the full screen width
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        popWindow = new PopupWindow(contentView, width, height, true);

        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.comment_popup_bg);

        popWindow.setBackgroundDrawable(drawable);

        popWindow.setFocusable(true);

        // Being focusable and outside-touchable together lets a tap outside the popup close it.
        popWindow.setOutsideTouchable(true);

        // Panning keeps a focused input inside the popup visible when the keyboard opens.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popWindow.showAsDropDown(v);
    }

}
