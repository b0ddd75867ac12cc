/*
 * Checks under Robolectric that the app's startup pointed CacheApplication's static context,
 * CoreController.mcontext and the context accessor at the application itself, and created the
 * shared simpleCache.
 */
package app.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import com.chat.pickzon.core.CoreController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheApplicationTest {

    @Test
    public void onCreateSetsUpContextAndVideoCache() {
        // The cast fails unless Robolectric created CacheApplication as the test's application.
        CacheApplication app = (CacheApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CacheApplication.context);
        assertSame(app, CoreController.mcontext);
        assertSame(app, CacheApplication.ContextAccessor.getContext());
        assertNotNull(CacheApplication.simpleCache);
    }
}
