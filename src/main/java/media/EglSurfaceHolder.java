/*
 * Creates an EGL environment with no shared context, wraps the given Surface in a window surface,
 * and makes that surface current on the calling thread.
 */
package media;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

public final class EglSurfaceHolder {

    public final egl.EglEnvironment eglCore;
    public final eglsurface.WindowSurface eglSurface;


     public EglSurfaceHolder(Surface pSurface) {
        super();
        this.eglCore = new egl.EglEnvironment(EGL14.EGL_NO_CONTEXT, 1);
        this.eglSurface=new eglsurface.WindowSurface(eglCore,pSurface);
        final EGLSurface surface2 = eglSurface.surface;
        final egl.EglEnvironment ctx = eglCore;
        // A missing display is only logged; the make-current call still runs.
        if (ctx.display == EGL14.EGL_NO_DISPLAY) {
            Log.d("b", "NOTE: makeSurfaceCurrent w/o display");
        }
        // On failure the surface, context, thread binding and display are released in that order
        // before the exception is thrown.
        if (!EGL14.eglMakeCurrent(ctx.display, surface2, surface2, ctx.context)) {
            EGL14.eglDestroySurface(ctx.display, surface2);
            EGL14.eglDestroyContext(ctx.display, ctx.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(ctx.display);
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }
}
