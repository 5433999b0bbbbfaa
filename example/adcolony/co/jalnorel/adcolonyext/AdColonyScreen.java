package co.jalnorel.adcolonyext;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.util.Arrays;

/**
  * Example screen, as App Inventor builds it from a user's blocks: it loads an ad from a zone it
  * configured and one from a zone it did not, shows the first ad, then loads a second one and
  * leaves it until it expires.
  */
public class AdColonyScreen extends Form {
    private AdColonyExt ads;
    private int loaded;

    @Override
    protected void $define() {
        ads = new AdColonyExt(this);
        System.out.println("block InitializeSDK(\"app123\", \"zoneA\", \"1\")");
        ads.InitializeSDK("app123", "zoneA", "1");
        System.out.println("block LoadInterstitialAd(\"zoneB\")");
        ads.LoadInterstitialAd("zoneB");
        System.out.println("block LoadInterstitialAd(\"zoneA\")");
        ads.LoadInterstitialAd("zoneA");
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        System.out.println("event " + eventName + Arrays.toString(args));
        if (eventName.equals("InterstitialAdLoaded") && ++loaded == 1) {
            System.out.println("block ShowInterstitialAd()");
            ads.ShowInterstitialAd();
        } else if (eventName.equals("InterstitialAdRewarded")) {
            System.out.println("block LoadInterstitialAd(\"zoneA\"), not shown");
            ads.LoadInterstitialAd("zoneA");
        }
        return true;
    }
}
