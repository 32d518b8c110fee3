/*
 * Shows one chapter as a scrolling list holding the verses of every selected Arabic text and
 * translation, all read from the QuranData kept in MainActivity's static field. onCreate reads the
 * 1-based chapter_index extra and loads the selected file lists and font size from preferences. It
 * then builds the list through setupVerseList and restores the last read position, which
 * onBackPressed saves again before returning to MainActivity. Menu items open dialogs for texts,
 * translations, font size or a jump target. loadQuranTexts and loadTranslations either rebuild the
 * list at once or start a ChapterLoader thread for files not yet loaded, and downloadFile fetches
 * a single file into the app data directory.
 */
package com.ixvitro.plainquran.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvitro.plainquran.App;
import com.ixvitro.plainquran.Chapter;
import com.ixvitro.plainquran.ChapterVerses;
import com.ixvitro.plainquran.ChapterLoader;
import com.ixvitro.plainquran.DialogCallbacks;
import com.ixvitro.plainquran.Dialog;
import com.ixvitro.plainquran.DismissListener;
import com.ixvitro.plainquran.FastScroller;
import com.ixvitro.plainquran.FontSizeListener;
import com.ixvitro.plainquran.JumpToVerseListener;
import com.ixvitro.plainquran.MultiChoiceListener;
import com.ixvitro.plainquran.NavigationClickListener;
import com.ixvitro.plainquran.Preferences;
import com.ixvitro.plainquran.QuranData;
import com.ixvitro.plainquran.QuranResources;
import com.ixvitro.plainquran.R;
import com.ixvitro.plainquran.TextEntry;
import com.ixvitro.plainquran.TextLoader;
import com.ixvitro.plainquran.TranslationDialogCallbacks;
import com.ixvitro.plainquran.Verse;
import com.ixvitro.plainquran.VerseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChapterActivity extends BaseActivity{

	/**
	 * Filled by ButterKnife.bind in onCreate through ChapterActivity_ViewBinding, so it is null
	 * before that call.
	 */
	@BindView(R.id.verse_list) public RecyclerView verse_list;

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Verse text size read from pref_quran_font_size, 32 when unset, and handed to ChapterVerses
	 * on every rebuild.
	 */
	public int fontSize;
	public Chapter chapter;
	/**
	 * File names of the enabled Arabic texts; onCreate seeds it with the default text when the
	 * preference is absent, so it is never null after onCreate.
	 */
	public List<String> quranTexts;
	/**
	 * File names of the enabled translations; it is kept as an empty list rather than null so the
	 * contains checks in setupVerseList work with no translation chosen.
	 */
	public List<String> translations;
	/**
	 * 1-based chapter number taken from the intent; every list lookup subtracts one, and it stays
	 * 0 when onCreate stops before reading it.
	 */
	public int chapterIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chapter);
		ButterKnife.bind(this);

		QuranData quranData = MainActivity.quranData;

		// Without loaded data nothing can be shown, so control goes to MainActivity, which starts
		// loading; the return skips all setup below.
		if (quranData == null) {
			startActivity(new Intent(ChapterActivity.this, MainActivity.class));
			finish();
			return;
		}

		// get the activity parameters
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// A missing index shows an error toast and ends setup before any field or view is filled.
		if (extras == null || extras.get("chapter_index") == null) {
			Toasty.normal(App.instance, getString(R.string.error), Toast.LENGTH_SHORT).show();
			return;
		}

		// get the chapter index
		chapterIndex = (int) extras.get("chapter_index");
		// The chapter list is 0-based, so chapter_index 2 selects chapters.get(1).
		chapter = quranData.chapterLists.chapters.get(chapterIndex - 1);

		// setup toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

		// build the title
		String title = Preferences.toLocalDigits(String.valueOf(chapterIndex)) + getString(R.string.dot) + " " +
                chapter.name + " " + chapter.altName;

		// update the toolbar with the title
		getSupportActionBar().setTitle(title);

		// get all Arabic text enabled
		quranTexts = Preferences.getStringList("pref_quran_texts");
		// A missing preference means no text was ever chosen; the default text is selected and
		// written back, so later reads, including loadQuranTexts, see it too.
		if (quranTexts == null) {
			quranTexts = new ArrayList<>();
			quranTexts.add("quran-simple-enhanced.xml");	// add quran-simple-enhanced.xml as default
			Preferences.putStringList("pref_quran_texts", quranTexts);
		}

		// get all translations enabled, if none return an empty list
		translations = Preferences.getStringList("pref_translations");
		if (translations == null) {
			translations = new ArrayList<>();
		}

		// get font size
		fontSize = App.instance.preferences.getInt("pref_quran_font_size", 32);

		setupVerseList();

		// The toast appears while the stored count is 0, 1 or 2 and each showing raises the count,
		// so it is shown at most three times in all.
		int count = App.instance.preferences.getInt("pref_chapter_menu_hint_count", 0);
		if (count < 3) {
			// show hints on the toolbar overflow menu
			Toasty.normal(App.instance, getString(R.string.check_menu_for_options), Toast.LENGTH_LONG).show();
			SharedPreferences.Editor editor = App.instance.preferences.edit();
			editor.putInt("pref_chapter_menu_hint_count", count + 1);
			editor.apply();
		}

		// Positions are stored per chapter by onBackPressed; 0 is not scrolled to because a newly
		// built list already starts at the top.
		Map<Integer, Integer> positionMap = Preferences.getIntegerMap("pref_chapter_last_read_position");
		if (positionMap != null && positionMap.get(chapterIndex) != null) {
			// scroll to the last read position
			int position = positionMap.get(chapterIndex);
			if (position > 0 && verse_list.getAdapter() != null) {
				verse_list.getLayoutManager().scrollToPosition(position);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chapter, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each enabled text's file name is mapped to its index in QuranResources.fileNames so the
		// dialog can pre-check it; enabled [B] with fileNames [A, B, C] gives [1]. A name with no
		// match leaves its slot null.
		if (item.getItemId() == R.id.select_quran_texts) {

			Integer[] preSelectIndices = new Integer[quranTexts.size()];

			int i = 0;
			int index;
			for (String quranText : quranTexts) {
				index = 0;
				for (String fileName : QuranResources.fileNames) {
					if (quranText.equals(fileName)) {
						preSelectIndices[i] = index;
						break;
					}
					index++;
				}
				i++;
			}

			Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
			builder.setTitle(R.string.select_quran_texts);
			builder.setItemDescriptions(QuranResources.descriptions);
			builder.setPositiveButton(R.string.select);
			builder.alwaysCallMultiChoice = true;
			builder.autoDismiss = false;
			// The same code, 1 here and 0 in the translation dialog, goes to both the choice
			// listener and the dismiss listener, so both are told which dialog they serve.
			builder.setMultiChoice(preSelectIndices, new MultiChoiceListener(this, 1));
			builder.positiveCallback = DialogCallbacks.INSTANCE;
			builder.dismissListener = new DismissListener(this, 1);
			builder.show();

		} else if (item.getItemId() == R.id.select_translations) {

			// Same mapping against QuranResources.translationFiles; with no translation enabled,
			// null is passed to setMultiChoice instead of an empty array.
			int size = translations.size();
			Integer[] preSelectIndices = new Integer[size];
			if (size > 0) {
				int i = 0;
				int index;
				for (String translation : translations) {
					index = 0;
					for (String fileName : QuranResources.translationFiles) {
						if (translation.equals(fileName)) {
							preSelectIndices[i] = index;
							break;
						}
						index++;
					}
					i++;
				}
			}

			Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
			builder.setTitle(R.string.select_translations);
			builder.setItemDescriptions(QuranResources.translationLabels);
			builder.setPositiveButton(R.string.select);
			builder.alwaysCallMultiChoice = true;
			builder.autoDismiss = false;
			builder.setMultiChoice(size > 0 ? preSelectIndices : null, new MultiChoiceListener(this, 0));
			builder.positiveCallback = TranslationDialogCallbacks.INSTANCE;
			builder.dismissListener = new DismissListener(this, 0);
			builder.show();

		} else if (item.getItemId() == R.id.select_quran_fontsize) {

			String[] fontSizeValues = getResources().getStringArray(R.array.array_quran_font_size_values);
			// The local fontSize shadows the field, hence this.fontSize; the size is compared as a
			// string with the value array.
			String fontSize = String.valueOf(this.fontSize);
			// indexOf yields -1 when the current size is not among the offered values, and that -1
			// is passed on as the initial choice.
			int findIndex = Arrays.asList(fontSizeValues).indexOf(fontSize);

			Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
			builder.setTitle(R.string.select_quran_fontsize);
			builder.setItems(builder.context.getResources().getTextArray(R.array.array_quran_font_size));
			builder.setSingleChoice(findIndex, new FontSizeListener(this, fontSizeValues));
			builder.setPositiveButton(R.string.select);
			builder.show();

		} else if (item.getItemId() == R.id.jump_to_verse) {

			Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
			builder.setTitle(R.string.jump_to_verse);
			builder.setItems(builder.context.getResources().getTextArray(R.array.jump_positions));
			builder.setSingleChoice(-1, new JumpToVerseListener(this));
			builder.setPositiveButton(R.string.go);
			builder.show();

		}

		// Every branch falls through here, so the return value always comes from the superclass,
		// even for items handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Stays -1 when reading throws, for example with no LinearLayoutManager, or when no row is
		// visible (NO_POSITION is -1); in both cases nothing is saved.
		int lastReadPosition = -1;

		try {
			// get the last read position
			lastReadPosition = ((LinearLayoutManager)verse_list.getLayoutManager()).findFirstVisibleItemPosition();
		} catch (Exception ignored) {}

		// Position 0 is written too, so leaving from the top opens the chapter at the top next time.
		if (lastReadPosition >= 0) {
			// update the last read position
			Map<Integer, Integer> positionMap = Preferences.getIntegerMap("pref_chapter_last_read_position");
			if (positionMap == null) positionMap = new HashMap<>();

			// Only this chapter's entry changes; leaving chapter 5 with row 12 on top maps 5 to
			// 12, while other chapters keep their saved rows.
			positionMap.put(chapterIndex, lastReadPosition);

			SharedPreferences.Editor editor = App.instance.preferences.edit();
			// Stored as JSON under the same key that onCreate reads back through
			// Preferences.getIntegerMap.
			editor.putString("pref_chapter_last_read_position", new Gson().toJson(positionMap, new TypeToken<Map<Integer, Integer>>() {}.getType()));
			editor.apply();
		}

        // Back always starts a new MainActivity and finishes this one instead of calling
        // super.onBackPressed, so the chapter list can open at the chapter just read.
        Intent i = new Intent(ChapterActivity.this, MainActivity.class);
        // chapterIndex is still 0 when onCreate stopped early, and then no scroll extra is sent.
        if (chapterIndex > 0) {
			i.putExtra("scroll_to_chapter_index", chapterIndex);
		}
        startActivity(i);
        finish();
	}

	/**
	 * Rebuilds the verse list with the current selections and font size while keeping the first
	 * visible row; onCreate calls it once, and the load methods call it again when no file has to
	 * be loaded.
	 */
	public final void setupVerseList() {
		int lastReadPosition = -1;

		// remember the current position
		try {
			// If this throws, for example when no layout manager is set yet, the position stays -1
			// and no scroll is restored below.
			lastReadPosition = ((LinearLayoutManager)verse_list.getLayoutManager()).findFirstVisibleItemPosition();
		} catch (Exception ignored) {}

		// collect the verses of every selected text
		List<List<Verse>> verseSet = new ArrayList<>();
		List<String> sourceNames = new ArrayList<>();

		// Texts follow the order of quranData's list, not the order of selection. sourceNames
		// stays parallel to verseSet by index.
		for (TextEntry text : MainActivity.quranData.getTexts()) {
			if (quranTexts.contains(text.fileName) || translations.contains(text.fileName)) {
				// A text matches whether it is an Arabic text or a translation; chapterIndex - 1
				// picks the chapter from its 0-based list.
				verseSet.add(text.chapters.get(chapterIndex - 1).verses);
				sourceNames.add(text.fileName);
			}
		}

		// instantiate our adapter
		ChapterVerses cv = new ChapterVerses(chapter.verseCount, verseSet, sourceNames, fontSize);

		// configure the verse_list
		verse_list.setLayoutManager(new LinearLayoutManager(this));
		VerseAdapter verseAdapter = new VerseAdapter(cv);
		verse_list.setAdapter(verseAdapter);

		verse_list.setNestedScrollingEnabled(false);

		// restore the previous position
		if (lastReadPosition != -1) {
			// Restoring here keeps the reader on the same row when a later call replaces the
			// adapter.
			verse_list.getLayoutManager().scrollToPosition(lastReadPosition);
		}

		// set up the FastScroller
		StateListDrawable verticalThumbDrawable = (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.thumb_drawable);
		StateListDrawable horizontalThumbDrawable = (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.thumb_drawable);
		Drawable verticalTrackDrawable = ContextCompat.getDrawable(this, R.drawable.line_drawable);
		Drawable horizontalTrackDrawable = ContextCompat.getDrawable(this, R.drawable.line_drawable);
		Resources resources = getResources();
		new FastScroller(verse_list, verticalThumbDrawable, verticalTrackDrawable,
				horizontalThumbDrawable, horizontalTrackDrawable,
				resources.getDimensionPixelSize(R.dimen.fastscroll_default_thickness),
				resources.getDimensionPixelSize(R.dimen.fastscroll_minimum_range),
				resources.getDimensionPixelOffset(R.dimen.fastscroll_margin));
	}

	/**
	 * Removes, in place, every entry of the shared MainActivity.quranData.texts whose file is
	 * neither a selected Arabic text nor a selected translation, so later reads of that shared
	 * list no longer see deselected files.
	 */
	public final void pruneUnselectedChapters() {
		List<String> selectedTextFiles = Preferences.getStringList("pref_quran_texts");

		List<String> selectedTranslationFiles = Preferences.getStringList("pref_translations");
		// Translations are optional and are skipped when that preference is absent.
		if (selectedTranslationFiles != null) {
			selectedTextFiles.addAll(selectedTranslationFiles);
		}

		List<TextEntry> texts = MainActivity.quranData.texts;

		// Iterator.remove is used because removing inside a for-each loop would throw
		// ConcurrentModificationException.
		Iterator<TextEntry> iter = texts.iterator();
		while (iter.hasNext()) {
			String fileName = iter.next().fileName;
			if (!selectedTextFiles.contains(fileName)) {
				iter.remove();	// prune texts that are not selected by the user
			}
		}
	}

	/**
	 * Finds the selected Arabic texts that are not yet in quranData. With none missing, it prunes
	 * deselected texts and rebuilds the list at once. Otherwise it shows a loading dialog that
	 * cannot be cancelled and hands the TextLoaders to a ChapterLoader thread, returning without
	 * waiting. Example: selected [A, B] with [A, T] loaded gives a loader for B only.
	 */
	public final void loadQuranTexts() {
		QuranData quranData = MainActivity.quranData;

		List<TextLoader> textLoaders = new ArrayList<>();

		// determine which texts still have to be loaded
		List<String> fileNamesToDownload = new ArrayList<>();

		// texts that are already loaded
		List<String> selectedTextFiles = Preferences.getStringList("pref_quran_texts");

		List<String> alreadyDownloaded = new ArrayList<>();

		if (quranData != null) {
			for (TextEntry text : quranData.getTexts()) {
				alreadyDownloaded.add(text.fileName);
			}
		}

		// When quranData is null or holds no texts, every selected text is loaded.
		if (Preferences.isEmpty(alreadyDownloaded)) {
			fileNamesToDownload.addAll(selectedTextFiles);
		} else {
			for (String fileName : selectedTextFiles) {
				if (!alreadyDownloaded.contains(fileName)) {
					fileNamesToDownload.add(fileName);
				}
			}
		}

		for (String fileName : fileNamesToDownload) {
			textLoaders.add(new TextLoader(this, fileName));
		}

		if (Preferences.isEmpty(textLoaders)) {
			pruneUnselectedChapters();
			setupVerseList();
		} else {
			Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
			builder.setMessage(R.string.loading);
			builder.setProgressIndeterminate(true, 0);
			builder.cancelable = false;
			builder.canceledOnTouchOutside = false;
			Dialog loadingDialog = builder.show();
			// The final argument, 3 here and 2 in loadTranslations, is the only one that differs
			// between the two ChapterLoader calls.
			new Thread(new ChapterLoader(this, textLoaders, loadingDialog, 3)).start();
		}
	}

	/**
	 * Same flow as loadQuranTexts, but driven by pref_translations, so only selected translations
	 * that are not yet loaded get a loader.
	 */
	public final void loadTranslations() {
		QuranData quranData = MainActivity.quranData;

		List<TextLoader> textLoaders = new ArrayList<>();

		// determine translations that still have to be loaded
		List<String> fileNamesToDownload = new ArrayList<>();
		List<String> selectedTranslations = Preferences.getStringList("pref_translations");
		List<String> alreadyDownloaded = new ArrayList<>();

		if (quranData != null) {
			for (TextEntry text : quranData.getTexts()) {
				alreadyDownloaded.add(text.fileName);
			}
		}

		if (Preferences.isEmpty(alreadyDownloaded)) {
			fileNamesToDownload.addAll(selectedTranslations);
		} else {
			for (String fileName : selectedTranslations) {
				if (!alreadyDownloaded.contains(fileName)) {
					fileNamesToDownload.add(fileName);
				}
			}
		}

		for (String fileName : fileNamesToDownload) {
			textLoaders.add(new TextLoader(this, fileName));
		}

		if (Preferences.isEmpty(textLoaders)) {
			pruneUnselectedChapters();
			setupVerseList();
		} else {
			Dialog.Builder builder = new Dialog.Builder(Preferences.getThemedContext(this));
			builder.setMessage(R.string.loading);
			builder.setProgressIndeterminate(true, 0);
			builder.cancelable = false;
			builder.canceledOnTouchOutside = false;
			Dialog loadingDialog = builder.show();
			new Thread(new ChapterLoader(this, textLoaders, loadingDialog, 2)).start();
		}
	}

	/**
	 * Fetches urlSource synchronously with OkHttp and saves the body as fileName in the app data
	 * directory, returning true after the copy and false on any exception. Because it blocks, it
	 * has to run off the main thread, where Android rejects network calls.
	 */
	public static boolean downloadFile(String fileName, String urlSource) {
		// The body goes to a .temp file first and is renamed only after the full copy, so the
		// final name never holds a partial download.
		String tempFilePath = App.instance.getDataDirPath() + fileName + ".temp";

		try {

		    Request request = new Request.Builder().url(urlSource).build();

		    Response httpResponse = new OkHttpClient().newCall(request).execute();
			// an HTTP error is a failed download, not the file
			if (!httpResponse.isSuccessful()) {
				httpResponse.close();
				// The status code is thrown as an IOException so the catch below treats it like
				// any other failure and returns false.
				throw new IOException("HTTP " + httpResponse.code());
			}

			// download the file
			BufferedInputStream in = new BufferedInputStream(httpResponse.body().source().inputStream());
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFilePath));

			// read one at a time
			int i;
			// finally closes both streams even when a read or write fails, so the catch can delete
			// the temp file afterwards.
			try {
				while ((i = in.read()) != -1) {
					out.write(i);   // then write one at a time too
				}
			} finally {
				in.close();
				out.close();
			}

			File tempFile = new File(tempFilePath);
			if (tempFile.exists()) {
				tempFile.renameTo(new File(App.instance.getDataDirPath() + fileName));
			}
			return true;
		} catch (Exception e) {
			// Any failure, from building the request to copying bytes, lands here; the partial
			// temp file is removed so the next attempt starts afresh.
			Preferences.logDebug("CHECK 2323132", "Error writeToFile: " + Preferences.getStackTraceString(e));

			// delete partial files
			File tempFile = new File(tempFilePath);
			if (tempFile.exists()) {
				tempFile.delete();
				Preferences.logDebug("CHECK 2323133", "deleted partial file: " + tempFilePath);
			}

		}
		return false;
	}

	/**
	 * Scrolls the given activity's verse list and does nothing while no adapter is set.
	 */
	public static void scrollToPosition(ChapterActivity activity, final int position) {
		if (activity.verse_list.getAdapter() != null) {
			activity.verse_list.getLayoutManager().scrollToPosition(position);
		}
	}

}
