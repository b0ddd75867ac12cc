/*
 * Loads a still image for use as video frames. The constructor reads the image bounds, picks a
 * decode sample size against the target size and builds a matrix from the EXIF orientation. It
 * then decodes on a background thread into an upright outputBitmap and invokes the callback.
 * outputBitmap can still be null after the constructor returns, and it stays null if decoding
 * fails.
 */
package app.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.ExifInterface;
import android.util.Size;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitmapSource extends MediaSource2
{
	public final String sourcePath;

	/**
	 * Target frame size; refreshFrameBitmap compares frameBitmap against it on each call, so
	 * replacing it leads to a new frame buffer.
	 */
	public Size size;

	/**
	 * Full-resolution bounds from the bounds-only pass, not the sampled decode size.
	 */
	public final int width;
	public final int height;

	public BitmapSource(final String path, Size size, Function0<Unit> onBitmapLoaded) {
		super();

		// Leftover default size; the instance is not used
		new Size(720, 720);
		sourcePath = path;
		this.size = size;

		// Read only the image bounds to pick a sample size close to the target size
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inScaled = false;
		// Example for a 720x720 target: a 4000x2200 picture is landscape, so round(2200/720) = 3,
		// which BitmapFactory rounds down to the power of two 2.
		int sampleSize = 1;
		final int reqWidth = size.getWidth(), reqHeight = size.getHeight();
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			if (options.outWidth > options.outHeight) {
				sampleSize = Math.round((float)options.outHeight / (float) reqHeight);
			} else {
				sampleSize = Math.round((float)options.outWidth / (float) reqWidth);
			}
		}
		// Rounding gives 0 when the shorter side is under half the target, e.g. 1500x300 gives
		// round(300/720) = 0, so it is clamped to 1.
		options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;

		width = options.outWidth;
		height = options.outHeight;
        // Cleared before the background decode reuses these options, otherwise that decode would
        // return no pixels.
        options.inJustDecodeBounds = false;

        // Turn the EXIF orientation into a transform matrix
        File file = new File(path);
        Matrix matrix = new Matrix();
        try {
            ExifInterface exifInterface = new ExifInterface(file.getPath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // NORMAL, undefined or unreadable orientations keep the identity matrix.
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180.0f);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180.0f);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90.0f);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90.0f);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Assigned before the thread starts because the load thread reads it.
        orientationMatrix = matrix;

        // paint is a field initializer, so it already exists here although declared below.
        paint.setFilterBitmap(true);

        // The constructor returns while loading may still be running.
        // Decodes the picture, turned upright, then reports that the source is ready.
        Thread load = new Thread(() -> {
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (decoded != null) {
                outputBitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), orientationMatrix, true);
            }
            // Runs on the load thread, and runs even when decoding returned null.
            onBitmapLoaded.invoke();
        });
        load.start();
    }

    /**
     * Allocates a new ARGB_8888 frame only when none exists or its dimensions differ from size.
     */
    public final void refreshFrameBitmap() {
        if (frameBitmap == null || frameBitmap.getWidth() != size.getWidth() || frameBitmap.getHeight() != size.getHeight()) {
            frameBitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        }

    }

    public Bitmap previewBitmap, outputBitmap, frameBitmap;
    public final int[] frameIndexHolder = new int[1];

	    public final Matrix orientationMatrix;
	    /**
	     * Adds bitmap filtering to any canvas it is set on and clears no flags.
	     */
	    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
	    public final Paint paint = new Paint();
}
