// Stand-in for org.webrtc.SurfaceViewRenderer (the native WebRTC library is not served here):
// the surface a WebRTC video track is drawn on. With no WebRTC engine it stays blank.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
