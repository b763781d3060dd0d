/*
 * Adds two stored matrices picked by letter and can save the sum back under a letter. Each letter
 * A to E maps to a private file "mat"+letter holding one Java-serialized Matrix; these are the
 * same files apphome reads and clears. Button presses go through tomult, which records the first
 * and second operand letters. The first choice shows that matrix via updateText, and the second
 * calls addMatrices, which reads both files, adds them and reveals the save buttons. saveAs then
 * writes the kept sum through mywrite.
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

public class add extends ActionBarActivity {
    /**
     * Operand letters, where null means not yet chosen. Both null is the starting state; only
     * first set means the screen is waiting for the second operand.
     */
    public String first = null, second = null;
    /**
     * The last successful sum. saveAs writes it, so addMatrices must set it before the save
     * controls become visible.
     */
    private Matrix sum = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        // Initialize everything to invisible.
        View v;
        // tohide holds the save buttons and tvSaved the saved notice; neither applies until a sum
        // exists.
        v = findViewById(R.id.tohide);
        v.setVisibility(View.INVISIBLE);
        v = findViewById(R.id.tvSaved);
        v.setVisibility(View.INVISIBLE);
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
     * Every letter button follows one cycle. Press A then B: the first press sets first = "A" and
     * shows A, and the second sets second = "B" and adds A + B. A third press, say C, finds both
     * set, so C becomes the new first and second is cleared, starting a new sum. The cases differ
     * only in letter; button20 maps to C.
     */
    public void tomult(View view){
        switch (view.getId()) {
            case R.id.button21:
                if(first==null) {
                    first = "A";
                    updateText();
                }
                else if(second==null) {
                    second = "A";
                    addMatrices();
                }
                else {
                    // Clearing second after updateText is harmless: updateText never reads second,
                    // and on an empty matrix it clears both letters itself.
                    first = "A";
                    updateText();
                    second = null;
                }
                break;
            case R.id.button22:
                if(first==null) {
                    first = "B";
                    updateText();
                }
                else if(second==null) {
                    second = "B";
                    addMatrices();
                }
                else {
                    first = "B";
                    updateText();
                    second = null;
                }
                break;
            case R.id.button20:
                if(first==null) {
                    first = "C";
                    updateText();
                }
                else if(second==null) {
                    second = "C";
                    addMatrices();
                }
                else {
                    first = "C";
                    updateText();
                    second = null;
                }
                break;
            case R.id.button23:
                if(first==null) {
                    first = "D";
                    updateText();
                }
                else if(second==null) {
                    second = "D";
                    addMatrices();
                }
                else {
                    first = "D";
                    updateText();
                    second = null;
                }
                break;
            case R.id.button24:
                if(first==null) {
                    first = "E";
                    updateText();
                }
                else if(second==null) {
                    second = "E";
                    addMatrices();
                }
                else {
                    first = "E";
                    updateText();
                    second = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the screen for a new sum. It hides the save controls and notice, then shows the
     * chosen first matrix followed by "plus..." as a prompt for the second pick.
     */
    public void updateText(){
        // Hide the save controls.
        View v;
        v = findViewById(R.id.tohide);
        v.setVisibility(View.INVISIBLE);

        // Hide the Saved label.
        v = findViewById(R.id.tvSaved);
        v.setVisibility(View.INVISIBLE);

        TextView tv = (TextView) findViewById(R.id.textView7);
        Matrix firstM = myread(first);
        // A missing file, a read error and a stored null (what apphome writes on clear) all arrive
        // here as null. Both letters are reset so the next press starts over.
        if(firstM==null){
            tv.setText("That matrix is empty.");
            first=null;
            second=null;
        }
        else {

            // Set the correct font
            Typeface face = Typeface.createFromAsset(getAssets(), "Consolas.ttf");
            tv.setTypeface(face);

            tv.setText(firstM.toString() + "\nplus...");
        }
    }

    /**
     * Returns the matrix saved under letter, or null on any failure. Every exception is caught,
     * including a missing file and a ClassCastException from a stored object of another type.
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

    /**
     * Computes the sum of the first and second matrices with plus. On success it shows the whole
     * equation and reveals the save buttons.
     */
    public void addMatrices(){
        TextView tv = (TextView) findViewById(R.id.textView7);
        Matrix firstM = myread(first), secondM=myread(second);
        if(firstM==null||secondM==null) {
            tv.setText("That matrix is empty.");
            first=null;
            second=null;
        }
        else {
            // add the arrays.
            try {
                // Any exception from plus, such as adding a 2 x 3 to a 3 x 2, is reported as a
                // dimension mismatch. The letters stay set, sum keeps its earlier value and the
                // save buttons stay hidden from updateText.
                sum = firstM.plus(secondM);
            } catch (Exception e) {
                tv.setText("Dimensions must match.");
                return;
            }

            // Set the correct font
            Typeface face = Typeface.createFromAsset(getAssets(), "Consolas.ttf");
            tv.setTypeface(face);
            tv.setText(firstM.toString() + "plus\n" + secondM.toString() + "equals\n" + sum.toString());

            // Show the save controls.
            View v;
            v = findViewById(R.id.tohide);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overwrites the file for matLetter with sum, replacing any matrix stored there. Exceptions
     * are swallowed.
     */
    public void mywrite(String matLetter){
        String filename = "mat"+matLetter;

        // Write to the existing matrix.
        FileOutputStream fos;
        try {
            fos = openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(sum);
            os.close();
            fos.close();
        } catch (Exception e) { // do nothing
        }
    }

    /**
     * Each save button writes the current sum under its letter, then shows the saved notice. The
     * notice appears whether or not the write succeeded, since mywrite returns nothing.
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
