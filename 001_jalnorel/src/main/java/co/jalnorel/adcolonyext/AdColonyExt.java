/*
 * Wraps the AdColony SDK as a non-visible App Inventor component that sets up the SDK, requests
 * and shows interstitial ads, and turns SDK callbacks into block events. InitializeSDK configures
 * the SDK. LoadInterstitialAd sends a request through the shared interstitial listener, and a
 * filled request stores the ad in interad so that ShowInterstitialAd can display it. Each listener
 * callback, and each successful reward from the reward listener registered in the constructor,
 * calls one event method, which dispatches an event of the same name to the blocks.
 */
package co.jalnorel.adcolonyext;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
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

@DesignerComponent(version = 1, description = "AdColony Extension by Jordan Vale. TARGET SDK : 28. More Extensions at https://extstore.example/appinv/store/ ", category = ComponentCategory.EXTENSION, nonVisible = true, iconName = "aiwebres/icon.png")
@SimpleObject(external = true)
@UsesLibraries(libraries = "adcolony.jar,googleadsidentifier.jar")
@UsesPermissions(permissionNames = "android.permission.INTERNET, android.permission.WRITE_EXTERNAL_STORAGE, android.permission.ACCESS_NETWORK_STATE, android.permission.VIBRATE")
@UsesActivities(activities = {
        @ActivityElement(name = "com.adcolony.sdk.AdColonyInterstitialActivity", configChanges = "keyboardHidden|orientation|screenSize" , hardwareAccelerated = "true")
})

public class AdColonyExt extends AndroidViewComponent {

    private View view;
    private Context context;
    private Activity activity;
    // Built once in the constructor and reused for every LoadInterstitialAd request, so all
    // requests report through the same events.
    private AdColonyInterstitialListener listener;
    private AdColonyRewardListener rlistener;
    // Holds the ad from the latest onRequestFilled. It is null until the first fill, and each
    // later fill replaces it.
    private AdColonyInterstitial interad;

    private AdColonyAdOptions adOptions;

    public AdColonyExt(final ComponentContainer container){
        super(container);
        // The same container context is kept as an Activity, which InitializeSDK passes to
        // AdColony.configure.
        this.activity = container.$context();
        this.context = container.$context();


        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // The ad is stored before the event fires, so a handler that calls
                // ShowInterstitialAd from InterstitialAdLoaded already finds it.
                interad = ad;
                InterstitialAdLoaded();

            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                InterstitialAdFailed();
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // The Clicked event is raised from onOpened, which runs when the SDK reports that
                // the ad has opened.
                InterstitialAdClicked();
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                InterstitialAdExpired();
            }
        };

        rlistener = new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                // Rewards reported as unsuccessful are dropped, so InterstitialAdRewarded fires
                // only for successful ones.
                if (reward.success()) {
                    InterstitialAdRewarded();
                }
            }



        };

        // Registered on the AdColony class itself, not on any single request, so it is already in
        // place before InitializeSDK or any load runs.
        AdColony.setRewardListener(rlistener);

    }

    @Override
    public View getView() {
        return view;
    }

        @SimpleFunction(description = "Set Consent to 1 in case User gave Consent or set it to 0")
        public void InitializeSDK(String appId, String zoneId, String consent)
        {
            // GDPR is always marked as required, and the consent argument is passed unchanged as
            // the consent string.
            AdColonyAppOptions appOptions = new AdColonyAppOptions().setGDPRConsentString(consent).setGDPRRequired(true);
            // LoadInterstitialAd is meant to run after this call, because its requests go to the
            // SDK configured here with appId and zoneId.
            AdColony.configure(activity, appOptions, appId, zoneId);
        }

        @SimpleFunction
        public void LoadInterstitialAd(String zoneId)
        {
            // The result does not come back as a return value. It arrives later through listener
            // as InterstitialAdLoaded or InterstitialAdFailed.
            AdColony.requestInterstitial(zoneId, listener);
        }

        @SimpleFunction
        public void ShowInterstitialAd(){
            // Nothing to show until an ad has been loaded
            if (interad != null) {
                interad.show();
            }
        }


        // Interstitial Events

        @SimpleEvent
        public void InterstitialAdLoaded(){
            // The event name string must match this method's name for App Inventor to route the
            // event to its block, and the same holds for each dispatch below.
            EventDispatcher.dispatchEvent(this,"InterstitialAdLoaded");
        }
        @SimpleEvent
        public void InterstitialAdFailed(){
            EventDispatcher.dispatchEvent(this,"InterstitialAdFailed");
        }
        @SimpleEvent
        public void InterstitialAdClicked(){
            EventDispatcher.dispatchEvent(this,"InterstitialAdClicked");
        }
        @SimpleEvent
        public void InterstitialAdExpired(){
            EventDispatcher.dispatchEvent(this,"InterstitialAdExpired");
        }
        @SimpleEvent
        public void InterstitialAdRewarded(){
            EventDispatcher.dispatchEvent(this,"InterstitialAdRewarded");
        }
}
