/*
 * Switches the app locale by position: picks a Locale, saves it under KEY_LOCALE, then pushes it
 * into the context's resource configuration if its language or country differs. A negative
 * position saves nothing and re-applies the configuration's current locale. stringsEqual backs the
 * change check.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import prefs.PreferenceStore;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 使用SharePreference存储应用语言参数
 */
public final class LocaleUtils {

    /**
     * Null-safe equality: the same reference, including both null, is equal; one null or differing
     * lengths give false without calling equals.
     */
    public static boolean stringsEqual(String first, String second) {
        if (first == second) {
            return true;
        } else {
            boolean equal;
            if (first != null && second != null && first.length() == second.length()) {
                equal = first.equals(second);
            } else {
                equal = false;
            }

            return equal;
        }
    }

    public static void applyLocale(Context context, int position) {
        Reference<Context> contextRef = new WeakReference<>(context);
        // Positions 0 to 7 pick a specific locale; any larger value falls to the default, which is
        // the same Chinese locale as 0.
        if (position >= 0) {
            Context cachedContext = contextRef.get();
            Locale newLocale;
            switch (position) {
                case 0:
                    newLocale = Locale.CHINESE;
                    break;
                case 1:
                    newLocale = Locale.TRADITIONAL_CHINESE;
                    break;
                case 2:
                    newLocale = Locale.ENGLISH;
                    break;
                case 3:
                    newLocale = Locale.KOREA;
                    break;
                case 4:
                    newLocale = Locale.GERMANY;
                    break;
                case 5:
                    newLocale = Locale.FRANCE;
                    break;
                case 6:
                    newLocale = Locale.JAPAN;
                    break;
                case 7:
                    // Built from a language code alone, so its country is empty and the saved
                    // value is "vi$".
                    newLocale = new Locale("vi");

                    break;
                default:
                    newLocale = Locale.CHINESE;
                    break;
            }
            // The save happens before the change check, so it runs even when the current locale
            // already matches; position 2, for example, saves "en$" because English has no
            // country.
            String language = newLocale.getLanguage();
            String country = newLocale.getCountry();
            // Stored as "language$country"
            PreferenceStore.getInstance().preferences.edit().putString("KEY_LOCALE", language + "$" + country).apply();
            Locale newLocaleToApply = newLocale;
            Resources localResource = cachedContext.getResources();
            Configuration localConfiguration = localResource.getConfiguration();
            // Same object as the one read from the resources, not a copy, so setLocale below edits
            // it in place.
            Configuration targetConfiguration = localConfiguration;
            Locale sourceLocale = localConfiguration.locale;
            // Comparing country too means a switch from Chinese to Traditional Chinese still
            // updates, though both share the language "zh".
            if (!stringsEqual(sourceLocale.getLanguage(), newLocaleToApply.getLanguage()) || !stringsEqual(sourceLocale.getCountry(), newLocaleToApply.getCountry())) {
                DisplayMetrics targetMetrics = localResource.getDisplayMetrics();
                targetConfiguration.setLocale(newLocaleToApply);
                cachedContext.createConfigurationContext(targetConfiguration);
                localResource.updateConfiguration(targetConfiguration, targetMetrics);
            }
        } else {
            // Nothing is saved here; the current locale is set back onto the configuration and
            // pushed to the resources without any comparison.
            Context cachedContext = contextRef.get();
            Resources localResource2 = cachedContext.getResources();
            Configuration localConfiguration2 = localResource2.getConfiguration();
            Configuration targetConfiguration2 = localConfiguration2;
            DisplayMetrics targetMetrics2 = localResource2.getDisplayMetrics();
            Locale targetLocale = targetConfiguration2.locale;
            targetConfiguration2.setLocale(targetLocale);
            cachedContext.createConfigurationContext(targetConfiguration2);
            localResource2.updateConfiguration(targetConfiguration2, targetMetrics2);
        }
    }

}
