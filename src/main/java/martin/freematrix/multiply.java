/*
 * Multiplies two stored lettered matrices, A to E, chosen by button taps, and can store the
 * product under any letter. The first tap reads the matrix from the private "mat"+letter file (the
 * files the properties screen writes) and shows it. The second tap rereads both, multiplies and
 * shows the product, then reveals the save controls. A third tap starts a new selection. first,
 * second and prod carry this state between taps, and saveAs writes prod into the chosen letter's
 * file.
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

public class multiply extends ActionBarActivity {

    /**
     * Null means no operand is chosen yet; both are null before the first tap.
     */
    public String first = null; //first matrix to multiply  // could be "A" "B" "C" "D" or "E"
    public String second = null;
    /**
     * The last successful product, which mywrite serializes; null until a multiplication succeeds.
     */
    private Matrix prod = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiply);
        // The save controls and the saved notice stay hidden until a product exists.
        findViewById(R.id.tohide).setVisibility(View.INVISIBLE);

        findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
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
     * Example: tapping B then C multiplies B times C. Tapping A after that makes A the new first
     * and clears second. In the third branch updateText runs before second is cleared, and it may
     * itself reset both if the file is empty.
     */
    public void tomult(View view) //selects the first matrix, then the second one
    {
            switch(view.getId())
            {
                case (R.id.button21): //multiply with matrix A

                    if(first==null)     //if no matrix selected yet
                    {
                        first="A";
                        updateText();
                    } else if(second==null) //second matrix not yet selected
                    {
                        second="A";
                        multiply(); //multiply now
                    } else //both matrices already selected
                    {
                        first="A";
                        updateText();
                        second=null;

                    }

                    break;
                case (R.id.button22): //multiply with matrix B
                    if(first==null)
                    {
                        first="B";
                        updateText();
                    } else if(second==null)
                    {
                        second="B";
                        multiply();
                    } else
                    {
                        first="B";
                        updateText();
                        second=null;

                    }

                    break;
                case (R.id.button20): //etc
                    if(first==null)
                    {
                        first="C";
                        updateText();
                    } else if(second==null)
                    {
                        second="C";
                        multiply();
                    } else
                    {
                        first="C";
                        updateText();
                        second=null;

                    }
                    break;
                case (R.id.button23): //etc
                    if(first==null)
                    {
                        first="D";
                        updateText();
                    } else if(second==null)
                    {
                        second="D";
                        multiply();
                    } else
                    {
                        first="D";
                        updateText();
                        second=null;

                    }
                    break;
                case (R.id.button24): //etc
                    if(first==null)
                    {
                        first="E";
                        updateText();
                    } else if(second==null)
                    {
                        second="E";
                        multiply();
                    } else
                    {
                        first="E";
                        updateText();
                        second=null;

                    }

                    break;
            }

    }


    /**
     * Hides the save controls and the saved notice again, so they only show after a new product.
     */
    public void updateText() //show first matrix
    {
        findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
        findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
        TextView tv = (TextView) findViewById(R.id.textView7);

        // The matrix is read from the file on every tap, so edits made on the properties screen
        // are seen.
        Matrix firstM = myread(first);

        // An empty or unreadable letter resets both choices, so the next tap picks a new first.
        if (firstM == null) {  //no point multiplying if its empty

            tv.setText("That matrix is empty.");
            first = null;
            second = null;
        }
        else {
            Typeface face = Typeface.createFromAsset(getAssets(), "Consolas.ttf");
            tv.setTypeface(face);
            tv.setText(firstM.toString() + "\ntimes...");
        }
    }

    public Matrix myread(String letter) {
        String filename = "mat" + letter;
        Matrix matrix;
        try {
            FileInputStream fis = openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            matrix = (Matrix) is.readObject();
            is.close();
            fis.close();

        } catch (Exception e) {
            matrix = null; //return blank
        }
        return matrix;
    }



    /**
     * Both operands are reread here too. times needs first's column count to equal second's row
     * count: 2x3 times 3x4 gives 2x4, while 2x3 times 2x3 lands in the catch.
     */
    public void multiply() {
        TextView tv = (TextView) findViewById(R.id.textView7); //display info
        Matrix firstM = myread(first); //don't allow multiplication with empty matrix
        Matrix secondM = myread(second);
        if ( (firstM == null) || (secondM==null) ) {
            tv.setText("That matrix is empty.");
            first = null;
            second = null;

        }
        else{
            try{
                prod = firstM.times(secondM);
            }
            catch(Exception e){

                // first and second stay set, so the next tap takes the third branch in tomult and
                // starts a new selection.
                tv.setText("Dimensions must match.");
                return;
            }
            Typeface face = Typeface.createFromAsset(getAssets(), "Consolas.ttf");
            tv.setTypeface(face);
                tv.setText(firstM.toString() + "times\n" + secondM.toString() + "equals\n" + prod.toString());
            // The save buttons become visible only after a successful product.
            findViewById(R.id.tohide).setVisibility(View.VISIBLE); //now save choices

        }
    }

    /**
     * Writes prod, not an operand, replacing that letter's stored matrix; saving A times B as "A"
     * replaces A. Errors are ignored.
     */
    public void mywrite(String matLetter)
    {
        String filename = "mat"+matLetter;
        try{
            FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(prod);
            os.close();
            fos.close();
        }
        catch(Exception e){}
    }


    /**
     * Each button writes to its own letter's file and then shows the saved notice; updateText
     * hides the notice again.
     */
    public void saveAs(View view)
    {
        switch(view.getId()){
            case R.id.buttonAsave: //save as
                mywrite("A");
                findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
                break;
            case R.id.buttonBsave: //save as
                mywrite("B");
                findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);

                break;
            case R.id.buttonCsave: //save as
                mywrite("C");
                findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
                break;
            case R.id.buttonDsave: //save as
                mywrite("D");
                findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
                break;
            case R.id.buttonEsave: //save as
                mywrite("E");
                findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
                break;
        }
    }


}
