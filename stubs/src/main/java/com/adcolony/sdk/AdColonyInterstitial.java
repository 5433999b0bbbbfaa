// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// a filled ad: show() opens it once and grants its reward; unshown, it expires.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
        AdColony.post(() -> {
            if (!used) {
                used = true;
                listener.onExpiring(this);
            }
        }, AdColony.EXPIRY_MILLIS);
    }

    /** False when the ad was already shown or has expired. */
    public boolean show() {
        if (used) {
            return false;
        }
        used = true;
        AdColony.post(() -> {
            listener.onOpened(this);
            if (AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward(true));
            }
        }, 0);
        return true;
    }
}
