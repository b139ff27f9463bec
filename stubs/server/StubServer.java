import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stands in for the servers the app can't reach here: its own API (/api/search, /api/update), the
 * config server (/api/config), archive.org search, the free-mp3 site, Juices and YouTube (for the
 * NewPipe Extractor stand-in in stubs/java). It answers every source from one small catalogue
 * (catalogue.tsv), serves the config from config.json, a cover image per song and one short audio
 * file (a one-second WAV made here) for listening and downloading. Unknown paths give 404.
 * JDK only. Run: java stubs/server/StubServer.java [port] (default 18977, the app's server_url).
 * Tests: StubServer.start(port) / StubServer.stop(); StubServer.setConfig(json) replaces the config.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 18977;
    private static HttpServer server;
    private static String base;
    private static String config;
    private static String update = "[{\"recommendedVersion\":79005380}]";
    private static final List<String[]> songs = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("StubServer listening on " + base);
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        songs.clear();
        for (String line : read("catalogue.tsv").split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) songs.add(line.split("\t"));
        }
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Replaces the served config JSON; null goes back to config.json. */
    public static void setConfig(String json) {
        config = json;
    }

    /** Replaces the update list served at /api/update (a JSON array of {"recommendedVersion": n}). */
    public static void setUpdate(String json) {
        update = json;
    }

    private static String read(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/" + name);
        if (in != null) try (in) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        Path p = Path.of("stubs/server", name);
        return Files.readString(Files.exists(p) ? p : Path.of(name));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String text = q.getOrDefault("query", q.getOrDefault("q", ""));
            if (path.equals("/api/config")) {
                send(ex, 200, "application/json", (config != null ? config : read("config.json")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/update")) {
                json(ex, update);
            } else if (path.equals("/api/search")) {
                // own API, read by JamApi into network.jam.JamTrack
                json(ex, list(page(find(text), num(q, "offset", 0), num(q, "limit", 20)), s ->
                        "{\"isUnavailable\":false,\"id\":" + str(s[0]) + ",\"name\":" + str(s[1]) + ",\"artist_name\":" + str(s[2])
                                + ",\"cover_2\":" + str(base + s[4]) + ",\"streamUrl\":" + str(audio(s)) + ",\"duration\":" + s[3] + "}"));
            } else if (path.equals("/api/chart")) {
                // charts: the whole catalogue in the own API's track shape, any type
                json(ex, "{\"type\":" + str(q.getOrDefault("type", "")) + ",\"songs\":" + list(songs, s ->
                        "{\"id\":" + str(s[0]) + ",\"name\":" + str(s[1]) + ",\"artist_name\":" + str(s[2])
                                + ",\"cover_2\":" + str(base + s[4]) + ",\"streamUrl\":" + str(audio(s)) + ",\"duration\":" + s[3] + "}") + "}");
            } else if (path.equals("/archive/advancedsearch.php")) {
                // archive.org advanced search: page is 1-based, rows per page
                int rows = num(q, "rows", 20), start = (num(q, "page", 1) - 1) * rows;
                List<String[]> found = find(text);
                json(ex, "{\"response\":{\"numFound\":" + found.size() + ",\"start\":" + start + ",\"docs\":" + list(page(found, start, rows), StubServer::item) + "}}");
            } else if (path.equals("/freemp3/search")) {
                int start = (num(q, "page", 1) - 1) * 10;
                json(ex, "{\"items\":" + list(page(find(text), start, 10), StubServer::item) + "}");
            } else if (path.equals("/juices/search")) {
                // Juices posts a form; its field names are hidden, so any field's value is the text
                String words = q.values().stream().filter(v -> !v.isEmpty()).findFirst().orElse("");
                json(ex, "{\"data\":" + list(find(words), StubServer::item) + "}");
            } else if (path.equals("/yt/search")) {
                int start = (num(q, "page", 1) - 1) * 20;
                json(ex, "{\"items\":" + list(page(find(text), start, 20), s ->
                        "{\"name\":" + str(s[1]) + ",\"uploaderName\":" + str(s[2]) + ",\"duration\":" + s[3]
                                + ",\"url\":" + str(base + "yt/watch?v=" + s[0]) + ",\"thumbnail\":" + str(base + s[4]) + "}") + "}");
            } else if (path.equals("/yt/watch") && song(q.get("v")) != null) {
                // the streams of one video: two audio streams of the same file
                String a = audio(song(q.get("v")));
                json(ex, "{\"audioStreams\":[{\"url\":" + str(a + "?bitrate=128") + ",\"bitrate\":128,\"format\":\"m4a\"},"
                        + "{\"url\":" + str(a + "?bitrate=48") + ",\"bitrate\":48,\"format\":\"webm\"}]}");
            } else if (path.matches("/cover/[^/]+\\.png") && song(name(path)) != null) {
                BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
                Color c = new Color(name(path).hashCode() | 0x404040);
                for (int x = 0; x < 60; x++) for (int y = 0; y < 60; y++) img.setRGB(x, y, c.getRGB());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else if (path.matches("/audio/[^/]+\\.mp3") && song(name(path)) != null) {
                byte[] wav = wav();
                String range = ex.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-\\d*")) {
                    // downloads may ask for a part: answer 206 with that part
                    String[] r = range.substring(6).split("-", -1);
                    int from = Math.min(Integer.parseInt(r[0]), wav.length), to = r[1].isEmpty() ? wav.length - 1 : Math.min(Integer.parseInt(r[1]), wav.length - 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + wav.length);
                    send(ex, 206, "audio/wav", java.util.Arrays.copyOfRange(wav, from, Math.max(from, to + 1)));
                } else {
                    send(ex, 200, "audio/wav", wav);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Songs whose title or artist contains the text, case-insensitive. */
    private static List<String[]> find(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        return songs.stream().filter(s -> s[1].toLowerCase(Locale.ROOT).contains(t) || s[2].toLowerCase(Locale.ROOT).contains(t))
                .collect(Collectors.toList());
    }

    private static List<String[]> page(List<String[]> all, int start, int size) {
        return all.subList(Math.min(Math.max(start, 0), all.size()), Math.min(Math.max(start, 0) + Math.max(size, 0), all.size()));
    }

    private static String[] song(String id) {
        return songs.stream().filter(s -> s[0].equals(id)).findFirst().orElse(null);
    }

    /** The shape archive, free-mp3 and Juices results share. */
    private static String item(String[] s) {
        return "{\"identifier\":" + str(s[0]) + ",\"title\":" + str(s[1]) + ",\"creator\":" + str(s[2]) + ",\"length\":" + s[3]
                + ",\"cover\":" + str(base + s[4]) + ",\"url\":" + str(audio(s)) + "}";
    }

    private static String audio(String[] s) {
        return base + "audio/" + s[0] + ".mp3";
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
    }

    private static String list(List<String[]> items, Function<String[], String> f) {
        return items.stream().map(f).collect(Collectors.joining(",", "[", "]"));
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static int num(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** One second of a 440 Hz tone: 8 kHz, 8-bit, mono PCM in a WAV container. */
    private static byte[] wav() {
        int n = 8000;
        byte[] b = new byte[44 + n];
        String h = "RIFF....WAVEfmt ";
        for (int i = 0; i < 16; i++) b[i] = (byte) h.charAt(i);
        int[][] ints = {{4, 36 + n, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4}, {32, 1, 2}, {34, 8, 2}, {40, n, 4}};
        for (int[] f : ints) for (int i = 0; i < f[2]; i++) b[f[0] + i] = (byte) (f[1] >> (8 * i));
        b[36] = 'd'; b[37] = 'a'; b[38] = 't'; b[39] = 'a';
        for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
        return b;
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }
}
