/*
 * Robolectric test of the Settings screen. The font face, size and colour spinners write straight
 * into appsetting's static fields, and the next chapter opened in BookContent reads them. Because
 * those fields are static, @Before puts them back to the default values the test expects.
 */
package com.OblaRa;

import static com.OblaRa.BooksTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** A fresh process: appsetting holds its defaults again. */
	@Before
	public void freshProcess() {
		new BooksTest().freshInstall();
		// Defaults expected by the initial spinner selections below: size 28, black, arabic
		// simple.
		appsetting.mfontsize = 28;
		appsetting.mfontcolor = Color.BLACK;
		appsetting.mfontfaceName = "arabic simple";
	}

	static void choose(Spinner spinner, int position) {
		// Spinner selection callbacks are delivered through the main looper, so idling runs them
		// before appsetting is asserted.
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fontSettingsWriteAppsettingAndTheNextChapterShowsThem() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Settings.class);
		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		TextView title = settings.findViewById(R.id.settingTitleText);
		// The title is shown reshaped, in the bold font asset.
		assertEquals(UrduUtilities.reshape("\u0635\u062d\u06cc\u062d \u0628\u062e\u0627\u0631\u06cc"), title.getText().toString());
		assertEquals("Font/arabic bold.ttf", BookContentTest.font(title));

		Spinner face = settings.findViewById(R.id.spinnerfontstyle);
		Spinner size = settings.findViewById(R.id.spinnerfontsize);
		Spinner colour = settings.findViewById(R.id.spinnerfontcolor);
		assertEquals("arabic simple", face.getSelectedItem());
		assertEquals("28", size.getSelectedItem());
		// Idling delivers the initial selection callback, which must keep the size at 28.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(28, appsetting.mfontsize);
		assertEquals("Black", colour.getSelectedItem());

		// According to these assertions, size position 5 is 20, colour position 7 is red, and face
		// position 0 is arabic bold.
		choose(size, 5);
		assertEquals(20, appsetting.mfontsize);
		choose(colour, 7);
		assertEquals(Color.RED, appsetting.mfontcolor);
		choose(face, 0);
		assertEquals("arabic bold", appsetting.mfontfaceName);

		// OK only finishes the screen; the values were already written on selection.
		settings.findViewById(R.id.btnok).performClick();
		assertTrue(settings.isFinishing());

		// The next chapter opened shows the new colour, and its size in pixels is 20 times
		// scaledDensity.
		BookContent content = BookContentTest.read(new File(FIRST, "الباب الأول.txt"));
		TextView text = content.findViewById(R.id.TextView01);
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(20 * content.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
	}
}
