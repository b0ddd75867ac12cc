/*
 * Draws a bar that fills left to right as elapsed time approaches duration, advanced by a tick
 * that reposts itself on the view's message queue while running. enableAutoProgressView sets the
 * length and clears progress and dividers. resume starts ticking, pause and detaching stop it, and
 * the tick stops itself when the bar is full. Each tick reports the elapsed milliseconds to the
 * listener.
 */
package com.chat.pickzon.app.SegmentProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal progress of a recording or an ad: it fills over the time given to
 * enableAutoProgressView while resumed, stops on pause, and can mark the current point with a
 * divider (addDivider, one per recorded segment). The listener hears the elapsed milliseconds.
 */
public class SegmentedProgressBar extends View {
    /**
     * Delay between ticks, about 60 per second; elapsed follows the clock, not the tick count.
     */
    private static final long FRAME_MS = 16;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> dividers = new ArrayList<>();
    private int[] shaderColors;
    private long duration;
    private long elapsed;
    private long lastTick;
    private boolean running;
    private boolean dividerEnabled;
    private float dividerWidth = 2f;
    private TimeProgressListener listener;

    /**
     * Adds the real time since the previous tick, capped at duration. Example: with duration 15000
     * and elapsed 14990, a tick 20 ms later gives 15000, which is reported and drawn, and ticking
     * stops.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            elapsed = Math.min(duration, elapsed + (now - lastTick));
            lastTick = now;
            if (listener != null) {
                listener.TimeinMill(elapsed);
            }
            invalidate();
            if (elapsed >= duration) {
                running = false;
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.RED);
        dividerPaint.setColor(Color.WHITE);
    }

    public void enableAutoProgressView(long durationMillis) {
        // Resets progress and dividers but not running, so a bar that is running keeps ticking
        // from 0.
        this.duration = durationMillis;
        this.elapsed = 0;
        dividers.clear();
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setShader(int[] colors) {
        this.shaderColors = colors;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerEnabled(boolean enabled) {
        this.dividerEnabled = enabled;
        invalidate();
    }

    public void setDividerWidth(float width) {
        this.dividerWidth = width;
        invalidate();
    }

    public void SetListener(TimeProgressListener listener) {
        this.listener = listener;
    }

    public void resume() {
        // If the bar is already running, has no duration or is already full, no second tick is
        // posted.
        if (running || duration <= 0 || elapsed >= duration) {
            return;
        }
        running = true;
        // Timing starts from now, so the paused interval is not counted.
        lastTick = SystemClock.uptimeMillis();
        post(tick);
    }

    public void pause() {
        running = false;
        // Drops a tick already queued, so none runs after pause.
        removeCallbacks(tick);
    }

    public void addDivider() {
        // Records the current elapsed time; it is drawn only when dividers are enabled.
        dividers.add(elapsed);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (duration <= 0) {
            return;
        }
        float width = getWidth();
        // Example: width 1000 px, elapsed 3000 and duration 15000 give a 200 px fill.
        float filled = width * elapsed / duration;
        // A gradient needs at least two colors spread across the full width; with fewer, the plain
        // progress color is used. The shader is rebuilt on every draw.
        if (shaderColors != null && shaderColors.length > 1) {
            progressPaint.setShader(new LinearGradient(0, 0, width, 0, shaderColors, null, Shader.TileMode.CLAMP));
        } else {
            progressPaint.setShader(null);
        }
        canvas.drawRect(0, 0, filled, getHeight(), progressPaint);
        if (dividerEnabled) {
            for (long at : dividers) {
                // Each divider is centered on the x position of its time and is dividerWidth wide.
                float x = width * at / duration;
                canvas.drawRect(x - dividerWidth / 2, 0, x + dividerWidth / 2, getHeight(), dividerPaint);
            }
        }
    }
}
