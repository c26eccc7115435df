/*
 * Switches the process's default Locale, and the given context's resources, to a language code
 * such as "de".
 */
package lang;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {
    /**
     * Sets the default Locale and the context's resources configuration to the language.
     */
    public static void applyLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Works on a copy of the current configuration, so only the locale changes and font scale,
        // orientation and the other settings stay as they were.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
