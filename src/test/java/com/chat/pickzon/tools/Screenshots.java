/*
 * Renders an already laid-out view at its own pixel size, as LaunchScenario does with the last
 * screen's decor view, and turns any failure to write the file into an unchecked exception.
 */
package com.chat.pickzon.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws a view into a bitmap (Robolectric native graphics) and writes it as PNG. */
public final class Screenshots {
    private Screenshots() {}

    public static Bitmap capture(View root, File png) {
        // A width or height of 0, as a view has before layout, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Bitmap.compress returned false");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }
}
