/*
 * Tests the PaySdk singleton's lifecycle and PayResultNotifier under a plain Application. Every
 * callback, init result and listener call is recorded as a string in got, so each test checks a
 * whole sequence in one assertion. setUp calls PayDestroy so each test starts from an
 * uninitialised SDK, and adds a listener to the notifier. Payment refusals after init reach both
 * the callback and that listener. The not-initialised refusal reaches only the callback.
 */
package com.pay.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;

import com.pay.sdk.app.common.contants.AppConfiguration;
import com.pay.sdk.app.common.contants.PayVariety;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.listener.Callback;
import com.pay.sdk.app.listener.PaymentCallback;
import com.pay.sdk.app.listener.PaymentListener;
import com.pay.sdk.app.payment.PayResultNotifier;
import com.pay.sdk.app.util.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Init, debug log, version and destroy; refusals, and results through the notifier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySdkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the callback and a listener received, e.g. "fail:10008:网络异常，请检查网络情况". */
    private final List<String> got = new ArrayList<>();
    /**
     * Failures are recorded with code and message, so tests can compare them as text.
     */
    private final PaymentCallback callback = new PaymentCallback() {
        public void onCancel() { got.add("cancel"); }
        public void onPaySuccess(String code) { got.add("success:" + code); }
        public void onPayFail(PayResult r) { got.add("fail:" + r.errorCode + ":" + r.errorMessage); }
    };

    @Before
    public void setUp() {
        // Drops any instance left from an earlier test, so each test starts uninitialised.
        PaySdk.getInstance().PayDestroy(context);
        PayResultNotifier.getInstance().addListener(new PaymentListener() {
            public void onCancel() { got.add("listener cancel"); }
            public void onPayFail(PayResult r) { got.add("listener fail:" + r.errorCode); }
            public void onPaySuccess(PayResult r) { got.add("listener success:" + r.errorCode); }
        });
    }

    private void init(PaySdk sdk) {
        sdk.PayInit(context, new Callback() {
            public void onSuccess(Bundle b) { got.add("init ok"); }
            public void onFail(int code, String msg) { got.add("init fail"); }
            public void onCancel() { }
        });
    }

    @Test
    public void initReadsTheDeviceAndLogsOnlyInDebug() {
        // Robolectric returns this value as ANDROID_ID, and init saves it as the device id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        PaySdk sdk = PaySdk.getInstance();
        sdk.isDebugLog(false);
        init(sdk);
        assertEquals("[init ok]", got.toString());
        assertTrue(SdkManager.getInstance().isReady());
        assertEquals("dev-42", AppConfiguration.getInstance().getDeviceId());
        // With debug off, init writes nothing under the JFPAY tag.
        assertTrue(ShadowLog.getLogsForTag("JFPAY").isEmpty());
        sdk.isDebugLog(true);
        init(sdk);
        // With debug on, the first JFPAY entry is the version line.
        assertEquals("sdk_version:sdk_version_code_v1.3.5", ShadowLog.getLogsForTag("JFPAY").get(0).msg);
        sdk.showSDKVersion(context);
        assertEquals("sdk_version_code_v1.3.5", ShadowToast.getTextOfLatestToast());
        sdk.isDebugLog(false);
    }

    @Test
    public void paymentRefusals() {
        PaySdk sdk = PaySdk.getInstance();
        sdk.Payment(context, "order", PayVariety.Alipay, callback);
        assertEquals("[fail:10002:请初始化支付集SDK]", got.toString());
        init(sdk);
        got.clear();
        // The three refusals after init, in order: no pay type gives 10007, an empty order 10003,
        // and no active network 10008.
        sdk.Payment(context, "order", null, callback);
        sdk.Payment(context, "", PayVariety.BankGather, callback);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the SDK see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        sdk.Payment(context, "order", PayVariety.Alipay, callback);
        assertEquals("[fail:10007:请选择支付方式, listener fail:10007, fail:10003:订单信息异常, listener fail:10003,"
                + " fail:10008:网络异常，请检查网络情况, listener fail:10008]", got.toString());
        // After PayDestroy the next instance must be initialised again.
        sdk.PayDestroy(context);
        // PayDestroy discards the singleton, so getInstance builds a new, uninitialised one.
        assertNotSame(sdk, PaySdk.getInstance());
        got.clear();
        PaySdk.getInstance().Payment(context, "order", PayVariety.Alipay, callback);
        assertEquals("[fail:10002:请初始化支付集SDK]", got.toString());
    }

    @Test
    public void notifierPassesEachResultToCallbackAndListeners() {
        PayResultNotifier notifier = PayResultNotifier.getInstance();
        notifier.setCallback(callback);
        // Each pair is {payState, errorCode}: 10001 reaches both as success, 10002 as failure,
        // 10003 as cancel, and 12345 reaches no one.
        int[][] results = {{10001, -1}, {10002, 20001}, {10003, 0}, {12345, 0}};
        for (int[] r : results) {
            PayResult result = new PayResult();
            result.payState = r[0];
            result.errorCode = r[1];
            notifier.dispatchResult(result);
        }
        // The failure arrives with the message "支付失败", though the test set no errorMessage;
        // success passes errorCode -1 to both.
        assertEquals("[success:-1, listener success:-1, fail:20001:支付失败, listener fail:20001, cancel,"
                + " listener cancel]", got.toString());
    }
}
