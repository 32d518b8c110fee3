/*
 * Gives every row of a RecyclerView the same click listener as the row attaches and removes it as
 * it detaches, so a row keeps no listener once it leaves the list.
 */
package com.ixvitro.plainquran;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onItemClickListener with the adapter position of a tapped row. It keeps itself as the
 * list's tag item_click_support, so a list gets one.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;

    /**
     * Shared by all rows. The position is looked up at click time, so it is current after rows
     * shift. It may be RecyclerView.NO_POSITION, -1, for a row no longer bound.
     */
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(recyclerView.getChildAdapterPosition(v));
            }
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
