/*
 * Turns the checked indices from a multi-choice Dialog into file names and saves them as JSON
 * lists. The indices address QuranResources.fileNames or translationFiles, so those lists must
 * match the dialog's items in order.
 */
package com.ixvitro.plainquran;

import com.ixvitro.plainquran.activity.ChapterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the checked files of the Quran texts dialog (kind 1) in pref_quran_texts, or of the
 * translations dialog (kind 0) in pref_translations, and hands them to the activity.
 */
public class MultiChoiceListener implements Dialog.MultiChoiceCallback {

    public final ChapterActivity activity;
    public final int kind;

    public MultiChoiceListener(ChapterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelection(Dialog dialog, Integer[] which) {
        List<String> files = kind == 1 ? QuranResources.fileNames : QuranResources.translationFiles;
        List<String> checked = new ArrayList<>();
        // Indices arrive in ascending order, so the stored order follows the list order. With none
        // checked an empty list is stored, which getStringList returns as empty, not null.
        for (Integer index : which) {
            checked.add(files.get(index));
        }
        if (kind == 1) {
            activity.quranTexts = checked;
            Preferences.putStringList("pref_quran_texts", checked);
        } else {
            activity.translations = checked;
            Preferences.putStringList("pref_translations", checked);
        }
    }
}
