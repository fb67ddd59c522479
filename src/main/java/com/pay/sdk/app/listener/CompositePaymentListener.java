/*
 * Fans each payment result out to its listeners, in the order they were added. A listener added
 * twice is called twice.
 */
package com.pay.sdk.app.listener;

import com.pay.sdk.app.entity.PayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each result to every added listener.
 */
public class CompositePaymentListener implements PaymentListener {
	private final List<PaymentListener> listeners = new ArrayList<PaymentListener>();

	public void addListener(PaymentListener listener) {
		listeners.add(listener);
	}

	@Override
	public void onCancel() {
		// The loop runs over a copy, so a listener may add listeners during dispatch without a
		// ConcurrentModificationException. Listeners added that way are first called on the next
		// result.
		for (PaymentListener l : new ArrayList<PaymentListener>(listeners)) {
			l.onCancel();
		}
	}

	@Override
	public void onPayFail(PayResult result) {
		for (PaymentListener l : new ArrayList<PaymentListener>(listeners)) {
			l.onPayFail(result);
		}
	}

	@Override
	public void onPaySuccess(PayResult result) {
		for (PaymentListener l : new ArrayList<PaymentListener>(listeners)) {
			l.onPaySuccess(result);
		}
	}
}
