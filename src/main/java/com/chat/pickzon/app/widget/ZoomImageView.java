package com.chat.pickzon.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view the user can pinch to zoom and drag; a single tap goes to the OnPhotoTapListener. */
public class ZoomImageView extends AppCompatImageView {

    /** Hears a tap on the picture, with the tap's place as fractions of the view's size. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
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

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    onPhotoTapListener.onPhotoTap(ZoomImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoomMatrix.reset();
                applyZoom();
                return true;
            }
        });
    }

    private void applyZoom() {
        setScaleX(1f);
        setScaleY(1f);
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        setPivotX(0f);
        setPivotY(0f);
        setScaleX(values[Matrix.MSCALE_X]);
        setScaleY(values[Matrix.MSCALE_Y]);
        setTranslationX(values[Matrix.MTRANS_X]);
        setTranslationY(values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
