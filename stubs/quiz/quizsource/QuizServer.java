/*
 * Stand-in for the web quiz source that the splash screen fetches (it can't be reached here): an
 * HTTP server on 127.0.0.1 that answers GET api.php?amount=&category=&difficulty=&type= with
 * {"response_code":0,"results":[...]}, at most `amount` questions of the bank file (stubs/quiz/bank.tsv)
 * that match the category, difficulty and type asked for, their texts HTML-encoded as a web source
 * sends them.
 */
package quizsource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizServer {
    private final HttpServer server;
    private final List<String> bank;

    private QuizServer(Path bankFile) throws IOException {
        bank = Files.readAllLines(bankFile, StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api.php", this::answer);
        server.start();
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static QuizServer start(Path bankFile) throws IOException {
        return new QuizServer(bankFile);
    }

    /** The given link with its scheme, host and port swapped for this server's. */
    public String pointAt(String link) {
        URI uri = URI.create(link);
        return "http://127.0.0.1:" + server.getAddress().getPort() + uri.getRawPath() + "?" + uri.getRawQuery();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        int amount = Integer.parseInt(query.getOrDefault("amount", "10"));
        JSONArray results = new JSONArray();
        try {
            for (String line : bank) {
                String[] fields = line.split("\t");
                if (line.startsWith("#") || fields.length < 6 || results.length() >= amount
                        || !matches(query.get("category"), fields[0])
                        || !matches(query.get("difficulty"), fields[1])
                        || !matches(query.get("type"), fields[2])) {
                    continue;
                }
                JSONArray incorrect = new JSONArray();
                for (int i = 5; i < fields.length; i++) {
                    incorrect.put(encode(fields[i]));
                }
                results.put(new JSONObject()
                        .put("question", encode(fields[3]))
                        .put("correct_answer", encode(fields[4]))
                        .put("incorrect_answers", incorrect));
            }
            byte[] body = new JSONObject().put("response_code", 0).put("results", results).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    private static String encode(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#039;");
    }
}
