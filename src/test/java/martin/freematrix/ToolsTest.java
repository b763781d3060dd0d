/*
 * Robolectric tests of the hub's matrix tools: multiply, add, subtract, transpose, scalar multiple
 * and inverse. Most tests start from tool(), which stores A and C as 2 x 3 and B as 3 x 2, then
 * pick letters by clicking their buttons. After each pick they check the printout in textView7 and
 * whether the tohide group is visible, since it appears only once a result exists. saveAs saves
 * the result under a letter and reads it back through the hub. Empty letters, mismatched sizes,
 * bad scalars and non-invertible matrices must each give a message and hide tohide.
 */
package martin.freematrix;

import static martin.freematrix.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;
import martin.freematrix.Jama.Matrix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * These are the printouts of the stored A, B and C. Every entry is a single digit, so each
     * cell is one space and then the digit.
     */
    private static final String A = " 1 2 3\n 4 5 6\n", B = " 1 0\n 0 1\n 1 1\n",
            C = " 1 1 1\n 0 0 1\n";

    /** Saves the shown result under a letter, checks it, and returns to the hub to see its label. */
    private static Matrix saveAs(apphome hub, Activity tool, String letter, String label)
            throws Exception {
        // Before saving, the result is visible and the saved notice is hidden. Clicking the
        // letter's save button must show that notice.
        assertTrue(shown(tool, R.id.tohide));
        assertFalse(shown(tool, R.id.tvSaved));
        // The save button's id is looked up by reflection from "button", the letter and "save",
        // for example buttonDsave.
        click(tool, R.id.class.getField("button" + letter + "save").getInt(null));
        assertTrue(shown(tool, R.id.tvSaved));
        // Handing the hub its result lets the letter button show the new size.
        back(hub, tool);
        assertEquals(label, text(hub, R.id.class.getField("button" + letter).getInt(null)));
        return stored(hub, letter);
    }

    @Test
    public void multipliesAndSavesTheProduct() throws Exception {
        apphome hub = hub();
        multiply tool = tool(hub, "Multiply", multiply.class);
        click(tool, "A");
        // After the first pick, the tool shows that matrix followed by "times..." and waits for a
        // second pick with no result shown.
        assertEquals(A + "\ntimes...", text(tool, R.id.textView7));
        assertFalse(shown(tool, R.id.tohide));
        click(tool, "B");
        // A·B gives [1+0+3, 0+2+3] = [4, 5] for the first row and [4+0+6, 0+5+6] = [10, 11] for
        // the second. The two-digit entries set the width to two, so "4" is printed with two
        // leading spaces.
        assertEquals(A + "times\n" + B + "equals\n  4  5\n 10 11\n", text(tool, R.id.textView7));
        assertEquals(10, saveAs(hub, tool, "D", "D 2 x 2").get(1, 0), 0);
    }

    @Test
    public void addsAndSavesTheSum() throws Exception {
        apphome hub = hub();
        add tool = tool(hub, "Add", add.class);
        click(tool, "A");
        assertEquals(A + "\nplus...", text(tool, R.id.textView7));
        click(tool, "C");
        // Adding entrywise gives [1+1, 2+1, 3+1] = [2, 3, 4] for the first row and [4+0, 5+0, 6+1]
        // = [4, 5, 7] for the second.
        assertEquals(A + "plus\n" + C + "equals\n 2 3 4\n 4 5 7\n", text(tool, R.id.textView7));
        assertEquals(7, saveAs(hub, tool, "E", "E 2 x 3").get(1, 2), 0);
    }

    @Test
    public void subtractsAndSavesTheDifference() throws Exception {
        apphome hub = hub();
        subtract tool = tool(hub, "Subtract", subtract.class);
        click(tool, "A");
        assertEquals(A + "\nminus...", text(tool, R.id.textView7));
        click(tool, "C");
        assertEquals(A + "minus\n" + C + "equals\n 0 1 2\n 4 5 5\n", text(tool, R.id.textView7));
        // Saving the difference under A overwrites one of the operands.
        assertEquals(5, saveAs(hub, tool, "A", "A 2 x 3").get(1, 2), 0);
    }

    @Test
    public void transposesAndSaves() throws Exception {
        apphome hub = hub();
        transpose tool = tool(hub, "Transpose", transpose.class);
        click(tool, "B");
        // The transpose of the 3 x 2 matrix B is 2 x 3.
        assertEquals(B + "transposed is\n 1 0 1\n 0 1 1\n", text(tool, R.id.textView7));
        assertEquals(1, saveAs(hub, tool, "E", "E 2 x 3").get(0, 2), 0);
    }

    @Test
    public void scalesByATypedExpressionAndSaves() throws Exception {
        apphome hub = hub();
        scalar tool = tool(hub, "Scalar multiple", scalar.class);
        // The scalar is evaluated as an expression, so "1/2" gives 0.5. The zeros print as "0"
        // padded to the width of "0.5".
        type(tool, R.id.editText5, "1/2");
        click(tool, "C");
        assertEquals(C + "times 0.5 is\n 0.5 0.5 0.5\n   0   0 0.5\n", text(tool, R.id.textView7));
        assertEquals(0.5, saveAs(hub, tool, "D", "D 2 x 3").get(0, 0), 0);
    }

    @Test
    public void scalarThatDoesNotParseIsRefused() {
        apphome hub = hub();
        scalar tool = tool(hub, "Scalar multiple", scalar.class);
        type(tool, R.id.editText5, "2");
        // A valid scalar first produces a result, so the next step shows that a bad scalar hides
        // it again.
        click(tool, "A");
        assertTrue(shown(tool, R.id.tohide));
        type(tool, R.id.editText5, "2x");
        click(tool, "C");
        assertEquals("That scalar is not a number.", text(tool, R.id.textView7));
        assertFalse(shown(tool, R.id.tohide));

        EditText ed = (EditText) tool.findViewById(R.id.editText5);
        Menu menu = new RoboMenu(tool);
        tool.onCreateOptionsMenu(menu);
        // The scalar screen also has the keyboard menu, and switching input types keeps the typed
        // text.
        assertTrue(tool.onOptionsItemSelected(menu.findItem(R.id.keybnumeric)));
        assertEquals(InputType.TYPE_CLASS_NUMBER, ed.getInputType());
        assertTrue(tool.onOptionsItemSelected(menu.findItem(R.id.keybnormal)));
        assertEquals(InputType.TYPE_CLASS_TEXT, ed.getInputType());
        assertEquals("2x", ed.getText().toString());
    }

    @Test
    public void invertsAndSaves() throws Exception {
        apphome hub = hub();
        store(hub, R.id.buttonD, "2 0", "1 4");
        inverse tool = open(hub, "Inverse", inverse.class);
        click(tool, "D");
        // The inverse of [[2,0],[1,4]] is [[4,0],[−1,2]]/8, giving 0.5, 0, −0.125 and 0.25.
        // "-0.125" sets the width to six.
        assertEquals(" 2 0\n 1 4\ninverted is\n    0.5      0\n -0.125   0.25\n",
                text(tool, R.id.textView7));
        assertEquals(-0.125, saveAs(hub, tool, "E", "E 2 x 2").get(1, 0), 0);
    }

    @Test
    public void inverseRefusesEmptyNonSquareAndSingularMatrices() {
        apphome hub = hub();
        store(hub, R.id.buttonA, "1 2 3");
        store(hub, R.id.buttonB, "1 2", "2 4");
        store(hub, R.id.buttonC, "1");
        inverse tool = open(hub, "Inverse", inverse.class);
        // C is [1], which is invertible, so a result is on screen before each refusal is tried.
        click(tool, "C");
        assertTrue(shown(tool, R.id.tohide));
        // E was never stored, A is 1 x 3, and B's rows are proportional, so its determinant is 0.
        String[] letters = {"E", "A", "B"};
        String[] answers = {"That matrix is empty.", "That matrix is not square.",
                "That matrix is not invertible."};
        for (int i = 0; i < 3; i++) {
            click(tool, letters[i]);
            assertEquals(answers[i], text(tool, R.id.textView7));
            assertFalse(shown(tool, R.id.tohide));
            // After each refusal, first is null again.
            assertNull(tool.first);
        }
    }

    @Test
    public void emptyLetterIsRefusedOnEveryTool() {
        // labels and screens are parallel arrays. Every tool is opened from a hub where E was
        // never stored.
        String[] labels = {"Multiply", "Add", "Subtract", "Transpose", "Scalar multiple"};
        Class<?>[] screens = {multiply.class, add.class, subtract.class, transpose.class,
                scalar.class};
        apphome hub = hub();
        for (int i = 0; i < labels.length; i++) {
            Activity tool = open(hub, labels[i], screens[i].asSubclass(Activity.class));
            click(tool, "E");
            assertEquals("That matrix is empty.", text(tool, R.id.textView7));
            assertFalse(shown(tool, R.id.tohide));
        }
    }

    @Test
    public void emptySecondPickResetsThePair() {
        apphome hub = hub();
        add tool = tool(hub, "Add", add.class);
        click(tool, "A");
        // An empty second pick clears both picks, not just the second.
        click(tool, "E");
        assertEquals("That matrix is empty.", text(tool, R.id.textView7));
        assertNull(tool.first);
        assertNull(tool.second);
    }

    @Test
    public void sizesThatDoNotMatchAreRefused() {
        apphome hub = hub();
        // Only the first call through tool() stores A, B and C. The other two screens open from
        // the same hub and reuse those matrices.
        Activity[] tools = {tool(hub, "Multiply", multiply.class), open(hub, "Add", add.class),
                open(hub, "Subtract", subtract.class)};
        // A·C is 2 x 3 by 2 x 3, so the inner sizes 3 and 2 differ. A + B and B − C each pair a 2
        // x 3 with a 3 x 2.
        String[][] picks = {{"A", "C"}, {"A", "B"}, {"B", "C"}};
        for (int i = 0; i < 3; i++) {
            click(tools[i], picks[i][0]);
            click(tools[i], picks[i][1]);
            assertEquals("Dimensions must match.", text(tools[i], R.id.textView7));
            assertFalse(shown(tools[i], R.id.tohide));
        }
    }

    @Test
    public void thirdPickStartsANewPair() {
        apphome hub = hub();
        multiply tool = tool(hub, "Multiply", multiply.class);
        click(tool, "A");
        click(tool, "B");
        // A third pick starts a new pair with B first. B·A then has the rows [1 2 3], [4 5 6] and
        // [1+4, 2+5, 3+6] = [5, 7, 9].
        click(tool, "B");
        assertEquals(B + "\ntimes...", text(tool, R.id.textView7));
        assertFalse(shown(tool, R.id.tohide));
        click(tool, "A");
        assertTrue(text(tool, R.id.textView7).endsWith("equals\n 1 2 3\n 4 5 6\n 5 7 9\n"));
    }
}
