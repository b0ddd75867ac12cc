/*
 * A zero-width, full-height popup whose content layout is watched to estimate the soft keyboard
 * height. On each global layout pass it compares the screen height with the visible display frame
 * and subtracts the status bar. It then reports the height, whether the keyboard shows and whether
 * the screen is landscape to the KeyboardHeightListener. When built with a GoLivePreviewActivity
 * context, it also schedules itself to be shown on that activity's content view.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;


import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.utils.AppLogger;

public final class KeyboardHeightPopup extends PopupWindow {

    PopupWindow popupWindow = null;
    View rootView;
    /**
     * This is set once the show has been posted, so the constructor posts it at most once per
     * instance.
     */
    boolean isdestroy = false;

    public KeyboardHeightPopup(Context context, WindowManager windowManager, View anchorView, KeyboardHeightListener listener) {
        super(context);
        this.rootView = anchorView;
        LinearLayout main = new LinearLayout(context);
        main.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        ViewTreeObserver observer = main.getViewTreeObserver();

        // The listener runs on every layout of the content. Each pass builds a new PopupWindow
        // around main and hands that, not this popup, to the listener.
        observer.addOnGlobalLayoutListener(() -> {
            Rect rectangle;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            popupWindow = new PopupWindow(main);
            rectangle = new Rect();
            main.getWindowVisibleDisplayFrame(rectangle);
            // The part of the screen not covered by the visible frame is taken as the keyboard
            int keyboardHeight = displayMetrics.heightPixels - (rectangle.bottom - rectangle.top);

            // Example: a screen height of 2000 and a visible frame from 0 to 1200 give 800; with a
            // 60 pixel status bar the reported height is 740.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                keyboardHeight -= context.getResources().getDimensionPixelSize(resourceId);
            }
            // The result is only logged; it does not change the height.
            boolean phoneUsesNavBar = hasNavBar(context);

            if (phoneUsesNavBar){
                AppLogger.d("isEdgeToEdgeEnabled ", "If");
            } else {
                AppLogger.d("isEdgeToEdgeEnabled ", " Else");
            }

            // Heights under 100 pixels, such as what remains when the keyboard is closed, are
            // treated as no keyboard.
            if (keyboardHeight < 100) {
                keyboardHeight = 0;
            }
            boolean isLandScape = displayMetrics.widthPixels > displayMetrics.heightPixels;

            boolean isKeyboardShowing = keyboardHeight > 0;

            if (listener != null) {
                listener.onKeyboardHeightChanged(keyboardHeight, isKeyboardShowing, isLandScape, popupWindow, anchorView);
            }
        });
        // The popup gets content, a resize input mode and a transparent background only when an
        // anchor is given. Zero width means it covers no content horizontally.
        if (anchorView != null) {
            setContentView(main);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setWidth(0);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new ColorDrawable(0));
        }

        if (context instanceof GoLivePreviewActivity) {
            GoLivePreviewActivity appCompatActivity = (GoLivePreviewActivity) context;
           if (appCompatActivity.isDestroyed()){
               AppLogger.d("getWindowBehavious","Yes Destroyed");
           }
            if (appCompatActivity.getWindowBehavious()){
                AppLogger.d("getWindowBehavious","true");
            } else {
                AppLogger.d("getWindowBehavious","false");
            }
            try {
                if (!isdestroy){
                    isdestroy = true;
                    // Posting defers the show to the anchor's message queue, so it runs after the
                    // constructor returns. A null anchor throws here, and the catch only prints
                    // it.
                    anchorView.post(() -> showAt(this, context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height, boolean isKeyBoardShowing, boolean isLandScape, PopupWindow popupWindow, View anchorView);
    }

    /**
     * This returns true only on Android Q and above when the left system gesture inset is
     * non-zero. The context must be an Activity whose decor view is attached, or the cast or the
     * inset lookup fails.
     */
    public boolean hasNavBar(Context context) {
        int initialBottomInset = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initialBottomInset = ((Activity) context).getWindow().getDecorView().getRootWindowInsets().getSystemGestureInsets().left;
        }

        if (initialBottomInset != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void showAt(KeyboardHeightPopup keyboardPopupWindow, Context context) {
        keyboardPopupWindow.showPopup(context);
    }

    private void showPopup(Context context) {
        // The popup is shown at offset 0,0 with no gravity on the activity's content view, so the
        // context must be an Activity.
        showAtLocation(SnackbarHelper.setView(context), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The context is ignored; this only dismisses.
     */
    public void removeDialog(Context context) {
        dismiss();
    }
}
