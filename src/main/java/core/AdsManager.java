package core;

import android.app.Activity;

/**
 * Keeps the activity and the debug flag for the ad calls that follow.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    Activity activity;
    boolean debug;

    public static AdsManager getInstance() {
        return instance;
    }

    /**
     * Each call overwrites the stored activity, so the latest caller's activity is kept.
     */
    public void init(Activity activity, boolean debug) {
        this.activity = activity;
        this.debug = debug;
    }
}
