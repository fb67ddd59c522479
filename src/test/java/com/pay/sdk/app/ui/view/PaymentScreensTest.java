/*
 * Drives the payment screens through PaySdk.Payment, with a StubServer as the backend. Each test
 * starts a payment from a host Activity, catches the Intent it starts, and builds the PayActivity
 * or PayListActivity from that Intent with Robolectric. Results go to one PaymentCallback, which
 * appends "success", "cancel" or "fail:<code>" to got, so a test can check the whole sequence of
 * outcomes as one list. setUp points PayUrls.baseUrl at the server and calls PayDestroy then
 * PayInit on each new host. Installed wallets are faked through the ShadowPackageManager.
 */
package com.pay.sdk.app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.pay.sdk.api.PaySdk;
import com.pay.sdk.app.common.contants.PayUrls;
import com.pay.sdk.app.common.contants.PayVariety;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.entity.order.PayTypeItem;
import com.pay.sdk.app.listener.Callback;
import com.pay.sdk.app.listener.PaymentCallback;
import com.pay.sdk.app.payment.PayManager;
import com.pay.sdk.app.payment.PayResultNotifier;
import com.pay.sdk.app.util.ResUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubServer;

/** The pay page and the pay list from PaySdk.Payment against the stub pay server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentScreensTest {
    private StubServer server;
    private Activity host;
    private ShadowPackageManager packages;
    private final List<String> got = new ArrayList<>();
    /**
     * Outcomes are appended in arrival order. The success code is ignored, so each success shows
     * as plain "success".
     */
    private final PaymentCallback callback = new PaymentCallback() {
        public void onCancel() { got.add("cancel"); }
        public void onPaySuccess(String code) { got.add("success"); }
        public void onPayFail(PayResult r) { got.add("fail:" + r.errorCode); }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        PayUrls.baseUrl = server.url() + "/";
        host = Robolectric.buildActivity(Activity.class).setup().get();
        packages = shadowOf(host.getPackageManager());
        // If PayInit fails, it adds "init fail" to got, and every later list comparison breaks.
        PaySdk.getInstance().PayDestroy(host);
        PaySdk.getInstance().PayInit(host, new Callback() {
            public void onSuccess(Bundle b) { }
            public void onFail(int code, String msg) { got.add("init fail"); }
            public void onCancel() { }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until got holds at least the given number of entries, at most 500 rounds of 20 ms,
     * idling the main looper each round.
     */
    private void await(int results) throws InterruptedException {
        for (int i = 0; i < 500 && got.size() < results; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Polls for the next activity started from the given one and gives null on timeout. Each call
     * consumes the Intent it returns, so a second call waits for a new start.
     */
    private Intent started(Activity from) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(from).getNextStartedActivity();
            Thread.sleep(20);
        }
        return intent;
    }

    /**
     * setup() runs create, start and resume, so the page has already loaded or finished by the
     * time it is returned.
     */
    private ActivityController<PayActivity> pay(String order, PayVariety variety) throws InterruptedException {
        PaySdk.getInstance().Payment(host, order, variety, callback);
        return Robolectric.buildActivity(PayActivity.class, started(host)).setup();
    }

    /**
     * Views are looked up by resource name through ResUtils rather than by generated ids.
     */
    private int id(String name) {
        return ResUtils.getId(host, name);
    }

    private WebView web(Activity page) {
        return (WebView) page.findViewById(id("jinfu_pay_web_view"));
    }

    private WebViewClient client(Activity page) {
        return shadowOf(web(page)).getWebViewClient();
    }

    /**
     * A package under this name is enough for the WeiXin payment to go on instead of failing with
     * 10009, as the other tests rely on.
     */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        packages.installPackage(weChat);
    }

    @Test
    public void missingWalletToastsAndClosesThePage() throws Exception {
        // With no app handling alipays links, the page finishes at once with a toast and
        // fail:10012. WeiXin without its package gives 10009.
        assertTrue(pay(server.pay.createOrder("VIP", "1.00"), PayVariety.Alipay).get().isFinishing());
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertTrue(pay(server.pay.createOrder("VIP", "1.00"), PayVariety.WeiXin).get().isFinishing());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("[fail:10012, fail:10009]", got.toString());
    }

    @Test
    public void backFromTheWalletOneDelayedQueryEndsWithTheOrderState() throws Exception {
        // A fake wallet activity with a VIEW filter for the alipays scheme, so the page finds an
        // app for Alipay links and can launch it.
        ComponentName wallet = new ComponentName("test.wallet", "test.wallet.PayActivity");
        packages.addActivityIfNotPresent(wallet);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        packages.addIntentFilterForActivity(wallet, filter);
        // Server states paired with the expected outcome: 1 gives success, 2 gives fail:20001, 3
        // gives cancel, 7 gives fail:50001.
        int[] states = {1, 2, 3, 7};
        String[] results = {"success", "fail:20001", "cancel", "fail:50001"};
        for (int i = 0; i < states.length; i++) {
            String order = server.pay.createOrder("VIP", "1.00");
            ActivityController<PayActivity> page = pay(order, PayVariety.Alipay);
            String url = shadowOf(web(page.get())).getLastLoadedUrl();
            assertEquals(PayUrls.sdkPaymentUrl() + "paramStr=" + order, url);
            // Fetches the page HTML straight from the server and extracts the first alipays link
            // from it.
            Matcher link = Pattern.compile("href=\"(alipays:[^\"]+)\"")
                    .matcher(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(link.find());
            // The page must claim the link by returning true and launch an activity whose data is
            // that link.
            assertTrue(client(page.get()).shouldOverrideUrlLoading(web(page.get()), link.group(1)));
            assertEquals(link.group(1), shadowOf(page.get()).getNextStartedActivity().getDataString());
            // Pausing and stopping stands for leaving to the wallet. The order state is changed
            // while the page is away.
            page.pause().stop();
            server.pay.setPayStatus(order, states[i]);
            // left again before the delay ran out: no query
            page.restart().start().resume().pause();
            // Advances the looper clock by one second while paused, then sleeps and idles again.
            // No new result may appear, so pausing must have dropped the pending query.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            assertEquals(i, got.size());
            // Once resumed, the delayed query runs after one second. Its answer maps to results[i]
            // and closes the page.
            page.resume();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            await(i + 1);
            assertEquals(results[i], got.get(i));
            assertTrue(page.get().isFinishing());
        }
    }

    @Test
    public void resultLinkAndFailedLoadEndThePayment() throws Exception {
        installWeChat();
        PayActivity page = pay(server.pay.createOrder("VIP", "1.00"), PayVariety.WeiXin).get();
        // A link to h5Pay.html carrying resultCode=10013 ends the payment as fail:10013.
        assertTrue(client(page).shouldOverrideUrlLoading(web(page), server.url() + "/page/pay/h5Pay.html?resultCode=10013"));
        assertTrue(page.isFinishing());
        page = pay(server.pay.createOrder("VIP", "1.00"), PayVariety.WeiXin).get();
        // Error -2 on the loaded URL ends the payment as fail:10008.
        client(page).onReceivedError(web(page), -2, "offline", shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(page.isFinishing());
        assertEquals("[fail:10013, fail:10008]", got.toString());
    }

    @Test
    public void bankListPaysWithTheChosenWayAndClosesOrCancels() throws Exception {
        installWeChat();
        PaySdk.getInstance().Payment(host, server.pay.createOrder("VIP", "10.00"), PayVariety.BankGather, callback);
        PayListActivity list = Robolectric.buildActivity(PayListActivity.class, started(host)).setup().get();
        // With WeChat installed the list shows two ways, and each image's tag holds its
        // PayTypeItem.
        assertEquals(2, list.imageViews.size());
        assertEquals("微信", ((PayTypeItem) list.imageViews.get(1).getTag()).wayName);
        // Paying before choosing a way only shows a toast. No activity is started and no result is
        // sent.
        list.findViewById(id("jinfu_pay_list_pay_btn")).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        ((View) list.imageViews.get(0).getParent()).performClick();
        // Clicking the image's parent, not the image itself, selects a way.
        assertEquals(0, list.selectedIndex);
        list.findViewById(id("jinfu_pay_list_pay_btn")).performClick();
        assertEquals("1", started(list).getStringExtra("payWay"));

        // The more button opens a dialog listing 3 banks. Picking row 1 closes the dialog, selects
        // index 2, and puts 建设银行 in the third image slot.
        list.findViewById(id("jinfu_pay_list_more_btn")).performClick();
        assertTrue(list.bankDialog.isShowing());
        ListView banks = (ListView) list.bankDialog.findViewById(id("jinfu_pay_bank_list_lv"));
        assertEquals(3, banks.getAdapter().getCount());
        shadowOf(banks).performItemClick(1);
        assertFalse(list.bankDialog.isShowing());
        assertEquals(2, list.selectedIndex);
        assertEquals("建设银行", ((PayTypeItem) list.imageViews.get(2).getTag()).wayName);
        list.findViewById(id("jinfu_pay_list_pay_btn")).performClick();
        Intent webPay = started(list);
        // The chosen bank is paid with payWay "2", while the first wallet way used "1".
        assertEquals("2", webPay.getStringExtra("payWay"));
        // the pay page's result closes the list
        PayActivity page = Robolectric.buildActivity(PayActivity.class, webPay).setup().get();
        // The page is built from the list's Intent, so its fail:20001 also finishes the list.
        client(page).shouldOverrideUrlLoading(web(page), server.url() + "/page/pay/h5Pay.html?resultCode=20001");
        assertTrue(list.isFinishing());

        PaySdk.getInstance().Payment(host, server.pay.createOrder("VIP", "10.00"), PayVariety.BankGather, callback);
        list = Robolectric.buildActivity(PayListActivity.class, started(host)).setup().get();
        // The close button ends this payment as "cancel".
        list.findViewById(id("jinfu_pay_list_close_btn")).performClick();
        assertTrue(list.isFinishing());
        // An unknown order on the bank list path fails with 10003. It is the third result overall.
        PaySdk.getInstance().Payment(host, "no-such-order", PayVariety.BankGather, callback);
        await(3);
        assertEquals("[fail:20001, cancel, fail:10003]", got.toString());
    }

    @Test
    public void aPayAnswerWithNoWayToPayFails() throws Exception {
        // Answers every path with a success code but no data at all.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"resultCode\":200,\"message\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        PayUrls.baseUrl = "http://127.0.0.1:" + bare.getAddress().getPort() + "/";
        // payWithOrderInfo is called on PayManager directly, bypassing PaySdk.Payment, so the
        // result callback is registered here by hand.
        PayResultNotifier.getInstance().setCallback(callback);
        PayManager.getInstance().payWithOrderInfo(host, "NO100001", "1");
        await(1);
        bare.stop(0);
        // An answer that offers no way to pay fails with 2001. The next setUp resets baseUrl.
        assertEquals("[fail:2001]", got.toString());
    }
}
