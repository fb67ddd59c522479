/*
 * Generic list adapter that holds the items, inflates a row from getLayoutId when no recycled view
 * is given, stores the holder from createHolder in the row's tag, and has that holder bind the
 * item at each position.
 */
package com.pay.sdk.app.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {
	protected List<T> items;
	private final Object lock = new Object();
	public LayoutInflater inflater;
	public Context context;

	public abstract BaseItemHolder<T> createHolder(int position,
			View convertView);

	public abstract int getLayoutId();

	public BaseItemAdapter(Context context) {
		init(context, new ArrayList<T>());
	}

	private void init(Context context, List<T> itemList) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = itemList;
	}

	/**
	 * Copies newList into the existing list under the lock instead of keeping it, then notifies
	 * outside the lock; a null newList throws after the old items are cleared.
	 */
	public void replaceItems(List<T> newList) {
		synchronized (lock) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.clear();
			items.addAll(newList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int pos) {
		T item = null;
		if (items != null) {
			try {
				item = items.get(pos);
			} catch (Exception e) {
			}
		}
		return item;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseItemHolder<T> holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), null);
			holder = createHolder(position, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BaseItemHolder<T>) convertView.getTag();
		}
		holder.bindView(convertView, position, getItem(position));
		return convertView;
	}
}
