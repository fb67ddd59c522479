/*
 * STAND-IN PAY SERVER (not the real payment service). Answers the payment SDK at the PayUrls
 * paths from orders kept in memory. It never marks an order paid: a new order is unpaid
 * (payStatus 3) and only setPayStatus, a test's own call, changes that.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The pay server at the PayUrls paths. */
public class PayServer implements HttpHandler {
    /** Pay ways: id -> name; "1" Alipay and "2" WeChat are wallets, the rest banks. */
    private static final String[][] WAYS = {{"1", "支付宝"}, {"2", "微信"}, {"3", "工商银行"},
            {"4", "建设银行"}, {"5", "招商银行"}};
    private static final int NO_ORDER = 2214, BAD_PARAM = 2213;

    private static class Order {
        String num, param, name, money;
        int payStatus = 3;
    }

    /** Each order under its number, its order-info string and the pay tokens issued for it. */
    private final Map<String, Order> orders = new HashMap<>();
    private int seq;

    PayServer(String baseUrl) {
    }

    /**
     * Records a new unpaid order (payStatus 3) and returns its order-info string (the paramStr that
     * PaySdk.Payment takes). The app API's payinfo/pay.html calls this too.
     */
    public synchronized String createOrder(String orderName, String payMoney) {
        Order o = new Order();
        o.num = "NO" + (100000 + ++seq);
        o.param = UUID.randomUUID().toString().replace("-", "");
        o.name = orderName;
        o.money = payMoney;
        orders.put(o.num, o);
        orders.put(o.param, o);
        return o.param;
    }

    /** Test-only: sets the payStatus of the order with this order number or order-info string. */
    public synchronized void setPayStatus(String orderNumOrParam, int payStatus) {
        Order o = orders.get(orderNumOrParam);
        if (o == null) throw new IllegalArgumentException("no order " + orderNumOrParam);
        o.payStatus = payStatus;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String path = ex.getRequestURI().getPath();
        String answer;
        synchronized (this) {
            if (path.endsWith("/pay/sdkPayment.do")) {
                Order o = null;
                for (String v : p.values()) if (o == null) o = orders.get(v);
                send(ex, o == null ? 404 : 200, "text/html", page(o));
                return;
            } else if (path.endsWith("/demo/demoPay.do")) {
                answer = isEmpty(p.get("orderName")) || isEmpty(p.get("payMoney"))
                        ? fail(BAD_PARAM, "缺少订单名称或金额")
                        : ok("{\"paramStr\":" + AppApi.q(createOrder(p.get("orderName"), p.get("payMoney"))) + "}");
            } else if (path.endsWith("/pay/payOrderDetail.do")) {
                answer = detail(orders.get(p.get("paramStr")));
            } else if (path.endsWith("/payDetail/payForOrder.do")) {
                answer = pay(orders.get(p.get("orderNum")), p.get("payWayId"));
            } else if (path.endsWith("/payDetail/queryOrderNum.do")) {
                Order o = orders.get(p.get("bussOrderNum"));
                answer = o == null ? fail(NO_ORDER, "订单不存在") : ok("{\"payOrder\":{\"orderNum\":"
                        + AppApi.q(o.num) + ",\"payStatus\":" + o.payStatus + "}}");
            } else {
                send(ex, 404, "text/plain", "not found");
                return;
            }
        }
        send(ex, 200, "application/json", answer);
    }

    private String detail(Order o) {
        if (o == null) return fail(NO_ORDER, "订单不存在");
        StringBuilder wallets = new StringBuilder(), others = new StringBuilder();
        for (String[] way : WAYS) {
            StringBuilder list = way[0].equals("1") || way[0].equals("2") ? wallets : others;
            list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(AppApi.q(way[0]))
                    .append(",\"wayName\":").append(AppApi.q(way[1]))
                    .append(",\"wayIcon\":\"\",\"discountMoney\":0,\"isShow\":\"1\"}");
        }
        return ok("{\"orderNum\":" + AppApi.q(o.num) + ",\"orderName\":" + AppApi.q(o.name) + ",\"payMoney\":"
                + AppApi.q(o.money) + ",\"walletList\":[" + wallets + "],\"otherList\":[" + others + "]}");
    }

    /** Issues a pay token for the order: aliPay for the Alipay way, token_id for the others. */
    private String pay(Order o, String wayId) {
        if (o == null) return fail(NO_ORDER, "订单不存在");
        String name = null;
        for (String[] way : WAYS) if (way[0].equals(wayId)) name = way[1];
        if (name == null) return fail(BAD_PARAM, "不支持的支付方式");
        String token = UUID.randomUUID().toString().replace("-", "");
        orders.put(token, o);
        boolean ali = "1".equals(wayId);
        return ok("{\"orderNum\":" + AppApi.q(o.num) + ",\"wayType\":" + AppApi.q(ali ? "alipay" : "web") + ","
                + AppApi.q(ali ? "aliPay" : "token_id") + ":" + AppApi.q(token) + "}");
    }

    private static String page(Order o) {
        if (o == null) return "<html><body><p>订单不存在</p></body></html>";
        String num = esc(o.num);
        return "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<p>订单号: " + num + "</p><p>商品: " + esc(o.name) + "</p><p>金额: " + esc(o.money)
                + "</p><p><a href=\"alipays://platformapi/startApp?orderNum=" + num + "\">支付宝支付</a></p>"
                + "<p><a href=\"weixin://wap/pay?orderNum=" + num + "\">微信支付</a></p></body></html>";
    }

    private static String ok(String data) {
        return "{\"resultCode\":200,\"message\":\"成功\",\"Data\":" + data + "}";
    }

    private static String fail(int code, String message) {
        return "{\"resultCode\":" + code + ",\"message\":" + AppApi.q(message) + "}";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /** Query and form fields (form ones win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        parse(body.toString(StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        AppApi.send(ex, status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
