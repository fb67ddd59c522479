/*
 * Holds the observer list that WheelAdapter requires and returns no empty view by default.
 * Subclasses supply the item count and the item views.
 */
package com.pay.sdk.app.common.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter implements WheelAdapter{
	/*
	 * List of observers
	 */
	private List<DataSetObserver> observers;
	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		 if (observers == null) {
	            // The list is created on the first registration. A LinkedList accepts duplicates,
	            // so registering twice adds two entries.
	            observers = new LinkedList<DataSetObserver>();
	        }
	        observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Unregistering before any registration does nothing.
		if (observers != null) {
            observers.remove(observer);
        }
	}

}
