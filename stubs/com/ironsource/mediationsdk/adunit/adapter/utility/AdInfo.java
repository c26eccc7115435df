// Stand-in for the ironSource ad SDK, which is not served: only what this app calls, no network.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Empty in this stub; the SDK's AdInfo carries details of the loaded ad.
 */
public class AdInfo {
}
