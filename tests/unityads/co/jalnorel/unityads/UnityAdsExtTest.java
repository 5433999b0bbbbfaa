/*
 * Tests for UnityAdsExt that build it on a new RecordingForm and compare the form's ordered event
 * strings. Two tests call InitSdk then ShowAd with idle() between steps, and the third drives the
 * listener UnityAds holds directly.
 */
package co.jalnorel.unityads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static recording.RecordingForm.idle;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import recording.RecordingForm;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsExtTest {
    private RecordingForm form;
    private UnityAdsExt ads;

    @Before
    public void setUp() {
        form = RecordingForm.start();
        ads = new UnityAdsExt(form);
    }

    @Test
    public void readyAdStartsAndFinishes() {
        ads.InitSdk("1234567");
        idle();
        ads.ShowAd();
        idle();
        assertEquals(asList("AdReady[video]", "AdStarted[video]", "AdFinished[video, true]"), form.events);
    }

    @Test
    public void refusedGameIdGivesAdErrorAndNothingToShow() {
        ads.InitSdk("my-game");
        idle();
        ads.ShowAd();
        idle();
        // The refused game id errors at init, so the later show finds placement video not ready
        // and reports a second error.
        assertEquals(asList("AdError[Invalid game id: 'my-game']", "AdError[Placement video is not ready]"), form.events);
    }

    @Test
    public void onlyACompletedViewFinishesAsTrue() throws Exception {
        ads.InitSdk("1");
        Field handed = UnityAds.class.getDeclaredField("listener");
        handed.setAccessible(true);
        // The field is static, so get takes null as its instance.
        IUnityAdsListener listener = (IUnityAdsListener) handed.get(null);
        // Neither SKIPPED nor ERROR counts as a completed view, so both are recorded with false.
        listener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        listener.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
        assertEquals(asList("AdFinished[video, false]", "AdFinished[video, false]"), form.events);
    }
}
