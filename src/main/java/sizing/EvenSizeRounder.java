package sizing;

/**
 * Rounds odd sides down to the next even number.
 */
public final class EvenSizeRounder implements Resizer {

    @Override
    public Size2 apply(Size2 size) {
        // A scale of 1 leaves the sides as they are before rounding.
        float scale = 1f;

        int width = (int) (size.larger * scale);
        int height = (int) (size.smaller * scale);

        // For example, 1081 becomes 1080, and 0 stays 0.
        if (width % 2 != 0) width--;
        if (height % 2 != 0) height--;

        return new Size2(width, height);
    }
}
