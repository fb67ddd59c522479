package com.pay.sdk.app.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.entity.order.OrderDetail;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.entity.order.PayTypeItem;
import com.pay.sdk.app.payment.PayResultNotifier;
import com.pay.sdk.app.ui.view.banklist.BankSelectorDialog;
import com.pay.sdk.app.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表: the order's wallets as icons, its other ways in the bank dialog. A way chosen in the
 * dialog joins the icons; the chosen icon shows clear, the others blurred.
 */
public class PayListActivity extends Activity {
	// the order number, sent with the chosen way's id
	String orderInfo;
	// the ways shown as icons
	List<PayTypeItem> items = new ArrayList<PayTypeItem>();
	// one icon per item, tagged with it
	List<ImageView> imageViews = new ArrayList<ImageView>();
	int selectedIndex = -1;
	PayTypeItem selectedItem;
	BankSelectorDialog bankDialog;
	private List<PayTypeItem> otherItems = new ArrayList<PayTypeItem>();
	private PayTypeSelectCallback selectCallback;
	private LinearLayout waysLayout;
	private DisplayImageOptions iconOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtils.getLayout(this, "jinfu_pay_activity_pay_list"));
		OrderDetail order = ((PayOrderResponse) getIntent().getSerializableExtra("bankInfo")).order;
		orderInfo = order.orderNo;
		for (PayTypeItem item : order.walletList)
			if (item.isShow)
				items.add(item);
		if (order.otherList != null)
			for (PayTypeItem item : order.otherList)
				if (item.isShow)
					otherItems.add(item);
		((TextView) findViewById(ResUtils.getId(this, "jinfu_pay_list_order_tv")))
				.setText(order.orderName + "  ￥" + order.payMoney);
		int icon = ResUtils.getDrawable(this, "ic_launcher");
		iconOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(icon)
				.showImageOnFail(icon).showImageOnLoading(icon).cacheInMemory(true).build();
		selectCallback = new PayTypeSelectCallback(this);
		bankDialog = new BankSelectorDialog(this, otherItems, selectCallback);
		waysLayout = (LinearLayout) findViewById(ResUtils.getId(this, "jinfu_pay_list_ways_ll"));
		// a tap beside the icons loads them again
		waysLayout.setOnClickListener(new PayListConfirmListener(this));
		findViewById(ResUtils.getId(this, "jinfu_pay_list_close_btn")).setOnClickListener(new PayListCloseListener(this));
		findViewById(ResUtils.getId(this, "jinfu_pay_list_more_btn")).setOnClickListener(new PayListDialogListener(this));
		findViewById(ResUtils.getId(this, "jinfu_pay_list_pay_btn")).setOnClickListener(new PayButtonClickListener(this));
		PayResultNotifier.getInstance().addListener(new PayListFinishListener(this));
		confirmItems(this, items);
	}

	/**
	 * Lays out one icon per item and sets selectedIndex to the selected one (-1 if none).
	 */
	static void confirmItems(final PayListActivity activity, List<PayTypeItem> items) {
		activity.waysLayout.removeAllViews();
		activity.imageViews.clear();
		activity.selectedIndex = -1;
		for (int i = 0; i < items.size(); i++) {
			final int index = i;
			final PayTypeItem item = items.get(i);
			View way = LayoutInflater.from(activity).inflate(ResUtils.getLayout(activity, "jinfu_pay_item_way"),
					activity.waysLayout, false);
			ImageView iconView = (ImageView) way.findViewById(ResUtils.getId(activity, "jinfu_pay_way_icon_iv"));
			((TextView) way.findViewById(ResUtils.getId(activity, "jinfu_pay_way_name_tv"))).setText(item.wayName);
			iconView.setTag(item);
			way.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.selectCallback.onItemSelected(index, item);
				}
			});
			activity.waysLayout.addView(way);
			activity.imageViews.add(iconView);
			if (item.selected)
				activity.selectedIndex = i;
			ImageLoader.getInstance().displayImage(item.wayIcon, iconView, activity.iconOptions,
					new PayListImageListener(activity, item));
		}
	}

	/**
	 * Selects the item; one from the bank dialog takes the place of an earlier one among the icons.
	 */
	void updateSelection(PayTypeItem item) {
		if (!items.contains(item)) {
			items.removeAll(otherItems);
			items.add(item);
		}
		for (PayTypeItem way : items)
			way.selected = way == item;
		confirmItems(this, items);
	}

	void cancelPayment() {
		PayResult result = new PayResult();
		result.payState = 10003;
		PayResultNotifier.getInstance().dispatchResult(result);
	}

	@Override
	protected void onDestroy() {
		if (bankDialog.isShowing())
			bankDialog.dismiss();
		super.onDestroy();
	}
}
