package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.ActivityManager;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

import java.util.List;

/**
 * These platform calls exist only from API level 30, so callers must check the SDK version first.
 */
public final class ActivityCompatHelper {

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own. Pid 0 and limit 0 return every recorded reason.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController insetsController) {
        // The mask limits the change to that one flag, leaving other appearance bits as they were.
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence sub) {
        // Offset 0 places the subtext at the start of the editor's full text.
        editorInfo.setInitialSurroundingSubText(sub, 0);
    }
}
