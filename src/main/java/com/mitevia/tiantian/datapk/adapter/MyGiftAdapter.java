/*
 * Backs a list view with invite records. Each row is inflated from invite_item and shows an avatar
 * loaded by Glide plus three text fields. The constructor keeps the caller's list object itself,
 * so loadMore's appends also change that list. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, so child lookups happen only when a row is first inflated. getCount,
 * getItem and getView all read that same list, so it must hold every row the list view can ask
 * for.
 */
package com.mitevia.tiantian.datapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitevia.tiantian.R;
import com.mitevia.tiantian.datapk.entitys.UserInster;

import java.util.List;

public class MyGiftAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<UserInster> liBaos;

    public MyGiftAdapter(Context context,List<UserInster> liBaos){
        this.context=context;
        this.liBaos=liBaos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds the new records at the end of the shared list. notifyDataSetChanged then makes the list
     * view ask getCount again and redraw, so the new rows appear below the existing ones.
     */
    public void loadMore(List<UserInster> userInsters) {
        liBaos.addAll(userInsters);
        notifyDataSetChanged();
    }

    public int getCount() {
        return liBaos.size();
    }
    /**
     * 获得某一位置的数据
     */
    public Object getItem(int position) {
        return liBaos.get(position);
    }

    /**
     * 获得唯一标识
     */
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes if items before it are ever
        // removed.
        return position;
    }
    // 创建View方法

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its four child views are looked up once.
        if (convertView == null) {

            holder = new ViewHolder();
            // 获得itemView的根节点
            convertView = inflater.inflate(R.layout.invite_item, null);
            holder.my_gift_IconIV = (ImageView) convertView.findViewById(R.id.my_gift_IconIV);
            holder.my_NameTv = (TextView) convertView.findViewById(R.id.my_NameTv);
            holder.crate_time=(TextView) convertView.findViewById(R.id.crate_time);
            holder.inster_name=(TextView) convertView.findViewById(R.id.inster_name);

            // 通过setTag将convertView与holder绑定
            convertView.setTag(holder);
        } else { // 复用convertView
            // A recycled row already carries the holder set when it was first built, so no
            // findViewById calls are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // All four views are rebound on every call, because a recycled row still shows the data of
        // the item it last displayed.
        UserInster liBao = liBaos.get(position);
        Glide.with(context).load(liBao.getP_avatar()).into(holder.my_gift_IconIV);
        holder.my_NameTv.setText(liBao.getNickname());
        holder.crate_time.setText(liBao.getCreate_time());
        holder.inster_name.setText(liBao.getP_nickname());
        return convertView;
    }


    /**
     * ViewHolder:用于invite_item根节点下的子View缓存
     *
     */
    class ViewHolder {
        ImageView my_gift_IconIV;
        TextView my_NameTv;
        TextView crate_time;
        TextView inster_name;
        }

}
