/*
 * Forwards each row touch to the adapter's clickListener, if set, and returns false so the row
 * still handles the touch.
 */
package com.pay.sdk.app.adapter;

import android.view.MotionEvent;
import android.view.View;

class BankTouchListener implements View.OnTouchListener {
	final BankListAdapter holder;

	BankTouchListener(BankListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(holder.clickListener!=null)holder.clickListener.onItemTouch(v);
		return false;
	}

}
