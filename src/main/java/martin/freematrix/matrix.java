package martin.freematrix;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

import martin.freematrix.Jama.EigenvalueDecomposition;
import martin.freematrix.Jama.LUDecomposition;
import martin.freematrix.Jama.Matrix;

public class matrix extends ActionBarActivity {

    public ArrayList<double[]> rows = new ArrayList<double[]>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_matrix, menu);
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


    //prints the values separated by spaces, ending with ";"
    private static String printSt(double[] values)
    {
        String outst = " ";
        for (int j = 0; j < values.length; j++)
        {
            // The cast-and-compare test is true for whole numbers in long range, so 3.0 prints as
            // "3" rather than "3.0".
            if( (long) values[j] == values[j]) //if it's actually ints
                outst += (long)values[j] + " ";
            else{
                //round to 4 decimal places
                long roundedVal = Math.round(values[j]*10000);
                double rv = roundedVal/10000.0;
                outst += rv + " ";
            }
        }
        outst+=";";
        return outst;
    }

    private Matrix constructMatrixFromRows()
    {
        int dims[] = new int[2];
        dims[0] = rows.size(); //i
        // Only called after at least one row is added, so index 0 exists; every later row is
        // checked against this width.
        dims[1] = rows.get(0).length;  //j

        // Allocates the full rows x columns array, but each inner row is replaced below by the
        // stored row array itself.
        double data[][] = new double[dims[0]][dims[1]];
        for (int i = 0; i < data.length; i++)
            data[i] = rows.get(i);
        Matrix mat = new Matrix(data);
        return mat;
    }

    private boolean isSquare(Matrix m)
    {
        return (m.getRowDimension() == m.getColumnDimension());
    }


    public void subrow(View view)
    {
        EditText ed = (EditText)findViewById(R.id.editText3);
        String message = ed.getText().toString();
        // Commas, semicolons, colons and whitespace all separate entries, so "1,2;3" gives three
        // values.
        StringTokenizer st = new StringTokenizer(message, " \t\n\r,;:"); //your delimiters
        if (st.countTokens() == 0) //empty, or only delimiters
            return;
        double [] aRow = new double[st.countTokens()];
        if (rows.size() > 0) //check this row has same # as first
        {
            // A row whose entry count differs from the first row is dropped silently and the text
            // is left in place.
            if (st.countTokens() != rows.get(0).length )
                return;
        }
        int pos = 0;
        while(st.hasMoreTokens())  //load up the row
        {
            try
            {
                aRow[pos] = Double.parseDouble(st.nextToken());
                pos++;
            }
            catch (NumberFormatException ne){
                // On a bad token nothing is added, so the rows list only ever holds fully parsed
                // rows.
                return; //numbers didn't parse properly; start over
            }
        }

        //enter next row into our matrix
        rows.add(aRow);
        // The box is cleared only after the row has been accepted, so rejected input stays for
        // editing.
        ed.setText(""); //reset edittext to take in next row

        //build / update our matrix
        TextView tv = (TextView)findViewById(R.id.textView3); //display info
        Matrix mat = constructMatrixFromRows();
        //write specs to textview
        String matrixinfo = "";

        matrixinfo = matrixinfo + mat + "\n";
        matrixinfo = matrixinfo + "Rank: " + mat.rank()+"\n";

        if(isSquare(mat)) //square matrix!
        {
            matrixinfo = matrixinfo + "Det: "+mat.det()+"\n";
            // Inverse is shown only when LU reports the matrix nonsingular, since inverting a
            // singular matrix fails.
            LUDecomposition lu = new LUDecomposition(mat);
            boolean nonsingular = lu.isNonsingular();
            if(nonsingular)
                matrixinfo = matrixinfo + "Inverse: \n"+mat.inverse()+"\n";
            //eigenvalues
            EigenvalueDecomposition e = mat.eig();
            double[] r = e.getRealEigenvalues();
            matrixinfo = matrixinfo + "Real part of evalues: \n"+printSt(r)+"\n";
            double[] i = e.getImagEigenvalues();
            matrixinfo = matrixinfo + "Imag part of evalues: \n"+printSt(i);

        }


        tv.setText(matrixinfo);

    }

}
