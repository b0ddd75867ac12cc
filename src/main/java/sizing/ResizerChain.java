package sizing;

import java.util.ArrayList;

/**
 * Applies the resizers in order, each to the result of the previous one.
 */
public final class ResizerChain implements Resizer {
    public final ArrayList<Resizer> resizers = new ArrayList<>();

    @Override
    public Size2 apply(Size2 size) throws Exception {
        // Order matters; an empty list returns the input, and an exception ends the loop.
        for (Resizer resizer : resizers) size = resizer.apply(size);
        return size;
    }
}
