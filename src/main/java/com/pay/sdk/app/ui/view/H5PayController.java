/*
 * Runs a payment that happens inside a web page. startPay checks the network and that the app for
 * the chosen pay type is installed. resolveUri hands page links to the WeChat or Alipay app or
 * turns them into a final result, and delayQuery schedules an order-status query on the Handler.
 * Every outcome goes through finishWithResult, which fills one shared PayResult, finishes the
 * activity and passes the result to the PayResultNotifier singleton. QueryDelayTask and
 * OrderQueryCallback use the package-visible fields directly, so a scheduled query runs only after
 * setPaying(true), and it reads orderInfo and queryUrl as they are when it fires.
 */
package com.pay.sdk.app.ui.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.pay.sdk.app.common.contants.PayErrorCode;
import com.pay.sdk.app.utils.AppInstallUtils;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.util.NetworkUtils;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.payment.PayResultNotifier;
import com.pay.sdk.app.ui.view.dialog.LoadingDialogManager;
import com.pay.sdk.app.ui.view.dialog.PaymentApiClient;

/**
 * 支付结果帮助类
 */
public class H5PayController {

	/**
	 * Wait in milliseconds before a scheduled query; delayQuery calls made during this wait post
	 * no second task.
	 */
	private final int queryDelayMillis = 800;
	
	/**
	 * A loaded URL whose path contains this fragment carries a resultCode parameter, which
	 * resolveUri turns into the final result.
	 */
	private final String h5PayPath = "page/pay/h5Pay.html";

	/**
	 * QueryDelayTask queries only while this is true and clears it after starting a query, so each
	 * setPaying(true) gives at most one query.
	 */
	boolean paying;

	String orderInfo;

	String queryUrl;
	private PayResult payResult;
	private String payType;

	private boolean toastEnabled;

	private Activity activity;

	/**
	 * While true, a pending QueryDelayTask skips the query.
	 */
	boolean leave = false;

	/**
	 * Null after release; each use checks for null first.
	 */
	LoadingDialogManager loadingView;

	private PaymentApiClient queryService;

	/**
	 * 是否正在请求查询订单
	 */
	QueryState queryState;

	private Handler handler;
	public H5PayController(Activity activity) {
		payResult = new PayResult();
		toastEnabled = true;
		loadingView = new LoadingDialogManager();
		queryService = new PaymentApiClient();
		queryState = new QueryState();
		handler = new Handler();
		this.activity = activity;
	}

	/**
	 * Takes an order payStatus, or the error code that OrderQueryCallback.onFailure passes on. For
	 * example, 1 or 5 gives success (10001), 3 gives unpaid (10003), 2 fails with 20001, -1 fails
	 * with 13001, and any other value fails with 50001.
	 */
	void handleQueryState(int queryState) {
		if (queryState == 5 || queryState == 1) {
			// 支付成功
			Logger.log("paydev", "订单查询，支付成功:>>>");
			finishWithResult(10001, -1, "");
		} else if (queryState == -1) {
			// 订单查询失败，暂时定为支付失败
			Logger.log("paydev", "订单查询失败，暂时定为支付失败:>>>>");
			finishWithResult(10002, 13001, "服务器返回订单信息为空");
		} else if (queryState == 2) {
			// 支付失败
			Logger.log("paydev", "订单查询，支付失败,将结果抛给上层:>>>");
			finishWithResult(10002, 20001, "支付失败");
		} else if (queryState == 3) {
			// 未支付
			Logger.log("paydev", "订单查询，未支付:>>>");
			finishWithResult(10003, -1, "");
		} else {
			finishWithResult(10002, 50001, "未知异常");
		}
	}

	/**
	 *  查询订单支付结果
	 */
	void queryOrder(String queryUrl, String orderinfo) {
		// An empty order info ends the payment without contacting the server.
		if (TextUtils.isEmpty(orderinfo)) {
			finishWithResult(10002, 12001, "服务器返回信息错误");
		}
		else if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			Logger.log("paydev", "订单查询,网络异常:>>>>");
			finishWithResult(10002, 10008, "网络异常，请检查网络情况");
		}
		else {
			if (queryService == null)
				queryService = new PaymentApiClient();
			// OrderQueryCallback dismisses this dialog on both success and failure.
			if (loadingView != null)
				loadingView.show(activity);
			queryService.fetchRecord(queryUrl, orderinfo, new OrderQueryCallback(this));
		}
	}

	private boolean hasOrderSuffix(Uri uri) {
		return uri.getQueryParameter("orderSuffix") != null;
	}

	private void showToast(String message) {
		Toast.makeText(activity, message, 1000).show();
	}

	private void closePage() {
		activity.finish();
	}

	private boolean checkPayEnvironment() {
		// payType "2" selects the WeChat check, and any other value, null included, selects the
		// Alipay check; && skips the app check when the network is down, so only one failure is
		// dispatched.
		return checkNetwork() && ("2".equals(payType) ? checkWeChatInstalled() : checkAlipayInstalled());
	}

	/**
	        * @return true: 安装， false: 未安装
	 */
	private boolean checkWeChatInstalled() {
		boolean wechatInstalled = AppInstallUtils.isAppInstalled(activity, "com.tencent.mm");
		if (!wechatInstalled) {
			// With toasts enabled, which is the constructor default, a missing app also shows a
			// toast before the page ends with the failure.
			if (toastEnabled) {
				showToast("未安装微信");
			}
			finishWithResult(10002, 10009, "未安装微信");
		}
		return wechatInstalled;
	}

	private boolean checkAlipayInstalled() {
		boolean alipayInstalled;
		// Alipay counts as installed when some activity can handle its URL scheme, not by looking
		// up a package name.
		Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
		Intent testIntent = new Intent(Intent.ACTION_VIEW, alipayUri);
		PackageManager packageManager = activity.getPackageManager();
		ComponentName componentName = testIntent.resolveActivity(packageManager);
		alipayInstalled = componentName != null;
		if (!alipayInstalled) {
			if (toastEnabled) {
				showToast("未安装支付宝");
			}
			finishWithResult(10002, 10012, "未安装支付宝");
		}
		return alipayInstalled;
	}

	public void startPay() {
		// Each failed check has already dispatched its result through finishWithResult before
		// returning false.
		if (!checkPayEnvironment()) {
			closePage();
		}
		else {
			if (loadingView != null) {
				loadingView.show(activity);
			}
		}
	}

	/**
	 * The same PayResult instance is reused, so each call overwrites the previous values; the
	 * activity is finished before listeners are notified.
	 */
	public void finishWithResult(int payState, int code, String message) {
		payResult.payState = payState;
		payResult.errorCode = code;
		payResult.errorMessage = message;
		closePage();
		PayResultNotifier.getInstance().dispatchResult(payResult);
	}

	/**
	 * 非微信、支付宝链接加载出错时按网络异常结束支付
	 */
	public void reportUrlError(String currentUrl) {
		Uri uri = Uri.parse(currentUrl);
		Logger.log("webdev", "checkUrlError>>" + currentUrl);
		// Load errors on weixin or alipays links do not end the payment, because resolveUri hands
		// those links to other apps rather than loading them in the page.
		if (!uri.getScheme().equals("weixin") && !uri.getScheme().equals("alipays")) {
			finishWithResult(10002, 10008, "网络异常，请检查网络情况");
		}
	}

	public void setLeave(boolean b) {
		leave = b;
	}

	/**
	 * Returns true only when an alipays link with orderSuffix is turned into a failure. Example: a
	 * path containing page/pay/h5Pay.html with resultCode=20001 finishes with 20001 and its
	 * PayErrorCode message. A missing or non-numeric resultCode, a null path or scheme, a context
	 * that is not an Activity or a failed startActivity reaches the catch and finishes with 10011.
	 */
	public boolean resolveUri(Context context, final String url) {

		boolean isDispatched = false;
		final Intent intent = new Intent();
		final Uri uri = Uri.parse(url);
		Logger.log("webdev", "resolveUri>>" + url);
		try {

			if (uri.getPath().contains(h5PayPath)) {
				final int code = Integer.parseInt(uri.getQueryParameter("resultCode"));
				finishWithResult(10002, code, PayErrorCode.getMessage(code));
			}
			else if (uri.getScheme().equals("weixin")) {
				intent.setData(uri);
				((Activity) context).startActivity(intent);
			}
			else if (uri.getScheme().equals("alipays")) {
				if (hasOrderSuffix(uri)) {
					final int code = PayErrorCode.PAY_ERROR_NOT_WAY.getCode();
					finishWithResult(10002, code, PayErrorCode.getMessage(code));
					isDispatched = true;
				}
				else {
					intent.setData(uri);
					((Activity) context).startActivity(intent);
				}
			}
		}
		catch (Exception e) {
			finishWithResult(10002, 10011, "服务器返回异常");
			e.printStackTrace();
		}
		return isDispatched;
	}

	/**
	 * After this, later queries and startPay show no loading dialog.
	 */
	public void release() {
		if (loadingView != null) {
			loadingView.dismiss();
		}
		loadingView = null;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;

	}

	public void setPaying(boolean b) {
		paying = b;

	}

	public void setQueryUrl(String queryUrl) {
		this.queryUrl = queryUrl;

	}

	/**
	 * Unlike the app checks, this toast shows whatever toastEnabled is set to.
	 */
	public boolean checkNetwork() {
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
		if (!isNetworkAvailable) {
			showToast("网络异常，请检查网络情况");
			finishWithResult(10002, 10008, "网络异常，请检查网络情况");
		}
		return isNetworkAvailable;
	}

	/**
	 * queryScheduled stays true until the posted task runs, so calls made in between are dropped.
	 */
	public void delayQuery() {
		Logger.log("webdev", "delayQuery>>isQuerying>>" + queryState.queryScheduled);
		if (!queryState.queryScheduled) {
			queryState.queryScheduled = true;
			handler.postDelayed(new QueryDelayTask(this), queryDelayMillis);
		}
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isLeave() {
		return leave;
	}

	/**
	 * Holds the scheduling flag that delayQuery sets and QueryDelayTask resets.
	 */
	class QueryState {
		boolean queryScheduled = false;

		private QueryState() {}
	}

}
