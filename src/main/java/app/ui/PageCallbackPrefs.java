/*
 * Keeps two strings in one private SharedPreferences file through a single lazily created
 * instance: the picked media list of the post being edited, and a flag stored as text. Writes use
 * apply, so a value is readable right away while the disk write finishes later.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** The media picked for a post being edited, and whether a pick is waiting to be taken up. */
public final class PageCallbackPrefs {
    private static final String PREFS = "page_callback_prefs";
    private static final String KEY_FEED_IMAGE_LIST = "feedImagelist";
    private static final String KEY_PAGE_CALLBACK = "pageCallBack";
    private static PageCallbackPrefs instance;
    private final SharedPreferences prefs;

    private PageCallbackPrefs(Context context) {
        // The application context is kept, so the singleton does not hold on to whichever Activity
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from creating two instances; later calls ignore the context
     * they pass.
     */
    public static synchronized PageCallbackPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PageCallbackPrefs(context);
        }
        return instance;
    }

    public String getFeedImagelist() {
        return prefs.getString(KEY_FEED_IMAGE_LIST, "");
    }

    public void setFeedImagelist(String value) {
        prefs.edit().putString(KEY_FEED_IMAGE_LIST, value).apply();
    }

    public String getPageCallBack() {
        // The flag is stored as text, and with nothing saved it reads "false".
        return prefs.getString(KEY_PAGE_CALLBACK, "false");
    }

    public void setPageCallBack(String value) {
        prefs.edit().putString(KEY_PAGE_CALLBACK, value).apply();
    }
}
