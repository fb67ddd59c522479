/*
 * Builds the views of a wheel widget from indexed text items. getItemView reuses or creates a view
 * through createItemView and finds its TextView through getTextView. It then fills that view with
 * the subclass's getItemText and styles it with configureTextView when the default resource -1 is
 * in use. Indexes out of range give null. In createItemView, resource -1 makes a new TextView, 0
 * gives no view, and any other value is inflated.
 */
package com.pay.sdk.app.common.view.wheel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter  extends BaseWheelAdapter{
	/*
	 * Text color
	 */
	private int textColor;
	/*
	 * Text size
	 */
	private int textSize;
	

	protected LayoutInflater inflater;
	/*
	 * Wheel item resource id
	 */
	protected int itemResourceId;
	/*
	 * Layout resource for a empty item view
	 */
	protected int emptyItemResourceId;
	/*
	 * Text view resource id
	 */
	protected int itemTextResourceId;
	protected Context context;

	/**
	 * Items are plain text views (resource -1) in dark grey, 18 sp.
	 */
	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
		// The inflater is only used by createItemView for layout resource ids other than -1 and 0.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// -1 makes createItemView build a plain TextView and makes getItemView style it.
		// itemTextResourceId and emptyItemResourceId are left at 0.
		itemResourceId = -1;
		// Fully opaque ARGB color; the top byte 0xFF is alpha.
		textColor = 0xFF585858;
		textSize = 18;
	}
	
	
	public View  getItemView(int index, View convertView, ViewGroup parent){
		// A valid index lies in [0, getItemCount()); for example, with 3 items, index 3 returns
		// null.
		if (index >= 0 && index < getItemCount()) {
			if (convertView == null) {
				// A view handed in for reuse still shows its old text until setText below replaces
				// it.
				convertView = createItemView(itemResourceId, parent);
			}
			TextView textView=getTextView(convertView, itemTextResourceId);
			if(textView!=null){
				CharSequence  text=getItemText(index);
				// Null text becomes empty so that a reused view does not keep the previous item's
				// text.
				if(text==null){
					text="";
				}
				

				textView.setText(text);
				// Only the code-built TextView is styled here; inflated layouts keep their own
				// styling.
				if(itemResourceId==-1){
					configureTextView(textView);
				}
			
			}
			
		}else{
			convertView=null;
		}
		return convertView;
		
	}
	public View createItemView(int resource, ViewGroup parent){
		// Example: -1 gives new TextView(context), 0 gives null, and any other id is inflated
		// without attaching it to parent.
		switch (resource) {
		case -1:
			return new TextView(context);
		case 0:
			return null;

		default:
			return inflater.inflate(resource, parent, false);
		}
	}
	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With emptyItemResourceId still at 0, createItemView returns null, so no empty view
            // is produced unless a subclass sets the id.
            convertView = createItemView(emptyItemResourceId, parent);
        }
        if (emptyItemResourceId == -1 && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }

        return convertView;
	}
	/**
	 * Returns text view
	 * @param view Wheel item or empty item view, or group wheel item view
	 * @param textResourceId Text view resource id
	 * @return TextView
	 */
	public TextView getTextView(View view, int textResourceId){
		TextView text = null;
		
		try {
			// Id 0 means the view itself is the TextView; if it is not one, null is returned. A
			// non-zero id is looked up inside the view.
			if (textResourceId == 0 && view instanceof TextView) {
              text = (TextView) view;
          } else if (textResourceId != 0) {
              text = (TextView) view.findViewById(textResourceId);
          }
		} catch (ClassCastException e) {
			// A matched view that is not a TextView fails the cast; this surfaces as an
			// IllegalStateException.
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		
		return  text;
	}

	
	/**
	 * Subclasses supply each item's text; returning null shows an empty item.
	 */
	protected abstract CharSequence getItemText(int index);
	/*
	 * 设置WheelItem中textView的样式
	 */
	protected void configureTextView(TextView view){
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setEllipsize(TextUtils.TruncateAt.END);
		// Together with ellipsize END, long text stays on one line and ends in an ellipsis.
		view.setLines(1);
		// The padding is in pixels: 20 above and 20 below.
		view.setPadding(0, 20, 0, 20);
	}
	
}
