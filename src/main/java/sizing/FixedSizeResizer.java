/*
 * Ignores its input and always returns one shared 1280 by 720 size.
 */
package sizing;

public final class FixedSizeResizer implements Resizer {
    public final Size2 size = new Size2(720, 1280);

    @Override
    public Size2 apply(Size2 size) {
        return this.size;
    }
}
