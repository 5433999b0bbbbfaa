// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// the reward of a shown ad; success is false when the reward was not earned.
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
