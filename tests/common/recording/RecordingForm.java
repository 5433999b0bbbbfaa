package recording;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** A screen that records each event it receives as "Name[args]". */
public class RecordingForm extends Form {
    public final List<String> events = new ArrayList<>();

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        events.add(eventName + Arrays.asList(args));
        return true;
    }

    public static RecordingForm start() {
        return Robolectric.buildActivity(RecordingForm.class).setup().get();
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
