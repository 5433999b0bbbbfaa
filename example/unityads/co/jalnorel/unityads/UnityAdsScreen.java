package co.jalnorel.unityads;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.util.Arrays;

/**
  * Example screen, as App Inventor builds it from a user's blocks: it starts with a game id the
  * SDK refuses, then with a valid one, and shows the ad once it is ready.
  */
public class UnityAdsScreen extends Form {
    private UnityAdsExt ads;

    @Override
    protected void $define() {
        ads = new UnityAdsExt(this);
        System.out.println("block InitSdk(\"my-game\")");
        ads.InitSdk("my-game");
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        System.out.println("event " + eventName + Arrays.toString(args));
        if (eventName.equals("AdError")) {
            System.out.println("block InitSdk(\"1234567\")");
            ads.InitSdk("1234567");
        } else if (eventName.equals("AdReady")) {
            System.out.println("block ShowAd()");
            ads.ShowAd();
        }
        return true;
    }
}
