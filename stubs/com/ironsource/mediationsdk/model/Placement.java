// Stand-in for the ironSource ad SDK, which is not served: only what this app calls, no network.
package com.ironsource.mediationsdk.model;

/**
 * Holds only a name; the SDK's Placement also carries reward name and amount.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
