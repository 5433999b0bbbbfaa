package co.jalnorel.adcolonyext;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts AdColonyScreen under Robolectric and runs it for two hours of its clock. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyStart {
    @Test
    public void start() {
        Robolectric.buildActivity(AdColonyScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
    }
}
