package transition;

import b4.DataSource2;

/**
 * Picks a transition for a resource based on the data source it came from.
 */
public interface TransitionFactory<R> {
    ResourceTransition createTransition(DataSource2 dataSource);
}
