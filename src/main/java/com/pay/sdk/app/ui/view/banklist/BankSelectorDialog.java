/*
 * Lists payment ways in a dialog through BankListAdapter and reports a tapped row to the listener
 * given at construction. The items are set once, in the constructor. The dialog stays open after a
 * tap, so closing it is up to the caller.
 */
package com.pay.sdk.app.ui.view.banklist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pay.sdk.app.adapter.BankListAdapter;
import com.pay.sdk.app.entity.order.PayTypeItem;
import com.pay.sdk.app.util.ResUtils;

import java.util.List;

/**
 * 其他支付方式: the ways in a list; a tap marks the row and reports it.
 */
public class BankSelectorDialog extends Dialog {

	public interface OnItemSelectedListener {
		void onItemSelected(int index, PayTypeItem item);
	}

	private final BankListAdapter adapter;

	public BankSelectorDialog(Context context, List<PayTypeItem> items, final OnItemSelectedListener listener) {
		super(context);
		setTitle("选择支付方式");
		setContentView(ResUtils.getLayout(context, "jinfu_pay_dialog_bank_selector"));
		adapter = new BankListAdapter(context);
		// PayListActivity passes its otherItems here, the shown entries of the order's otherList.
		adapter.replaceItems(items);
		ListView listView = (ListView) findViewById(ResUtils.getId(context, "jinfu_pay_bank_list_lv"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is marked and redrawn before the listener runs, so the listener sees the
				// dialog already showing the new choice.
				adapter.setSelectedIndex(position);
				adapter.notifyDataSetChanged();
				// position indexes the adapter's list, so the item reported is the one drawn in
				// that row.
				listener.onItemSelected(position, adapter.getItem(position));
			}
		});
	}
}
