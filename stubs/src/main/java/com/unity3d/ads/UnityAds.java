// Stand-in for the Unity Ads SDK (an ad service; no registry serves it):
// a game id of digits makes the default placement ready; show() plays it to completion. Every
// callback comes on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final String PLACEMENT = "video";

    private static IUnityAdsListener listener;
    private static boolean ready;

    private UnityAds() {
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener listener) {
        UnityAds.listener = listener;
        ready = gameId.matches("[0-9]+");
        final boolean valid = ready;
        post(() -> {
            if (valid) {
                listener.onUnityAdsReady(PLACEMENT);
            } else {
                listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Invalid game id: '" + gameId + "'");
            }
        });
    }

    public static void show(Activity activity) {
        final IUnityAdsListener target = listener;
        final boolean shown = ready;
        if (target == null) {
            return;
        }
        post(() -> {
            if (shown) {
                target.onUnityAdsStart(PLACEMENT);
                target.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
            } else {
                target.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + PLACEMENT + " is not ready");
            }
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
