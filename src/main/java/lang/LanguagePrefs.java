/*
 * Stores the language code as a string in a private "language" preferences file that is kept apart
 * from the "prefs" file Prefs uses. apply updates memory at once and writes to disk in the
 * background.
 */
package lang;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;

/**
 * The chosen language code, "en" until one is chosen.
 */
public class LanguagePrefs {
    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static String getLanguage() {
        return preferences().getString("language", "en");
    }

    public static void setLanguage(String language) {
        preferences().edit().putString("language", language).apply();
    }
}
