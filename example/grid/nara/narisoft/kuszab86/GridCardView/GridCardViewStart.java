package nara.narisoft.kuszab86.GridCardView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts GridCardViewScreen under Robolectric and runs it until its events are done. */
@RunWith(RobolectricTestRunner.class)
public class GridCardViewStart {
    @Test
    public void start() {
        Robolectric.buildActivity(GridCardViewScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
