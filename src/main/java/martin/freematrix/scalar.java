/*
 * Multiplies one stored matrix by a number the user types and can save the product under a letter.
 * A matrix button sets first, and updateText loads that letter's serialized matrix into firstM,
 * parses the text field with eval into scalar, shows the product and reveals the save buttons only
 * if both steps succeed. saveAs then recomputes the product from those two fields and writes it to
 * the chosen letter's file. The number is read only on a matrix tap, so an edited number takes
 * effect only after another tap.
 */
package martin.freematrix;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import martin.freematrix.Jama.Matrix;

public class scalar extends ActionBarActivity{

	public String first=null;	//records the chosen matrix to be scaled.
	/**
	 * Last successfully parsed multiplier; a failed parse leaves the previous value here, and
	 * mywrite uses whatever value this holds.
	 */
	public double scalar=1;
	
	/**
	 * Matrix loaded by the latest updateText call, or null when that load failed; mywrite
	 * multiplies this field rather than rereading the file.
	 */
	private Matrix firstM;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scalar);
		findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
		findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.textView7);
		Typeface face=Typeface.createFromAsset(getAssets(),"Consolas.ttf");
		tv.setTypeface(face);
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_scalar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.keybnumeric) {
			// Switches the scalar field to the number input type; the text is set back and the
			// caret moved to its end so typing continues after the existing characters.
			EditText ed = (EditText) findViewById(R.id.editText5);
			ed.setRawInputType(InputType.TYPE_CLASS_NUMBER);

			String message=ed.getText().toString();
			ed.setText(message);
		    int position = ed.length();
		    Editable etext = ed.getText();
		    Selection.setSelection(etext, position);

			return true;
		}
		else if (id == R.id.keybnormal) {
			EditText ed = (EditText) findViewById(R.id.editText5);
			ed.setRawInputType(InputType.TYPE_CLASS_TEXT);

			String message=ed.getText().toString();
			ed.setText(message);
		    int position = ed.length();
		    Editable etext = ed.getText();
		    Selection.setSelection(etext, position);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	public void tomult(View view) {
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
		findViewById(R.id.tvSaved).setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.textView7);
		firstM = myread(first);
		if(firstM == null){
			tv.setText("That matrix is empty.");
			first=null;
			findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
		}
		else{
			EditText ed = (EditText) findViewById(R.id.editText5);
			String message=ed.getText().toString();
			try {
				// An unparseable scalar replaces any earlier result and hides the save buttons.
				scalar = eval(message);
			}
			catch (Exception e){
				tv.setText("That scalar is not a number.");
				findViewById(R.id.tohide).setVisibility(View.INVISIBLE);
				return;
			}
			// The product is computed here only for display; mywrite computes it again from the
			// same fields when saving.
			String s = firstM.toString()+"times "+scalar+" is\n"+firstM.times(scalar).toString();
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
			FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(firstM.times(scalar));
			os.close();
			fos.close();
	    } catch (Exception e){}
	}
	public void saveAs(View view){
		// Each save button writes into its own letter's file, replacing the old contents under
		// MODE_PRIVATE, then shows the saved notice.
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

	/**
	 * Evaluates an arithmetic string by recursive descent with +, -, *, /, ^, unary signs and
	 * brackets, e.g. "2(3+1)/4" gives 2*4/4 = 2.0. Malformed input throws a RuntimeException, or a
	 * NumberFormatException from Double.parseDouble for text like "1.2.3"; updateText catches
	 * both.
	 */
	public static double eval(final String str) {
	    return new Object() {
	        // pos indexes the current character and c holds it, or -1 once the end of str is
	        // passed; each parse method returns with c on the first character it has not consumed.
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
	            // Anything left after a full expression is rejected, so "2 3" throws instead of
	            // returning 2; trailing spaces were already skipped by parseExpression.
	            if (c != -1) throw new RuntimeException("Unexpected: " + (char)c);
	            return v;
	        }

	        // Grammar:
	        // expression = term | expression `+` term | expression `-` term
	        // term = factor | term `*` factor | term `/` factor
	        // factor = `+` factor | `-` factor | `(` expression `)` | number
	        //        | factor `^` factor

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
	                    if(c == '*') eatChar();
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
	                negate = (c == '-');
	                eatChar();
	                eatSpace();
	            }
	            
	            double v;
	            
	            if (c == '(') { // brackets
	                eatChar();
	                v = parseExpression();
	                // The closing bracket is consumed only when present, so "(2+3" still evaluates
	                // to 5.
	                if (c == ')') eatChar();
	            } else { // numbers
	                StringBuilder sb = new StringBuilder();
	                // Only digits and dots are collected, so there is no exponent notation: "1e3"
	                // stops at 'e' and is then rejected.
	                while ((c >= '0' && c <= '9') || c == '.') {
	                    sb.append((char)c);
	                    eatChar();
	                }
	                // An empty run means no number stood where one was required, e.g. empty input
	                // or "2+".
	                if (sb.length() == 0) throw new RuntimeException("Unexpected: " + (char)c);
	                v = Double.parseDouble(sb.toString());
	            }
	            
	            eatSpace();
	            if (c == '^') { // exponentiation
	                eatChar();
	                // The exponent is parsed as a whole factor, so powers group to the right:
	                // "2^3^2" gives 2^9 = 512, and "2^-1" gives 0.5.
	                v = Math.pow(v, parseFactor());
	            }
	            if (negate) v = -v; // unary minus is applied after exponentiation; e.g. -3^2=-9
	            return v;
	        }
	    }.parse();
	}
	
	
}
