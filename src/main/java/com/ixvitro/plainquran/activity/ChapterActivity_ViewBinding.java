package com.ixvitro.plainquran.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvitro.plainquran.R;
import com.ixvitro.plainquran.ViewFinder;

/**
 * Binds verse_list by id; the field description is passed for findRequiredView's error text.
 */
public class ChapterActivity_ViewBinding implements Unbinder {

    public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
        target.verse_list = ViewFinder.findRequiredView(source, R.id.verse_list, "field \'verse_list\'", RecyclerView.class);
    }

}
