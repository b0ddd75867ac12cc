/*
 * Picks a Glide Transition for a loaded resource from the DataSource it came from.
 */
package transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory<R> {
    Transition<R> createTransition(DataSource dataSource);
}
