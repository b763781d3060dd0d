/*
 * Shows the transpose of one stored matrix and can save it under any of five letters. A matrix
 * button sets first, updateText loads that letter's serialized file into firstM and displays the
 * matrix with its transpose, and saveAs transposes firstM again and writes it to the chosen
 * letter's file.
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

public class transpose extends ActionBarActivity {

	public String first=null;	//records the chosen matrix to be transposed

	/**
	 * Set by each updateText call and null after a failed load; mywrite transposes this field, so
	 * it must hold the displayed matrix when saving.
	 */
	private Matrix firstM;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transpose);
		// The save buttons and saved notice stay hidden until a transpose has been shown.
		findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
		findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.textView7);
		Typeface face=Typeface.createFromAsset(getAssets(),"Consolas.ttf");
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
			// The settings item is consumed without further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	public void tomult(View view) {
		// Any of the five matrix buttons replaces the selection and recomputes at once; other
		// views are ignored.
		switch(view.getId())
		{
			case R.id.button21: first="A"; updateText();
				break;
			case R.id.button22: first="B"; updateText();
				break;
			case R.id.button20: first="C"; updateText();
				break;
			case R.id.button23: first="D"; updateText();
				break;
			case R.id.button24: first="E"; updateText();
				break;
			default:
				break;
		}
  }
	public void updateText(){
		// Clears the saved notice so a notice from an earlier save is not left showing.
		findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.textView7);
		firstM = myread(first);
		if(firstM == null){
			tv.setText("That matrix is empty.");
			first=null;
			// With no matrix to transpose, the save buttons are hidden again and the selection is
			// cleared.
			findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
		}
		else{
			// Rows become columns, e.g. the 2x3 matrix [1 2 3; 4 5 6] shows as the 3x2 matrix [1
			// 4; 2 5; 3 6].
			String s = firstM.toString()+"transposed is\n"+firstM.transpose().toString();
			Typeface face=Typeface.createFromAsset(getAssets(),"Consolas.ttf");
			tv.setTypeface(face);
			tv.setText(s);
			findViewById(R.id.tohide).setVisibility(View.VISIBLE);
		}
	}
	public Matrix myread(String letter){
		String filename = "mat"+letter;
		Matrix matrix;
		try{
		    FileInputStream fis = openFileInput(filename);
		    ObjectInputStream is = new ObjectInputStream(fis);
		    // Any read or cast failure, including a letter never saved, yields null.
		    matrix = (Matrix) is.readObject();
		    is.close();
		    fis.close();
		} catch (Exception e){
			matrix = null;
		}
		return matrix;
	}
	public void mywrite(String matLetter){
	    String filename = "mat"+matLetter;
		
		try{
			// MODE_PRIVATE replaces whatever the chosen letter held, so saving over the source
			// letter stores its transpose there.
			FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(firstM.transpose());
			os.close();
			fos.close();
	    } catch (Exception e){}
	}
	public void saveAs(View view){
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
