// Stand-in for the Facebook Audience Network AdView, which is not served: only what this app calls.
package com.facebook.ads;

public class AdView {
    /**
     * Empty here; the SDK frees the ad.
     */
    public void destroy() {
    }
}
