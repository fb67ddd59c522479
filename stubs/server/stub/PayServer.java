package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** The pay server at the PayUrls paths (to be written). */
public class PayServer implements HttpHandler {
    PayServer(String baseUrl) {
    }

    /**
     * Records a new unpaid order (payStatus 3) and returns its order-info string (the paramStr that
     * PaySdk.Payment takes). The app API's payinfo/pay.html calls this too.
     */
    public synchronized String createOrder(String orderName, String payMoney) {
        throw new UnsupportedOperationException("to be written");
    }

    /** Test-only: sets the payStatus of the order with this order number or order-info string. */
    public synchronized void setPayStatus(String orderNumOrParam, int payStatus) {
        throw new UnsupportedOperationException("to be written");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }
}
