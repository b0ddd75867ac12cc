// Stand-in for the Instagram-style PictureSelector fork (JitPack only): the one static helper
// the upload screen calls when a picked video is longer than the feed limit.
package com.luck.picture.lib.instagram.process;

import android.app.Activity;
import android.widget.Toast;

public class InstagramMediaProcessActivity {

    /** Tells the user the picked video must be at most maxSeconds long (the fork opens its trimmer). */
    public static void B(Activity activity, int maxSeconds) {
        Toast.makeText(activity, "Video can be at most " + maxSeconds + " seconds", Toast.LENGTH_LONG).show();
    }
}
