/*
 * Robolectric tests of the two temperature converters and the guessing game, all reached from the
 * launcher. Celsius is converted in place, or sent to DisplayMessageActivity, which receives the
 * typed string in EXTRA_MESSAGE, shows the same result and offers up navigation to ctofact. Input
 * that does not parse gives the fixed FALLBACK sentence. The game must answer low, high and win,
 * and must keep its last answer after an empty or non-numeric guess.
 */
package martin.freematrix;

import static martin.freematrix.Ui.*;
import static org.junit.Assert.*;

import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {
    /**
     * The text the converters show for input that does not parse, such as "abc" or an empty box.
     */
    private static final String FALLBACK = "The bald and not excessively bald and not excessively"
            + " smart hamster obeyed a terrified and not excessively terrified hamster.";

    private static ctofact celsius() {
        return open(launcher(), "Celsius to Fahrenheit", ctofact.class);
    }

    @Test
    public void convertsCelsiusInPlace() {
        ctofact screen = celsius();
        type(screen, R.id.editText, "100");
        click(screen, "Convert");
        // 100·9/5 + 32 = 212.
        assertEquals("100.0 C is 212.0 degrees F", text(screen, R.id.textView));
        type(screen, R.id.editText, "abc");
        click(screen, "Convert");
        assertEquals(FALLBACK, text(screen, R.id.textView));
    }

    private static String shownOnOwnScreen(String typed) {
        ctofact screen = celsius();
        type(screen, R.id.editText, typed);
        DisplayMessageActivity shown =
                open(screen, "Show on its own screen", DisplayMessageActivity.class);
        // The raw typed text is passed along, and the new screen does the conversion itself.
        assertEquals(typed, shown.getIntent().getStringExtra(ctofact.EXTRA_MESSAGE));
        int options = shown.getSupportActionBar().getDisplayOptions();
        // The up arrow is enabled, and its parent intent leads back to ctofact.
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(ctofact.class.getName(),
                shown.getSupportParentActivityIntent().getComponent().getClassName());
        TextView tv = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        return tv.getText().toString();
    }

    @Test
    public void sendsCelsiusToItsOwnScreen() {
        assertEquals("100.0 C is 212.0 degrees F", shownOnOwnScreen("100"));
        assertEquals(FALLBACK, shownOnOwnScreen("abc"));
    }

    @Test
    public void convertsFahrenheit() {
        ftocact screen = open(launcher(), "Fahrenheit to Celsius", ftocact.class);
        type(screen, R.id.editText, "100");
        click(screen, "Convert");
        // (100 − 32)·5/9 = 37.777…, shown to three decimals.
        assertEquals("100.0 F is 37.778 degrees C", text(screen, R.id.textView));
        type(screen, R.id.editText, "");
        click(screen, "Convert");
        assertEquals(FALLBACK, text(screen, R.id.textView));
    }

    @Test
    public void guessingGameAnswersEachGuess() {
        ggact game = open(launcher(), "Guessing game", ggact.class);
        // The secret number lies in 0 to 99.
        assertTrue(game.target >= 0 && game.target < 100);
        String[] answers = {"Too low...", "Too high...", "YOU WIN"};
        // The guesses are placed around the target. When the target is 0, target − 1 is −1 and
        // must still be "Too low...".
        int[] guesses = {game.target - 1, game.target + 1, game.target};
        for (int i = 0; i < 3; i++) {
            type(game, R.id.editText2, Integer.toString(guesses[i]));
            click(game, "Guess");
            assertEquals(answers[i], text(game, R.id.textView2));
        }
        for (String bad : new String[] {"", "5x"}) {
            type(game, R.id.editText2, bad);
            click(game, "Guess");
            // A guess that cannot be read leaves the previous answer on screen.
            assertEquals("YOU WIN", text(game, R.id.textView2));
        }
    }
}
