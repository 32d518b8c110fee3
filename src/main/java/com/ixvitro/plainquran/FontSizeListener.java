/*
 * Called by Dialog on the positive button with the chosen index. The value is saved, set on the
 * activity and the list rebuilt, so the new size shows at once and persists across restarts.
 * values must hold integer strings, or parseInt throws.
 */
package com.ixvitro.plainquran;

import com.ixvitro.plainquran.activity.ChapterActivity;

/**
 * Stores the chosen font size in pref_quran_font_size and shows the verses in it.
 */
public class FontSizeListener implements Dialog.SingleChoiceCallback {

    public final ChapterActivity activity;
    public final String[] values;

    public FontSizeListener(ChapterActivity activity, String[] values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onSelection(Dialog dialog, int which) {
        int fontSize = Integer.parseInt(values[which]);
        App.instance.preferences.edit().putInt("pref_quran_font_size", fontSize).apply();
        activity.fontSize = fontSize;
        activity.setupVerseList();
    }
}
