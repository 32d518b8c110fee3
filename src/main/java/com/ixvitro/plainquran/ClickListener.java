/*
 * One class serves both the chapter list rows and the Rate and Share dialog buttons. action picks
 * the button behaviour; onItemClicked does not read it.
 */
package com.ixvitro.plainquran;

import android.content.Intent;
import android.net.Uri;

import com.ixvitro.plainquran.activity.ChapterActivity;
import com.ixvitro.plainquran.activity.MainActivity;

/**
 * MainActivity's clicks. Action 0: a chapter row, which opens that chapter and closes the list
 * (back in ChapterActivity opens a new one); 1: Rate, the app's store page; 2: Share.
 */
public class ClickListener implements ItemClickSupport.OnItemClickListener, Dialog.ButtonCallback {

    public final MainActivity activity;
    public final int action;

    public ClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(activity, ChapterActivity.class);
        // chapter_index is 1-based
        intent.putExtra("chapter_index", position + 1);
        // For example, the first row, position 0, sends chapter 1. Finishing right after means
        // MainActivity is not left under ChapterActivity.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(Dialog dialog) {
        // Built for both actions: Rate opens it and Share sends it. Any other action does nothing.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        if (action == 1) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
        } else if (action == 2) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the app title, a space, then the store page.
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_title) + " " + storePage);
            activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.share)));
        }
    }
}
