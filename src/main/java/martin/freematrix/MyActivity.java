/*
 * Acts as a launcher screen: each public gotoX method is a click handler that opens one other
 * activity with an explicit intent and no extras. Of the action bar items, search and settings are
 * consumed without any action, and every other item goes to the superclass.
 */
package martin.freematrix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class MyActivity extends ActionBarActivity {
    /**
     * Holds the same string value as ctofact.EXTRA_MESSAGE, the constant that
     * DisplayMessageActivity reads.
     */
    public final static String EXTRA_MESSAGE = "com.example.freematrix.MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        // Returns whatever the superclass decides, instead of the fixed true that the other
        // screens return.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        boolean retval = true;
        // Leaving retval true for the two known items marks them handled, so the superclass never
        // sees them.
        switch (item.getItemId()) {
            case R.id.action_search:
                break;
            case R.id.action_settings:
                break;
            default:
                retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    /**
     * These handlers keep the public void name(View) signature that layout onClick lookup
     * requires. The view argument is not used.
     */
    public void gotoctof(View view) {
        Intent in = new Intent(this, ctofact.class);
        startActivity(in);
    }

    public void gotoftoc(View view) {
        Intent in = new Intent(this, ftocact.class);
        startActivity(in);
    }

    public void gotogg(View view) {
        Intent in = new Intent(this, ggact.class);
        startActivity(in);
    }

    public void gotomatrix(View view) {
        Intent in = new Intent(this, matrix.class);
        startActivity(in);
    }

    public void gotoguitest(View view) {
        Intent in = new Intent(this, guitest.class);
        startActivity(in);
    }

    public void gotoapphome(View view) {
        Intent in = new Intent(this, apphome.class);
        startActivity(in);
    }


}
