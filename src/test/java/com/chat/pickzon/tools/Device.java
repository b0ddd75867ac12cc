package com.chat.pickzon.tools;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import org.robolectric.shadows.ShadowApplication;

/**
 * What a device has and Robolectric lacks, set before the app runs: an ANDROID_ID (the sign-in
 * calls send it), and Retrofit finding the Android platform, so that it answers on the main thread
 * as on a device (the view models post to LiveData there). Retrofit decides this once, from
 * java.vm.name, when its Platform class loads; the property is set only for that moment. And the
 * manifest's content providers created, as a device creates them at process start (Robolectric
 * creates one only when its authority is first resolved), in a process named as the app's (Robolectric
 * names none, and WorkManager runs work only in the app's default process).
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
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
