// Stand-in for the web and its search: serves a folder as a site on 127.0.0.1 (a folder's path
// gives its index.html) and answers /search?q=WORDS with a page of links to the files that match.
package com.lornenia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WebSite {

    public static HttpServer start(int port, Path root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1)).normalize();
            if (Files.isDirectory(file)) {
                file = file.resolve("index.html");
            }
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/html", "<html><title>Not found</title></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                // Every file not ending in .pdf is sent as UTF-8 HTML whatever its kind, and the
                // request method is never checked, unlike a real web server, which types files by
                // their kind.
                send(exchange, 200, file.toString().endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8", Files.readAllBytes(file));
            }
        });
        server.createContext("/search", exchange -> {
            // Everything after a leading "q=" counts as the query, so a further parameter such as
            // &page=2 becomes the search words page and 2, where a real search service reads only
            // q.
            String query = exchange.getRequestURI().getRawQuery().replaceFirst("^q=", "");
            StringBuilder page = new StringBuilder("<html><head><title>Search</title></head><body>\n");
            for (String path : search(root, URLDecoder.decode(query, "UTF-8"))) {
                page.append("<p><a href=\"http://127.0.0.1:").append(port).append('/').append(path).append("\">")
                        .append(path).append("</a></p>\n");
            }
            send(exchange, 200, "text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /**
     * The files whose path or, for a page, text holds any query word, those with the most words
     * first.
     */
    static List<String> search(Path root, String query) throws IOException {
        List<String> words = Arrays.stream(query.toLowerCase().split("[^\\p{Alnum}]+")).filter(w -> !w.isEmpty())
                .distinct().collect(Collectors.toList());
        try (Stream<Path> files = Files.walk(root)) {
            Map<String, Long> scores = files.filter(Files::isRegularFile).collect(Collectors.toMap(
                    file -> root.relativize(file).toString().replace('\\', '/'), file -> score(root, file, words)));
            return scores.entrySet().stream().filter(e -> e.getValue() > 0)
                    .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                    .map(Map.Entry::getKey).collect(Collectors.toList());
        }
    }

    private static long score(Path root, Path file, List<String> words) {
        String page;
        try {
            page = file.toString().endsWith(".html") ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return 0;
        }
        String text = (root.relativize(file) + page).toLowerCase();
        return words.stream().filter(text::contains).count();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path root = Paths.get(args.length > 1 ? args[1] : "stubs/web").toAbsolutePath().normalize();
        start(port, root);
        System.out.println("Serving " + root + " on http://127.0.0.1:" + port + "/ (search: /search?q=WORDS); stop it with Ctrl-C");
    }
}
