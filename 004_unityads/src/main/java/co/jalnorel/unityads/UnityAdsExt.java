/*
 * Wraps the Unity Ads SDK as a non-visible App Inventor extension. InitSdk starts the SDK with a
 * game id and one shared listener object. The inner listener receives the SDK's callbacks and
 * forwards each one to an event method on the component. Each event method raises a block event
 * through EventDispatcher. Because the listener reaches the SDK only through InitSdk, no events
 * arrive before InitSdk has run, and ShowAd displays an ad on the same activity.
 */
package co.jalnorel.unityads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The manifest declares four ad activities that the SDK launches: opaque and translucent themes,
 * each with hardware and software rendering. The long configChanges list lets them handle
 * rotation, keyboard and locale changes without being recreated mid-ad. The two permissions give
 * the SDK network access.
 */
@DesignerComponent(version = 1,
        description = "Unity Ads Extension By Sam Example. MIN SDK : 9, TARGET SDK : 26. More Extensions At : https://store.example/extensions/ ",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "aiwebres/logo.png")
@SimpleObject(external = true)
@UsesLibraries(libraries = "unityads.jar")
@UsesPermissions(permissionNames = "android.permission.ACCESS_NETWORK_STATE, android.permission.INTERNET")
@UsesActivities(activities = {
        @ActivityElement(
                name = "com.unity3d.services.ads.adunit.AdUnitActivity",
                theme = "@android:style/Theme.NoTitleBar.Fullscreen",
                hardwareAccelerated = "true",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen"
        ),
        @ActivityElement(
                name = "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
                theme = "@android:style/Theme.Translucent.NoTitleBar.Fullscreen",
                hardwareAccelerated = "true",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen"
        ),
        @ActivityElement(
                name = "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
                theme = "@android:style/Theme.Translucent.NoTitleBar.Fullscreen",
                hardwareAccelerated = "false",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen"
        ),
        @ActivityElement(
                name = "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity",
                theme = "@android:style/Theme.NoTitleBar.Fullscreen",
                hardwareAccelerated = "false",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen"
        )
})
public class UnityAdsExt extends AndroidViewComponent {
    // Created once in the constructor and passed to every InitSdk call, so repeated initialization
    // reuses the same callback target.
    private final UnityAdsListener unityadListener;
    // Both this field and context are set from the same container context object.
    private Activity activity;
    private Context context;
    private View view;

    public UnityAdsExt(ComponentContainer container) {
        super(container);
        this.activity = container.$context();
        this.context = container.$context();
        unityadListener = new UnityAdsListener();
    }

    // The component is declared nonVisible and view is never assigned, so this returns null.
    @Override
    public View getView() {
        return this.view;
    }

    @SimpleFunction
    public void InitSdk(final String gameId) {
        // gameId is passed to the SDK as given; this method does no checking or trimming of it.
        UnityAds.initialize(activity, gameId, unityadListener);
    }

    @SimpleFunction
    public void ShowAd() {
        // No placement id is passed here. The placement id that callbacks report comes back from
        // the SDK.
        UnityAds.show(activity);
    }

    // A non-static inner class, so its callbacks can call the outer component's event methods
    // directly.
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            AdReady(placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            AdStarted(placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Only a completed view reports true, so an ERROR finish is reported the same as a skip.
            if (result == UnityAds.FinishState.COMPLETED) {
                AdFinished(placementId, true);
            } else {
                AdFinished(placementId, false);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // The error category enum is dropped and only the message text reaches the block
            // event.
            AdError(message);
        }
    }

    @SimpleEvent
    public void LoadAdFailed(final String errMessage) {
        EventDispatcher.dispatchEvent(this, "LoadAdFailed", errMessage);
    }

    @SimpleEvent
    public void AdReady(final String message) {
        // The value passed here is the placement id from onUnityAdsReady, not a message text.
        EventDispatcher.dispatchEvent(this, "AdReady", message);
    }

    @SimpleEvent
    public void AdStarted(final String message) {
        EventDispatcher.dispatchEvent(this, "AdStarted", message);
    }

    @SimpleEvent
    public void AdFinished(final String message, boolean isFinished) {
        // message carries the placement id. isFinished is true only for a completed view, so a
        // skipped ad dispatches (placementId, false).
        EventDispatcher.dispatchEvent(this, "AdFinished", message, isFinished);
    }

    @SimpleEvent
    public void AdError(final String errMessage) {
        EventDispatcher.dispatchEvent(this, "AdError", errMessage);
    }

}
