/*
 * Runs a number-guessing game. A hidden target is drawn when the activity is created, and each
 * submit compares the typed guess against it and answers too low, too high or a win.
 */
package martin.freematrix;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ggact extends ActionBarActivity {
    /**
     * Stays fixed across all guesses, including after a win; only a new activity instance draws
     * another.
     */
    int target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggact);
        // Math.random lies in [0, 1), so the target is a whole number from 0 to 99. For example,
        // 0.537 * 100 = 53.7, which truncates to 53.
        target = (int) (Math.random()*100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ggact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void submit(View view) {
        EditText ed = (EditText) findViewById(R.id.editText2);
        String message = ed.getText().toString();
        // parseInt accepts only an optionally signed whole number; empty or other text is
        // ignored and the last answer stays.
        int num;
        try {
            num = Integer.parseInt(message);
        } catch (NumberFormatException e) {
            return;
        }
        TextView tv = (TextView) findViewById(R.id.textView2);

        if(num<target) tv.setText("Too low...");
        else if (num>target) tv.setText("Too high...");
        else tv.setText("YOU WIN");

    }

}
