package com.pay.sdk.app.common.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views to a wheel. Valid positions run from 0 to getItemCount() - 1. getEmptyView
 * supplies the view shown when there are no items.
 */
public interface WheelAdapter {
	/**
	 * Gets items count
	 * 获取wheel的条目的个数
	 * @return the count of wheel items
	 */
	public int getItemCount();
	
	/**
	 * Get a View that displays the data at the specified position in the data set
	 * @param position Item index
	 * @param convertView View to reuse if possible
	 * @param parent Wheel to which the returned view will be added
	 * @return  item view
	 */
	public View getItemView(int position, View convertView,ViewGroup parent);
	
	/**
	 * Get a View to use when wheel has no items to show
	 */
	public View getEmptyView(View convertView, ViewGroup parent);
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter
	 * @param observer the object that gets notified when the data set changes
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	/**
	 * UnRegister an observer that is called when changes happen to the data used by this adapter
	 * @param observer the object to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
