/*
 * Robolectric tests of the matrix hub, apphome, and its matrixproperties editor, driven through Ui
 * helpers that click buttons by label and start whatever screen was requested. They check several
 * things. Entered rows must be evaluated as expressions, written to the letter's file and shown on
 * the letter button with their size. Rows that are refused must stay in the box. The keyboard menu
 * must swap the input type. Clearing must work for one letter and for all of them. The store links
 * must point to market or web listings.
 */
package martin.freematrix;

import static martin.freematrix.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;
import martin.freematrix.Jama.Matrix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @Test
    public void enteredMatrixIsShownSavedAndLabelled() throws Exception {
        apphome hub = hub();
        // Rows are evaluated as expressions: "2^3" gives 8 and "1/3" gives one third, which the
        // exact check on the saved second row confirms.
        store(hub, R.id.buttonB, "1 2", "2^3 1/3");
        assertEquals("B 2 x 2", text(hub, R.id.buttonB));
        assertEquals("A", text(hub, R.id.buttonA));
        Matrix saved = stored(hub, "B");
        assertArrayEquals(new double[] {8, 1 / 3.0}, saved.getArray()[1], 0);

        click(hub, R.id.buttonB);
        matrixproperties props = opened(hub, matrixproperties.class);
        assertEquals("Matrix B", text(props, R.id.textView5));
        // The determinant is 1·(1/3) − 2·8 = −15.6667, printed to five decimals. startsWith leaves
        // room for any text after it.
        assertTrue(text(props, R.id.textView3).startsWith("      1      2\n      8 0.3333\n"
                + "Dimensions: 2 x 2\nRank: 2\nDeterminant: -15.66667\n"));
        // The row is stored as soon as Add row is clicked, because B is read back with three rows
        // while props is still open.
        type(props, R.id.editText3, "5 6");
        click(props, "Add row");
        saved = stored(hub, "B");
        assertEquals(3, saved.getRowDimension());
        assertArrayEquals(new double[] {1, 2}, saved.getArray()[0], 0);
    }

    @Test
    public void nonSquareMatrixShowsNoDeterminant() {
        apphome hub = hub();
        store(hub, R.id.buttonA, "1 2 3");
        click(hub, R.id.buttonA);
        matrixproperties props = opened(hub, matrixproperties.class);
        // A non-square matrix prints no Determinant line. With one-digit entries, each cell is a
        // single space and then the digit.
        assertEquals(" 1 2 3\nDimensions: 1 x 3\nRank: 1\n", text(props, R.id.textView3));
    }

    @Test
    public void rowsOfAnotherLengthOrBadExpressionsAreRefused() throws Exception {
        apphome hub = hub();
        click(hub, R.id.buttonA);
        matrixproperties props = opened(hub, matrixproperties.class);
        // A row with no numbers is refused and left in the box.
        type(props, R.id.editText3, " ;");
        click(props, "Add row");
        assertEquals(" ;", text(props, R.id.editText3));
        // The first accepted row fixes the row length at two, so "1 2 3" is refused afterwards.
        // The other two strings do not parse.
        type(props, R.id.editText3, "1 2");
        click(props, "Add row");
        for (String bad : new String[] {"1 2 3", "2^ 1", "(1+2)) 3"}) {
            type(props, R.id.editText3, bad);
            click(props, "Add row");
            assertEquals(bad, text(props, R.id.editText3));
        }
        assertEquals(1, stored(props, "A").getRowDimension());
    }

    @Test
    public void keyboardMenuSwitchesInputTypeAndKeepsText() {
        apphome hub = hub();
        click(hub, R.id.buttonA);
        matrixproperties props = opened(hub, matrixproperties.class);
        EditText ed = (EditText) props.findViewById(R.id.editText3);
        // The editor opens with the numeric keyboard.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ed.getInputType());
        Menu menu = new RoboMenu(props);
        props.onCreateOptionsMenu(menu);
        ed.setText("1 2");
        assertTrue(props.onOptionsItemSelected(menu.findItem(R.id.keybnormal)));
        assertEquals(InputType.TYPE_CLASS_TEXT, ed.getInputType());
        assertTrue(props.onOptionsItemSelected(menu.findItem(R.id.keybnumeric)));
        assertEquals(InputType.TYPE_CLASS_NUMBER, ed.getInputType());
        assertEquals("1 2", ed.getText().toString());
        // A selection start of 3 is the end of "1 2", so switching input types keeps the cursor at
        // the end of the text.
        assertEquals(3, ed.getSelectionStart());
    }

    @Test
    public void clearingOneLetterKeepsTheOthersAndClearAllEmptiesEvery() throws Exception {
        apphome hub = hub();
        store(hub, R.id.buttonA, "1");
        store(hub, R.id.buttonB, "2");
        Menu menu = new RoboMenu(hub);
        hub.onCreateOptionsMenu(menu);

        hub.onOptionsItemSelected(menu.findItem(R.id.action_clearA));
        assertEquals("A", text(hub, R.id.buttonA));
        // Reading A back gives null while B keeps its label, so clearing one letter leaves the
        // other letters alone.
        assertNull(stored(hub, "A"));
        assertEquals("B 1 x 1", text(hub, R.id.buttonB));

        assertTrue(hub.onOptionsItemSelected(menu.findItem(R.id.action_clear)));
        assertEquals("B", text(hub, R.id.buttonB));
        for (String letter : new String[] {"A", "B", "C", "D", "E"})
            assertNull(stored(hub, letter));
    }

    @Test
    public void storeLinksOpenListingsOrFallBackToTheWeb() {
        apphome hub = hub();
        click(hub, "Rate this app");
        // The rating link is first tried as a market: URI for this app's package.
        Intent in = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals("market://details?id=martin.freematrix", in.getDataString());
        click(hub, "Get the PRO version");
        assertEquals("market://details?id=com.example.mfa",
                shadowOf(hub).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=martin.freematrix";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // A browser is registered for the web listing only, and activity checking is turned on.
        // The market: intent then cannot resolve, and the next started intent must be the web URL.
        shadowOf(hub.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(hub, "Rate this app");
        assertEquals(web, shadowOf(hub).getNextStartedActivity().getDataString());
    }
}
