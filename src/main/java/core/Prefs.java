/*
 * One shared instance stores int values in the private "prefs" SharedPreferences file. The file is
 * fetched again from AppContext's context on each call, so AppContext.onCreate must have run
 * before any read or write.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public class Prefs {
    private static final Prefs instance = new Prefs();

    public static Prefs getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }
}
