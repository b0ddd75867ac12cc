package sizing;

/**
 * A size stored as its larger and smaller side.
 */
public class Size2 {
    public final int larger;
    public final int smaller;

    public Size2(int width, int height) {
        // 720x1280 and 1280x720 store the same two fields.
        this.larger = Math.max(width, height);
        this.smaller = Math.min(width, height);
    }
}
