/*
 * Robolectric tests of the launcher, MyActivity. Each labelled button must start its screen. Both
 * menu items must be consumed without starting anything. The GUI test screen must show its
 * layout's text under an action bar.
 */
package martin.freematrix;

import static martin.freematrix.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void buttonsOpenEveryScreen() {
        MyActivity home = launcher();
        String[] labels = {"Celsius to Fahrenheit", "Fahrenheit to Celsius", "Guessing game",
                "Quick matrix", "GUI test", "Matrix"};
        Class<?>[] screens = {ctofact.class, ftocact.class, ggact.class, matrix.class,
                guitest.class, apphome.class};
        // labels and screens are parallel arrays. Each click leaves exactly one intent, which
        // getNextStartedActivity takes off the queue.
        for (int i = 0; i < labels.length; i++) {
            click(home, labels[i]);
            Intent in = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
        }
    }

    @Test
    public void menuItemsAreConsumed() {
        MyActivity home = launcher();
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_search)));
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        // Null here means neither menu item started a screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void guiTestScreenShowsItsText() {
        guitest screen = open(launcher(), "GUI test", guitest.class);
        // The first child of the content frame is the root of the inflated layout, which here is
        // the text view.
        TextView tv = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("This screen tests the GUI.", tv.getText().toString());
        assertNotNull(screen.getSupportActionBar());
    }
}
