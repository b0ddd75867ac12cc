package sizing;

/**
 * A size that also keeps the width and height in the order given.
 */
public final class ExactSize extends Size2 {
    public final int width, height;

    public ExactSize(int width, int height) {
        // Size2 keeps only the larger and smaller side, so orientation would be lost.
        super(width, height);
        this.width = width;
        this.height = height;
    }
}
