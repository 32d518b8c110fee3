/*
 * Robolectric tests of loading the Quran data on first start, showing the chapter list, opening a
 * chapter and downloading a file. Each test writes the files it needs, starts the Python server
 * through AppDriver, and launches MainActivity, which loads or downloads the default text before
 * listing chapters. Tapping a row finishes the list and builds ChapterActivity. A missing text,
 * missing data or a missing chapter index each end in a toast or a return to the list. Download
 * failures must leave no partial file behind.
 */
package com.ixvitro.plainquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitro.plainquran.activity.ChapterActivity;
import com.ixvitro.plainquran.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Loading, the chapter list, opening a chapter and downloading a file. */
@RunWith(RobolectricTestRunner.class)
public class LoadTest {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // The server starts only inside each test, after its files are written; teardown stops it
        // only if it ran.
        driver = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void firstStartDownloadsTheDefaultTextAndListsTheChapters() throws Exception {
        // Only the default text exists on the server, so the first start must download it.
        driver.write("quran-simple-enhanced.xml", 2, "arabic");
        driver.start();

        MainActivity main = AppDriver.startMain();

        assertTrue(new File(App.instance.getDataDirPath() + "quran-simple-enhanced.xml").exists());
        RecyclerView list = main.chapter_list;
        // The list shows 114 rows although only two chapters were written, so its rows come from
        // the chapter facts, not from the text.
        assertEquals(114, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("2. البقرة Al-Baqara", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("Verses: 286, Order: 87, Rukus: 40, Juz: 1, 2, 3\nEnglish title: The Cow, Type: Medinan",
                ((TextView) row.itemView.findViewById(R.id.meta)).getText().toString());
        // A spare holder is bound to rows 28 and 50 directly, without scrolling. Those chapters
        // span two juz, and their meta line lists both.
        RecyclerView.ViewHolder other = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(other, 28);
        assertTrue(((TextView) other.itemView.findViewById(R.id.meta)).getText().toString().contains("Juz: 20, 21\n"));
        list.getAdapter().bindViewHolder(other, 50);
        assertTrue(((TextView) other.itemView.findViewById(R.id.meta)).getText().toString().contains("Juz: 26, 27\n"));
    }

    @Test
    public void aTextThatIsNotOnTheServerEndsInTheErrorToast() throws Exception {
        // The served folder is empty, so the first download fails.
        driver.start();

        MainActivity main = AppDriver.startMain();

        // A failed load leaves no data, shows the error toast and leaves no file.
        assertNull(MainActivity.quranData);
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(App.instance.getDataDirPath() + "quran-simple-enhanced.xml").exists());
    }

    @Test
    public void tappingARowOpensThatChapterWithItsVerses() throws Exception {
        driver.write("quran-simple-enhanced.xml", 2, "arabic");
        driver.start();
        MainActivity main = AppDriver.startMain();

        ChapterActivity chapter = AppDriver.openChapter(main, 0);

        // Opening a chapter finishes the list.
        assertTrue(main.isFinishing());
        assertEquals("1. الفاتحة Al-Faatiha", chapter.getSupportActionBar().getTitle().toString());
        // Chapter 1 has 7 verses.
        assertEquals(7, chapter.verse_list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = chapter.verse_list.findViewHolderForAdapterPosition(2);
        assertEquals("3", ((TextView) row.itemView.findViewById(R.id.verse_index)).getText().toString());
        // one text: no label, the verse right after the number
        assertEquals("arabic 1:3", ((TextView) ((android.view.ViewGroup) row.itemView).getChildAt(1)).getText().toString());
        // The menu hint is shown when a chapter opens.
        assertEquals(chapter.getString(R.string.check_menu_for_options), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuHintShowsOnTheFirstThreeOpenings() throws Exception {
        driver.write("quran-simple-enhanced.xml", 1, "arabic");
        driver.start();
        AppDriver.startMain();
        // The chapter index is 1-based: 1 is the first chapter.
        Intent intent = new Intent(App.instance, ChapterActivity.class).putExtra("chapter_index", 1);

        for (int opening = 1; opening <= 4; opening++) {
            // The toast count is reset each round, so each opening is counted alone.
            ShadowToast.reset();
            Robolectric.buildActivity(ChapterActivity.class, intent).setup();
            // The hint shows on the first three openings and not on the fourth.
            assertEquals(opening <= 3 ? 1 : 0, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void chapterActivityWithoutIndexShowsTheErrorAndWithoutDataGoesBackToTheList() throws Exception {
        MainActivity.quranData = null;
        // With no loaded data, the chapter screen finishes and starts MainActivity again.
        ChapterActivity withoutData = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        assertTrue(withoutData.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(withoutData).getNextStartedActivity().getComponent().getClassName());

        // Empty data lets the screen go on; with no chapter index it shows the error toast
        // instead.
        MainActivity.quranData = new QuranData();
        ChapterActivity withoutIndex = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        assertEquals(withoutIndex.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadFileRenamesAWholeFileAndLeavesNothingOnFailure() throws Exception {
        driver.write("quran-uthmani.xml", 1, "uthmani");
        driver.start();
        String dir = App.instance.getDataDirPath();

        // A whole download is renamed from its .temp file to the final name, so no .temp file
        // stays behind.
        assertTrue(ChapterActivity.downloadFile("quran-uthmani.xml", "https://files.example/quran-uthmani.xml"));
        assertTrue(new File(dir + "quran-uthmani.xml").length() > 0);
        assertFalse(new File(dir + "quran-uthmani.xml.temp").exists());

        // a partial file from an earlier try is deleted when the download fails
        assertTrue(new File(dir + "quran-simple.xml.temp").createNewFile());
        assertFalse(ChapterActivity.downloadFile("quran-simple.xml", "https://files.example/quran-simple.xml"));
        assertFalse(new File(dir + "quran-simple.xml.temp").exists());
        assertFalse(new File(dir + "quran-simple.xml").exists());
    }
}
