package com.pay.sdk.api;

import android.content.Context;

import com.pay.sdk.app.common.contants.PayVariety;
import com.pay.sdk.app.listener.Callback;
import com.pay.sdk.app.listener.PaymentCallback;

/**
 * 支付集合中心
 */
public interface IJFPaySdk {

	/**
	 * 初始化
	 */
	public void PayInit(Context fragmentActivity, Callback callback);
	
	/**
	 * 支付 
	 */
	public void Payment(Context context , String pay_orderinfo, final PayVariety payVariety, PaymentCallback callback);
	
	/**
	 * 销毁资源 
	 */
	public void PayDestroy(Context context);

	/**
	 * 打开/关闭日志打印
	 *
	 * @param flag <li><b>false 关闭日志</b> <li><b>true 打开日志</b>
	 */
	public void isDebugLog(boolean flag);
}
