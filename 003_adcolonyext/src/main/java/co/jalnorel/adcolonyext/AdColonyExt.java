/*
 * Wraps the AdColony SDK as a non-visible App Inventor component that shows interstitial ads.
 * InitializeSDK configures the SDK with an app id, a zone id and a GDPR consent string.
 * LoadInterstitialAd starts an asynchronous request whose shared listener stores the filled ad and
 * turns SDK callbacks into block events. ShowInterstitialAd plays the stored ad. Blocks should
 * call initialize, then load, and then show only after InterstitialAdLoaded has fired.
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

@DesignerComponent(
		version = 1,
		description = "AdColony Extension by Sam Example. TARGET SDK : 28. More Extensions at https://extensions.example/appinv/store/ ",
		category = ComponentCategory.EXTENSION,
		nonVisible = true,
		iconName = "aiwebres/icon.png")

@SimpleObject(external = true)

@UsesLibraries(libraries = "adcolony.jar,googleadsidentifier.jar")

@UsesPermissions(permissionNames =
		"android.permission.INTERNET, " +
				"android.permission.WRITE_EXTERNAL_STORAGE, " +
				"android.permission.ACCESS_NETWORK_STATE, " +
				"android.permission.VIBRATE")

@UsesActivities(activities = {
		@ActivityElement(name="com.adcolony.sdk.AdColonyInterstitialActivity",
				configChanges = "keyboardHidden|orientation|screenSize",
				hardwareAccelerated = "true")})

public class AdColonyExt extends AndroidViewComponent {

	// Latest ad delivered by onRequestFilled; it stays null until a request fills, so
	// ShowInterstitialAd does nothing before then.
	private AdColonyInterstitial interad;
	private AdColonyAdOptions adOptions;

	private Context context;
	private Activity activity;
	private View view;

	private AdColonyInterstitialListener listener;
	private AdColonyRewardListener rlistener;

	public AdColonyExt(ComponentContainer container) {

		super(container);

		activity = container.$context();
		context = container.$context();

		// A single listener is built here and reused for every LoadInterstitialAd call, so each
		// filled request replaces the stored ad.
		listener = new AdColonyInterstitialListener() {

			@Override
			public void onRequestFilled(AdColonyInterstitial ad) {
				// The ad is stored before the event is raised, so a Loaded handler can call
				// ShowInterstitialAd right away.
				interad = ad;
				InterstitialAdLoaded();
			}

			@Override
			public void onRequestNotFilled(AdColonyZone zone) {
				InterstitialAdFailed();
			}

			// The SDK's opened callback is reported to blocks as a click.
			@Override
			public void onOpened(AdColonyInterstitial ad) {
				InterstitialAdClicked();
			}

			@Override
			public void onExpiring(AdColonyInterstitial ad) {
				InterstitialAdExpired();
			}
		};

		rlistener = new AdColonyRewardListener() {
			public void onReward(AdColonyReward reward) {
				// Rewards that do not succeed raise no event.
				if (reward.success()) {
					InterstitialAdRewarded();
				}
			}
		};

		// The reward listener is registered SDK-wide once, at construction, before InitializeSDK
		// runs.
		AdColony.setRewardListener(rlistener);
	}

	// Returns the view field, which no code here assigns, so the result is null.
	@Override
	public View getView() {
		return view;
	}

	@SimpleFunction(description = "Set Consent to 1 in case User gave Consent or set it to 0")
	public void InitializeSDK(String appId, String zoneId, String consent) {
		// GDPR is always marked as required, and the consent text is passed through unchanged, for
		// example "1" or "0".
		AdColonyAppOptions adapp = new AdColonyAppOptions().setGDPRConsentString(consent).setGDPRRequired(true);
		AdColony.configure(activity, adapp, appId, zoneId);
	}

	@SimpleFunction
	public void LoadInterstitialAd(String zoneId) {
		// Returns at once; the outcome arrives later through the listener as InterstitialAdLoaded
		// or InterstitialAdFailed.
		AdColony.requestInterstitial(zoneId, listener);
	}

	@SimpleFunction
	public void ShowInterstitialAd() {
		// Nothing to show until an ad has been loaded
		if (interad != null) {
			interad.show();
		}
	}

	// Each event method below only forwards its own name to EventDispatcher, which runs the
	// matching block handler.
	@SimpleEvent
	public void InterstitialAdLoaded() {
		EventDispatcher.dispatchEvent(this, "InterstitialAdLoaded");
	}

	@SimpleEvent
	public void InterstitialAdFailed() {
		EventDispatcher.dispatchEvent(this, "InterstitialAdFailed");
	}

	@SimpleEvent
	public void InterstitialAdClicked() {
		EventDispatcher.dispatchEvent(this, "InterstitialAdClicked");
	}

	@SimpleEvent
	public void InterstitialAdExpired() {
		EventDispatcher.dispatchEvent(this, "InterstitialAdExpired");
	}

	@SimpleEvent
	public void InterstitialAdRewarded() {
		EventDispatcher.dispatchEvent(this, "InterstitialAdRewarded");
	}

}
