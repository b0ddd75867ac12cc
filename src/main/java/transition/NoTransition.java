package transition;

import b4.DataSource2;

public final class NoTransition<R> implements ResourceTransition<R> {
    /**
     * One shared, stateless instance: transition always returns false and never touches the
     * adapter.
     */
    public static final NoTransition<?> instance = new NoTransition<>();
    public static final NoTransitionFactory factory = new NoTransitionFactory();

    @Override
    public boolean transition(R current, ResourceTransition.ViewAdapter adapter) { return false; }

    public final static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public ResourceTransition createTransition(DataSource2 dataSource) { return instance; }
    }
}
