// Stand-in for the app's video API server, which can't be had here: a JDK-only HTTP server that
// answers RequestInterface's three calls from videos.tsv beside it, and serves placeholder.png for
// the videos' images. Run from the project root: java stubs/api/ApiServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {

    static final Path DIR = Path.of("stubs", "api");
    // Item's fields, in the order of videos.tsv's columns after the list's name
    static final String[] FIELDS = {"id", "videoId", "videoTitle", "videoImg", "songAlbum", "songArtists", "songImg", "songName", "videoViews"};
    static final int TOPS = 5;
    static final Pattern CALL = Pattern.compile("/(getTops|getList|getSearch)-(.+)");

    public static void main(String[] args) throws IOException {
        List<String[]> videos = Files.readAllLines(DIR.resolve("videos.tsv")).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#")).map(line -> line.split("\t")).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/placeholder.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("placeholder.png")));
                return;
            }
            Matcher call = CALL.matcher(path);
            List<String[]> list = new ArrayList<>();
            if (call.matches()) {
                for (String[] video : videos) {
                    if (video[0].equals(call.group(2))) {
                        list.add(video);
                    }
                }
            }
            if (list.isEmpty()) {
                send(exchange, 404, "text/plain", "No such list".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String nextPageToken = null;
            if (call.group(1).equals("getTops")) {
                list.sort(Comparator.comparingLong((String[] video) -> Long.parseLong(video[9])).reversed());
                list = list.subList(0, Math.min(TOPS, list.size()));
            } else if (call.group(1).equals("getList")) {
                int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
                int end = Math.min(offset + Integer.parseInt(query.getOrDefault("limit", "10")), list.size());
                nextPageToken = end < list.size() ? String.valueOf(end) : null;
                list = list.subList(Math.min(offset, end), end);
            } else {
                String words = query.getOrDefault("query", "").toLowerCase();
                list.removeIf(video -> !(video[8] + "\n" + video[6] + "\n" + video[3]).toLowerCase().contains(words));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            send(exchange, 200, "application/json", json(list, nextPageToken, base).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("Video API stand-in at http://localhost:" + server.getAddress().getPort() + "/");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String json(List<String[]> list, String nextPageToken, String base) {
        List<String> items = new ArrayList<>();
        for (String[] video : list) {
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < FIELDS.length; i++) {
                String value = FIELDS[i].endsWith("Img") ? base + video[i + 1] : video[i + 1];
                fields.add(quote(FIELDS[i]) + ":" + (FIELDS[i].equals("videoViews") ? value : quote(value)));
            }
            items.add("{" + String.join(",", fields) + "}");
        }
        return "{\"items\":[" + String.join(",", items) + "]" + (nextPageToken == null ? "" : ",\"nextPageToken\":" + quote(nextPageToken)) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
