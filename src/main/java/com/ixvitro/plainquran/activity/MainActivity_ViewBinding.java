package com.ixvitro.plainquran.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvitro.plainquran.R;
import com.ixvitro.plainquran.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.chapter_list = ViewFinder.findRequiredView(source, R.id.chapter_list, "field \'chapter_list\'", RecyclerView.class);
    }

}
