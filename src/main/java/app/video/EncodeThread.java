/*
 * Feeds an encoder's input surface with a still picture. Each loop pass redraws the picture,
 * letterboxed on black at the output size, into the source's frame bitmap, copies that bitmap to
 * the surface, counts the frame and calls onFrame. The loop ends when finish clears the flag and
 * interrupts the sleep, or when the surface turns invalid. The BitmapSource supplies the bitmaps,
 * filter and paint, and holds the frame counter this thread updates.
 */
package app.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.Surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Draws the source picture, fitted into the output size, onto the encoder's input surface about
 * 30 times a second and signals each frame, until finish() is called.
 */
public final class EncodeThread extends Thread {
    /**
     * Integer division gives 33 ms, so the rate is a little above 30 frames a second before
     * drawing time is added.
     */
    private static final long FRAME_INTERVAL_MS = 1000L / 30;

    private final Surface surface;
    private final BitmapSource source;
    private final Size size;
    private final Function0<Unit> onFrame;
    /**
     * This is volatile so the loop sees the change that finish makes from another thread.
     */
    private volatile boolean running = true;

    public EncodeThread(Surface surface, BitmapSource source, Size size, Function0<Unit> onFrame) {
        super("EncodeThread");
        this.surface = surface;
        this.source = source;
        this.size = size;
        this.onFrame = onFrame;
    }

    @Override
    public void run() {
        while (running && surface != null && surface.isValid()) {
            drawFrame();
            onFrame.invoke();
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void drawFrame() {
        source.refreshFrameBitmap();
        Canvas frame = new Canvas(source.frameBitmap);
        frame.setDrawFilter(source.drawFilter);
        frame.drawColor(Color.BLACK);
        Bitmap picture = source.outputBitmap;
        if (picture != null) {
            // The smaller ratio keeps the whole picture visible. Example: a 1080x1920 output and a
            // 1000x1000 picture give scale 1.08, a 1080x1080 image at left 0 and top 420.
            float scale = Math.min(size.getWidth() / (float) picture.getWidth(), size.getHeight() / (float) picture.getHeight());
            float w = picture.getWidth() * scale;
            float h = picture.getHeight() * scale;
            float left = (size.getWidth() - w) / 2f;
            float top = (size.getHeight() - h) / 2f;
            frame.drawBitmap(picture, null, new RectF(left, top, left + w, top + h), source.paint);
        }
        // The unlock in finally posts the canvas even if drawing throws, so the surface is never
        // left locked.
        Canvas canvas = surface.lockHardwareCanvas();
        try {
            canvas.drawBitmap(source.frameBitmap, null, new Rect(0, 0, size.getWidth(), size.getHeight()), source.paint);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
        // The count is increased only after the frame is posted; it lives in an array that other
        // holders of the same array can read.
        source.frameIndexHolder[0]++;
    }

    public void finish() {
        running = false;
        // The interrupt wakes the sleep at once, so the thread stops without waiting out the frame
        // interval.
        interrupt();
    }
}
