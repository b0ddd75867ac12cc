package application

import android.content.Context
import app.cache.CacheApplication

/** The application context, the one CacheApplication keeps (null before the app has started). */
object MyApp {
    val context: Context?
        get() = CacheApplication.context
}
