/*
 * Static wrappers over the application's default SharedPreferences, reached through MyApplication
 * so callers need no context, plus a locale switch applied to a given context and to the
 * application.
 */
package com.galvonor.truemarkets.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.galvonor.truemarkets.common.MyApplication;

import java.util.Locale;

/**
 * The app's settings and signed-in user, kept in the application's default shared preferences,
 * which logout clears.
 */
public class PreferencesUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Applies the language to the given context's and the application's resources.
     */
    public static void setLocale(String language, Context context) {
        Locale locale = new Locale(language);
        // Also changes the JVM default locale, which affects any formatting done without an
        // explicit locale.
        Locale.setDefault(locale);
        // Both are updated so that text loaded through the application context, not only through
        // the given screen, uses the new language.
        for (Context c : new Context[]{context, MyApplication.getInstance()}) {
            Configuration config = c.getResources().getConfiguration();
            config.setLocale(locale);
            c.getResources().updateConfiguration(config, c.getResources().getDisplayMetrics());
        }
    }
}
