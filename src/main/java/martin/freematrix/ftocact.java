/*
 * Converts in the opposite direction to the Celsius screen. convert reads a Fahrenheit value from
 * the edit field, converts it to Celsius rounded to three decimals and shows the sentence. When
 * the text is not a number, it shows a fixed fallback sentence instead.
 */
package martin.freematrix;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ftocact extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftocact);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ftocact, menu);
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

    /**
     * Parses st as Fahrenheit and returns {fahrenheit, celsius}, the order the sentence in convert
     * expects. It returns null on a parse failure.
     */
    private double[] ftoc(String st){
        double[] ds=null;
        double c,f;

        try {
            f = Double.parseDouble(st);
        } catch (NumberFormatException e) {
            return ds;
        }

        // With 100 F this is 68 * 5 / 9 = 37.777...; times 1000 that is 37777.7..., Math.round
        // gives 37778, and 37.778 is shown.
        c=((f-32)*5.0/9.0);
        c=((double)(Math.round(c*1000)))/1000;

        ds = new double[2];
        ds[0]=f; ds[1]=c;
        return ds;
    }

    public void convert(View view) {
        EditText ed = (EditText) findViewById(R.id.editText);
        String message = ed.getText().toString();
        TextView tv = (TextView) findViewById(R.id.textView);

        double[] pair= ftoc(message);
        // pair[0] is the Fahrenheit input and pair[1] the rounded Celsius result.
        if(pair!=null)
            tv.setText(pair[0]+" F is "+pair[1]+" degrees C");
        else
            tv.setText("The bald and not excessively bald and not excessively smart hamster obeyed a terrified and not excessively terrified hamster.");
    }
}
