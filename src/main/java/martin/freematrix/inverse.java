/*
 * Shows the inverse of one stored matrix, picked by letter, and can save that inverse under a
 * letter. Letters map to private files "mat"+letter holding serialized Matrix objects, shared with
 * apphome and the other tool screens. A letter button runs tomult, which sets first and calls
 * updateText. updateText reads the matrix into firstM and checks that it is square and invertible;
 * only then does it reveal the save buttons. saveAs writes through mywrite, which recomputes the
 * inverse from firstM.
 */
package martin.freematrix;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import martin.freematrix.Jama.Matrix;

public class inverse extends ActionBarActivity {
    /**
     * Letter of the chosen matrix. It is null after an empty, non-square or non-invertible choice.
     */
    public String first = null;
    /**
     * The last matrix read by updateText; mywrite inverts it again at save time.
     */
    private Matrix firstM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverse);

        // Initialize everything to invisible.
        View v;
        v = findViewById(R.id.tohide);
        v.setVisibility(View.INVISIBLE);
        v = findViewById(R.id.tvSaved);
        v.setVisibility(View.INVISIBLE);

        // Set the font for matrices.
        TextView tv = (TextView) findViewById(R.id.textView7);
        // Set the correct font
        Typeface face= Typeface.createFromAsset(getAssets(), "Consolas.ttf");
        // The font is set once at start, so even the first message, such as the empty-matrix text,
        // uses it.
        tv.setTypeface(face);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_multiply, menu);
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
     * Each letter button selects the single operand and recomputes at once; no second pick is
     * needed. button20 maps to C.
     */
    public void tomult(View view){
        switch (view.getId()) {
            case R.id.button21:
                first = "A";
                updateText();
                break;
            case R.id.button22:
                first = "B";
                updateText();
                break;
            case R.id.button20:
                first = "C";
                updateText();
                break;
            case R.id.button23:
                first = "D";
                updateText();
                break;
            case R.id.button24:
                first = "E";
                updateText();
                break;
            default:
                break;
        }
    }
    /**
     * A 2 x 3 matrix gives false, since only an n x n matrix can be inverted.
     */
    private boolean isSquare(Matrix ma){
        return (ma.getRowDimension()==ma.getColumnDimension());
    }
    /**
     * Computes and shows the inverse for first. Each failure branch hides the save controls and
     * only full success shows them, so saveAs is reachable only when firstM is square and
     * inverse() succeeded.
     */
    public void updateText(){
        View v;

        // Hide the Saved label.
        v = findViewById(R.id.tvSaved);
        v.setVisibility(View.INVISIBLE);

        TextView tv = (TextView) findViewById(R.id.textView7);
        firstM = myread(first);
        // Null covers a missing file, a cleared letter holding a stored null, and any read error.
        if(firstM==null){
            tv.setText("That matrix is empty.");
            first=null;
            findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
        }
        else{
            // Compute the inverse.
            if(!isSquare(firstM)){
                tv.setText("That matrix is not square.");
                first=null;
                findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
                return;
            }
            String s;
            // The text is built before anything is shown, so a failing inverse leaves no
            // half-written result. Any exception from inverse() is reported as not invertible.
            try {
                s=firstM.toString()+"inverted is\n"+firstM.inverse().toString();
            }catch (Exception e){
                tv.setText("That matrix is not invertible.");
                first=null;
                findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
                return;
            }

            // Set the correct font
            Typeface face= Typeface.createFromAsset(getAssets(), "Consolas.ttf");
            tv.setTypeface(face);

            tv.setText(s);

            // Show the save controls.
            v = findViewById(R.id.tohide);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the matrix for letter, or null on any failure; it matches the reader in add and
     * apphome.
     */
    public Matrix myread(String letter){
        String filename = "mat"+letter;
        Matrix matrix = null;

        // Open the existing matrix.
        FileInputStream fis;
        try {
            fis = openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            matrix = (Matrix) (is.readObject());
            is.close();
            fis.close();
        } catch (Exception e) {
            matrix = null;
        }

        return matrix;
    }

    public void mywrite(String matLetter){
        String filename = "mat"+matLetter;

        // Write to the existing matrix.
        FileOutputStream fos;
        try {
            fos = openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // Inverts firstM again rather than reusing an earlier result. The save buttons appear
            // only after inverse() succeeded on this same firstM, so this repeats a computation
            // that just worked. Exceptions are swallowed.
            os.writeObject(firstM.inverse());
            os.close();
            fos.close();
        } catch (Exception e) { // do nothing
        }
    }

    /**
     * Each save button stores the inverse under its letter, which may be the chosen letter itself.
     * It then shows the saved notice without checking whether the write worked.
     */
    public void saveAs(View view) {
        switch (view.getId()) {
            case R.id.buttonAsave:
                mywrite("A");
                View v = findViewById(R.id.tvSaved);
                v.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonBsave:
                mywrite("B");
                v = findViewById(R.id.tvSaved);
                v.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonCsave:
                mywrite("C");
                v = findViewById(R.id.tvSaved);
                v.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonDsave:
                mywrite("D");
                v = findViewById(R.id.tvSaved);
                v.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonEsave:
                mywrite("E");
                v = findViewById(R.id.tvSaved);
                v.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
