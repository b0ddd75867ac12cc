/*
 * Builds Handlers whose messages are asynchronous, so synchronization barriers do not hold them
 * back. It uses createAsync on API 28 and later, the hidden three-argument constructor before
 * that, and a plain Handler when that constructor is missing. At load it tries once to wrap a
 * main-looper handler in MainLooperHandler, and keeps null if anything throws.
 */
package app.handler

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    private val MAIN_LOOPER_HANDLER_TARGET: HandlerTarget?
    @Volatile
    private var CHOREOGRAPHER: Choreographer? = null

    init {
        // runCatching stops a reflection failure from breaking the object's initialization, and
        // any exception leaves the target null.
        val mainLooperHandlerResult = runCatching {
            MainLooperHandler(
                createHandler(
                    Looper.getMainLooper()
                )
            )
        }

        MAIN_LOOPER_HANDLER_TARGET =
            if (mainLooperHandlerResult.isFailure) null else mainLooperHandlerResult.getOrThrow()

    }


    // Creates an async handler for the looper, falling back to a plain handler where none is available.
    @JvmStatic
    @SuppressLint("DiscouragedPrivateApi")
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Handler.createAsync()
            val createAsyncMethod =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return createAsyncMethod.invoke(null, looper) as Handler
        }
        try {
            // Handler(Looper, Handler.Callback, boolean)
            val asyncConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // Passes a null callback and true as the async flag.
            return asyncConstructor.newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor
            return Handler(looper)
        }
    }
}
