/*
 * Holds the activity only to call its onBackPressed. Whatever ChapterActivity does there, such as
 * writing the map that Preferences.getIntegerMap reads, runs for the up button too.
 */
package com.ixvitro.plainquran;

import android.view.View;

import com.ixvitro.plainquran.activity.ChapterActivity;

/**
 * The toolbar's up button does what back does.
 */
public class NavigationClickListener implements View.OnClickListener {

    public final ChapterActivity activity;

    public NavigationClickListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
