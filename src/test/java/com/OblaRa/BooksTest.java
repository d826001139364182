/*
 * Robolectric tests of the launcher screen Books and its file browser. start() launches the app
 * the way Android does, then joins Books' own worker threads so the raw zip has been unpacked into
 * ROOT before any assertion. The helpers find a list row by its full path in the adapter's
 * Directories list and simulate item clicks on it. The File constants and helpers are static so
 * BookContentTest and SettingsTest can use them through static import. Each test begins from
 * freshInstall, so every start unpacks again.
 */
package com.OblaRa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

	static final File ROOT = new File(Books.mHOMEPATH);
	static final File FIRST = new File(ROOT, "الكتاب الأول");
	static final File SECOND = new File(ROOT, "الكتاب الثاني");

	/** As on a fresh install: Android made the app's folder, nothing is unpacked yet. */
	@Before
	public void freshInstall() {
		// ROOT is deleted but its parent is recreated, which matches an app folder that exists
		// with nothing unpacked yet.
		Books.deleteRecursive(ROOT);
		ROOT.getParentFile().mkdirs();
	}

	/** Starts the launcher activity in a fresh process, as Android does, and waits for the unpacking. */
	static Books start() throws Exception {
		// Resolving the launch intent through the package manager checks that the manifest makes
		// Books the launcher; the cast below fails if it names another activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.OblaRa");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Books books = (Books) Robolectric.buildActivity(launcher, launch).setup().get();
		// Only threads whose class is nested in Books are joined, so the unpacking work has ended.
		// Joining a thread that has already ended returns at once.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getEnclosingClass() == Books.class) t.join();
		// Idling runs the work the worker posted to the main thread; the loading dialog is
		// asserted as dismissed only after this.
		shadowOf(Looper.getMainLooper()).idle();
		return books;
	}

	static ListView list(Books books) {
		return books.findViewById(R.id.ListVol);
	}

	static List<String> listed(Books books) {
		// The list is copied so a saved snapshot keeps its contents even if the adapter's list
		// changes later.
		return new ArrayList<String>(((Books.ImageAdapter) list(books).getAdapter()).Directories);
	}

	static View row(Books books, File entry) {
		ListView list = list(books);
		// Passing a null convertView builds a fresh row. indexOf gives -1 for an unlisted path, so
		// callers that need a row assert first.
		return list.getAdapter().getView(listed(books).indexOf(entry.getPath()), null, list);
	}

	static void tap(Books books, File entry) {
		int position = listed(books).indexOf(entry.getPath());
		assertTrue(entry + " is listed", position >= 0);
		// performItemClick calls the list's click listener with this row and position; the id 0 is
		// not checked by these tests.
		list(books).performItemClick(row(books, entry), position, 0);
	}

	static int icon(View row) {
		// getCreatedFromResId gives the drawable resource id, so rows can be compared against
		// R.drawable constants.
		return shadowOf(((ImageView) row.findViewById(R.id.icon_image)).getDrawable()).getCreatedFromResId();
	}

	static void pressBack(Activity activity) {
		// A back press needs both the down and the up event for the activity to handle it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The options menu shows its three items; Settings shows the Pro dialog and About opens the About screen. */
	static void checkMenu(Activity activity) {
		RoboMenu menu = new RoboMenu(activity);
		// The menu must inflate to exactly these three titled items before any of them is
		// selected.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(3, menu.size());
		assertEquals("Settings", menu.findItem(R.id.setting).getTitle());
		assertEquals("About", menu.findItem(R.id.about).getTitle());
		assertEquals("Quit", menu.findItem(R.id.quit).getTitle());

		// Choosing Settings from this menu must show the Pro dialog instead of opening a screen.
		activity.onOptionsItemSelected(menu.findItem(R.id.setting));
		AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(pro.isShowing());
		assertEquals("This option is Available \n in Pro Version", shadowOf(pro).getTitle());

		activity.onOptionsItemSelected(menu.findItem(R.id.about));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		ArrayList<View> shown = new ArrayList<View>();
		// The About screen must show the app name in exactly one view.
		about.findViewById(android.R.id.content).findViewsWithText(shown, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
	}

	@Test
	public void startUnpacksTheTenArchivesAndListsTheBookFolders() throws Exception {
		Books books = start();
		// The latest dialog is the loading dialog; it exists with this title but has been
		// dismissed once unpacking ends.
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Loading Data", shadowOf(loading).getTitle());
		assertFalse(loading.isShowing());

		assertTrue(new File(FIRST, "الباب الأول.txt").isFile());
		assertTrue(new File(ROOT, "الكتاب العاشر/الباب الثاني.txt").isFile());
		List<String> folders = listed(books);
		// The ten archived book folders become ten rows, and the adapter count agrees with its
		// Directories list.
		assertEquals(10, folders.size());
		assertEquals(10, list(books).getAdapter().getCount());
		for (String folder : folders) {
			View row = row(books, new File(folder));
			String name = new File(folder).getName();
			// Each folder name is shown reshaped, with the folder icon.
			assertEquals(UrduUtilities.reshape(name), ((TextView) row.findViewById(R.id.icon_text)).getText().toString());
			assertEquals(R.drawable.mydoc, icon(row));
		}
	}

	@Test
	public void startKeepsAFileOfTheSameSizeAndRepairsATruncatedOne() throws Exception {
		byte[] book = null;
		// The expected chapter bytes are read straight from the raw zip. The entry is matched by
		// suffix because its name includes the book folder.
		ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.assets));
		for (ZipEntry e; (e = zip.getNextEntry()) != null; )
			if (e.getName().endsWith("الباب الأول.txt")) book = zip.readAllBytes();
		zip.close();
		File chapter = new File(FIRST, "الباب الأول.txt");
		FIRST.mkdirs();
		// A same-length file with different content is left alone, which shows the unpack check
		// compares sizes and not bytes.
		byte[] kept = new byte[book.length];
		Files.write(chapter.toPath(), kept);

		Books books = start();
		assertArrayEquals(kept, Files.readAllBytes(chapter.toPath()));
		assertEquals(10, listed(books).size());

		// Halving the file makes its size differ, so the next start writes the full chapter back.
		Files.write(chapter.toPath(), Arrays.copyOf(book, book.length / 2));
		start();
		assertArrayEquals(book, Files.readAllBytes(chapter.toPath()));
	}

	@Test
	public void browseListsAFolderAndAnEmptyFolderKeepsTheList() throws Exception {
		Books books = start();
		File empty = new File(SECOND, "empty");
		// A new empty subfolder is added beside the chapters, which makes three entries in the
		// second book.
		empty.mkdir();
		tap(books, SECOND);
		List<String> entries = listed(books);
		assertEquals(3, entries.size());
		assertEquals(R.drawable.file_txt, icon(row(books, new File(SECOND, "الباب الثاني.txt"))));
		assertEquals(R.drawable.mydoc, icon(row(books, empty)));

		// Tapping an empty folder toasts and leaves the current listing unchanged.
		tap(books, empty);
		assertEquals("Folder Empty", ShadowToast.getTextOfLatestToast());
		assertEquals(entries, listed(books));
	}

	@Test
	public void navigateUpBackForwardAndDeviceBack() throws Exception {
		Books books = start();
		ImageButton up = books.findViewById(R.id.btnup);
		ImageButton back = books.findViewById(R.id.btnback);
		ImageButton forward = books.findViewById(R.id.btnforward);
		List<String> root = listed(books);
		// Up at the root has nowhere to go, so the listing stays the same.
		up.performClick();
		assertEquals(root, listed(books));

		tap(books, SECOND);
		List<String> second = listed(books);
		assertNotEquals(root, second);
		up.performClick();
		assertEquals(root, listed(books));
		// Back and forward walk the visited listings: root, then second, then root again after up.
		// Back returns to second, back again returns to root, and forward returns to second.
		back.performClick();
		assertEquals(second, listed(books));
		back.performClick();
		assertEquals(root, listed(books));
		forward.performClick();
		assertEquals(second, listed(books));

		// The first device back press goes up to the root. At the root, the next press only warns,
		// and the one after that finishes the activity.
		pressBack(books);
		assertEquals(root, listed(books));
		assertFalse(books.isFinishing());
		pressBack(books);
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(books.isFinishing());
		pressBack(books);
		assertTrue(books.isFinishing());
	}

	@Test
	public void openStartsBookContentForATextFileOnly() throws Exception {
		Books books = start();
		File other = new File(FIRST, "notes.pdf");
		other.createNewFile();
		tap(books, FIRST);
		// A tap on a non-.txt file starts no activity.
		tap(books, other);
		assertNull(shadowOf(books).getNextStartedActivity());

		File chapter = new File(FIRST, "الباب الأول.txt");
		tap(books, chapter);
		Intent started = shadowOf(books).getNextStartedActivity();
		assertEquals(BookContent.class.getName(), started.getComponent().getClassName());
		// The chosen path reaches BookContent through this static field, not through the intent.
		assertEquals(chapter.getPath(), Books.selectedFilePath);
	}

	@Test
	public void menuShowsProDialogOpensAboutAndQuits() throws Exception {
		Books books = start();
		checkMenu(books);
		// A new menu is inflated because checkMenu's menu is local to that method.
		RoboMenu menu = new RoboMenu(books);
		books.onCreateOptionsMenu(menu);
		books.onOptionsItemSelected(menu.findItem(R.id.quit));
		assertTrue(books.isFinishing());
	}

	@Test
	public void reshapingTakesArabicLettersOnly() {
		// The Arabic block test is inclusive at U+0600 and U+06FF; characters just outside it, and
		// Latin text, need no reshaping.
		assertFalse(UrduUtilities.needReshaping("Book 1.txt"));
		assertTrue(UrduUtilities.needReshaping("a\u0600"));
		assertTrue(UrduUtilities.needReshaping("\u06FF"));
		assertFalse(UrduUtilities.needReshaping("\u0700\u05FF"));
		// Three joinable letters come back as three presentation forms. Latin text is returned
		// unchanged.
		assertEquals("\uFE91\uFE8E\uFE8F", UrduUtilities.reshape("\u0628\u0627\u0628"));
		assertEquals("abc", UrduUtilities.reshape("abc"));
	}
}
