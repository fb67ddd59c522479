/*
 * A process-wide singleton that passes every payment result to one host callback and to a
 * composite of added listeners. dispatchResult maps payState 10001 to success, 10002 to failure
 * and 10003 to cancel; any other state is dropped. Nothing is delivered, not even to listeners,
 * until setCallback has stored a non-null callback.
 */
package com.pay.sdk.app.payment;

import android.text.TextUtils;

import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.listener.CompositePaymentListener;
import com.pay.sdk.app.listener.PaymentCallback;
import com.pay.sdk.app.listener.PaymentListener;

/**
 * 商户接口类
 * 
 * 负责支付结果回调的统一管理
 */
public class PayResultNotifier {
	
	// 单例对象中持有的回调接口
	private PaymentCallback callback;
	
	
	private static PayResultNotifier instance;
	private CompositePaymentListener listenerHub;
	
	
	private PayResultNotifier() {
		listenerHub = new CompositePaymentListener();
	}

	public static synchronized PayResultNotifier getInstance(){
		if (instance == null)
			instance = new PayResultNotifier();
		return instance;
	}
	/**
	 * 支付结果分发器
	 * 
	 * @param result
	 */
	public void dispatchResult(PayResult result) {
		if (callback != null) {
			switch (result.payState) {
			case 10001:
				// The callback gets only errorCode as a string, while the listeners get the whole
				// result.
				callback.onPaySuccess(String.valueOf(result.errorCode));
				listenerHub.onPaySuccess(result);
				break;
			case 10002:
				// The default message is written into the caller's result before either receiver
				// sees it.
				if (TextUtils.isEmpty(result.errorMessage))
					result.errorMessage = "支付失败";
				callback.onPayFail(result);
				listenerHub.onPayFail(result);
				break;
			case 10003:
				callback.onCancel();
				listenerHub.onCancel();
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 注册支付结果回调接口
	 * 
	 * @param callback
	 */
	public void setCallback(PaymentCallback callback) {
		// Replaces any earlier callback; passing null stops all dispatch, including to the
		// listeners.
		this.callback = callback;
	}

	/**
	 * 添加支付结果监听器
	 * @param listener
	 */
	public void addListener(PaymentListener listener) {
		listenerHub.addListener(listener);
	}
}
