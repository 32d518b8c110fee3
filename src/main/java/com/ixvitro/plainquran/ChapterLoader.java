/*
 * Loads the texts the chapter screen newly asked for without blocking it. Each loader runs in
 * turn; a failure is logged and skipped, so the rest still load. The results reach the UI thread
 * together in a single step.
 */
package com.ixvitro.plainquran;

import com.ixvitro.plainquran.activity.ChapterActivity;
import com.ixvitro.plainquran.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on a worker thread: runs the text loaders and adds the texts that loaded to quranData, then,
 * on the UI thread, closes the loading dialog, drops the texts no longer selected and rebuilds the
 * verse list.
 */
public class ChapterLoader implements Runnable {

    public final ChapterActivity activity;
    public final List<TextLoader> textLoaders;
    public final Dialog loadingDialog;

    public ChapterLoader(ChapterActivity activity, List<TextLoader> textLoaders, Dialog loadingDialog, int task) {
        this.activity = activity;
        this.textLoaders = textLoaders;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        final List<TextEntry> loaded = new ArrayList<>();
        for (TextLoader textLoader : textLoaders) {
            try {
                // call() may download the file before parsing it, so each step here can be slow.
                loaded.add(textLoader.call());
            } catch (Exception e) {
                Preferences.logDebug("ChapterLoader", "load failed: " + Preferences.getStackTraceString(e));
            }
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Texts are added before pruning and rebuilding, so the rebuilt verse list
                // includes them.
                MainActivity.quranData.texts.addAll(loaded);
                loadingDialog.dismiss();
                activity.pruneUnselectedChapters();
                activity.setupVerseList();
            }
        });
    }
}
