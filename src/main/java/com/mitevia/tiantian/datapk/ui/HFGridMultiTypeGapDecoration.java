/*
 * getItemOffsets asks needMatchParentWidth only when the adapter is a BasicHFRecyAdapter; with any
 * other adapter every positioned row gets the gap, and rows with no position get none.
 */
package com.mitevia.tiantian.datapk.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap around the grid's rows; the full-width head and foot get none.
 */
public class HFGridMultiTypeGapDecoration extends RecyclerView.ItemDecoration {
    private final int gap;
    private boolean offsetTopEnabled = true;

    public HFGridMultiTypeGapDecoration(int gap) {
        this.gap = gap;
    }

    public void setOffsetTopEnabled(boolean enabled) {
        offsetTopEnabled = enabled;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION
                || adapter instanceof BasicHFRecyAdapter && ((BasicHFRecyAdapter) adapter).needMatchParentWidth(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // A gap of 20 gives 10 left, 10 right, 20 top and 20 bottom; an odd gap such as 15 loses a
        // pixel to integer division and gives 7 on each side.
        outRect.set(gap / 2, offsetTopEnabled ? gap : 0, gap / 2, gap);
    }
}
