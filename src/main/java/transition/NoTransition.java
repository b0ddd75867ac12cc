/*
 * Glide transition that does nothing, so Glide sets the resource at once; one shared instance
 * serves every type.
 */
package transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> instance = new NoTransition<>();
    public static final NoTransitionFactory factory = new NoTransitionFactory();

    /**
     * Returning false tells Glide to set the resource on the view itself.
     */
    @Override
    public boolean transition(R current, Transition.ViewAdapter adapter) { return false; }

    /**
     * The unchecked cast works for any R because the instance holds no value of type R.
     */
    @SuppressWarnings("unchecked")
    public static <R> Transition<R> get() { return (Transition<R>) instance; }

    /**
     * Returns the shared instance for every data source.
     */
    public final static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> createTransition(DataSource dataSource) { return get(); }
    }
}
