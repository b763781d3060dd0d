/*
 * Serves as the hub for the matrix tools. Five buttons stand for the stored matrices A to E, each
 * kept as a serialized Matrix in a private file "mat"+letter, and their labels show the stored
 * size. Each tool is opened with startActivityForResult and request code 1, so when any tool
 * returns, onActivityResult relabels the buttons from the files and picks up anything it saved.
 * The menu clears one file or all of them by writing a serialized null, which every reader in the
 * app treats as an empty matrix. Two more handlers open store listings.
 */
package martin.freematrix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import martin.freematrix.Jama.Matrix;

public class apphome extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apphome);

        // Get the action bar.
        ActionBar mActionBar = getSupportActionBar();
        // Showing the home icon along with the title lets the custom icon set next appear in the
        // action bar.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);

        mActionBar.setIcon(R.drawable.ic_launcher_mat);

        // Labels are refreshed here and again after each returning child; nothing else updates
        // them.
        setDimentionsForMatrixButtons();
    }

    /**
     * This is the same reader as in the tool screens. It returns null for a missing file, a stored
     * null or any read failure.
     */
    public Matrix myread(String matLetter){
        String filename = "mat"+matLetter;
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
     * For each letter with a stored matrix, the button reads like "A 2 x 3", rows by columns. A
     * letter with no matrix keeps its current text, so clearing must reset the label itself, which
     * onOptionsItemSelected does.
     */
    private void setDimentionsForMatrixButtons(){
        Matrix mat = myread("A");
        Button b;
        if(mat!=null){
            b= (Button) findViewById(R.id.buttonA);
            b.setText("A "+mat.getRowDimension()+" x "+mat.getColumnDimension());
        }
        mat = myread("B");
        if(mat!=null){
            b= (Button) findViewById(R.id.buttonB);
            b.setText("B "+mat.getRowDimension()+" x "+mat.getColumnDimension());
        }
        mat = myread("C");
        if(mat!=null){
            b= (Button) findViewById(R.id.buttonC);
            b.setText("C "+mat.getRowDimension()+" x "+mat.getColumnDimension());
        }
        mat = myread("D");
        if(mat!=null){
            b= (Button) findViewById(R.id.buttonD);
            b.setText("D "+mat.getRowDimension()+" x "+mat.getColumnDimension());
        }
        mat = myread("E");
        if(mat!=null){
            b= (Button) findViewById(R.id.buttonE);
            b.setText("E "+mat.getRowDimension()+" x "+mat.getColumnDimension());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_apphome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Clear all writes an empty entry to every file and resets the five labels. It returns
        // true so the superclass never handles the item.
        if (id == R.id.action_clear) {
            // Clear all the data in all the files.
            Log.d("MyApp","clear pressed");
            mywrite("A");
            mywrite("B");
            mywrite("C");
            mywrite("D");
            mywrite("E");
            // Reset all the matrix buttons to just say "A", "B", "C", "D", "E".
            Button b;
            b= (Button) findViewById(R.id.buttonA);
            b.setText("A");
            b= (Button) findViewById(R.id.buttonB);
            b.setText("B");
            b= (Button) findViewById(R.id.buttonC);
            b.setText("C");
            b= (Button) findViewById(R.id.buttonD);
            b.setText("D");
            b= (Button) findViewById(R.id.buttonE);
            b.setText("E");
            return true;
        }
        else if(id == R.id.action_clearA){
            // The single-letter clears reset one file and one label, then fall through to the
            // superclass call at the end rather than returning true.
            mywrite("A");
            Button b;
            b= (Button) findViewById(R.id.buttonA);
            b.setText("A");
        }
        else if(id == R.id.action_clearB){
            mywrite("B");
            Button b;
            b= (Button) findViewById(R.id.buttonB);
            b.setText("B");
        }
        else if(id == R.id.action_clearC){
            mywrite("C");
            Button b;
            b= (Button) findViewById(R.id.buttonC);
            b.setText("C");
        }
        else if(id == R.id.action_clearD){
            mywrite("D");
            Button b;
            b= (Button) findViewById(R.id.buttonD);
            b.setText("D");
        }
        else if(id == R.id.action_clearE){
            mywrite("E");
            Button b;
            b= (Button) findViewById(R.id.buttonE);
            b.setText("E");
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Unlike the tool screens' writers of the same name, this one always stores null, which is how
     * a letter is cleared. The file is kept, not deleted, and myread later returns null for it. A
     * failed write is ignored, leaving the old matrix behind a reset label.
     */
    public void mywrite(String matLetter){
        String filename = "mat"+matLetter;
        // Reset Matrix to null
        // Write to the existing matrix.
        FileOutputStream fos;
        try {
            fos = openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(null);
            os.close();
            fos.close();
        } catch (Exception e) { // do nothing
        }
    }

    public void gotomatrixpropertiesA(View view) {
        Intent in = new Intent(this, matrixproperties.class);
        // The letter travels under the key "letter"; the five properties handlers differ only in
        // its value.
        in.putExtra("letter","A");
        startActivityForResult(in, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check which request we're responding to
        if (requestCode == 1) {
            // resultCode and data are ignored: whatever the child did, the labels are reread from
            // the files. Every launch here uses request code 1, so every return passes this check.
            setDimentionsForMatrixButtons();
        }
    }

    public void gotomatrixpropertiesB(View view) {
        Intent in = new Intent(this, matrixproperties.class);
        in.putExtra("letter","B");
        startActivityForResult(in, 1);
    }

    public void gotomatrixpropertiesC(View view) {
        Intent in = new Intent(this, matrixproperties.class);
        in.putExtra("letter","C");
        startActivityForResult(in, 1);
    }

    public void gotomatrixpropertiesD(View view) {
        Intent in = new Intent(this, matrixproperties.class);
        in.putExtra("letter","D");
        startActivityForResult(in, 1);
    }

    public void gotomatrixpropertiesE(View view) {
        Intent in = new Intent(this, matrixproperties.class);
        in.putExtra("letter","E");
        startActivityForResult(in, 1);
    }

    public void gotoMultiply(View view) {
        Intent in = new Intent(this, multiply.class);
        in.putExtra("letter","E");
        startActivityForResult(in, 1);
    }

    public void gotoadd(View view) {
        Intent in = new Intent(this, add.class);
        in.putExtra("letter","E");
        startActivityForResult(in, 1);
    }

    public void gototrans(View view) {
        Intent in = new Intent(this, transpose.class);
        startActivityForResult(in, 1);
    }

    public void gotoscalar(View view) {
        Intent in = new Intent(this, scalar.class);
        startActivityForResult(in, 1);
    }

    public void gotoinverse(View view) {
        Intent in = new Intent(this, inverse.class);
        startActivityForResult(in, 1);
    }

    public void gotosubtract(View view) {
        Intent in = new Intent(this, subtract.class);
        startActivityForResult(in, 1);
    }

    public void gotoratemyapp(View view) {
        // Asks any app that handles the market scheme to show this package's listing.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    public void gotopro(View view) {
        // Same flow as gotoratemyapp, but for a fixed package id rather than this app's own.
        Uri uri = Uri.parse("market://details?id=com.example.mfa");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.mfa")));
        }
    }
}
