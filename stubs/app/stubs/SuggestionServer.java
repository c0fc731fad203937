// Stand-in for the search-suggestion service, which cannot be reached here: a small HTTP server on
// 127.0.0.1 that answers /complete/search?client=firefox&q=Q with ["Q",[...]], the words of its
// list that start with Q.
package app.stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class SuggestionServer {
    static final String[] WORDS = {"android", "apple", "apple pie", "banana", "browser", "browser downloads",
            "cat", "cat food", "weather", "weather today", "web", "wikipedia"};

    /** Starts the server on a free port and returns the URL for the suggest.url setting. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/complete/search", exchange -> {
            String query = "";
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                if (pair.startsWith("q=")) {
                    query = URLDecoder.decode(pair.substring(2), "UTF-8");
                }
            }
            JSONArray matches = new JSONArray();
            for (String word : WORDS) {
                if (word.startsWith(query)) {
                    matches.put(word);
                }
            }
            byte[] body = new JSONArray().put(query).put(matches).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/complete/search?client=firefox&q=";
    }
}
