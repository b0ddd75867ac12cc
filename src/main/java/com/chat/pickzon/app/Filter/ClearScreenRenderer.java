package com.chat.pickzon.app.Filter;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class implements the {@link GLSurfaceView.Renderer} that just clears the frame to a color.
 */
public final class ClearScreenRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Opaque red, set once per surface; every onDrawFrame clears the viewport from
        // onSurfaceChanged to this color.
        gl.glClearColor(1,0,0,1);
    }

}
