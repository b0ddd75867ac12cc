/*
 * Draws a ring split into arcs. setPortionsCount stores a count of at least one and asks for a
 * redraw; onDraw draws a full circle for one portion, or that many equal arcs with a gap between
 * each.
 */
package com.chat.pickzon.textstatus.CircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around one's own status picture, cut into one arc per status (setPortionsCount).
 */
public class CircularStatusView extends View {
    private static final float GAP_DEGREES = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int portionsCount = 1;

    public CircularStatusView(Context context) {
        this(context, null);
    }

    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, converted to pixels with the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#25D366"));
    }

    public void setPortionsCount(int portionsCount) {
        // Zero or negative counts become one, so onDraw never divides by zero.
        this.portionsCount = Math.max(portionsCount, 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the stroke isn't clipped at the view's edge.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (portionsCount == 1) {
            canvas.drawArc(bounds, 0, 360, false, paint);
            return;
        }
        float sweep = 360f / portionsCount;
        for (int i = 0; i < portionsCount; i++) {
            // Arcs start at -90 degrees, the top. With 4 portions the sweep is 90, so the first
            // arc starts at -87 and spans 84, leaving 6 degrees between neighbours.
            canvas.drawArc(bounds, -90 + i * sweep + GAP_DEGREES / 2, sweep - GAP_DEGREES, false, paint);
        }
    }
}
