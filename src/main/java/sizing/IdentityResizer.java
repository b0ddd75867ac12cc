package sizing;

/**
 * Returns the size unchanged.
 */
public final class IdentityResizer implements Resizer {
    @Override
    public Size2 apply(Size2 size) {
        // Hands back the same instance, not a copy.
        return size;
    }
}
