/*
 * Coroutine body that runs a stored Callable and returns its result. The annotation names it as
 * the invokeSuspend step of CoroutinesRoom's execute. invoke first builds a fresh copy through
 * create, then resumes it with bg.g_2.a.
 */
package androidx.room;

import java.util.concurrent.Callable;

@gg.e_2(c = "androidx.room.CoroutinesRoom$Companion$execute$2", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class c_2 extends gg.g_2 implements lg.p_2 {
    public final Callable<Object> a;

    public c_2(Callable<Object> callable, eg.d_2<? super c_2> completion) {
        super(2, (eg.d_2) completion);
        this.a = callable;
    }

    @Override
    public final eg.d_2<bg.g_2> create(Object obj, eg.d_2<?> completion) {
        // Each copy shares the same Callable, and only the completion differs.
        return (eg.d_2<bg.g_2>) (eg.d_2) new c_2(this.a, (eg.d_2) completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((c_2) (Object) create((ug.x_2) obj, (eg.d_2) completion)).invokeSuspend(bg.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // s0 runs on the resume value before the Callable, so anything it throws skips call().
            unnamed.j_2.s0(obj);
            return this.a.call();
        } catch (Throwable thrown) {
            // Any Throwable from call() is rethrown as is, with no wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception from Callable.call() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
