/*
 * Builds a fresh QuranData and publishes it only if every step succeeded. Chapter facts come from
 * a bundled asset, then each selected text is loaded in turn with TextLoader.load, which may
 * download it.
 */
package com.ixvitro.plainquran;

import com.ixvitro.plainquran.activity.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs on a worker thread: loads the chapter facts and every selected text, then, on the UI
 * thread, closes the loading dialog and shows the chapters. On any failure quranData stays null,
 * so showChapters shows the error and the next start loads again.
 */
public class LoadTask implements Runnable {

    public final MainActivity activity;
    public final Dialog loadingDialog;

    public LoadTask(MainActivity activity, Dialog loadingDialog, int task) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        QuranData quranData = new QuranData();
        try {
            // chapters.txt: one chapter a line, number, name, altName, verseCount, order, rukus,
            // englishTitle and type, separated by tabs
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.instance.getAssets().open("chapters.txt"), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // A short or malformed line throws here, and the catch below then discards
                // everything loaded.
                String[] fields = line.split("\t");
                Chapter chapter = new Chapter();
                chapter.number = Integer.parseInt(fields[0]);
                chapter.name = fields[1];
                chapter.altName = fields[2];
                chapter.verseCount = Integer.parseInt(fields[3]);
                chapter.order = Integer.parseInt(fields[4]);
                chapter.rukus = Integer.parseInt(fields[5]);
                chapter.englishTitle = fields[6];
                chapter.type = fields[7];
                quranData.chapterLists.chapters.add(chapter);
            }
            reader.close();

            List<String> fileNames = new ArrayList<>();
            List<String> quranTexts = Preferences.getStringList("pref_quran_texts");
            // Null means the preference was never stored, so one Arabic text is the default. A
            // stored empty list stays empty and loads no Arabic text.
            if (quranTexts == null) {
                fileNames.add("quran-simple-enhanced.xml");
            } else {
                fileNames.addAll(quranTexts);
            }
            // Translations are appended after the Arabic texts, which gives QuranData's order.
            List<String> translations = Preferences.getStringList("pref_translations");
            if (translations != null) {
                fileNames.addAll(translations);
            }
            for (String fileName : fileNames) {
                // One failing text ends the loop and drops the whole load, unlike ChapterLoader,
                // which skips a failed text.
                quranData.texts.add(TextLoader.load(fileName));
            }
        } catch (Exception e) {
            Preferences.logDebug("LoadTask", "load failed: " + Preferences.getStackTraceString(e));
            quranData = null;
        }

        // quranData is reassigned in the catch, so a final copy is needed for the anonymous
        // Runnable to capture it.
        final QuranData loaded = quranData;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                // Set on the UI thread before showChapters, so showChapters reads the new data.
                MainActivity.quranData = loaded;
                activity.showChapters();
            }
        });
    }
}
