/*
 * Singleton entry point that checks a payment request and hands it to a launcher chosen by
 * PayVariety. PayInit must run first: it stores whether SdkManager.init succeeded, and Payment
 * rejects every request until that flag is true. Payment registers the caller's callback on the
 * shared PayResultNotifier, runs the ordered checks in verifyPayBefore, then builds a Merchant
 * from the order string and routes it to the Alipay, WeiXin or bank path. Failures are reported as
 * a PayResult with payState 10002 and a specific errorCode. PayDestroy drops the controllers and
 * the singleton, so the next getInstance builds a fresh, uninitialised instance.
 */
package com.pay.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pay.sdk.app.common.contants.AppConfiguration;
import com.pay.sdk.app.common.contants.PayVariety;
import com.pay.sdk.app.common.contants.StorageConfig;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.listener.Callback;
import com.pay.sdk.app.listener.PaymentCallback;
import com.pay.sdk.app.payment.AliPayLauncher;
import com.pay.sdk.app.payment.PayManager;
import com.pay.sdk.app.payment.PayResultNotifier;
import com.pay.sdk.app.payment.WebPayLauncher;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.util.NetworkUtils;
import com.pay.sdk.app.util.OrderFactory;
import com.pay.sdk.app.util.SdkManager;

public class PaySdk implements IJFPaySdk {
    private static PaySdk mJFSdk;
    private PayManager mBankController;
    private AliPayLauncher mAlipayCtr;
    private WebPayLauncher mWXCtr;
    private PayResultNotifier mHandlePay;
    /**
     * Set only by PayInit and reset by PayDestroy; verifyPayBefore rejects every payment while it
     * is false.
     */
    private boolean isInitSuccess = false;


    private PaySdk() {
        mBankController = PayManager.getInstance();
        mAlipayCtr = new AliPayLauncher();
        mWXCtr = WebPayLauncher.getInstance();
        mHandlePay = PayResultNotifier.getInstance();
    }

    public static synchronized PaySdk getInstance() {
        if (mJFSdk == null) {
            mJFSdk = new PaySdk();
        }
        return mJFSdk;
    }


    /**
     * Reports errorCode 10010 through the notifier, which forwards it to the callback registered
     * by the latest Payment call.
     */
    private void handlePayFailed() {
        PayResult result = new PayResult();
        result.payState = 10002;
        result.errorCode = 10010;
        result.errorMessage = "资源加载异常";
        PayResultNotifier.getInstance().dispatchResult(result);
    }

    static class test {
        public static void settime(String stt, String edt) {
        }
    }


    /**
     * Any variety other than Alipay and WeiXin takes the last branch, which also requires
     * SdkManager to be ready and otherwise reports 10010 instead of creating an order.
     */
    private void payment(Context context, String orderinfo, PayVariety payVariety) {
        Merchant order = OrderFactory.createMerchant(context, orderinfo);
        //支付宝
        if (PayVariety.Alipay == payVariety) {
            mAlipayCtr.payWithOrder(context, order);
        }
        //微信
        else if (PayVariety.WeiXin == payVariety) {
            mWXCtr.payWithOrder(context, order);
        }
        //各银行用
        else {
            if (!SdkManager.getInstance().isReady()) {
                handlePayFailed();
                return;
            }
            mBankController.createOrder(context, order);
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: init (10002), network (10008),
     * variety (10007), empty order info (10003). For example, an uninitialised SDK with no network
     * reports only 10002. The init failure goes straight to the callback; the others go through
     * the notifier, which Payment has just pointed at the same callback.
     */
    private boolean verifyPayBefore(Context context, String payorderinfo, PayVariety payVariety, PaymentCallback callback) {
        final PayResult payResult = new PayResult();
        if (!isInitSuccess) {
            payResult.payState = 10002;
            payResult.errorCode = 10002;
            payResult.errorMessage = "请初始化支付集SDK";
            callback.onPayFail(payResult);
            return false;
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            payResult.payState = 10002;
            payResult.errorCode = 10008;
            payResult.errorMessage = "网络异常，请检查网络情况";
            mHandlePay.dispatchResult(payResult);
            return false;
        } else if (payVariety == null) {
            payResult.payState = 10002;
            payResult.errorCode = 10007;
            payResult.errorMessage = "请选择支付方式";
            mHandlePay.dispatchResult(payResult);
            return false;
        } else if (TextUtils.isEmpty(payorderinfo)) {
            payResult.payState = 10002;
            payResult.errorCode = 10003;
            payResult.errorMessage = "订单信息异常";
            mHandlePay.dispatchResult(payResult);
            return false;
        }
        return true;
    }

    //--------------------------------------------------对外接口-----------------------------------------------------
    @Override
    public void PayDestroy(Context context) {
        mBankController = null;
        mAlipayCtr = null;
        mWXCtr = null;
        mJFSdk = null;
        isInitSuccess = false;
    }

    @Override
    public void PayInit(Context context, Callback callback) {
        // Each call overwrites the flag, so a failed re-init blocks payments that an earlier
        // success had allowed.
        isInitSuccess = SdkManager.getInstance().init(context);
        Logger.info(StorageConfig.appName, "sdk_version:" + AppConfiguration.getSDKVersion());
        if (isInitSuccess) {
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(10001, "支付集SDK初始化失败");
        }
    }

    @Override
    public void Payment(Context context, String pay_orderinfo,
                        final PayVariety payVariety, PaymentCallback callback) {
        // Registered before verification because most check failures are delivered through the
        // notifier, not the callback argument.
        mHandlePay.setCallback(callback);
        if (verifyPayBefore(context, pay_orderinfo, payVariety, callback)) {
            payment(context, pay_orderinfo, payVariety);
        }
    }

    @Override
    public void isDebugLog(boolean flag) {
        Logger.setDebugLog(flag);
    }

    public void showSDKVersion(Context context) {
        Toast.makeText(context, AppConfiguration.getSDKVersion(), 1000).show();
    }
}
