/*
 * Contract for one view type in a multi-type recycler adapter: type id, holder creation and
 * binding.
 */
package com.mitevia.tiantian.datapk.ui;

import android.view.ViewGroup;

public interface HolderTypeData<VH extends BasicRecyViewHolder> {

   //指示了对应的TYPE类型
    int getType();

    //创建对应的ViewHolder
    BasicRecyViewHolder buildHolder(ViewGroup parent);

    //绑定数据到ViewHolder
    void bindDatatoHolder(VH holder, int position, int type);

}
