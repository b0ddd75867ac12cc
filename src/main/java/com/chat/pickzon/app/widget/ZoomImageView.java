/*
 * Image view that handles its own touch input: every event goes to a pinch detector and a gesture
 * detector, and the view always consumes it. The zoom state lives in zoomMatrix and scale. At 1x
 * the view uses FIT_CENTER; on the first step past 1x it copies the fitted matrix and switches to
 * MATRIX, so zooming starts from the picture as shown. Dragging moves the matrix only while
 * zoomed, a double tap or a return to 1x restores the fit, and a confirmed single tap reports its
 * position to the listener.
 */
package com.chat.pickzon.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the photo viewer: pinch to zoom (1x to 4x), drag while zoomed, and a tap callback
 * that gets the tap position as a fraction of the view's width and height.
 */
public class ZoomImageView extends AppCompatImageView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    /**
     * Current zoom factor, kept between 1 and MAX_SCALE; 1 means the fitted, unzoomed state.
     */
    private float scale = 1f;
    private OnPhotoTapListener onPhotoTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: at scale 3.5 a pinch factor of 1.5 targets 5.25, which is clamped to 4,
                // so the applied factor becomes 4 / 3.5 ≈ 1.14 and the matrix never passes 4x.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                if (scale == 1f && target > 1f) {
                    // Start from what the view shows now, then zoom with the matrix
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale = target;
                // Scaling about the pinch focus keeps the point between the fingers fixed on
                // screen.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The coordinates are fractions of the view size, not of the picture, so a tap at
                // the centre gives 0.5, 0.5 at any zoom. The size check prevents a division by
                // zero before layout.
                if (onPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    onPhotoTapListener.onPhotoTap(ZoomImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x drags are ignored, so the fitted picture cannot be moved.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    private void applyZoom() {
        if (scale <= 1f) {
            // Once the scale is back to 1, the matrix is dropped and FIT_CENTER recomputes the
            // fit.
            resetZoom();
        } else {
            setImageMatrix(zoomMatrix);
        }
    }

    /** Back to the whole picture fitted in the view. */
    public void resetZoom() {
        scale = 1f;
        zoomMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view, which both detectors
        // need.
        return true;
    }
}
