package com.chat.pickzon.tools;

import android.app.Application;
import android.provider.Settings;

/**
 * What a device has and Robolectric lacks, set before the app runs: an ANDROID_ID (the sign-in
 * calls send it), and Retrofit finding the Android platform, so that it answers on the main thread
 * as on a device (the view models post to LiveData there). Retrofit decides this once, from
 * java.vm.name, when its Platform class loads; the property is set only for that moment.
 */
public final class Device {
    private Device() {
    }

    public static void prepare(Application app) {
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Device.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
