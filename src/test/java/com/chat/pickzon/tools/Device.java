package com.chat.pickzon.tools;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.provider.Settings;
import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What a device has and Robolectric lacks, set before the app runs: an ANDROID_ID (the sign-in
 * calls send it), and Retrofit finding the Android platform, so that it answers on the main thread
 * as on a device (the view models post to LiveData there). Retrofit decides this once, from
 * java.vm.name, when its Platform class loads; the property is set only for that moment. And the
 * manifest's content providers created, as a device creates them at process start (Robolectric
 * creates one only when its authority is first resolved), in a process named as the app's (Robolectric
 * names none, and WorkManager runs work only in the app's default process). And the public folders
 * (Pictures, Movies, ...) inside the external storage, as on a device (Robolectric keeps them apart),
 * with FileProvider's cache of each authority's folders emptied (it keeps the folders of its first
 * use, and Robolectric gives each test new ones).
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
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // by its first authority (a provider may list several, separated by ';')
                app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
