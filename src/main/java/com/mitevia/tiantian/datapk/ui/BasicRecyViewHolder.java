/*
 * Clicks go through the holder itself as the row's listener, so the position is read at click time
 * and stays right after rows move.
 */
package com.mitevia.tiantian.datapk.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row holder that reports clicks on its row with the row's adapter position.
 */
public class BasicRecyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemClickListener {
        void OnItemClick(View v, int adapterPosition);
    }

    private OnItemClickListener itemClickListener;

    public BasicRecyViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        // Passing null also removes the row's click handler.
        itemView.setOnClickListener(listener == null ? null : this);
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION means the row is being removed or is not yet laid out, and such clicks are
        // dropped.
        if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClickListener.OnItemClick(v, getAdapterPosition());
        }
    }
}
