/*
 * Wraps the Unity Ads SDK as a non-visible App Inventor component. InitSdk starts the SDK with a
 * game id and a private listener, and ShowAd displays an ad. The listener's ready, start, finish
 * and error callbacks each call the matching event method, which dispatches an App Inventor event
 * of the same name. Placement ids from the SDK reach the blocks as the event's message argument,
 * and the finish state is reduced to a single completed flag.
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

@DesignerComponent(description = "Unity Ads Extension By Jordan Vale. MIN SDK : 9, TARGET SDK : 26. More Extensions At : https://extstore.example/appinv/store/ ", version = 1, category = ComponentCategory.EXTENSION, iconName = "aiwebres/logo.png", nonVisible = true)
@SimpleObject(external = true)
@UsesLibraries(libraries = "unityads.jar")
@UsesPermissions(permissionNames = "android.permission.ACCESS_NETWORK_STATE, android.permission.INTERNET")
@UsesActivities(activities = {
        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitActivity", configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen", hardwareAccelerated = "true", theme = "@android:style/Theme.NoTitleBar.Fullscreen"),
        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitTransparentActivity", configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen", hardwareAccelerated = "true", theme = "@android:style/Theme.Translucent.NoTitleBar.Fullscreen"),
        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity", configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen", hardwareAccelerated = "false", theme = "@android:style/Theme.Translucent.NoTitleBar.Fullscreen"),
        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity", configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen", hardwareAccelerated = "false", theme = "@android:style/Theme.NoTitleBar.Fullscreen")
})

public class UnityAdsExt extends AndroidViewComponent {

    private View view;
    private Activity activity;
    private Context context;
    // Created once in the constructor and final, so repeated InitSdk calls give the SDK the same
    // listener instance.
    private final UnityAdsListener unityadListener;

    public UnityAdsExt(ComponentContainer container){
        super(container);
        // The container context is kept as an Activity because both UnityAds.initialize and
        // UnityAds.show take it.
        this.activity = container.$context();
        this.context = container.$context();

        this.unityadListener = new UnityAdsListener();
    }

    @Override
    public View getView() {
        return view;
    }

    @SimpleFunction
    public void InitSdk(String gameId){
        // Readiness is reported later through unityadListener as AdReady, so ShowAd is meant to
        // follow that event rather than this call.
        UnityAds.initialize(activity, gameId, unityadListener);
    }

    @SimpleFunction
    public void ShowAd(){
        // No placement id is passed. Outcomes come back through the listener as AdStarted,
        // AdFinished or AdError.
        UnityAds.show(activity);
    }

    @SimpleEvent
    public void LoadAdFailed(String errMessage){
        EventDispatcher.dispatchEvent(this, "LoadAdFailed", errMessage);
    }

    @SimpleEvent
    public void AdReady(String message){
        // message carries the placement id from onUnityAdsReady, not a human-readable text.
        EventDispatcher.dispatchEvent(this, "AdReady", message);
    }

    @SimpleEvent
    public void AdStarted(String message){
        EventDispatcher.dispatchEvent(this, "AdStarted", message);
    }

    @SimpleEvent
    public void AdFinished(String message, boolean isFinished){
        // isFinished is true only when the SDK reports the ad as completed; onUnityAdsFinish does
        // that mapping.
        EventDispatcher.dispatchEvent(this, "AdFinished", message, isFinished);
    }

    @SimpleEvent
    public void AdError(String errMessage){
        EventDispatcher.dispatchEvent(this, "AdError", errMessage);
    }


    // An inner class, so its callbacks can call the enclosing component's event methods directly.
    // Each callback forwards to exactly one event.
    private class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(final String placementId) {
            AdReady(placementId);
        }

        @Override
        public void onUnityAdsStart(final String placementId) {
            AdStarted(placementId);
        }

        /**
         * placementId is forwarded as the event's message. For example, a skipped ad raises
         * AdFinished with that id and false.
         */
        @Override
        public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState finishState) {
            // Only COMPLETED gives true. SKIPPED and ERROR report false.
            if(finishState == UnityAds.FinishState.COMPLETED){
                AdFinished(placementId, true);
            }else{
                AdFinished(placementId, false);
            }
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String message) {

            // Only the message is forwarded and the UnityAdsError category is dropped, so blocks
            // can tell error kinds apart only by their text.
            AdError(message);

        }
    }
}
