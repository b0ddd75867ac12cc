/*
 * Fades from whatever the image view currently shows to a newly loaded drawable, using a two-layer
 * TransitionDrawable.
 */
package transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CrossFadeTransition implements Transition<Drawable> {
    /**
     * Fade length in milliseconds, passed to startTransition.
     */
    public final int duration;
    /**
     * When false, the old drawable stays fully visible under the new one as it fades in.
     */
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        Drawable newDrawable = current;
        // The adapter must be an ImageViewTarget; any other adapter throws ClassCastException.
        ImageViewTarget viewTarget = (ImageViewTarget) adapter;
        Drawable previous = viewTarget.getCurrentDrawable();
        if (previous == null) {
            // With no drawable yet, a fully transparent color serves as the starting layer.
            previous = new ColorDrawable(0);
        }

        Drawable[] drawables = new Drawable[]{previous, newDrawable};
        TransitionDrawable transition = new TransitionDrawable(drawables);
        transition.setCrossFadeEnabled(crossFadeEnabled);
        transition.startTransition(duration);
        viewTarget.setDrawable(transition);
        // True tells Glide that the drawable was set here, so Glide does not set the resource
        // again.
        return true;
    }
}
