// Stand-in for the RTMP live broadcaster SDK's preview size (the SDK is not served here).
package io.antmedia.android.broadcaster.utils;

import java.io.Serializable;

public class Resolution implements Serializable {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
