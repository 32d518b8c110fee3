/*
 * Receives the index chosen in a dialog built from jump_positions and scrolls the verse list
 * there.
 */
package com.ixvitro.plainquran;

import com.ixvitro.plainquran.activity.ChapterActivity;

/**
 * Scrolls the verse list to the verse number chosen from jump_positions.
 */
public class JumpToVerseListener implements Dialog.SingleChoiceCallback {

    public final ChapterActivity activity;

    public JumpToVerseListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(Dialog dialog, int which) {
        String verse = activity.getResources().getStringArray(R.array.jump_positions)[which];
        // Entries are 1-based verse numbers and positions are 0-based: "10" scrolls to position 9.
        ChapterActivity.scrollToPosition(activity, Integer.parseInt(verse) - 1);
    }
}
