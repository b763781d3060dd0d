package martin.freematrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ObjectInputStream;
import martin.freematrix.Jama.Matrix;
import org.robolectric.Robolectric;

/** Drives the app's screens as a user does: types, clicks buttons by their label, follows intents. */
final class Ui {
    static MyActivity launcher() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /** The matrix hub, opened from the launcher. */
    static apphome hub() {
        return open(launcher(), "Matrix", apphome.class);
    }

    static void click(Activity a, String label) {
        View button = find(a.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
    }

    private static View find(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Starts the screen that a asked for last, as Android would, after checking which it is. */
    static <T extends Activity> T opened(Activity a, Class<T> screen) {
        Intent in = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", in);
        assertEquals(screen.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    /** Clicks the button with that label and starts the screen it asks for. */
    static <T extends Activity> T open(Activity a, String label, Class<T> screen) {
        click(a, label);
        return opened(a, screen);
    }

    /** Leaves a screen that the hub opened, handing the hub its result as Android does. */
    static void back(apphome hub, Activity screen) {
        screen.finish();
        shadowOf(hub).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
    }

    /** Enters a matrix through the hub's letter button and matrixproperties, a row per string. */
    static void store(apphome hub, int letterButton, String... rows) {
        click(hub, letterButton);
        matrixproperties props = opened(hub, matrixproperties.class);
        for (String row : rows) {
            type(props, R.id.editText3, row);
            click(props, "Add row");
        }
        back(hub, props);
    }

    /** The matrix stored under a letter, read back as the screens read it. */
    static Matrix stored(Context c, String letter) throws Exception {
        ObjectInputStream in = new ObjectInputStream(c.openFileInput("mat" + letter));
        try {
            return (Matrix) in.readObject();
        } finally {
            in.close();
        }
    }

    /** Stores A and C (2 x 3) and B (3 x 2), then opens a tool from the hub. */
    static <T extends Activity> T tool(apphome hub, String label, Class<T> screen) {
        store(hub, R.id.buttonA, "1 2 3", "4 5 6");
        store(hub, R.id.buttonB, "1 0", "0 1", "1 1");
        store(hub, R.id.buttonC, "1 1 1", "0 0 1");
        return open(hub, label, screen);
    }
}
