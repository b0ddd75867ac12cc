/*
 * Once configured through the setters, play adds count ImageViews to the container. It animates
 * each with its own TranslateAnimation, from a random point past the origin edge to a random point
 * past the destination edge. Sizes and points come from the container's current dimensions, so the
 * container must already be laid out. Durations vary per view. The shared listener hears every
 * start and repeat, but only one end, when the last flight to finish completes.
 */
package com.chat.pickzon.app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.Random;

/**
 * Flies copies of an image across a container, from one edge to the other (the like/gift emoji burst).
 * Each copy is scaled by the scaling factor, starts at a random spot of its origin edge and is removed
 * when its flight ends.
 */
public class EmojiFlyer {
    /**
     * One shared generator for all positions and durations.
     */
    private static final Random RANDOM = new Random();

    private int count = 1;
    private float scalingFactor = 1f;
    private Direction originationDirection = Direction.BOTTOM;
    private Direction destinationDirection = Direction.TOP;
    private int image;
    private Animation.AnimationListener animationListener;

    public void setCount(int count) {
        this.count = count;
    }

    public void setScalingFactor(float scalingFactor) {
        this.scalingFactor = scalingFactor;
    }

    public void setOriginationDirection(Direction direction) {
        this.originationDirection = direction;
    }

    public void setDestinationDirection(Direction direction) {
        this.destinationDirection = direction;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    public void play(Activity activity, ViewGroup container) {
        if (activity == null || container == null) {
            return;
        }
        int width = container.getWidth();
        int height = container.getHeight();
        // The side length is the container's shorter side times the factor, at least 1 px. For
        // example, a 1080x1920 container with factor 0.1 gives 108 px views.
        int size = Math.max(1, (int) (Math.min(width, height) * scalingFactor));
        // A one-element array, because the anonymous listeners can only capture effectively final
        // variables but still need to count finished flights down.
        final int[] remaining = {count};
        for (int i = 0; i < count; i++) {
            final ImageView view = new ImageView(activity);
            view.setImageResource(image);
            // TranslateAnimation moves by offsets from where the container lays the view out. The
            // points below therefore match container coordinates when children sit at the
            // top-left, as in a FrameLayout.
            container.addView(view, new ViewGroup.LayoutParams(size, size));
            float[] from = pointOn(originationDirection, width, height, size);
            float[] to = pointOn(destinationDirection, width, height, size);
            TranslateAnimation move = new TranslateAnimation(from[0], to[0], from[1], to[1]);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(move);
            // Each flight lasts 2000 to 3499 ms, so the views arrive out of step.
            set.setDuration(2000 + RANDOM.nextInt(1500));
            // Holds the view at its end point until it is removed.
            set.setFillAfter(true);
            final boolean last = i == count - 1;
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null) animationListener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted to run after the current drawing pass, rather than from
                    // inside the animation callback that drawing triggered.
                    container.post(() -> container.removeView(view));
                    // Only the flight that brings the counter to zero reports the end. With count
                    // 0 no views are made and no end is reported.
                    if (--remaining[0] == 0 && animationListener != null) animationListener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animationListener != null) animationListener.onAnimationRepeat(animation);
                }
            });
            view.startAnimation(set);
        }
    }

    /** A random point just outside the given edge of a width x height area. */
    private static float[] pointOn(Direction direction, int width, int height, int size) {
        // x and y fall in 0 to dimension minus size minus 1, so the view fits along the edge. For
        // example, width 1080 and size 108 give nextInt(972), which is 0 to 971. An area smaller
        // than the view gives 0.
        float x = RANDOM.nextInt(Math.max(1, width - size));
        float y = RANDOM.nextInt(Math.max(1, height - size));
        switch (direction) {
            // LEFT and TOP start a full view size beyond the edge, so the image is wholly outside.
            // RIGHT and BOTTOM use the far edge itself, where the view's top-left corner already
            // lies outside.
            case LEFT: return new float[]{-size, y};
            case RIGHT: return new float[]{width, y};
            case TOP: return new float[]{x, -size};
            // BOTTOM is handled by the default branch.
            default: return new float[]{x, height};
        }
    }
}
