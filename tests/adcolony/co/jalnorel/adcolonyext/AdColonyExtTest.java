/*
 * Checks that AdColonyExt turns ad SDK callbacks into screen events, which RecordingForm collects
 * as "Name[args]" strings. Each test starts a fresh screen and initializes the extension with app
 * "app1" and zone "zoneA", so only that zone is known. Callbacks arrive through the main looper,
 * so each action is followed by idle() or a clock advance before the events are compared. One test
 * reaches the SDK's private reward listener by reflection to feed it a reward directly.
 */
package co.jalnorel.adcolonyext;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static recording.RecordingForm.idle;

import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import recording.RecordingForm;

@RunWith(RobolectricTestRunner.class)
public class AdColonyExtTest {
    private RecordingForm form;
    private AdColonyExt ads;

    @Before
    public void setUp() {
        form = RecordingForm.start();
        ads = new AdColonyExt(form);
        // The zone list given here decides which zones LoadInterstitialAd may later use; "zoneB"
        // in another test is left out on purpose.
        ads.InitializeSDK("app1", "zoneA", "1");
    }

    @Test
    public void loadedAdIsShownAndRewarded() {
        ads.LoadInterstitialAd("zoneA");
        idle();
        ads.ShowInterstitialAd();
        idle();
        // One show is expected to raise click and reward after the earlier load event, in exactly
        // this order.
        assertEquals(asList("InterstitialAdLoaded[]", "InterstitialAdClicked[]", "InterstitialAdRewarded[]"), form.events);
    }

    @Test
    public void zoneNotGivenToInitializeFails() {
        ads.LoadInterstitialAd("zoneB");
        idle();
        assertEquals(asList("InterstitialAdFailed[]"), form.events);
    }

    @Test
    public void unshownAdExpires() {
        ads.LoadInterstitialAd("zoneA");
        // Advancing the clock by the SDK's expiry time without showing the ad is what lets the
        // expiry callback fire after the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdColony.EXPIRY_MILLIS));
        assertEquals(asList("InterstitialAdLoaded[]", "InterstitialAdExpired[]"), form.events);
    }

    @Test
    public void aRewardNotEarnedIsNotRewarded() throws Exception {
        // The listener is kept in a private static field of the SDK, so it is read with a null
        // target.
        Field handed = AdColony.class.getDeclaredField("rewardListener");
        handed.setAccessible(true);
        // The reward's constructor is not public; it is built with false, and the test expects no
        // event at all from it.
        Constructor<AdColonyReward> reward = AdColonyReward.class.getDeclaredConstructor(boolean.class);
        reward.setAccessible(true);
        ((AdColonyRewardListener) handed.get(null)).onReward(reward.newInstance(false));
        assertEquals(emptyList(), form.events);
    }

    @Test
    public void showBeforeLoadDoesNothing() {
        // Nothing has been loaded, so the show must raise no event, not even a failure.
        ads.ShowInterstitialAd();
        idle();
        assertEquals(emptyList(), form.events);
    }
}
