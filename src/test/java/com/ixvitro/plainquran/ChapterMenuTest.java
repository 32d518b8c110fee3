/*
 * Robolectric tests of the chapter screen's menu, the Up button, the About dialog and the
 * fast-scroll thumb. Each test starts from a server holding four two-chapter files and a loaded
 * MainActivity. The helpers pick menu items, tap dialog items and read back the TextViews of a
 * verse row. Tests then check the stored preferences and the shared static MainActivity.quranData.
 * Downloads triggered from a dialog run off the main thread, so tests wait on quranData's text
 * count before asserting.
 */
package com.ixvitro.plainquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitro.plainquran.activity.ChapterActivity;
import com.ixvitro.plainquran.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The chapter menu, back with the last-read position, About and fast scroll. */
@RunWith(RobolectricTestRunner.class)
public class ChapterMenuTest {

    AppDriver driver;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // Each file's prefix makes its verses recognisable in the rows, for example "simple 1:1"
        // against "enhanced 1:1".
        driver.write("quran-simple-enhanced.xml", 2, "enhanced");
        driver.write("quran-simple.xml", 2, "simple");
        driver.write("en.sahih.xml", 2, "sahih");
        // The prefix is escaped markup; the row later reads "Bismi 1:2", so the tags are applied
        // as formatting rather than shown as text.
        driver.write("en.transliteration.xml", 2, "&lt;u&gt;Bis&lt;/u&gt;mi");
        driver.start();
        main = AppDriver.startMain();
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    /** The texts of verse row `position`, labels and verses, after the verse number. */
    static String rowTexts(ChapterActivity chapter, int position) {
        // Child 0 of a row is the verse number and is skipped. Each later TextView, label or
        // verse, is appended with a trailing '|', so two texts with labels give four fields.
        ViewGroup row = (ViewGroup) chapter.verse_list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder texts = new StringBuilder();
        for (int i = 1; i < row.getChildCount(); i++) {
            texts.append(((TextView) row.getChildAt(i)).getText()).append('|');
        }
        return texts.toString();
    }

    static int firstVisible(RecyclerView list) {
        // The cast holds only while the verse and chapter lists use a LinearLayoutManager.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    static AlertDialog menuDialog(android.app.Activity activity, int item) {
        // The menu item opens an AlertDialog, and the newest one is taken to be that dialog.
        shadowOf(activity).clickMenuItem(item);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens a menu item's dialog, taps the items and presses the positive button. */
    static void choose(ChapterActivity chapter, int menuItem, int... items) {
        AlertDialog dialog = menuDialog(chapter, menuItem);
        // laid out, as the user sees it, with the pre-checked items checked
        shadowOf(Looper.getMainLooper()).idle();
        for (int item : items) {
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button can start work that posts back to the main thread; draining applies
        // it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingASecondQuranTextDownloadsItAndShowsBothWithLabelsAndUncheckingPrunes() {
        ChapterActivity chapter = AppDriver.openChapter(main, 0);

        // Item 1 is the second Quran text; item 0, the stored default, is already checked, so one
        // tap selects two texts.
        choose(chapter, R.id.select_quran_texts, 1);
        AppDriver.waitFor(() -> MainActivity.quranData.texts.size() == 2);

        // the stored text was checked already
        assertEquals(Arrays.asList("quran-simple-enhanced.xml", "quran-simple.xml"), Preferences.getStringList("pref_quran_texts"));
        // With two Arabic texts, each verse is shown under its text's label.
        assertEquals("simple-enhanced|enhanced 1:1|simple|simple 1:1|", rowTexts(chapter, 0));

        // Tapping item 0 again unchecks the default. The texts are pruned at once, without a
        // download, and the single remaining text loses its label.
        choose(chapter, R.id.select_quran_texts, 0);
        assertEquals(1, MainActivity.quranData.texts.size());
        assertEquals("simple 1:1|", rowTexts(chapter, 0));
    }

    @Test
    public void choosingTranslationsShowsThemWithTheirNames() {
        ChapterActivity chapter = AppDriver.openChapter(main, 0);

        // Indices come from the catalogue list because the dialog's items follow translationFiles
        // order.
        choose(chapter, R.id.select_translations, QuranResources.translationFiles.indexOf("en.sahih.xml"),
                QuranResources.translationFiles.indexOf("en.transliteration.xml"));
        AppDriver.waitFor(() -> MainActivity.quranData.texts.size() == 3);

        // The stored order is not the tap order, and the row shows the translations in that same
        // stored order.
        assertEquals(Arrays.asList("en.transliteration.xml", "en.sahih.xml"), Preferences.getStringList("pref_translations"));
        // one Arabic text: no label for it; two translations: each under its name
        assertEquals("enhanced 1:2|English Transliteration|Bismi 1:2|Saheeh International|sahih 1:2|", rowTexts(chapter, 1));
    }

    @Test
    public void fontSizeIsStoredAndApplied() {
        ChapterActivity chapter = AppDriver.openChapter(main, 0);

        // Item 6 of the font-size choices maps to 40, as the stored preference shows.
        choose(chapter, R.id.select_quran_fontsize, 6);

        assertEquals(40, App.instance.preferences.getInt("pref_quran_font_size", 0));
        TextView verse = (TextView) ((ViewGroup) chapter.verse_list.findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
        // The size is stored in scaled pixels, so the TextView holds 40 times scaledDensity in
        // pixels. At a scaledDensity of 2 that is 80 px.
        assertEquals(40 * chapter.getResources().getDisplayMetrics().scaledDensity, verse.getTextSize(), 0.01);
    }

    @Test
    public void jumpScrollsToTheChosenVerse() {
        // Row 1 opens chapter 2, whose 286 verses give room to scroll.
        ChapterActivity chapter = AppDriver.openChapter(main, 1);

        // The test expects jump choice 3 to bring adapter position 49 into view with the list
        // scrolled well past its top.
        choose(chapter, R.id.jump_to_verse, 3);

        assertNotNull(chapter.verse_list.findViewHolderForAdapterPosition(49));
        assertTrue(firstVisible(chapter.verse_list) > 40);
    }

    @Test
    public void upStoresTheLastReadVerseListOpensAtTheChapterAndReopeningRestoresIt() {
        ChapterActivity chapter = AppDriver.openChapter(main, 1);
        chapter.verse_list.scrollToPosition(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The first visible row, not the requested position, is what the app is expected to store.
        int position = firstVisible(chapter.verse_list);

        Toolbar toolbar = chapter.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The Up navigation button is the toolbar's only ImageButton child, so clicking every
            // ImageButton presses just that one.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }

        assertTrue(chapter.isFinishing());
        // The map is keyed by chapter number, so list row 1 is stored under key 2.
        assertEquals(Integer.valueOf(position), Preferences.getIntegerMap("pref_chapter_last_read_position").get(2));
        Intent back = shadowOf(chapter).getNextStartedActivity();
        // Up starts MainActivity through an intent, so the list is rebuilt from it by hand to
        // check that it opens with that chapter's row laid out.
        MainActivity list = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertNotNull(list.chapter_list.findViewHolderForAdapterPosition(1));
        ChapterActivity reopened = AppDriver.openChapter(list, 1);
        // Reopening the chapter restores the same first visible row that was stored.
        assertEquals(position, firstVisible(reopened.verse_list));
    }

    @Test
    public void aboutShowsTheCreditsAndRateAndShareStartTheirIntents() {
        AlertDialog dialog = menuDialog(main, R.id.app_info);

        assertEquals("Plain Quran v1.0.8", shadowOf(dialog).getTitle().toString());
        TextView credit = dialog.findViewById(R.id.tanzil_project_credit);
        // The credit text is matched only by its start, so the rest of the credit can change
        // freely.
        assertTrue(credit.getText().toString().startsWith("Quran texts: tanzil.net/download/"));

        // The neutral button rates the app and opens a view intent on the store page.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvitro.plainquran", rate.getDataString());

        // Pressing a button dismissed the dialog, so it is opened again before the share button is
        // tested.
        dialog = menuDialog(main, R.id.app_info);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share is wrapped in a chooser, and the chooser carries the send intent as its extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void draggingTheFastScrollThumbScrollsTheList() {
        ChapterActivity chapter = AppDriver.openChapter(main, 1);
        RecyclerView list = chapter.verse_list;
        // the screen draws the list, and with it the thumb at the top
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));

        // Touches land 2 px inside the right edge, starting at the top, where the thumb sits on a
        // list that has not scrolled.
        float x = list.getWidth() - 2;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 2, 0));
        // The thumb is dragged to half the list height, so with 286 verses the list should land
        // near the middle, past row 100.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, list.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, list.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(firstVisible(list) > 100);
    }
}
