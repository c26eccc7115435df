/*
 * Static helpers that read flags and a counter from the shared Prefs store, where only a stored 1
 * counts as true, log events through Logger at info level, and convert pixels to dp. setupAds
 * writes the flag that isAdsEnabled reads, and getInterstitialShowCount reads a counter that this
 * class does not write.
 */
package core;

import android.content.Context;

import java.util.Map;

public class AppUtils {
    /**
     * The stored purchase flag. Billing is not part of this tree, so nothing here records a
     * purchase.
     */
    public static boolean isPremium() {
        return Prefs.getInstance().getInt("premium", 0) == 1;
    }

    public static int pxToDp(Context context, int px) {
        // Divides by the screen density and rounds, so 135 px at density 1.5 gives 90 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static void logEvent(String event) {
        Logger.info("Event " + event);
    }

    public static void logEventWithParams(String event, Map<String, String> params) {
        Logger.info("Event " + event + " " + params);
    }

    public static int getInterstitialShowCount() {
        return Prefs.getInstance().getInt("interstitial_show_count", 0);
    }

    public static boolean isAdsEnabled() {
        return Prefs.getInstance().getInt("ads_enabled", 0) == 1;
    }

    public static void setupAds() {
        Prefs.getInstance().put("ads_enabled", 1);
    }
}
