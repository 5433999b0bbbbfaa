// Stand-in for the AdColony SDK (an ad service; no registry serves it):
// configure records the zones, requestInterstitial fills only for them. Every callback comes on
// the main thread.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    /** A filled ad that is not shown within this time expires. */
    public static final long EXPIRY_MILLIS = 60 * 60 * 1000L;

    private static final Set<String> zones = new HashSet<>();
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        final boolean filled = zones.contains(zoneId);
        post(() -> {
            if (filled) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        }, 0);
        return true;
    }

    static void post(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }
}
