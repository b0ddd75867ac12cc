package com.chat.pickzon.app.new_ui.videoeditor.utils;

import android.content.res.Resources;

import com.chat.pickzon.core.CoreController;

/**
 * Shared helpers of the video editor screens.
 */
public final class VideoEditorUtils {
    private VideoEditorUtils() {
    }

    /** The application's resources. */
    public static Resources getResources() {
        return CoreController.mcontext.getResources();
    }
}
