/*
 * Converts a Celsius value typed into the screen's edit field into Fahrenheit, rounded to three
 * decimals, and writes the sentence into a text view on the same screen. convert is the button
 * handler. It reads the field, calls ctof, and shows either the result or a fixed fallback
 * sentence when the input is not a number.
 */
package martin.freematrix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ctofact extends ActionBarActivity {
    /**
     * Names the message extra that DisplayMessageActivity reads.
     */
    public final static String EXTRA_MESSAGE = "com.example.freematrix.MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctofact);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ctofact, menu);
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

    public void sendMessage(View view) {
        Intent intent = new Intent(this, DisplayMessageActivity.class);
        EditText ed = (EditText) findViewById(R.id.editText);
        intent.putExtra(EXTRA_MESSAGE, ed.getText().toString());
        startActivity(intent);
    }

    /**
     * Returns {celsius, fahrenheit}, or null when st does not parse as a double; parseDouble
     * ignores surrounding whitespace and accepts forms such as "1e2".
     */
    private double[] ctof(String st){
        double[] ds=null;
        double c,f;

        try {
            c = Double.parseDouble(st);
        } catch (NumberFormatException e) {
            return ds;
        }

        f=((9.0*c)/5.0+32);
        // Rounds to three decimals. 37.7777 C gives 99.99986 F; times 1000 that is 99999.86,
        // Math.round gives 100000, and 100.0 is shown.
        f=((double)(Math.round(f*1000)))/1000;

        ds = new double[2];
        ds[0]=c;
        ds[1]=f;
        return ds;
    }

    public void convert(View view) {
        EditText ed = (EditText) findViewById(R.id.editText);
        String message = ed.getText().toString();
        TextView tv = (TextView) findViewById(R.id.textView);

        // Only the Fahrenheit value is rounded; the Celsius value is echoed as parsed.
        double[] pair= ctof(message);
        if(pair!=null)
            tv.setText(pair[0]+" C is "+pair[1]+" degrees F");
        else
            tv.setText("The bald and not excessively bald and not excessively smart hamster obeyed a terrified and not excessively terrified hamster.");
    }
}
