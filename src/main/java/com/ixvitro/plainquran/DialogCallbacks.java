/*
 * One shared instance is enough, because onClick keeps no state and acts only on the dialog it is
 * given.
 */
package com.ixvitro.plainquran;

/**
 * The positive button of the Quran texts dialog, which does not close by itself: it closes it.
 */
public class DialogCallbacks implements Dialog.ButtonCallback {

    public static final DialogCallbacks INSTANCE = new DialogCallbacks();

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
