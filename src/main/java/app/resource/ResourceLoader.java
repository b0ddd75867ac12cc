/*
 * Loadable whose name is fixed to "Load", with its load counter and both timestamps starting at
 * zero and ready set true at construction.
 */
package app.resource;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import app.loading.Loadable;

public final class ResourceLoader implements Loadable {

    public final AtomicInteger loadCount;
    public final String resourceName;
    public final boolean ready;

    /**
     * volatile makes a write from one thread visible to readers on other threads without a lock.
     */
    public volatile long firstLoadTime;
    public volatile long lastLoadTime;

    public ResourceLoader() {
        loadCount = new AtomicInteger(0);
        firstLoadTime = 0L;
        lastLoadTime = 0L;

        if (TextUtils.isEmpty("Load")) {
            throw new IllegalArgumentException("resourceName cannot be empty or null!");
        }

        this.resourceName = "Load";
        this.ready = true;
    }

}
