package transition;

import android.graphics.drawable.Drawable;

import b4.DataSource2;

/**
 * Chooses the transition from where the drawable was loaded: memory-cache hits get none, every
 * other source cross-fades.
 */
public final class MemoryAwareTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public CrossFadeTransition crossFadeTransition;

    public MemoryAwareTransitionFactory(int duration2) {
        duration = duration2;
    }

    // Memory-cached images appear without an animation; everything else cross-fades.
    @Override
    public ResourceTransition createTransition(DataSource2 dataSource) {
        return dataSource == DataSource2.MEMORY_CACHE ? NoTransition.instance : getCrossFadeTransition();
    }

    /**
     * Built on the first non-memory load and then reused, so every cross-fade from this factory
     * shares one instance with crossFadeEnabled false.
     */
    private final ResourceTransition getCrossFadeTransition() {
        if (crossFadeTransition == null) {
            crossFadeTransition = new CrossFadeTransition(duration, false);
        }
        return crossFadeTransition;
    }
}
