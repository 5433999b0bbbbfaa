package co.jalnorel.unityads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts UnityAdsScreen under Robolectric and runs it until its events are done. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsStart {
    @Test
    public void start() {
        Robolectric.buildActivity(UnityAdsScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
