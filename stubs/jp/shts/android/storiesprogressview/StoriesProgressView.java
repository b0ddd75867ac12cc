// Stand-in for StoriesProgressView (com.github.shts, served only from JitPack): a row of thin
// progress bars, one per story, filled over each story's duration. When a bar fills the listener
// hears onNext, after the last one onComplete; skip/reverse move on or back at once.
package jp.shts.android.storiesprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one story at a time: play fills the current bar from 0 to 1000 over that story's duration.
 * The bar's natural end, not a cancel and only while that index is still current, calls
 * finishCurrent. That method moves on and reports onNext, or resets current to -1 and reports
 * onComplete after the last bar. skip fills the bar and moves on at once. reverse empties the
 * current bar, steps back one unless already at the first, and replays. After onNext, play
 * restarts only if the listener left the index where it was.
 */
public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private final List<ProgressBar> bars = new ArrayList<>();
    private long[] durations = new long[0];
    private int current = -1;
    private ValueAnimator animator;
    private StoriesListener listener;
    private boolean skipping;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setStoriesCount(int count) {
        long[] d = new long[count];
        java.util.Arrays.fill(d, 2000L);
        setStoriesCountWithDurations(d);
    }

    public void setStoriesCountWithDurations(long[] durations) {
        this.durations = durations.clone();
        removeAllViews();
        bars.clear();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < durations.length; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(gap, 0, gap, 0);
            addView(bar, lp);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        for (int i = 0; i < durations.length; i++) {
            durations[i] = duration;
        }
    }

    public void startStories() {
        startStories(0);
    }

    public void startStories(int from) {
        if (from < 0 || from >= bars.size()) {
            return;
        }
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < from ? MAX : 0);
        }
        play(from);
    }

    public void skip() {
        if (current < 0 || skipping) {
            return;
        }
        skipping = true;
        bars.get(current).setProgress(MAX);
        finishCurrent();
        skipping = false;
    }

    public void reverse() {
        if (current < 0) {
            return;
        }
        cancelAnimator();
        bars.get(current).setProgress(0);
        if (current > 0) {
            current--;
            bars.get(current).setProgress(0);
            if (listener != null) {
                listener.onPrev();
            }
        }
        play(current);
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void destroy() {
        cancelAnimator();
        current = -1;
    }

    private void play(final int index) {
        cancelAnimator();
        current = index;
        final ProgressBar bar = bars.get(index);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(durations[index]);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> bar.setProgress((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (!cancelled && current == index) {
                    finishCurrent();
                }
            }
        });
        animator.start();
    }

    private void finishCurrent() {
        cancelAnimator();
        int next = current + 1;
        if (next < bars.size()) {
            current = next;
            if (listener != null) {
                listener.onNext();
            }
            if (current == next) {
                play(next);
            }
        } else {
            current = -1;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }
}
