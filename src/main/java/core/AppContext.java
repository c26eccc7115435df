package core;

import android.app.Application;
import android.content.Context;

/**
 * The application class: keeps the application context for code that has no context of its own.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context get() {
        return context;
    }
}
