/*
 * Book cell of a multi-type list: it wraps an RmTypeData4 and uses that data's type as the view
 * type. It inflates item_rm_type4, and on bind Glide loads the data's number string as the cover
 * image while the title text is set.
 */
package com.mitevia.tiantian.datapk.bean;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitevia.tiantian.R;
import com.mitevia.tiantian.datapk.entitys.RmTypeData4;
import com.mitevia.tiantian.datapk.ui.BasicRecyViewHolder;
import com.mitevia.tiantian.datapk.ui.HolderTypeData;

/**
 * The book cell: its cover, loaded from the number field, and its title.
 */
public class RmListType4 implements HolderTypeData<BasicRecyViewHolder> {
    private RmTypeData4 data;

    public RmTypeData4 getData() {
        return data;
    }

    public void setData(RmTypeData4 data) {
        this.data = data;
    }

    @Override
    public int getType() {
        // setData must be called first, because a missing data object makes this method throw.
        return data.getType();
    }

    @Override
    public BasicRecyViewHolder buildHolder(ViewGroup parent) {
        return new BasicRecyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rm_type4, parent, false));
    }

    @Override
    public void bindDatatoHolder(BasicRecyViewHolder holder, int position, int type) {
        // Glide ties the load to this ImageView, so binding a reused row starts a new load into
        // the same view.
        Glide.with(holder.itemView.getContext()).load(data.getNumber())
                .into((ImageView) holder.itemView.findViewById(R.id.rmTypeView4_cover));
        ((TextView) holder.itemView.findViewById(R.id.rmTypeView4_title)).setText(data.getText());
    }
}
