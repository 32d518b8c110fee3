/*
 * Connects ChapterActivity's verse_list field to the RecyclerView with that id inside the given
 * view; Utils.findRequiredViewAsType fails when it is absent or of another type. unbind clears
 * both the field and the target.
 */
package com.ixvitro.plainquran.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.plainquran.R;

public class ChapterActivity_ViewBinding implements Unbinder {

    public ChapterActivity target;

    public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
        this.target = target;
        target.verse_list = Utils.findRequiredViewAsType(source, R.id.verse_list, "field \'verse_list\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.verse_list = null;
        target = null;
    }

}
