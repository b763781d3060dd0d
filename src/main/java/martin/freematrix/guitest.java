/*
 * Shows the GUI test screen, opened from the launcher's gotoguitest.
 */
package martin.freematrix;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class guitest extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guitest);
    }
}
