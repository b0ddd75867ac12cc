package sizing;

/**
 * Crops a size to a fixed aspect ratio; a ratio below 1 is used inverted.
 */
public final class AspectRatioResizer implements Resizer {
    public final float ratio;

    public AspectRatioResizer(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public Size2 apply(Size2 size) {
        int x = size.larger;
        int y = size.smaller;
        // The larger side is over the smaller one, so r is at least 1.
        float r = (float) x / y;
        float rr = ratio > 1f ? ratio : 1f / ratio;

        // With ratio 1.5, a 2000x1000 size becomes 1500x1000.
        if (r > rr) return new Size2(y, (int) (y * rr));
        else if (r < rr) return new Size2(x, (int) (x / rr));

        return size;
    }
}
