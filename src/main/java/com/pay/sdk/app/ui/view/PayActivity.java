package com.pay.sdk.app.ui.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pay.sdk.app.common.contants.PayUrls;
import com.pay.sdk.app.util.ResUtils;

/**
 * 支付页: the pay page in a WebView hands over to Alipay or WeChat; back from the wallet, the order
 * is queried once. Extras: paySign (the order info), payWay ("1" Alipay, "2" WeChat), hasUi.
 */
public class PayActivity extends Activity {
	private H5PayController controller;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		String paySign = extras.getString("paySign");
		setContentView(ResUtils.getLayout(this, "jinfu_pay_activity_pay"));
		webView = (WebView) findViewById(ResUtils.getId(this, "jinfu_pay_web_view"));
		// without UI only the loading dialog shows until the page has loaded
		if (!extras.getBoolean("hasUi"))
			webView.setVisibility(View.INVISIBLE);
		controller = new H5PayController(this);
		controller.setPayType(extras.getString("payWay"));
		controller.setOrderInfo(paySign);
		controller.setQueryUrl(PayUrls.queryOrderNumUrl());
		controller.startPay();
		if (isFinishing())
			return;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PayWebClient());
		webView.loadUrl(PayUrls.sdkPaymentUrl() + "paramStr=" + Uri.encode(paySign));
	}

	@Override
	protected void onResume() {
		super.onResume();
		controller.setLeave(false);
		// back from the wallet
		if (controller.paying)
			controller.delayQuery();
	}

	@Override
	protected void onPause() {
		super.onPause();
		controller.setLeave(true);
	}

	@Override
	protected void onDestroy() {
		controller.release();
		webView.destroy();
		super.onDestroy();
	}

	private class PayWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean wallet = url.startsWith("weixin:") || url.startsWith("alipays:");
			if (wallet)
				controller.setPaying(true);
			controller.resolveUri(PayActivity.this, url);
			// a result link has finished the page
			return wallet || isFinishing();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.setVisibility(View.VISIBLE);
			if (controller.loadingView != null)
				controller.loadingView.dismiss();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			controller.reportUrlError(failingUrl);
		}
	}
}
