/*
 * Parses a Celsius reading that arrives as a string extra on the launching intent and converts it
 * to Fahrenheit. It shows the sentence in one large text view that serves as the whole layout, and
 * the action bar gets an Up arrow.
 */
package martin.freematrix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class DisplayMessageActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the message from the intent
        Intent intent = getIntent();
        // The key is ctofact's constant, whose string equals MyActivity's, so an extra put under
        // either name is found here.
        String mess = intent.getStringExtra(ctofact.EXTRA_MESSAGE);

        // Create the text view
        TextView tv = new TextView(this);
        tv.setTextSize(33);
        // A null pair means the text did not parse as a number, so a fixed fallback sentence is
        // shown instead.
        double[] pair= ctof(mess);
        if(pair!=null)
            tv.setText(pair[0]+" C is "+pair[1]+" degrees F");
        else
            tv.setText("The bald and not excessively bald and not excessively smart hamster obeyed a terrified and not excessively terrified hamster.");

        //Set the text view as the activity layout
        setContentView(tv);

        ActionBar actionBar = getSupportActionBar();
        // An Up press reaches onOptionsItemSelected as the home item and falls to its default
        // branch, where the superclass handles it.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns {celsius, fahrenheit}, or null when st does not parse. Unlike the converter screens,
     * this result is not rounded: "100" gives {100.0, 212.0}.
     */
    private double[] ctof(String st){
        double[] ds=null;
        double c,f;

        try {
            c = Double.parseDouble(st);
        } catch (NumberFormatException e) {
            return ds;
        }

        // 9.0 and 5.0 keep the arithmetic in double. With 100 this is 900 / 5 + 32 = 212.
        f=((9.0*c)/5.0+32);

        ds = new double[2];
        ds[0]=c;
        ds[1]=f;
        return ds;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }
}
