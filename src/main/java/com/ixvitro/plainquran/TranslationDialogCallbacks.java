/*
 * Dismisses the dialog it is attached to; the shared INSTANCE holds no state, so every
 * translations dialog can reuse it.
 */
package com.ixvitro.plainquran;

/**
 * The positive button of the translations dialog, which does not close by itself: it closes it.
 */
public class TranslationDialogCallbacks implements Dialog.ButtonCallback {

    /**
     * One stateless callback serves all dialogs, so no new instance is needed per dialog.
     */
    public static final TranslationDialogCallbacks INSTANCE = new TranslationDialogCallbacks();

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
