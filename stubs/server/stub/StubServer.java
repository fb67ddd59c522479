/*
 * STUB SERVER (stand-in, not the real servers). A small working replacement, on
 * com.sun.net.httpserver, for the servers the app and its payment SDK talk to: the app API
 * (AppApi, under /api/), the book rankings (BookApi, under /ranking/) and the pay server
 * (PayServer, at the PayUrls paths). It keeps its state in memory and reads its data from
 * stubs/data. Tests and the start command start it in-process; alone it runs with
 *   java -cp target/test-classes stub.StubServer [port]
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

public class StubServer {
    private final HttpServer server;
    public final AppApi app;
    public final BookApi books;
    public final PayServer pay;

    private StubServer(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        String base = url();
        pay = new PayServer(base);
        app = new AppApi(base, dataDir, pay);
        books = new BookApi(dataDir);
        server.createContext("/api/", app);
        server.createContext("/ranking/", books);
        server.createContext("/demo/", pay);
        server.createContext("/pay/", pay);
        server.createContext("/payDetail/", pay);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port), data from stubs/data. */
    public static StubServer start(int port) throws IOException {
        return start(port, new File("stubs/data"));
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, dataDir);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + stub.url());
    }
}
