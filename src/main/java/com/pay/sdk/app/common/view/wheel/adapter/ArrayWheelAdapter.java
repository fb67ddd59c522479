/*
 * Shows the elements of an array as wheel items, appending a fixed label to each item's text.
 * getItemView repeats the base flow and only adds the label before setText.
 */
package com.pay.sdk.app.common.view.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	private String label;

	public ArrayWheelAdapter(Context context, T[] items, String label) {
		super(context);
		this.items = items;
		this.label = label;
	}
	
	@Override
	public View getItemView(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemCount()) {
			if (convertView == null) {
				convertView = createItemView(itemResourceId, parent);
			}
			TextView textView=getTextView(convertView, itemTextResourceId);
			if(textView!=null){
				CharSequence  text=getItemText(index);
				if(text==null){
					text="";
				}
				// Example: element 5 with label "kg" shows "5kg".
				text = text + label;
				textView.setText(text);
				if(itemResourceId==-1){
					configureTextView(textView);
				}
			
			}
			
		}else{
			convertView=null;
		}
		return convertView;
	}
	


	/**
	 * The list of items
	 */
	private T[] items;
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// CharSequence elements are returned as they are, so any styled text keeps its spans;
			// other elements go through toString.
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}

		return null;
	}

	@Override
	public int getItemCount() {
		// The item count is the array length, so items must be non-null.
		return  items.length;
	}

}
