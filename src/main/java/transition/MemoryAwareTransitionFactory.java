/*
 * Picks Glide transitions by load source: memory-cache hits get no animation, and every other
 * source shares one cross-fade.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class MemoryAwareTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    /**
     * Created on the first load from outside the memory cache and reused for later ones.
     */
    public CrossFadeTransition crossFadeTransition;

    public MemoryAwareTransitionFactory(int duration) {
        this.duration = duration;
    }

    // Memory-cached images appear without an animation; everything else cross-fades.
    @Override
    public Transition<Drawable> createTransition(DataSource dataSource) {
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>get() : getCrossFadeTransition();
    }

    /**
     * Builds the fade once with crossFadeEnabled false, so the previous image stays opaque beneath
     * the new one.
     */
    private final Transition<Drawable> getCrossFadeTransition() {
        if (crossFadeTransition == null) {
            crossFadeTransition = new CrossFadeTransition(duration, false);
        }
        return crossFadeTransition;
    }
}
