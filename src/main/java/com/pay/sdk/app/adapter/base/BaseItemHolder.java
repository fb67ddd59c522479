/*
 * Fills a recycled row view with the item at a position.
 */
package com.pay.sdk.app.adapter.base;

import android.view.View;

public abstract class BaseItemHolder<T> {

	public abstract void bindView(View convertView, int position, T bean);
}
