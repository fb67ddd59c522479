package com.mitevia.tiantian.datapk.ui;

import android.view.ViewGroup;

/**
 * Rows of several kinds: a row's view type is its data's type, and the data builds and binds
 * its own holder.
 */
public class HFMultiTypeRecyAdapter extends BasicHFRecyAdapter<HolderTypeData> {

    @Override
    protected int getDataViewType(int dataPosition) {
        return getData(dataPosition).getType();
    }

    @Override
    protected BasicRecyViewHolder createDataHolder(ViewGroup parent, int viewType) {
        for (HolderTypeData data : datas) {
            if (data.getType() == viewType) {
                return data.buildHolder(parent);
            }
        }
        throw new IllegalArgumentException("no row of type " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindData(BasicRecyViewHolder holder, int dataPosition, int viewType) {
        getData(dataPosition).bindDatatoHolder(holder, dataPosition, viewType);
    }
}
