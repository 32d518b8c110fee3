/*
 * The hint is fixed at construction; getHint returns it, and nothing here changes it or passes it
 * to a child view.
 */
package com.ixvitro.plainquran;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layout around an edit text that holds the edit text's hint.
 */
public class HintLayout extends FrameLayout {

    public final CharSequence hint;

    public HintLayout(Context context, CharSequence hint) {
        super(context);
        this.hint = hint;
    }

    public CharSequence getHint() {
        return hint;
    }
}
