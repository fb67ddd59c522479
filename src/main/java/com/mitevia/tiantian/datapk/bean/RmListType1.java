/*
 * Title row of a multi-type list: it wraps an RmTypeData1, reports that data's type as the row's
 * view type, inflates item_rm_type1 and writes the data's text into rmTypeView1_text.
 */
package com.mitevia.tiantian.datapk.bean;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.datapk.entitys.RmTypeData1;
import com.mitevia.tiantian.datapk.ui.BasicRecyViewHolder;
import com.mitevia.tiantian.datapk.ui.HolderTypeData;

/**
 * The title row: the section's text and its "more" view.
 */
public class RmListType1 implements HolderTypeData<BasicRecyViewHolder> {
    private RmTypeData1 data;

    public RmTypeData1 getData() {
        return data;
    }

    public void setData(RmTypeData1 data) {
        this.data = data;
    }

    @Override
    public int getType() {
        // setData must be called first, because with no data this method and bindDatatoHolder
        // throw NullPointerException.
        return data.getType();
    }

    @Override
    public BasicRecyViewHolder buildHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new BasicRecyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rm_type1, parent, false));
    }

    @Override
    public void bindDatatoHolder(BasicRecyViewHolder holder, int position, int type) {
        ((TextView) holder.itemView.findViewById(R.id.rmTypeView1_text)).setText(data.getText());
    }
}
