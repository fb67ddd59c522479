/*
 * Adapter that shows payment-way items as rows with a discount, name, check mark and icon.
 * BaseItemAdapter inflates each row from a layout looked up by name and keeps one BankItemHolder
 * per row, whose ItemViews resolves its child views by resource name. Each bind fills the views
 * from a PayTypeItem, marks the selected row and attaches a BankTouchListener that forwards
 * touches to clickListener.
 */
package com.pay.sdk.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pay.sdk.app.adapter.base.BaseItemAdapter;
import com.pay.sdk.app.adapter.base.BaseItemHolder;
import com.pay.sdk.app.entity.order.PayTypeItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pay.sdk.app.util.ResUtils;

public class BankListAdapter extends BaseItemAdapter<PayTypeItem> {

	public interface ItemTouchListener{
		/**
		 * @param convertView
		 *            ：点击View
		 */
		void onItemTouch(View convertView);
	}
	/**
	 * Package-private so BankTouchListener can read it; while null, row touches go nowhere.
	 */
	ItemTouchListener clickListener;
	/**
	 * -1 means no selection, in which case row 0 is drawn as checked.
	 */
	private int selectedIndex = -1;
	public BankListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return ResUtils.getLayout(context, "jinfu_pay_item_bank_selector");
	}

	public class ItemViews {

		ImageView iconView;
		TextView nameView;
		TextView contentView;
		TextView discountView;
		ImageView checkedView;
		TextView stateView;

		public ItemViews(View view) {
			bindViews(view);
		}

		private void bindViews(View view) {

			iconView = (ImageView) view.findViewById(ResUtils.getId(context, "jinfu_pay_item_bank_icon_iv"));
			nameView = (TextView) view.findViewById(ResUtils.getId(context, "jinfu_pay_item_bank_name_tv"));
			contentView = (TextView) view.findViewById(ResUtils.getId(context, "jinfu_pay_item_content_tv"));
			discountView = (TextView) view.findViewById(ResUtils.getId(context, "jinfu_pay_item_discount_tv"));
			checkedView = (ImageView) view.findViewById(ResUtils.getId(context, "jinfu_pay_item_checked_flag_iv"));
			stateView = (TextView) view.findViewById(ResUtils.getId(context, "jinfu_pay_item_state_tv"));
		}
	}

	public class BankItemHolder extends BaseItemHolder<PayTypeItem> {
		private ItemViews views;

		public BankItemHolder(View view) {
			views = new ItemViews(view);
		}

		@Override
		public void bindView(View v, final int position, PayTypeItem bank) {
			// Every branch sets the text because rows are recycled; a discount of 0 or less clears
			// what a previous item showed. A discount of 5.0 shows as "5.0".
			if (bank.discountMoney > 0.0) {
				views.discountView.setText(String.valueOf(bank.discountMoney));
			} else {
				views.discountView.setText("");
			}

			views.nameView.setText(bank.wayName);
			// without a selection, the first item is shown as checked
			if (selectedIndex >= 0&& position == selectedIndex) {
				views.checkedView.setVisibility(View.VISIBLE);
			} else if(selectedIndex < 0&& position == 0){
				views.checkedView.setVisibility(View.VISIBLE);
			}else {
				// Hidden explicitly so a recycled row drops a mark from its previous position.
				// With selectedIndex 3, only position 3 shows the mark.
				views.checkedView.setVisibility(View.INVISIBLE);
			}

			// A non-empty URL is loaded asynchronously; without one the launcher drawable is set
			// directly.
			if (!TextUtils.isEmpty(bank.wayIcon)) {
				ImageLoader.getInstance().displayImage(bank.wayIcon,
						views.iconView, createOptions(context));
			} else {
				views.iconView
						.setImageResource(ResUtils.getDrawable(context, "ic_launcher"));
			}
			
			if (!TextUtils.isEmpty(bank.wayName)) {
				views.contentView.setText(bank.wayName);
			} else {
				views.contentView.setText("");
			}
			// A new listener replaces the previous one on every bind.
			v.setOnTouchListener(new BankTouchListener(BankListAdapter.this));
		}
	}

	@Override
	public BaseItemHolder<PayTypeItem> createHolder(int position, View convertView) {
		return new BankItemHolder(convertView);
	}

	/**
	 * Built anew on each bind: the launcher drawable stands in for an empty URI, a failed load and
	 * while loading; images are cached in memory and on disk.
	 */
	public DisplayImageOptions createOptions(Context context) {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						ResUtils.getDrawable(context, "ic_launcher"))
				.showImageOnFail(ResUtils.getDrawable(context, "ic_launcher"))
				.showImageOnLoading(
						ResUtils.getDrawable(context, "ic_launcher"))
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	/**
	 * Does not refresh the list; the new value shows only when rows are bound again.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}
