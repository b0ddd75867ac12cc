/*
 * Draws a base drawable stretched to its bounds, with an optional overlay centred on top at the
 * overlay's own intrinsic size. State, colour filter, opacity and state jumps go to the overlay,
 * and alpha goes to both layers. The overlay gets this object as its callback, so its
 * invalidations and scheduling requests pass on to whatever hosts this drawable. A nonzero width
 * or height replaces the base's own sizes.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class LayeredDrawable extends Drawable implements Drawable.Callback {
    public final Drawable base;
    public final Drawable overlay;
    public int width;
    public int height;

    /**
     * Returning null means this drawable offers no constant state for sharing or cloning.
     */
    @Override
    public Drawable.ConstantState getConstantState() {
        return null;
    }

    @Override
    public int getMinimumHeight() {
        // Zero means unset, so the base's size is used instead. The same rule holds for width in
        // the methods below.
        return height == 0 ? this.base.getMinimumHeight() : this.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width == 0 ? this.base.getIntrinsicWidth() : this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height == 0 ? this.base.getIntrinsicHeight() : this.height;
    }

    @Override
    public int getMinimumWidth() {
        return width == 0 ? this.base.getMinimumWidth() : this.width;
    }

    @Override
    public int getOpacity() {
        // Opacity follows the overlay when there is one, even though the base is drawn beneath it.
        return this.overlay == null ? this.base.getOpacity() : this.overlay.getOpacity();
    }

    @Override
    public boolean isStateful() {
        return this.overlay != null && this.overlay.isStateful();
    }

    @Override
    public boolean onStateChange(int[] arr) {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        if(this.overlay != null) this.overlay.setAlpha(alpha);
        this.base.setAlpha(alpha);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        this.invalidateSelf();
    }

    @Override
    public void jumpToCurrentState() {
        if(this.overlay != null) this.overlay.jumpToCurrentState();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.scheduleSelf(what, when);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unlike setAlpha, this filter reaches only the overlay, and the base stays unfiltered.
        if(this.overlay != null) this.overlay.setColorFilter(colorFilter);
    }

    @Override
    public boolean setState(int[] arr) {
        // State goes only to the overlay. Returning true reports a change whether or not anything
        // changed.
        if(this.overlay != null) this.overlay.setState(arr);
        return true;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.unscheduleSelf(what);
    }

    public LayeredDrawable(Drawable base, Drawable overlay) {
        super();
        this.base = base;
        this.overlay = overlay;
        if(overlay != null) {
            // Registering as the callback routes the overlay's invalidate and schedule requests to
            // the methods above, which forward them through this drawable's own callback.
            overlay.setCallback(this);
        }
    }

    @Override
    public int[] getState() {
        return this.overlay == null ? super.getState() : this.overlay.getState();
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable baseDrawable = this.base;
        // The base is given new bounds on every draw, so it always fills the current bounds.
        baseDrawable.setBounds(this.getBounds());
        baseDrawable.draw(canvas);
        Drawable overlayDrawable = this.overlay;
        if(overlayDrawable != null) {
            // The overlay keeps its intrinsic size and is centred in the bounds
            int left = (this.getBounds().centerX() - overlayDrawable.getIntrinsicWidth() / 2) + 0;
            int top = (this.getBounds().centerY() - overlayDrawable.getIntrinsicHeight() / 2) + 0;
            // Example: with bounds 0,0,48,48 and a 24-pixel overlay, left = 24 - 12 = 12, so the
            // overlay spans 12 to 36 on each axis.
            overlayDrawable.setBounds(left, top, left + overlayDrawable.getIntrinsicWidth(), top + overlayDrawable.getIntrinsicHeight());
            overlayDrawable.draw(canvas);
        }
    }
}
