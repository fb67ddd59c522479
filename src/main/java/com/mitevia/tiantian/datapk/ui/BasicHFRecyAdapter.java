/*
 * Subclasses supply the view types, holders and binding for data positions. The base maps each
 * adapter position to the head, the foot or a data position, and its DataHelper methods keep datas
 * and the RecyclerView notifications in step by shifting each notified position by the head count.
 */
package com.mitevia.tiantian.datapk.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.mitevia.tiantian.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list, with an optional head view before the rows and foot view after
 * them. Data positions count the rows only; adapter positions count the head too.
 */
public abstract class BasicHFRecyAdapter<T> extends RecyclerView.Adapter<BasicRecyViewHolder> implements DataHelper<T> {
    /**
     * Negative so they stay clear of subclass view types of zero or more; a data type of -1 or -2
     * would be built and skipped as the head or foot.
     */
    public static final int TYPE_HEAD = -1;
    public static final int TYPE_FOOT = -2;

    /**
     * Owned by the adapter: refreshDatas copies the caller's elements in, so later changes to the
     * caller's list do not reach the rows.
     */
    protected final List<T> datas = new ArrayList<>();
    private View headView, footView;
    private BasicRecyViewHolder.OnItemClickListener itemClickListener;
    /**
     * Keyed by view id, holding one listener per id; a later addSubViewListener call for the same
     * id replaces the earlier listener.
     */
    private final SparseArray<View.OnClickListener> subViewListeners = new SparseArray<>();

    protected abstract int getDataViewType(int dataPosition);

    protected abstract BasicRecyViewHolder createDataHolder(ViewGroup parent, int viewType);

    protected abstract void bindData(BasicRecyViewHolder holder, int dataPosition, int viewType);

    public void setHeadView(View view) {
        headView = view;
        // A full refresh is needed, since adding or removing the head shifts every adapter
        // position by one.
        notifyDataSetChanged();
    }

    public void setFootView(View view) {
        footView = view;
        notifyDataSetChanged();
    }

    public void setItemClickListener(BasicRecyViewHolder.OnItemClickListener listener) {
        // Only holders created after this call get the listener, because onCreateViewHolder is
        // where it is attached.
        itemClickListener = listener;
    }

    /** Sets listener on the view with this id in every bound row; the view's tag is the row's data position. */
    public void addSubViewListener(int id, View.OnClickListener listener) {
        subViewListeners.put(id, listener);
    }

    public void refreshDatas(List<T> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    private int headCount() {
        return headView == null ? 0 : 1;
    }

    /** The data position of an adapter position. */
    public int getPosition(int adapterPosition) {
        // For example, with a head, adapter position 3 is data position 2, and without one the two
        // are equal. The head position maps to -1 and the foot position to datas.size().
        return adapterPosition - headCount();
    }

    public boolean needMatchParentWidth(int position) {
        int type = getItemViewType(position);
        return type == TYPE_HEAD || type == TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        return headCount() + datas.size() + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The head is checked first, so with no rows and both views set, position 0 is the head
        // and position 1 is the foot.
        if (headView != null && position == 0) {
            return TYPE_HEAD;
        }
        if (footView != null && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return getDataViewType(getPosition(position));
    }

    @Override
    public BasicRecyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new BasicRecyViewHolder(headView);
        }
        if (viewType == TYPE_FOOT) {
            return new BasicRecyViewHolder(footView);
        }
        BasicRecyViewHolder holder = createDataHolder(parent, viewType);
        holder.setOnItemClickListener(itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BasicRecyViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEAD || type == TYPE_FOOT) {
            return;
        }
        int dataPosition = getPosition(position);
        bindData(holder, dataPosition, type);
        for (int i = 0; i < subViewListeners.size(); i++) {
            View view = holder.itemView.findViewById(subViewListeners.keyAt(i));
            if (view != null) {
                // The tag holds the data position, not the adapter position, so a listener can
                // pass it straight to getData. It is set again on each bind because rows are
                // reused.
                view.setTag(dataPosition);
                view.setOnClickListener(subViewListeners.valueAt(i));
            }
        }
    }

    @Override
    public T getData(int position) {
        return datas.get(position);
    }

    @Override
    public void remove(int position) {
        datas.remove(position);
        // The head offset turns the data position into the adapter position RecyclerView expects;
        // for example, data position 0 with a head notifies position 1.
        notifyItemRemoved(position + headCount());
    }

    @Override
    public boolean remove(T object) {
        // indexOf uses equals, so the first equal item is removed, and the method returns false
        // when none matches.
        int position = datas.indexOf(object);
        if (position < 0) {
            return false;
        }
        remove(position);
        return true;
    }

    @Override
    public void modify(int position, T t) {
        datas.set(position, t);
        notifyItemChanged(position + headCount());
    }

    @Override
    public void modify(T t1, T t2) {
        int position = datas.indexOf(t1);
        if (position >= 0) {
            modify(position, t2);
        }
    }

    @Override
    public void add(T t) {
        add(datas.size(), t);
    }

    @Override
    public void add(int position, T t) {
        datas.add(position, t);
        notifyItemInserted(position + headCount());
    }

    @Override
    public boolean addAll(List<T> object) {
        return addAll(datas.size(), object);
    }

    @Override
    public boolean addAll(int position, List<T> object) {
        // Notifies object.size() inserted rows starting at the shifted position, so an empty list
        // notifies a range of zero.
        boolean changed = datas.addAll(position, object);
        notifyItemRangeInserted(position + headCount(), object.size());
        return changed;
    }

    @Override
    public boolean contains(T object) {
        return datas.contains(object);
    }

    @Override
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }
}
