// Stand-in for the ironSource ad SDK, which is not served: only what this app calls, no network.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    /** The stand-in has no adapters to check. */
    public static void validateIntegration(Activity activity) {
        // Only logs; the SDK's version reports each adapter's integration status.
        Log.i("IronSource", "validateIntegration: stand-in, no adapters");
    }
}
