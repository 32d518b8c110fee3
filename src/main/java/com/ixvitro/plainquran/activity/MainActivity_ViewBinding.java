/*
 * Connects MainActivity's chapter_list field to the RecyclerView with that id inside the given
 * view; Utils.findRequiredViewAsType fails when it is absent or of another type. unbind clears
 * both the field and the target.
 */
package com.ixvitro.plainquran.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.plainquran.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.chapter_list = Utils.findRequiredViewAsType(source, R.id.chapter_list, "field \'chapter_list\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.chapter_list = null;
        target = null;
    }

}
