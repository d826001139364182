/*
 * Lets the user choose the font face, size and color from three spinners, and keeps each choice in
 * the static fields of appsetting. onCreate styles a title, gives each spinner an adapter over one
 * of the fixed option arrays, and adds a listener that writes the selected entry back to
 * appsetting. It then preselects each spinner from the current appsetting values, so the stored
 * choice shows when the screen opens. The listeners and the preselect code both index the same
 * arrays, so the order of the arrays and the hard-coded indexes must stay in step.
 */
package com.OblaRa;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Settings extends Activity {

	/**
	 * Size options as strings. The listener parses the chosen one with Integer.parseInt, and the
	 * preselect switch assumes this exact order.
	 */
	final String[] selectfontsize = new String[]{ "12","14","15", "16", "18", "20","25","28","30","35","40","50"};
	/**
	 * Color names for the color spinner. The listener maps each name to a Color constant, and the
	 * preselect chain uses these positions, for example "Black" is index 3.
	 */
	final String[] selectfontcolor = new String[]{ "LTGray","Green","White", "Black", "Yellow", "Gray","Magenta", "Red","Cyan","Blue"};
	/**
	 * Face names. The listener stores the chosen array element itself in appsetting.mfontfaceName.
	 */
	final String[] selectfontface = new String[]{ "arabic bold","arabic simple"};
	
			
	/**
	 * Listeners are attached before the stored values are preselected. Any selection callback the
	 * spinners fire then writes back the values that were just preselected.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		 try
		 {
			
			 // The title uses a fixed bundled font, gray color and size 35, whatever appsetting
			 // holds. Its escaped text is passed through UrduUtilities.reshape before display.
			 TextView title = (TextView) findViewById(R.id.settingTitleText);
		     title.setText(UrduUtilities.reshape("\u0635\u062d\u06cc\u062d \u0628\u062e\u0627\u0631\u06cc"));
		     Typeface mfontface  = Typeface.createFromAsset(getAssets(), "Font/arabic bold.ttf");
			 title.setTypeface(mfontface);
		     title.setTextColor(android.graphics.Color.GRAY);
		     title.setTextSize(35);
			 
		    final Spinner fontfacespinner = (Spinner) findViewById(R.id.spinnerfontstyle);
			ArrayAdapter<String> fontfaceadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,selectfontface);
			fontfacespinner.setAdapter(fontfaceadapter);
			fontfacespinner.setOnItemSelectedListener(new OnItemSelectedListener() 
	        {
	              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	              {
	            	  // Reads the position from the spinner rather than the position argument.
	            	  // Both index into selectfontface.
	            	  int i = fontfacespinner.getSelectedItemPosition();
	  		          String s = selectfontface[i];
	  		          appsetting.mfontfaceName = s;
	              }
	              public void onNothingSelected(AdapterView<?> parent) 
	              {
	                     
	              }
	        });
			 
			final Spinner fontsizespinner = (Spinner) findViewById(R.id.spinnerfontsize);
			ArrayAdapter<String> fontsizeadapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,selectfontsize);
			fontsizespinner.setAdapter(fontsizeadapter);
			fontsizespinner.setOnItemSelectedListener(new OnItemSelectedListener() 
	        {
	              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	              {
	            	                          
	            	  // For example, position 4 gives "18", and appsetting.mfontsize becomes 18.
	            	  int i = fontsizespinner.getSelectedItemPosition();
	  		          String s = selectfontsize[i];
	  		          appsetting.mfontsize = Integer.parseInt(s);
	            	  
	                     
	              }
	              public void onNothingSelected(AdapterView<?> parent) 
	              {
	                     
	              }
	        });
			
			final Spinner fontcolorspinner = (Spinner) findViewById(R.id.spinnerfontcolor);
			ArrayAdapter<String> fontcoloradapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line ,selectfontcolor);
			fontcolorspinner.setAdapter(fontcoloradapter);
			fontcolorspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	              {
	            	  int i = fontcolorspinner.getSelectedItemPosition();
	  		          String s = selectfontcolor[i];
	  		          
	  		          // Each of the ten names in selectfontcolor has its own branch here. The
	  		          // comparisons are against the same literals the array holds.
	  		          if (s == "Black"){
		  		        appsetting.mfontcolor = android.graphics.Color.BLACK;
	  		          }
	  		          else if (s == "White"){
	  		        	appsetting.mfontcolor= android.graphics.Color.WHITE;
	  		          }
	  		          else if (s == "Red"){
	  		        	appsetting.mfontcolor= android.graphics.Color.RED;
	    		      }
	  		          else if (s == "Green"){
	  		        	appsetting.mfontcolor= android.graphics.Color.GREEN;
	    		      }
	    		      else if (s == "Gray"){
	    		    	appsetting.mfontcolor= android.graphics.Color.GRAY;
	    		      }
	    		      else if (s == "Yellow"){
	    		    	appsetting.mfontcolor= android.graphics.Color.YELLOW;
	    		      }
	    		      else if (s == "LTGray"){
	  		        	appsetting.mfontcolor= android.graphics.Color.LTGRAY;
		  		      }
	    		      else if (s == "Magenta"){
		  		        appsetting.mfontcolor = android.graphics.Color.MAGENTA;
	  		          }
		  		      else if (s == "Cyan"){
		  		        appsetting.mfontcolor = android.graphics.Color.CYAN;
	  		          }
	  		          else if (s == "Blue"){
		  		        appsetting.mfontcolor = android.graphics.Color.BLUE;
	  		          }
	  		          
	                     
	              }
	              public void onNothingSelected(AdapterView<?> parent) 
	              {
	                     
	              }
	        });
			
			
			// The stored size selects its index in selectfontsize, for example 18 gives 4 and the
			// default 28 gives 7.
			switch(appsetting.mfontsize){
			case 12:
				fontsizespinner.setSelection(0);
				break;
			case 14:
				fontsizespinner.setSelection(1);
				break;
			case 15:
				fontsizespinner.setSelection(2);
				break;
			case 16:
				fontsizespinner.setSelection(3);
				break;
			case 18:
				fontsizespinner.setSelection(4);
				break;
			case 20:
				fontsizespinner.setSelection(5);
				break;
			case 25:
				fontsizespinner.setSelection(6);
				break;
			case 28:
				fontsizespinner.setSelection(7);
				break;
			case 30:
				fontsizespinner.setSelection(8);
				break;
			case 35:
				fontsizespinner.setSelection(9);
				break;
			case 40:
				fontsizespinner.setSelection(10);
				break;
			case 50:
				fontsizespinner.setSelection(11);
				break;
			}
			
			// Compares the stored int with the same Color constants the listener writes. A color
			// outside these ten leaves the spinner on its first entry.
			if (appsetting.mfontcolor == android.graphics.Color.LTGRAY)
				fontcolorspinner.setSelection(0);
			else if (appsetting.mfontcolor == android.graphics.Color.GREEN)
				fontcolorspinner.setSelection(1);
			else if (appsetting.mfontcolor == android.graphics.Color.WHITE)
				fontcolorspinner.setSelection(2);
			else if (appsetting.mfontcolor == android.graphics.Color.BLACK)
				fontcolorspinner.setSelection(3);
			else if (appsetting.mfontcolor == android.graphics.Color.YELLOW)
				fontcolorspinner.setSelection(4);
			else if (appsetting.mfontcolor == android.graphics.Color.GRAY)
				fontcolorspinner.setSelection(5);
			else if (appsetting.mfontcolor == android.graphics.Color.MAGENTA)
				fontcolorspinner.setSelection(6);
			else if (appsetting.mfontcolor == android.graphics.Color.RED)
				fontcolorspinner.setSelection(7);
			else if (appsetting.mfontcolor == android.graphics.Color.CYAN)
				fontcolorspinner.setSelection(8);
			else if (appsetting.mfontcolor == android.graphics.Color.BLUE)
				fontcolorspinner.setSelection(9);
			
			
			// Compares references. The listener stores the array element itself, and identical
			// string literals are interned, so the default "arabic simple" in appsetting matches
			// index 1.
			if (appsetting.mfontfaceName == selectfontface[0]  )
				fontfacespinner.setSelection(0);
			else if (appsetting.mfontfaceName == selectfontface[1] )
				fontfacespinner.setSelection(1);	
			
			// OK only closes the screen. Each choice was already written to appsetting when it was
			// selected.
			Button btnOK = (Button) findViewById(R.id.btnok);
			btnOK.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  finish();
		          }

				private float EditText() {
					return 0;
				}
		      });
			
					
		 }
		 catch (Exception Excep)
		 {
		 }
			
	}
	private View.OnClickListener checkBoxClickLstner = new View.OnClickListener() {
		public void onClick(View v) {
			
		}
	};
	
}
