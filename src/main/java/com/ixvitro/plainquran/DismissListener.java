/*
 * Runs on every dismissal, so the chosen texts load whether the dialog closed by its button or was
 * cancelled. On a positive press, Dialog runs the choice callback before dismissing, so the choice
 * is stored first.
 */
package com.ixvitro.plainquran;

import android.content.DialogInterface;

import com.ixvitro.plainquran.activity.ChapterActivity;

/**
 * Loads what the Quran texts dialog (kind 1) or the translations dialog (kind 0) selected, once it
 * closes.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final ChapterActivity activity;
    public final int kind;

    public DismissListener(ChapterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            activity.loadQuranTexts();
        } else {
            activity.loadTranslations();
        }
    }
}
