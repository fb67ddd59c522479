/*
 * Runs the payment network layer against a local StubServer: PayApi creates an order, then
 * PaymentApiClient fetches its detail, signs two pay ways, and queries the status before and after
 * the server marks the order paid. Every call answers asynchronously. The nested Got callback
 * keeps either the parsed value or a "status:content" failure, and await idles the Robolectric
 * main looper until one of them is set. setUp starts a server on a free port and points the static
 * PayUrls.baseUrl at it. The second test also moves baseUrl to a throwaway server that answers
 * HTML.
 */
package com.pay.sdk.app.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.pay.sdk.app.common.contants.PayUrls;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.entity.OrderInfo;
import com.pay.sdk.app.entity.PayOrderResult;
import com.pay.sdk.app.entity.order.Credential;
import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.entity.order.QueryResponse;
import com.pay.sdk.app.entity.order.SignResponse;
import com.pay.sdk.app.ui.view.dialog.PaymentApiClient;
import com.pay.sdk.app.util.OrderFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

import stub.StubServer;

/** PayApi and each parser against the stub pay server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayApiTest {
    private StubServer server;
    private final PaymentApiClient client = new PaymentApiClient();

    /**
     * Records a single answer: the parsed result on success, or the status and body joined by a
     * colon on failure. For example, a refusal with status 2214 and body 订单不存在 is stored as
     * "2214:订单不存在".
     */
    static class Got<T> implements Callback2<T> {
        T value;
        String failure;

        public void onSuccess(T result) { value = result; }

        public void onFailure(Throwable error, int status, String content) { failure = status + ":" + content; }

        /**
         * Runs at most 500 rounds 20 ms apart, about 10 seconds. Each round idles the main looper
         * so results delivered through it get run. It also returns on timeout, and the test then
         * fails on a null value or failure.
         */
        Got<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && value == null && failure == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port. url() carries no trailing slash, so one is
        // appended here and in the other test.
        server = StubServer.start(0);
        // baseUrl is static. Resetting it before each test undoes the redirect made in
        // refusedAndUnparsableAnswersFail.
        PayUrls.baseUrl = server.url() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderFromCreationToQuery() throws Exception {
        OrderInfo info = new OrderInfo();
        info.orderName = "30天VIP";
        info.payMoney = "10.00";
        Got<PayOrderResult> created = new Got<>();
        new PayApi().createOrder(info, created);
        // The paramStr from order creation keys every later step: it builds the merchant and it is
        // the first query key.
        String param = created.await().value.data.paramStr;
        assertNotNull(param);

        Merchant merchant = OrderFactory.createMerchant(RuntimeEnvironment.getApplication(), param);
        Got<PayOrderResponse> detail = new Got<>();
        client.fetchBankList(null, merchant, detail);
        PayOrderResponse order = detail.await().value;
        assertEquals(param, order.merchant.appId);
        // One assert covers four fields joined by spaces: the name, the amount, 2 wallet ways and
        // 3 other ways.
        assertEquals("30天VIP 10.00 2 3", order.order.orderName + " " + order.order.payMoney + " "
                + order.order.walletList.size() + " " + order.order.otherList.size());
        assertEquals("支付宝", order.order.walletList.get(0).wayName);

        // Signing the first wallet way (支付宝) must yield an aliPay string, and signing the second
        // of the other ways must yield a tokenId.
        Credential alipay = new Credential();
        alipay.orderNum = order.order.orderNo;
        alipay.payWayId = order.order.walletList.get(0).id;
        Got<SignResponse> signed = new Got<>();
        client.fetchCardInfo(null, alipay, signed);
        String aliPay = signed.await().value.info.aliPay;
        assertNotNull(aliPay);
        Credential bank = new Credential();
        bank.orderNum = order.order.orderNo;
        bank.payWayId = order.order.otherList.get(1).id;
        Got<SignResponse> web = new Got<>();
        client.fetchCardInfo(null, bank, web);
        assertNotNull(web.await().value.info.tokenId);

        Got<QueryResponse> unpaid = new Got<>();
        client.fetchRecord(PayUrls.queryOrderNumUrl(), param, unpaid);
        // Before any payment the server reports status 3 for the new order.
        assertEquals(3, unpaid.await().value.data.payOrder.payStatus);
        server.pay.setPayStatus(param, 1);
        Got<QueryResponse> paid = new Got<>();
        // This query is keyed by the aliPay string, not by param. It still expects the status 1
        // that was just set for param.
        client.fetchRecord(PayUrls.queryOrderNumUrl(), aliPay, paid);
        assertEquals(1, paid.await().value.data.payOrder.payStatus);
    }

    @Test
    public void refusedAndUnparsableAnswersFail() throws Exception {
        // An order the server does not know is refused. The refusal code arrives as the failure
        // status and the message as the content.
        Merchant unknown = OrderFactory.createMerchant(RuntimeEnvironment.getApplication(), "no-such-order");
        Got<PayOrderResponse> refused = new Got<>();
        new PayApi().queryOrderDetail(unknown, refused);
        assertEquals("2214:订单不存在", refused.await().failure);

        // A loopback server that answers every path with 200 and an HTML body, so the request
        // succeeds but parsing cannot.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", ex -> {
            byte[] body = "<html>busy</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        html.start();
        try {
            PayUrls.baseUrl = "http://127.0.0.1:" + html.getAddress().getPort() + "/";
            Got<SignResponse> unparsable = new Got<>();
            new PayApi().payForOrder("NO1", "1", unparsable);
            // A 200 answer that is not JSON fails with status 2001 and empty content.
            assertEquals("2001:", unparsable.await().failure);
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            html.stop(0);
        }
    }
}
