package martin.freematrix;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void ctof() {
        ctofact a = Robolectric.setupActivity(ctofact.class);
        ((EditText) a.findViewById(R.id.editText)).setText("100");
        a.convert(null);
        assertEquals("100.0 C is 212.0 degrees F", ((TextView) a.findViewById(R.id.textView)).getText().toString());
    }
}
