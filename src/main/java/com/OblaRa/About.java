package com.OblaRa;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, started from the options menus; shows the application's name.
 */
public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
