/*
 * Robolectric tests of the chapter-reading screen, BookContent. Each test starts from an emptied
 * book folder and reaches the screen in one of two ways: read() goes through Books' list taps, or
 * a test sets Books.selectedFilePath and builds the activity directly. The tests then check the
 * heading, body text, gravity, font, colour and size. read() depends on BooksTest.start, which
 * waits for the unpacking, so the chapter file exists before it is tapped.
 */
package com.OblaRa;

import static com.OblaRa.BooksTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookContentTest {

	@Before
	public void freshInstall() {
		// freshInstall is an instance method, so a throwaway BooksTest is built just to run it and
		// empty the book folder.
		new BooksTest().freshInstall();
	}

	/** Taps the chapter in Books and opens the screen that Books starts for it. */
	static BookContent read(File chapter) throws Exception {
		Books books = start();
		// The parent folder is tapped first because after start the list holds only the book
		// folders, not their chapters.
		tap(books, chapter.getParentFile());
		tap(books, chapter);
		// The tap's startActivity is only recorded by the shadow; its intent is replayed below to
		// run BookContent's lifecycle.
		Intent intent = shadowOf(books).getNextStartedActivity();
		return Robolectric.buildActivity(BookContent.class, intent).setup().get();
	}

	static String font(TextView view) {
		// Robolectric's shadow typeface keeps the description it was created from, so the family
		// name here is the asset path the screen loaded.
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	@Test
	public void readShowsTheTappedChapterShaped() throws Exception {
		File chapter = new File(FIRST, "الباب الأول.txt");
		BookContent content = read(chapter);
		TextView heading = content.findViewById(R.id.txtHeaderTop);
		TextView text = content.findViewById(R.id.TextView01);
		assertEquals(UrduUtilities.reshape("الباب الأول"), heading.getText().toString());
		// The raw chapter is decoded as UTF-16 and reshaped, which is what the screen is expected
		// to display.
		String book = new String(Files.readAllBytes(chapter.toPath()), StandardCharsets.UTF_16);
		assertEquals(UrduUtilities.reshape(book), text.getText().toString());
		// The mask drops the vertical gravity bits, so only the horizontal alignment is compared.
		assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals("Font/arabic simple.ttf", font(text));
		assertEquals(appsetting.mfontcolor, text.getCurrentTextColor());
		// getTextSize is in pixels, which is the size in sp times scaledDensity; for example, 28
		// at scaledDensity 2.0 gives 56.
		assertEquals(appsetting.mfontsize * content.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
	}

	@Test
	public void aPathWithoutExtensionThatCannotBeReadKeepsTheHeadingAndShowsNoText() {
		// The static path is set directly, with no intent, and points to a file that does not
		// exist.
		Books.selectedFilePath = "/no/such/chapter";
		BookContent content = Robolectric.buildActivity(BookContent.class).setup().get();
		assertEquals(content.getString(R.string.app_name), ((TextView) content.findViewById(R.id.txtHeaderTop)).getText().toString());
		assertEquals("", ((TextView) content.findViewById(R.id.TextView01)).getText().toString());
	}

	@Test
	public void menuShowsProDialogAndOpensAbout() throws Exception {
		// A chapter from the second book is used, so the menu is checked on a screen reached by
		// another path.
		checkMenu(read(new File(SECOND, "الباب الثاني.txt")));
	}
}
