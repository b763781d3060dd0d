/*
 * Edits and persists one lettered matrix (the letter arrives in the launching intent's "letter"
 * extra) and shows facts about it. onCreate reads any stored copy from the private file
 * "mat"+letter into mat and seeds rows with it. Each submit through subrow parses one typed row,
 * with eval handling tokens that are arithmetic expressions, appends it to rows, rebuilds mat,
 * redisplays it and writes it back to the same file. matLetter must be set before myread or
 * mywrite runs, and mat must be non-null before displayMatrixInfo or any get* helper runs.
 */
package martin.freematrix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import martin.freematrix.Jama.CholeskyDecomposition;
import martin.freematrix.Jama.EigenvalueDecomposition;
import martin.freematrix.Jama.LUDecomposition;
import martin.freematrix.Jama.Matrix;
import martin.freematrix.Jama.QRDecomposition;
import martin.freematrix.Jama.SingularValueDecomposition;

public class matrixproperties extends ActionBarActivity {


    /**
     * Part of the storage file name, so "B" reads and writes "matB"; the multiply screen uses the
     * same "mat"+letter files.
     */
    public String matLetter;
    /**
     * One array per row; subrow keeps every added row the same length as the first.
     */
    public ArrayList<double[]> rows = new ArrayList<double[]>();
    /**
     * Null until a stored matrix is read or a row is submitted; displayMatrixInfo and the get*
     * helpers dereference it.
     */
    public Matrix mat = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("MyApp", " create");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrixproperties);
        setTitle("Matrix Properties");

        Intent i = getIntent();
        // Must be assigned before myread, because the file name is built from it.
        matLetter = i.getStringExtra("letter");    //"A","B", C" hopefully
        mat = myread();

        if(mat!=null) //no point if its empty
        {
                // Seeding rows with the stored rows means new rows extend the saved matrix and
                // must match its column count.
                rows.addAll(Arrays.asList(mat.getArrayCopy())); //new rows extend the stored matrix
                displayMatrixInfo();
        }

        TextView tv = (TextView) findViewById(R.id.textView5);
        tv.setText("Matrix " + matLetter);

        TextView maintext = (TextView)findViewById(R.id.textView3); //display info
        Typeface face= Typeface.createFromAsset(getAssets(), "Consolas.ttf");
        maintext.setTypeface(face);

        // Starts on the number keyboard; the options menu can switch to the text keyboard.
        EditText ed = (EditText)findViewById(R.id.editText3); //change to numpad
        ed.setRawInputType(InputType.TYPE_CLASS_NUMBER);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_matrixproperties, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        // Changing the raw input type, then setting the same text again and moving the selection
        // to its end, keeps what was typed and leaves the caret after the last character.
        if (id == R.id.keybnumeric)
        {
            EditText ed = (EditText) findViewById(R.id.editText3);
            ed.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            String message = ed.getText().toString();
            ed.setText(message);
            int position = ed.length();
            Editable etext = ed.getText();
            Selection.setSelection(etext, position);
            return true;
        }
        // The text keyboard offers characters such as parentheses, '^' and '/', which eval
        // understands.
        if(id == R.id.keybnormal){
            EditText ed = (EditText) findViewById(R.id.editText3);
            ed.setRawInputType(InputType.TYPE_CLASS_TEXT);
            String message = ed.getText().toString();
            ed.setText(message);
            int position = ed.length();
            Editable etext = ed.getText();
            Selection.setSelection(etext, position);
            return true;
        }
        else
                return super.onOptionsItemSelected(item);
    }


    //prints the values separated by spaces, ending with ";"
    private static String printSt(double[] values)
    {
        // The output starts with a space; {2.0, 0.33333} gives " 2 0.3333 ;", because 2.0 passes
        // the whole-number test and 0.33333 becomes round(3333.3)/10000.0 = 0.3333.
        String outst = " ";
        for (int j = 0; j < values.length; j++)
        {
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

    /**
     * Needs at least one row, since rows.get(0) supplies the column count; each data row is then
     * replaced by the same array object held in rows.
     */
    private Matrix constructMatrixFromRows()
    {
        int dims[] = new int[2];
        dims[0] = rows.size(); //i
        dims[1] = rows.get(0).length;  //j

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
    /**
     * True for tall or square shapes, e.g. 3x2 or 2x2, false for 2x3.
     */
    private boolean hasAtLeastAsManyRowsAsCols(Matrix m)
    {
        return(m.getRowDimension() >= m.getColumnDimension());
    }


    /**
     * Space, tab, newline, comma, semicolon and colon separate entries, so "1, 2/4 3^2" becomes 1,
     * 0.5 and 9. A row is ignored, with the typed text kept, when it is empty, when its count
     * differs from the first row, or when any token fails to parse. "2 + 3" splits into "2", "+"
     * and "3", and "+" alone fails in eval.
     */
    public void subrow(View view)
    {
        EditText ed = (EditText)findViewById(R.id.editText3);
        String message = ed.getText().toString();
        StringTokenizer st = new StringTokenizer(message, " \t\n\r,;:"); //your delimiters
        if (st.countTokens() == 0) //empty, or only delimiters
            return;
        // countTokens runs before any nextToken call, so it is the full token count.
        double [] aRow = new double[st.countTokens()];
        if (rows.size() > 0) //check this row has same # cols as first
        {
            if (st.countTokens() != rows.get(0).length )
                return;
        }
        int pos = 0; //to parse individual elements in the row
        while(st.hasMoreTokens())  //load up the row
        {
            String token = st.nextToken();

            // Plain numbers go through Double.parseDouble; anything else, e.g. "1-2", falls to
            // eval, which gives -1.
            try {
                aRow[pos] = Double.parseDouble(token);
            } catch(NumberFormatException nfe) {
                try{
                    aRow[pos] = eval(token); //if an expression
                }
                catch(Exception e)
                {
                    // Returning here leaves rows, mat and the stored file unchanged.
                    return; //didn't parse
                }
            }
            pos++;
        }

        //enter next row into our matrix
        rows.add(aRow);
        ed.setText(""); //reset edittext to take in next row

         // Rebuild first, then show, then save, so the file holds the matrix just displayed.
         mat = constructMatrixFromRows();
        displayMatrixInfo();
        mywrite();

    }


    /**
     * Rounds each eigenvalue of mat to 5 decimals and appends "+ imag i" only when the imaginary
     * part is non-zero, e.g. 1 and 2 give "1.0 + 2.0i".
     */
    public String getEvalueString(EigenvalueDecomposition ed)
    {
        String outst = "Eigenvalues are: \n";
        EigenvalueDecomposition decomposition = mat.eig();

        double[] r = decomposition.getRealEigenvalues();
        double[] i = decomposition.getImagEigenvalues();
        for (int k = 0; k < r.length; k++) {
            outst += Math.round(r[k] * 100000) / 100000.0; //round to 5 decimals
            if (i[k] != 0) //eigenvalue has an imaginary part
                outst += " + " + Math.round(i[k] * 100000) / 100000.0 + "i" + "\n"; //write the imaginary
            else
                outst += "\n";
        }
        return outst;
    }

    /**
     * Returns the Cholesky factor L as text, or null if getL throws, so callers must handle null.
     */
    public String getCholDecomp()
    {
        CholeskyDecomposition cd = mat.chol();

       String s = null;
        try {
                s = cd.getL().toString();
         }
        catch(Exception e) { } //returns null if it throws an exception
        return s;
    }


    /**
     * Joins L, U and the pivot from the given decomposition; wrapping the pivot in a one-row
     * matrix lets it print in the same layout as L and U.
     */
    public String getLU(LUDecomposition lu)
    {
        String outst = "";
        outst += lu.getL().toString();
        outst += lu.getU().toString();
        double [] pivot = lu.getDoublePivot();
        //pivot is just row vector showing which rows were permutted
        //so lets write it as a 1xn "matrix"
        Matrix dummyMatrix = new Matrix(new double[][] {pivot});
        outst+=dummyMatrix.toString();
        return outst;
    }

    /**
     * Q's text followed by R's text.
     */
    public String getQR()
    {
        QRDecomposition qr = mat.qr();

        return (qr.getQ().toString() + qr.getR().toString() );

    }

    /**
     * The text of U, S and V in that order.
     */
    public String getSVD()
    {
        SingularValueDecomposition s = mat.svd();
        return (s.getU().toString()+s.getS().toString()+s.getV().toString());
    }

    /**
     * Shows the matrix, its dimensions and rank; square matrices also get the determinant rounded
     * to 5 decimals, e.g. 2.1234567 becomes round(212345.67)/100000.0 = 2.12346.
     */
    public void displayMatrixInfo()
    {
        String matrixinfo = "";

        matrixinfo = matrixinfo + mat.toString();
        matrixinfo+= "Dimensions: " + mat.getRowDimension()+" x " + mat.getColumnDimension()+"\n";
        matrixinfo = matrixinfo + "Rank: " + mat.rank()+"\n";

        if (isSquare(mat)) //square matrix!
        {
            matrixinfo = matrixinfo + "Determinant: " + Math.round(mat.det() * 100000) / 100000.0+"\n\n";
            // A fixed notice listing further results, shown only for square matrices.
            matrixinfo+= "The Matrix App PRO shows here:\n-Inverse\n-Eigenvalues (real and complex)\n-Eigenvectors\n-LU, Cholesky, QR, SVD decompositions";
            matrixinfo+= "\n\n";
        }

        TextView tv = (TextView) findViewById(R.id.textView3); //display info
        Typeface fac = Typeface.createFromAsset(getAssets(), "Consolas.ttf");


        tv.setTypeface(fac);
        tv.setText(matrixinfo);

    }

    /**
     * Any failure, including a missing file on first use, yields null, which onCreate treats as an
     * empty matrix.
     */
    public Matrix myread()
    {
        String filename = "mat"+matLetter;
        Matrix matrix;
        try{
            FileInputStream fis = openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            matrix = (Matrix) is.readObject();
            is.close();
            fis.close();

        }
        catch (Exception e)
        {
            matrix = null; //return blank
        }
        return matrix;
    }


    /**
     * Overwrites the letter's file with the serialized mat; exceptions are caught and ignored, so
     * callers get no indication of a failed write.
     */
    public void mywrite()
    {
        String filename = "mat"+matLetter;
        try{
            FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(mat);
            os.close();
            fos.close();
        }
        catch(Exception e){}
    }

    /**
     * Recursive-descent evaluator: the anonymous object tracks the index pos and the current
     * character c, with -1 meaning end of input. Examples: "2(3)" is 6, "-2^2" is -4, "2^3^2" is
     * 2^9 = 512, and "(1+2" is 3 because the closing parenthesis may be omitted. Letters and stray
     * symbols throw RuntimeException.
     */
    public static double eval(final String str) {
        return new Object() {
            // pos starts at -1 so the first eatChar reads index 0.
            int pos = -1, c;

            void eatChar() {
                c = (++pos < str.length()) ? str.charAt(pos) : -1;
            }

            void eatSpace() {
                while (Character.isWhitespace(c)) eatChar();
            }

            double parse() {
                eatChar();
                double v = parseExpression();
                // Leftover input fails the whole expression, e.g. "3)" throws at ')'.
                if (c != -1) throw new RuntimeException("Unexpected: " + (char)c);
                return v;
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `*` factor | term `/` factor
            // factor = `+` factor | `-` factor | `(` expression `)`
            //        | number | factor `^` factor

            double parseExpression() {
                double v = parseTerm();
                for (;;) {
                    eatSpace();
                    if (c == '+') { // addition
                        eatChar();
                        v += parseTerm();
                    } else if (c == '-') { // subtraction
                        eatChar();
                        v -= parseTerm();
                    } else {
                        return v;
                    }
                }
            }

            double parseTerm() {
                double v = parseFactor();
                for (;;) {
                    eatSpace();
                    if (c == '/') { // division
                        eatChar();
                        v /= parseFactor();
                    } else if (c == '*' || c == '(') { // multiplication
                        if (c == '*') eatChar();
                        v *= parseFactor();
                    } else {
                        return v;
                    }
                }
            }

            double parseFactor() {
                boolean negate = false;
                eatSpace();
                if (c == '+' || c == '-') { // unary plus & minus
                    negate = c=='-';
                    eatChar();
                    eatSpace();
                }
                double v;
                if (c == '(') { // parentheses
                    eatChar();
                    v = parseExpression();
                    // A missing ')' is accepted at the end of input.
                    if (c == ')') eatChar();
                } else { // numbers
                    StringBuilder sb = new StringBuilder();
                    // Digits and dots are collected together, so "1.2.3" reaches
                    // Double.parseDouble and throws NumberFormatException, which subrow catches.
                    while ((c >= '0' && c <= '9') || c == '.') {
                        sb.append((char)c);
                        eatChar();
                    }
                    if (sb.length() == 0) throw new RuntimeException("Unexpected: " + (char)c);
                    v = Double.parseDouble(sb.toString());
                }
                eatSpace();
                if (c == '^') { // exponentiation
                    eatChar();
                    // Recursing into parseFactor makes '^' right-associative and binds it tighter
                    // than the unary minus applied below.
                    v = Math.pow(v, parseFactor());
                }
                if (negate) v = -v; // unary minus is applied after exponentiation
                return v;
            }
        }.parse();
    }

}
