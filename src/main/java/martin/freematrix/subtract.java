/*
 * Subtracts one stored matrix from another and can save the difference under a letter. Matrix
 * button taps fill first and then second; the first tap shows the left matrix, the second runs
 * subtractMatrices, and a third starts a new pair. Matrices are read from serialized files named
 * "mat" plus a letter, and the last successful difference is kept in a field so saveAs can write
 * it to any of the five letters.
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

public class subtract extends ActionBarActivity{

	public String first=null;	//records the first, "lefthand" matrix to be chosen.
	public String second=null;	//same, but "righthand"
	
	/**
	 * Result of the latest successful subtraction; a failed or empty subtraction leaves it
	 * unchanged, and mywrite serializes it as is.
	 */
	private Matrix difference=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subtract);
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
			// The settings item is consumed without any further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	public void tomult(View view) {
		// Every button follows the same rule: with no left matrix the tap sets it, with a left but
		// no right it sets the right and subtracts, and with both set it starts over, e.g. taps A,
		// B, C show A minus B and then C as the new left matrix.
		switch(view.getId())
		{
			case R.id.button21: if(first==null) {first="A"; updateText();} else if(second==null){ second="A"; subtractMatrices();} else {first="A"; updateText(); second=null;}
				break;
			case R.id.button22: if(first==null) {first="B"; updateText();} else if(second==null){ second="B"; subtractMatrices();} else {first="B"; updateText(); second=null;}
				break;
			case R.id.button20: if(first==null) {first="C"; updateText();} else if(second==null){ second="C"; subtractMatrices();} else {first="C"; updateText(); second=null;}
				break;
			case R.id.button23: if(first==null) {first="D"; updateText();} else if(second==null){ second="D"; subtractMatrices();} else {first="D"; updateText(); second=null;}
				break;
			case R.id.button24: if(first==null) {first="E"; updateText();} else if(second==null){ second="E"; subtractMatrices();} else {first="E"; updateText(); second=null;}
				break;
			default:
				break;
		}
  }
	public void updateText(){
		// The save buttons are hidden on every new left selection and reappear only after a
		// subtraction succeeds.
		findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
		findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.textView7);
		Matrix firstM = myread(first);
		if(firstM == null){
			tv.setText("That matrix is empty.");
			// A failed load resets both choices, so the next tap is taken as a new left matrix.
			first=null;
			second=null;
		}
		else{
			Typeface face=Typeface.createFromAsset(getAssets(),"Consolas.ttf");
			tv.setTypeface(face);
			tv.setText(firstM.toString()+"\nminus...");
		}
	}
	public Matrix myread(String letter){
		String filename = "mat"+letter;
		Matrix matrix;
		try{
		    FileInputStream fis = openFileInput(filename);
		    ObjectInputStream is = new ObjectInputStream(fis);
		    matrix = (Matrix) is.readObject();
		    is.close();
		    fis.close();
		} catch (Exception e){
			matrix = null;
		}
		return matrix;
	}
	
	public void subtractMatrices(){
		TextView tv = (TextView) findViewById(R.id.textView7);
		Matrix firstM = myread(first);
		Matrix secondM = myread(second);
		
		if(firstM == null||secondM == null){
			tv.setText("That matrix is empty.");
			// Either file missing clears both letters, so selection restarts from the left matrix.
			first=null;
			second=null;
		}	
		else{
			try{
				// Jama throws IllegalArgumentException when the sizes differ; difference then keeps
				// its earlier value, and tohide stays hidden because updateText hid it.
				difference=firstM.minus(secondM);
			} catch (Exception e){
				tv.setText("Dimensions must match.");
				return;
			}
			Typeface face=Typeface.createFromAsset(getAssets(),"Consolas.ttf");
			tv.setTypeface(face);
			// Shows left, right and result, e.g. [5 3] minus [2 1] equals [3 2].
			tv.setText(firstM.toString() + "minus\n" + secondM.toString() + "equals\n" + difference.toString());
			findViewById(R.id.tohide).setVisibility(View.VISIBLE);
		}
		
	}
	public void mywrite(String matLetter){
	    // Saving to the same letter as an operand replaces that matrix, so later reads of it see
	    // the difference.
	    String filename = "mat"+matLetter;
		
		try{
			FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			// Writes the last successful difference; if difference is still null, a null object is
			// serialized.
			os.writeObject(difference);
			os.close();
			fos.close();
	    } catch (Exception e){}
	}
	public void saveAs(View view){
		// Each save button writes to its own letter and then shows the saved notice.
		switch(view.getId()){
		case R.id.buttonAsave: mywrite("A");
		findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
			break;
		case R.id.buttonBsave: mywrite("B");
		findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
			break;
		case R.id.buttonCsave: mywrite("C");
		findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
			break;
		case R.id.buttonDsave: mywrite("D");
		findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
			break;
		case R.id.buttonEsave: mywrite("E");
		findViewById(R.id.tvSaved).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
