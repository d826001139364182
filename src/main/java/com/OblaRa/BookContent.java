/*
 * Displays one book text file in a reader view. onCreate copies the path that Books stored into
 * FilePath, binds the heading and body views and calls showdata. showdata reads the file through
 * data, takes the heading from the file name, reshapes both texts when UrduUtilities reports it is
 * needed, and applies the font color and size from appsetting. showdata runs again whenever the
 * window regains focus, so the file is reread and the current appsetting values are applied
 * afresh.
 */
package com.OblaRa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shows one book text file; the path is copied from Books.selectedFilePath in onCreate, so Books
 * must set it before starting this activity.
 */
public class BookContent extends Activity {
	TextView tvheading,tv;
	/**
	 * Static, so it keeps the last opened path across instances; each onCreate overwrites it.
	 */
	public static String FilePath="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contents);

		FilePath=Books.selectedFilePath;
		tvheading=(TextView)findViewById(R.id.txtHeaderTop);
		tv =(TextView)findViewById(R.id.TextView01);

		showdata();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.bookmenu, menu); 

		return true; 
	}
	/* Handles item selections */ 
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) { 

		case R.id.setting://settings menuitem click
			AlertDialog alertQuestion = 
			new AlertDialog.Builder(this).create(); 
			alertQuestion.setTitle("This option is Available \n in Pro Version");  
			alertQuestion.setButton("Close", new DialogInterface.OnClickListener() { 

				public void onClick(DialogInterface dialog, int which) { 
				}
			});
			alertQuestion.show(); 

			break; 


		case R.id.about://about menuitem click
			Intent intent = new Intent(getApplicationContext(),About.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


			this.startActivity(intent);
			break;


		}
		return true;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Every focus gain, for example after a dialog or the About screen closes, rereads the
		// whole file.
		if(hasFocus)
		{
			showdata();
		}
		super.onWindowFocusChanged(hasFocus);
	}
	private void showdata() {
		Typeface mfontface=Typeface.createFromAsset(getAssets(),"Font/arabic simple.ttf");
		tv.setTypeface(mfontface);
		tv.setTextColor(appsetting.mfontcolor);
		tv.setTextSize(appsetting.mfontsize);
		String temp="";
		try {
			// On a read error temp stays empty, the view is cleared and a toast shows the error.
			temp=data();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
		

		String heading="";

		try {
			// Takes the text between the last slash and the last dot, e.g. /x/Book 1.txt gives
			// Book 1; with no dot, lastIndexOf returns -1 and substring throws.
			heading=FilePath.substring(FilePath.lastIndexOf("/")+1,FilePath.lastIndexOf("."));
			if (UrduUtilities.needReshaping(heading))
			{
				heading=UrduUtilities.reshape(heading);
			}
			tvheading.setTextSize(20);
			tvheading.setTypeface(mfontface);
			tvheading.setText(heading);
		} catch (Exception e) {
			// heading is left unchanged when the path has no name or extension
		}
	

		if (UrduUtilities.needReshaping(temp))
			temp=UrduUtilities.reshape(temp);
		tv.setText(temp);
		tv.setGravity(Gravity.RIGHT);
	}
	/**
	 * Decodes the file as UTF-16, where Java picks the byte order from a byte-order mark and
	 * assumes big-endian without one. A newline follows each line, so lines a and b give "a\nb\n"
	 * and an empty file gives "". Open and read errors go to showdata.
	 */
	private String data() throws IOException {
		InputStream inStream = null;
		String data="";
		inStream=new FileInputStream(FilePath);
		
		  InputStreamReader reader = new InputStreamReader(inStream, "UTF-16");
          BufferedReader buffreader = new BufferedReader(reader);
          String line;
          
          if (reader != null)
          {
              while ((line = buffreader.readLine()) != null)
              {
                  data+=line+"\n";
              }
              reader.close();
          }
		
		
		return data;
	}
}
