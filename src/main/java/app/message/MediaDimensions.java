/*
 * Bundles height, width and an int type as plain mutable ints. All three start at 0, and the
 * setters accept any value, negatives included, without checks.
 */
package app.message;

public final class MediaDimensions {
    private int height;
    private int type;
    private int width;

    public final int getHeight() {
        return this.height;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
