/*
 * Grid span lookup that decides how many columns each item takes. An item fills the whole row when
 * the adapter reports that it needs match-parent width, or when its view type equals
 * MultiTypeActivity.type1. Every other item takes one column.
 */
package com.mitevia.tiantian.datapk.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.mitevia.tiantian.datapk.ui.BasicHFRecyAdapter;
import com.mitevia.tiantian.datapk.ui.HFMultiTypeRecyAdapter;
import com.mitevia.tiantian.datapk.ui.MultiTypeActivity;

public class TestHFGridMuiltTypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private GridLayoutManager layoutManager;
    private BasicHFRecyAdapter adapter;


    @Override
    public int getSpanSize(int position) {

        // Until both setLayoutManager and setAdapter have been called, every position falls
        // through to a span of 1.
        if (layoutManager != null && adapter != null) {
            if (adapter.needMatchParentWidth(position)) {
                return layoutManager.getSpanCount();
            }


            //type为100的item占用一整行
            int type = adapter.getItemViewType(position);

            // With a span count of 3, a type1 item returns 3 and fills its own row, while other
            // items return 1 and sit three to a row.
            if (type == MultiTypeActivity.type1) {


                return layoutManager.getSpanCount();
            }
        }
        return 1;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public BasicHFRecyAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(HFMultiTypeRecyAdapter adapter) {
        this.adapter = adapter;
    }
}
