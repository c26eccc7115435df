package config;

import android.content.Context;

import core.Logger;

public class BuildConfigReader {
    /**
     * Answers the named field of the app's BuildConfig, or null where there is none.
     */
    public static Object get(Context context, String name) {
        try {
            // The field is static, hence get(null); a missing class or field is logged and gives
            // null instead of throwing.
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            Logger.info("BuildConfig has no " + name);
            return null;
        }
    }
}
