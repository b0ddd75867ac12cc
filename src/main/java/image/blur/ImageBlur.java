/*
 * Blurs a bitmap with a stack blur, either in place or on a mutable copy. The pixels are read into
 * one int array. A horizontal pass writes each row's blurred red, green and blue into three
 * separate arrays. A vertical pass then blurs those arrays by column and packs the result back
 * into the pixel array, keeping each pixel's alpha byte. Both passes slide a circular stack of
 * 2*radius+1 samples with triangular weights and update running sums, so each pixel costs a fixed
 * number of steps whatever the radius. Samples beyond an edge repeat the edge pixel.
 */
package image.blur;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public final class ImageBlur {

    // Stack blur: a horizontal pass fills r/g/b, a vertical pass writes the result back into pix.
    public static Bitmap blur(Bitmap image, int radius, boolean canReuseInBitmap) {

        Bitmap bitmap;

        if (canReuseInBitmap) {
            bitmap = image;
        } else {
            // The copy keeps the source config and is mutable, so setPixels can later write into
            // it.
            bitmap = image.copy(image.getConfig(), true);
        }

        // Returns null for a radius below 1, even though any copy has already been made.
        if (radius < 1) {return (null);}

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthHeight = width * height;
        int[] pix = new int[widthHeight];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);

        int wm = width - 1;
        int hm = height - 1;
        // The window size: radius 2 gives 5 samples.
        int div = radius + radius + 1;
        int[] r = new int[widthHeight];
        int[] g = new int[widthHeight];
        int[] b = new int[widthHeight];
        int rsum, gsum, bsum, cur;
        int read;
        int[] vmin = new int[Math.max(width, height)];
        // Sum of the triangular weights, equal to (radius+1)^2. For radius 2 the weights are
        // 1,2,3,2,1, giving 9.
        int divSum = (div + 1) >> 1;
        divSum *= divSum;
        // Lookup table for weighted sum / divSum. A weighted sum never exceeds 255*divSum, so
        // 256*divSum entries cover it: for radius 2, dv[2295] is 255.
        int[] dv = new int[256 * divSum];
        for (int i = 0, len = dv.length; i < len; i++) {
            dv[i] = (i / divSum);
        }

        // Each of the div slots holds one sample's red, green and blue; the slots are reused as a
        // ring.
        int[][] stack = (int[][]) Array.newInstance(int.class, div, 3);
        int stackPointerInitial = radius + 1;
        int stackOutRed, stackOutGreen, stackOutBlue;
        int stackInRed, stackInGreen, stackInBlue;

        int stackPointer;
        int stackStart;
        int[] sir;
        int rbs;
        int readIncrementBase = width;
        // wh indexes the r/g/b arrays written by the horizontal pass; yw is the start of the
        // current row in pix.
        int wh = 0;
        int yw = 0;

        for (int y = 0; y < height; y++) {
            rsum = gsum = bsum = 0;
            stackOutRed = stackOutGreen = stackOutBlue = 0;
            stackInRed = stackInGreen = stackInBlue = 0;
            for (int i = -radius; i <= radius; i++) {
                // Offsets left of column 0 read the first pixel of the row, and offsets past wm
                // read the last.
                read = pix[wh + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (read & 0xff0000) >> 16;
                sir[1] = (read & 0x00ff00) >> 8;
                sir[2] = (read & 0x0000ff);
                // The weight is radius+1 at the centre and falls by one per step, down to 1 at the
                // window ends.
                rbs = stackPointerInitial - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // Samples right of the centre start in the "in" sums; the centre and the samples
                // to its left go into the "out" sums.
                if (i > 0) {
                    stackInRed += sir[0];
                    stackInGreen += sir[1];
                    stackInBlue += sir[2];
                } else {
                    stackOutRed += sir[0];
                    stackOutGreen += sir[1];
                    stackOutBlue += sir[2];
                }
            }
            stackPointer = radius;

            for (int x = 0; x < width; x++) {

                r[wh] = dv[rsum];
                g[wh] = dv[gsum];
                b[wh] = dv[bsum];

                // Moving right lowers the weight of every sample at or left of the centre by one,
                // which is done by subtracting the out sums.
                rsum -= stackOutRed;
                gsum -= stackOutGreen;
                bsum -= stackOutBlue;

                // Adding div keeps the modulo non-negative. This slot holds the oldest sample,
                // which leaves the window and is overwritten with the incoming one.
                stackStart = stackPointer - radius + div;
                sir = stack[stackStart % div];

                stackOutRed -= sir[0];
                stackOutGreen -= sir[1];
                stackOutBlue -= sir[2];

                if (y == 0) {
                    // The clamped column of the incoming pixel depends only on x, so it is
                    // computed on the first row and reused for later rows.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                read = pix[yw + vmin[x]];

                sir[0] = (read & 0xff0000) >> 16;
                sir[1] = (read & 0x00ff00) >> 8;
                sir[2] = (read & 0x0000ff);

                stackInRed += sir[0];
                stackInGreen += sir[1];
                stackInBlue += sir[2];

                // Adding the in sums, which now include the new sample, raises the weight of the
                // right-half samples by one.
                rsum += stackInRed;
                gsum += stackInGreen;
                bsum += stackInBlue;

                // The new centre sample moves from the in sums to the out sums, ready for the next
                // step.
                stackPointer = (stackPointer + 1) % div;
                sir = stack[(stackPointer) % div];

                stackOutRed += sir[0];
                stackOutGreen += sir[1];
                stackOutBlue += sir[2];

                stackInRed -= sir[0];
                stackInGreen -= sir[1];
                stackInBlue -= sir[2];
                ++wh;

            }
            yw += width;
        }
        for (int x = 0; x < width; x++) {
            rsum = gsum = bsum = 0;
            stackOutRed = stackOutGreen = stackOutBlue = 0;
            stackInRed = stackInGreen = stackInBlue = 0;
            // Starts radius rows above the column; negative offsets clamp to row 0 through
            // Math.max.
            cur = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                read = x + Math.max(0, cur);
                sir = stack[i + radius];

                sir[0] = r[read];
                sir[1] = g[read];
                sir[2] = b[read];

                rbs = stackPointerInitial - Math.abs(i);

                rsum += r[read] * rbs;
                gsum += g[read] * rbs;
                bsum += b[read] * rbs;

                if (i > 0) {
                    stackInRed += sir[0];
                    stackInGreen += sir[1];
                    stackInBlue += sir[2];
                } else {
                    stackOutRed += sir[0];
                    stackOutGreen += sir[1];
                    stackOutBlue += sir[2];
                }

                if (i < hm) {
                    cur += width;
                }

            }
            cur = x;
            stackPointer = radius;

            for (int y = 0; y < height; y++) {

                // The original alpha byte is kept from pix; only red, green and blue are replaced
                // with blurred values.
                pix[cur] = (pix[cur] & 0xff000000)
                        | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= stackOutRed;
                gsum -= stackOutGreen;
                bsum -= stackOutBlue;

                stackStart = stackPointer - radius + div;
                sir = stack[stackStart % div];

                stackOutRed -= sir[0];
                stackOutGreen -= sir[1];
                stackOutBlue -= sir[2];

                if (x == 0) {
                    // Stores the pixel offset of the incoming row y+radius+1, clamped to the last
                    // row, as row index times width.
                    vmin[y] = Math.min(y + stackPointerInitial, hm) * width;
                }

                read = x + vmin[y];
                sir[0] = r[read];
                sir[1] = g[read];
                sir[2] = b[read];

                stackInRed += sir[0];
                stackInGreen += sir[1];
                stackInBlue += sir[2];

                rsum += stackInRed;
                gsum += stackInGreen;
                bsum += stackInBlue;

                stackPointer = ++stackPointer % div;
                sir = stack[stackPointer];

                stackOutRed += sir[0];
                stackOutGreen += sir[1];
                stackOutBlue += sir[2];

                stackInRed -= sir[0];
                stackInGreen -= sir[1];
                stackInBlue -= sir[2];

                // Steps down one row in the same column.
                cur += readIncrementBase;
            }
        }

        // When canReuseInBitmap is true, the input bitmap itself is changed and returned.
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);

        return bitmap;
    }

}
