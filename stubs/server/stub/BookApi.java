/*
 * STUB (stand-in, not the real book server): GET /ranking/{id} answers
 * {"ranking":{"_id","monthRank","totalRank","title","books":[{"_id","title","cover"}]}} from the
 * rankings read from stubs/data/rankings.txt (or put by a test); an unknown id is 404.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookApi implements HttpHandler {
    /** A ranking: _id, monthRank, totalRank, title, then its books as {_id, title, cover}. */
    private final Map<String, String[]> rankings = new HashMap<>();
    private final Map<String, List<String[]>> books = new HashMap<>();

    /**
     * rankings.txt: a ranking line "_id TAB monthRank TAB totalRank TAB title", then one line per
     * book "TAB _id TAB title TAB cover"; lines starting with # are comments.
     */
    BookApi(File dataDir) throws IOException {
        String current = null;
        for (String line : Files.readAllLines(new File(dataDir, "rankings.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (line.startsWith("\t")) {
                books.get(current).add(Arrays.copyOfRange(cells, 1, 4));
            } else {
                current = cells[0];
                putRanking(cells[0], cells[1], cells[2], cells[3]);
            }
        }
    }

    /** Puts or replaces a ranking; each book is {_id, title, cover}. */
    public synchronized void putRanking(String id, String monthRank, String totalRank, String title, String[]... bookList) {
        rankings.put(id, new String[]{id, monthRank, totalRank, title});
        books.put(id, new ArrayList<>(Arrays.asList(bookList)));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/ranking/".length());
        String json;
        synchronized (this) {
            String[] r = rankings.get(id);
            if (r == null) {
                AppApi.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StringBuilder list = new StringBuilder();
            for (String[] b : books.get(id)) {
                list.append(list.length() == 0 ? "" : ",").append(AppApi.obj("_id", b[0], "title", b[1], "cover", b[2]));
            }
            String head = AppApi.obj("_id", r[0], "monthRank", r[1], "totalRank", r[2], "title", r[3]);
            json = "{\"ranking\":" + head.substring(0, head.length() - 1) + ",\"books\":[" + list + "]}}";
        }
        AppApi.send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
