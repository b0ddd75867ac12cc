/*
 * Contract for a titled page that supplies a view, receives lifecycle and visibility callbacks,
 * and reports a preview hit rect.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public interface PreviewPage {
    View getView(Context context);
    String getTitle(Context context);
    void onPause();
    void onResume();
    void onHide();
    void onShow();
    void onDestroy();
    Rect getPreviewHitRect();
}
