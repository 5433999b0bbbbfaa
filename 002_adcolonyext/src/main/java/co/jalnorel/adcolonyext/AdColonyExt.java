/*
 * Wraps the AdColony SDK as a non-visible App Inventor extension that configures the SDK, requests
 * interstitial ads by zone and shows the last one received. The constructor builds one
 * interstitial listener and registers one reward listener. The SDK calls back into these
 * listeners, and each callback fires a matching block event through EventDispatcher. A filled
 * request stores its ad in interad, which ShowInterstitialAd then reads. The SDK must be
 * configured through InitializeSDK before ads are requested with LoadInterstitialAd.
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

@DesignerComponent(version = 1,
    description = "AdColony Extension by Example Developer. TARGET SDK : 28. More Extensions at https://extensions.example/store/ ",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "aiwebres/icon.png")
@UsesLibraries(libraries = "adcolony.jar,googleadsidentifier.jar")
@UsesActivities(activities = {@ActivityElement(name = "com.adcolony.sdk.AdColonyInterstitialActivity", configChanges = "keyboardHidden|orientation|screenSize", hardwareAccelerated = "true")})
@UsesPermissions(permissionNames = "android.permission.INTERNET, android.permission.WRITE_EXTERNAL_STORAGE, android.permission.ACCESS_NETWORK_STATE, android.permission.VIBRATE")
@SimpleObject(external = true)
public class AdColonyExt extends AndroidViewComponent {
  // One listener instance serves every LoadInterstitialAd call, so every request reports through
  // the same events.
  private AdColonyInterstitialListener listener;
  private AdColonyRewardListener rlistener;  
  // Holds the most recently filled ad, and each new fill replaces it.
  private AdColonyInterstitial interad;
  private AdColonyAdOptions ad_options;
  private Activity activity;
  private Context context;
  private View view;
  public View getView() { return view; }
  
  
  
  public AdColonyExt(ComponentContainer container) 
  {
    super(container);
    // The same context object is kept both as an Activity, which AdColony.configure takes, and as
    // a plain Context.
    activity = container.$context();
    context = container.$context();    
      
    listener = new AdColonyInterstitialListener()
    {
          @Override 
          public void onRequestFilled(AdColonyInterstitial ad)
          {
            // The ad is stored before the event fires, so a handler of InterstitialAdLoaded can
            // call ShowInterstitialAd right away.
            interad = ad;
            InterstitialAdLoaded();
          }
          @Override 
          public void onRequestNotFilled(AdColonyZone zone)
          {
            InterstitialAdFailed(); // Ad request was not filled 
          } 
          // Called when the ad opens on screen, and reported to blocks as InterstitialAdClicked.
          @Override
          public void onOpened(AdColonyInterstitial ad)
      {
        InterstitialAdClicked();
      }         
          // Only raises the event; interad still refers to this ad afterwards.
          @Override 
          public void onExpiring(AdColonyInterstitial ad){
            InterstitialAdExpired();
          }
      
    
    }; //end listener   
    
    
    
    
       rlistener = new AdColonyRewardListener() {
      @Override
      public void onReward(AdColonyReward reward) {
          // A reward the SDK reports as unsuccessful raises no event.
          if (reward.success()) {
            InterstitialAdRewarded();
          }
      }

    };
    
    // AdColony keeps one reward listener for the whole SDK, so every earned reward, from any zone,
    // raises InterstitialAdRewarded.
    AdColony.setRewardListener(rlistener);
    
    
  }

  
    @SimpleFunction(description = "Set Consent to 1 in case User gave Consent or set it to 0")
  public void InitializeSDK(String appId , String zoneId , String consent)
  {
      // GDPR is always marked as required, and the consent string is passed through unchanged: "1"
      // when consent was given, "0" when refused, as the block description asks.
      AdColonyAppOptions appOptions = new AdColonyAppOptions().setGDPRConsentString(consent).setGDPRRequired(true);
      // Registers exactly one zone together with the app ID.
      AdColony.configure(activity, appOptions, appId, zoneId);
  }

  

 


  @SimpleFunction
  public void LoadInterstitialAd(String zoneId) 
  {
    // Returns at once; the outcome arrives later through the listener as InterstitialAdLoaded or
    // InterstitialAdFailed.
    AdColony.requestInterstitial (zoneId ,  listener);
  }

    @SimpleFunction
  public void ShowInterstitialAd() 
  {
    // Nothing to show until an ad has been loaded
    if (interad != null) {
      interad.show() ;
    }
  }    
  
 

  
  @SimpleEvent
  public void InterstitialAdLoaded()
  {
    // The name passed here must match the event method's name for App Inventor to route it to the
    // block, and each event below follows the same pattern.
    EventDispatcher.dispatchEvent(this , "InterstitialAdLoaded" );
  }    
  
  @SimpleEvent
  public void InterstitialAdFailed()
  {
    EventDispatcher.dispatchEvent(this , "InterstitialAdFailed" );
  }
  @SimpleEvent
  public void InterstitialAdClicked()
  {
    EventDispatcher.dispatchEvent(this , "InterstitialAdClicked" );
  }
  
  @SimpleEvent
  public void InterstitialAdExpired()
  {
    EventDispatcher.dispatchEvent(this , "InterstitialAdExpired" );
  }  
  
  @SimpleEvent
  public void InterstitialAdRewarded()
  {
    EventDispatcher.dispatchEvent(this , "InterstitialAdRewarded" );
  }    
  
  
  
  
  
}
