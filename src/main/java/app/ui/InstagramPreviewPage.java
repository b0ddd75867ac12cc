/*
 * Adapts a b_2 view to the PreviewPage interface. It titles the page with the gallery string and
 * returns the wrapped view whatever context is passed. Its lifecycle and visibility callbacks do
 * nothing.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.luck.picture.lib.R;
import com.luck.picture.lib.instagram.b_2;

public final class InstagramPreviewPage implements PreviewPage {
    public final b_2 preview;

    public String getTitle(Context ctx) {
        return ctx.getString(R.string.gallery);
    }

    public View getView(Context ctx) {
        return this.preview;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    @Override
    public Rect getPreviewHitRect() {
        if(!preview.m) {
            Rect rect = new Rect();
            // The hit rect is in the coordinates of the preview view's parent.
            preview.getPreviewView().getHitRect(rect);
            return rect;
        }
        return null;
    }

    public InstagramPreviewPage(b_2 preview) {
        super();
        this.preview = preview;
    }
}
