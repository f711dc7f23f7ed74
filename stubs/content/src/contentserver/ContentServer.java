/*
 * Reads the data folder's JSON files once, in the constructor, into in-memory maps and lists, then
 * starts a JDK HttpServer on the loopback address whose daemon thread pool sends every request
 * through handle. handle parses the exchange into a Req, dispatches it through route, and turns a
 * thrown HttpError into a JSON body with message and status_code, or any other exception into a
 * bare 500. The list endpoints filter the loaded objects by query parameters, sort them with
 * order, build each answer object and slice the result with paged. Dates, game state and the live
 * clock are recomputed on each request from the current time and the start instant, so the same
 * request can answer differently later. sendJson passes every answer through absolute, and
 * pushFeedbackPost appends each accepted post to a copy-on-write list that pushFeedback copies
 * out.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's content REST server: the host that rest/RestClient talks to
 * ("https://mobile.api.example/api/", or whatever the JVM property wmt.api.baseUrl names, e.g.
 * http://127.0.0.1:8765/api/). It answers, under /api/, every endpoint of rest/ClemsonApi.kt
 * (config, custom-pages/home, seasons, news, news/{id}, events, events/{id}, records, rosters,
 * feeds, stats/wmt/{streamId}) and the push-feedback form post of RestClient.sendPostRequest
 * (POST pushes/feedback), from the JSON files of a data folder (stubs/content/data). It also
 * serves the files the content points at (/api/files/..., HEAD and GET) and plain web pages for
 * the content's permalinks (/api/pages/...).
 *
 * Every answer is computed from the request: list filters, ordering and paging (page/per_page,
 * meta.pagination), ids (unknown id: 404, bad parameter: 422). Dates in the data are relative, so
 * the sample stays current: "day_offset" (days from today) plus "time", or "start_minutes_ago"
 * (minutes before the server started, not before that day) for the game in progress; feed posts
 * carry "hours_ago".
 * Strings in the data that start with "files/" or "pages/" are links to this server and are
 * answered as absolute URLs built from the request's Host header. The live game clock of
 * stats/wmt is computed from the time since the game started.
 */
public final class ContentServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DATE_LONG = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US);
    private static final DateTimeFormatter BLOCK_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9][A-Za-z0-9._-]*");

    private final HttpServer server;
    private final ExecutorService pool;
    private final File filesDir;
    private final Instant started = Instant.now();
    private final ZoneId zone = ZoneId.systemDefault();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<String> feedback = new CopyOnWriteArrayList<>();

    private final Map<Long, JsonObject> sports = new LinkedHashMap<>();
    private final List<JsonObject> seasons = new ArrayList<>();
    private final JsonObject config;
    private final Map<Long, JsonObject> newsCategories = new LinkedHashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final JsonObject stats;
    private final List<JsonObject> people = new ArrayList<>();
    private final List<JsonObject> feeds = new ArrayList<>();
    private final JsonObject customPages;

    private ContentServer(int port, File dataDir) throws IOException {
        for (JsonElement e : read(dataDir, "sports.json").getAsJsonArray()) {
            sports.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : read(dataDir, "seasons.json").getAsJsonArray()) {
            seasons.add(e.getAsJsonObject());
        }
        config = read(dataDir, "config.json").getAsJsonObject();
        JsonObject news = read(dataDir, "news.json").getAsJsonObject();
        for (JsonElement e : news.getAsJsonArray("categories")) {
            newsCategories.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : news.getAsJsonArray("posts")) {
            posts.add(e.getAsJsonObject());
        }
        for (JsonElement e : read(dataDir, "events.json").getAsJsonArray()) {
            events.add(e.getAsJsonObject());
        }
        stats = read(dataDir, "stats.json").getAsJsonObject();
        for (JsonElement e : read(dataDir, "rosters.json").getAsJsonArray()) {
            people.add(e.getAsJsonObject());
        }
        for (JsonElement e : read(dataDir, "feeds.json").getAsJsonArray()) {
            feeds.add(e.getAsJsonObject());
        }
        customPages = read(dataDir, "custom-pages.json").getAsJsonObject();
        filesDir = new File(dataDir, "files");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) over the data folder. */
    public static ContentServer start(int port, File dataDir) throws IOException {
        return new ContentServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What the push-feedback post received so far, one "msgId=<id>&status=<type>" line per post. */
    public List<String> pushFeedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/content/data");
        ContentServer s = start(port, dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Content server: http://127.0.0.1:" + s.port() + "/api/ (data: "
                + dataDir.getAbsolutePath() + ")");
    }

    private static JsonElement read(File dir, String name) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    // ---------------------------------------------------------------- requests

    /** An answer other than 200, thrown from the handlers. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Req {
        final HttpExchange ex;
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final String base;

        Req(HttpExchange ex, int port) {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.US);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host) + "/api/";
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) {
                    path.add(decode(s));
                }
            }
            parseForm(ex.getRequestURI().getRawQuery(), query);
        }

        String seg(int i) {
            return i < path.size() ? path.get(i) : null;
        }

        String one(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        /** Values of an array parameter, sent as name[] (also accepted as name). */
        List<String> many(String name) {
            List<String> out = new ArrayList<>();
            for (String key : new String[]{name + "[]", name}) {
                for (String v : query.getOrDefault(key, Collections.emptyList())) {
                    if (!v.isEmpty()) {
                        out.add(v);
                    }
                }
            }
            return out;
        }

        Set<Long> ids(String name) {
            Set<Long> out = new HashSet<>();
            for (String v : many(name)) {
                out.add(parseLong(name, v));
            }
            return out;
        }

        Long optLong(String name) {
            String v = one(name);
            return v == null ? null : parseLong(name, v);
        }

        long reqLong(String name) {
            Long v = optLong(name);
            if (v == null) {
                throw new HttpError(422, "The " + name + " field is required.");
            }
            return v;
        }

        Boolean optBool(String name) {
            String v = one(name);
            if (v == null) {
                return null;
            }
            switch (v.toLowerCase(Locale.US)) {
                case "true": case "1": return true;
                case "false": case "0": return false;
                default: throw new HttpError(422, "The " + name + " field must be true or false.");
            }
        }

        LocalDate optDate(String name) {
            String v = one(name);
            try {
                return v == null ? null : LocalDate.parse(v, DATE);
            } catch (DateTimeParseException e) {
                throw new HttpError(422, "The " + name + " field must be a date of the form yyyy-MM-dd.");
            }
        }

        int page() {
            Long p = optLong("page");
            if (p != null && p < 1) {
                throw new HttpError(422, "The page field must be at least 1.");
            }
            return p == null ? 1 : p.intValue();
        }

        int perPage() {
            Long p = optLong("per_page");
            if (p != null && (p < 1 || p > 100)) {
                throw new HttpError(422, "The per_page field must be between 1 and 100.");
            }
            return p == null ? 10 : p.intValue();
        }

        /** order_by[ordering]: asc or desc, with the endpoint's default. */
        boolean descending(boolean byDefault) {
            String o = one("order_by[ordering]");
            if (o == null) {
                return byDefault;
            }
            if (!o.equalsIgnoreCase("asc") && !o.equalsIgnoreCase("desc")) {
                throw new HttpError(422, "The order_by[ordering] field must be asc or desc.");
            }
            return o.equalsIgnoreCase("desc");
        }

        String orderField(String byDefault, String... allowed) {
            String f = one("order_by[field]");
            if (f == null) {
                return byDefault;
            }
            for (String a : allowed) {
                if (a.equalsIgnoreCase(f)) {
                    return a;
                }
            }
            throw new HttpError(422, "The order_by[field] field must be one of " + String.join(", ", allowed) + ".");
        }

        private static long parseLong(String name, String v) {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new HttpError(422, "The " + name + " field must be an integer.");
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex, port());
            try {
                route(r);
            } catch (HttpError e) {
                JsonObject err = new JsonObject();
                err.addProperty("message", e.getMessage());
                err.addProperty("status_code", e.code);
                sendJson(r, e.code, err);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the exchange is closed below
            }
        } finally {
            ex.close();
        }
    }

    private void route(Req r) throws IOException {
        if (!"api".equals(r.seg(0))) {
            throw new HttpError(404, "Not found.");
        }
        String a = r.seg(1);
        int n = r.path.size();
        if ("pushes".equals(a) && "feedback".equals(r.seg(2)) && n == 3) {
            allow(r, "POST");
            pushFeedbackPost(r);
            return;
        }
        allow(r, "GET", "HEAD");
        if ("config".equals(a) && n == 2) {
            sendJson(r, 200, config(r));
        } else if ("custom-pages".equals(a) && n == 3) {
            sendJson(r, 200, customPage(r.seg(2)));
        } else if ("seasons".equals(a) && n == 2) {
            sendJson(r, 200, seasons());
        } else if ("news".equals(a) && n == 2) {
            sendJson(r, 200, newsList(r));
        } else if ("news".equals(a) && n == 3) {
            JsonObject d = new JsonObject();
            d.add("data", newsJson(findPost(r.seg(2)), true));
            sendJson(r, 200, d);
        } else if ("events".equals(a) && n == 2) {
            sendJson(r, 200, eventsList(r));
        } else if ("events".equals(a) && n == 3) {
            JsonObject d = new JsonObject();
            d.add("data", eventJson(findEvent(r.seg(2))));
            sendJson(r, 200, d);
        } else if ("records".equals(a) && n == 2) {
            JsonObject d = new JsonObject();
            d.add("records", records(r.reqLong("sport_id"), r.reqLong("season_id"), true));
            sendJson(r, 200, d);
        } else if ("rosters".equals(a) && n == 2) {
            sendJson(r, 200, rosters(r));
        } else if ("feeds".equals(a) && n == 2) {
            sendJson(r, 200, feedsList(r));
        } else if ("stats".equals(a) && "wmt".equals(r.seg(2)) && n == 4) {
            sendJson(r, 200, wmtStats(r.seg(3)));
        } else if ("files".equals(a) && n == 3) {
            sendFile(r, r.seg(2));
        } else if ("pages".equals(a) && n >= 3) {
            sendHtml(r, page(r));
        } else {
            throw new HttpError(404, "Not found.");
        }
    }

    private static void allow(Req r, String... methods) {
        for (String m : methods) {
            if (m.equals(r.method)) {
                return;
            }
        }
        r.ex.getResponseHeaders().set("Allow", String.join(", ", methods));
        throw new HttpError(405, "Method " + r.method + " not allowed.");
    }

    // ---------------------------------------------------------------- answers

    private void sendJson(Req r, int code, JsonElement body) throws IOException {
        send(r, code, "application/json; charset=utf-8",
                gson.toJson(absolute(body, r.base)).getBytes(StandardCharsets.UTF_8), null);
    }

    private void sendHtml(Req r, String html) throws IOException {
        send(r, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private void sendFile(Req r, String name) throws IOException {
        File f = new File(filesDir, name);
        if (!FILE_NAME.matcher(name).matches() || !f.isFile()) {
            throw new HttpError(404, "No file " + name + ".");
        }
        String type = contentType(name);
        String modified = DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(f.lastModified()), ZoneOffset.UTC));
        send(r, 200, type, Files.readAllBytes(f.toPath()), modified);
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html; charset=utf-8";
            case "vtt": return "text/vtt; charset=utf-8";
            case "wav": return "audio/wav";
            case "m4a": return "audio/mp4";
            case "mp4": return "video/mp4";
            case "m3u8": return "application/vnd.apple.mpegurl";
            default: return "application/octet-stream";
        }
    }

    private static void send(Req r, int code, String type, byte[] body, String lastModified) throws IOException {
        r.ex.getResponseHeaders().set("Content-Type", type);
        if (lastModified != null) {
            r.ex.getResponseHeaders().set("Last-Modified", lastModified);
        }
        if ("HEAD".equals(r.method)) {
            r.ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            r.ex.sendResponseHeaders(code, -1);
            return;
        }
        r.ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = r.ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Copy of the tree with every "files/..." and "pages/..." string made absolute. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), absolute(m.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString() && (p.getAsString().startsWith("files/") || p.getAsString().startsWith("pages/"))) {
            return new JsonPrimitive(base + p.getAsString());
        }
        return p;
    }

    private static String abs(String s, String base) {
        return s != null && (s.startsWith("files/") || s.startsWith("pages/")) ? base + s : s;
    }

    // ---------------------------------------------------------------- data helpers

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String k, long byDefault) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? byDefault : e.getAsLong();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Set<Long> idSet(JsonObject o, String k) {
        Set<Long> out = new HashSet<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsLong());
            }
        }
        return out;
    }

    private static boolean meets(Set<Long> filter, Set<Long> values) {
        if (filter.isEmpty()) {
            return true;
        }
        for (Long v : values) {
            if (filter.contains(v)) {
                return true;
            }
        }
        return false;
    }

    private static long idOf(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "Not found.");
        }
    }

    private JsonArray sportsArray(Set<Long> ids) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, JsonObject> s : sports.entrySet()) {
            if (ids.contains(s.getKey())) {
                a.add(s.getValue().deepCopy());
            }
        }
        return a;
    }

    private JsonObject season(long id) {
        for (JsonObject s : seasons) {
            if (s.get("id").getAsLong() == id) {
                return s;
            }
        }
        return null;
    }

    /** The page of items asked for, with Laravel-style meta.pagination. */
    private static JsonObject paged(List<JsonObject> items, Req r) {
        int page = r.page();
        int perPage = r.perPage();
        int total = items.size();
        int totalPages = Math.max(1, (total + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            data.add(items.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("total", total);
        p.addProperty("count", data.size());
        p.addProperty("per_page", perPage);
        p.addProperty("current_page", page);
        p.addProperty("total_pages", totalPages);
        JsonObject meta = new JsonObject();
        meta.add("pagination", p);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("meta", meta);
        return o;
    }

    private static <T> void order(List<T> list, Comparator<T> c, boolean descending) {
        list.sort(descending ? c.reversed() : c);
    }

    // ---------------------------------------------------------------- config, pages, seasons

    private JsonObject config(Req r) {
        JsonObject o = config.deepCopy();
        o.addProperty("base_url", r.base);
        JsonObject time = new JsonObject();
        time.addProperty("time", DATE_TIME.format(LocalDateTime.now(ZoneOffset.UTC)));
        time.addProperty("timezone", "UTC");
        time.addProperty("gtm_offset", "+00:00");
        o.add("server_time", time);
        o.add("sports", sportsArray(sports.keySet()));
        return o;
    }

    /**
     * A block that names an event gets "from" and "to" (UTC), the window in which the home page
     * shows it: half an hour before the start until the end of the game.
     */
    private JsonObject customPage(String slug) {
        JsonElement page = customPages.get(slug);
        if (page == null) {
            throw new HttpError(404, "No custom page " + slug + ".");
        }
        JsonObject data = page.getAsJsonObject().deepCopy();
        for (JsonElement b : data.getAsJsonArray("blocks")) {
            JsonArray fields = b.getAsJsonObject().getAsJsonArray("fields");
            JsonObject event = null;
            boolean hasWindow = false;
            for (JsonElement f : fields) {
                String name = str(f.getAsJsonObject(), "field");
                if ("event".equals(name)) {
                    long id = f.getAsJsonObject().getAsJsonObject("value").get("ID").getAsLong();
                    event = events.stream().filter(e -> e.get("id").getAsLong() == id).findFirst().orElse(null);
                } else if ("from".equals(name) || "to".equals(name)) {
                    hasWindow = true;
                }
            }
            if (event != null && !hasWindow) {
                fields.add(field("from", utc(start(event).minusMinutes(30))));
                fields.add(field("to", utc(end(event))));
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject field(String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("field", name);
        f.addProperty("value", value);
        return f;
    }

    private String utc(LocalDateTime local) {
        return BLOCK_TIME.format(local.atZone(zone).withZoneSameInstant(ZoneOffset.UTC));
    }

    private JsonObject seasons() {
        List<JsonObject> list = new ArrayList<>(seasons);
        list.sort(Comparator.comparingLong(s -> num(s, "sort", 0)));
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    // ---------------------------------------------------------------- news

    private LocalDateTime postDate(JsonObject p) {
        return LocalDate.now(zone).plusDays(num(p, "day_offset", 0)).atTime(LocalTime.parse(str(p, "time")));
    }

    private JsonObject findPost(String id) {
        long n = idOf(id);
        return posts.stream().filter(p -> p.get("id").getAsLong() == n).findFirst()
                .orElseThrow(() -> new HttpError(404, "No news item " + id + "."));
    }

    private JsonObject newsJson(JsonObject p, boolean withVideo) {
        LocalDateTime date = postDate(p);
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("date", DATE_TIME.format(date));
        o.addProperty("date_gmt", DATE_TIME.format(date.atZone(zone).withZoneSameInstant(ZoneOffset.UTC)));
        o.addProperty("date_formatted", DATE_LONG.format(date));
        o.add("title", p.get("title"));
        o.add("excerpt", p.get("excerpt"));
        o.addProperty("permalink", "pages/news/" + p.get("id").getAsLong());
        o.add("post_format", p.get("post_format"));
        o.add("image", p.get("image").deepCopy());
        JsonArray cats = new JsonArray();
        for (Long c : idSet(p, "categories")) {
            if (newsCategories.containsKey(c)) {
                cats.add(newsCategories.get(c).deepCopy());
            }
        }
        o.add("categories", cats);
        o.add("sport_categories", sportsArray(idSet(p, "sports")));
        if (withVideo) {
            o.add("video", p.has("video") ? p.get("video").deepCopy() : JsonNull.INSTANCE);
        }
        return o;
    }

    private JsonObject newsList(Req r) {
        Set<Long> sportIds = r.ids("sports");
        Set<Long> categoryIds = r.ids("categories");
        LocalDate from = r.optDate("date_from");
        LocalDate to = r.optDate("date_to");
        String text = r.one("query");
        String format = r.one("post_format");
        boolean withVideo = r.many("include").contains("video");
        String field = r.orderField("post_date", "post_date", "id", "title");
        boolean desc = r.descending(true);

        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts) {
            LocalDate d = postDate(p).toLocalDate();
            if (!meets(sportIds, idSet(p, "sports")) || !meets(categoryIds, idSet(p, "categories"))
                    || (from != null && d.isBefore(from)) || (to != null && d.isAfter(to))
                    || (format != null && !format.equalsIgnoreCase(str(p, "post_format")))
                    || (text != null && !(str(p, "title") + " " + str(p, "excerpt")).toLowerCase(Locale.US)
                            .contains(text.toLowerCase(Locale.US)))) {
                continue;
            }
            list.add(p);
        }
        Comparator<JsonObject> c = field.equals("id") ? Comparator.comparingLong(p -> p.get("id").getAsLong())
                : field.equals("title") ? Comparator.comparing(p -> str(p, "title"))
                : Comparator.comparing(this::postDate);
        order(list, c, desc);
        List<JsonObject> out = new ArrayList<>();
        list.forEach(p -> out.add(newsJson(p, withVideo)));
        return paged(out, r);
    }

    // ---------------------------------------------------------------- events and records

    private LocalDateTime start(JsonObject e) {
        if (e.has("start_minutes_ago")) {
            LocalDateTime s = LocalDateTime.ofInstant(started, zone).minusMinutes(num(e, "start_minutes_ago", 0))
                    .truncatedTo(ChronoUnit.MINUTES);
            LocalDateTime today = LocalDate.ofInstant(started, zone).atStartOfDay();
            return s.isBefore(today) ? today : s; // the game in progress stays today's game
        }
        String t = str(e, "time");
        return LocalDate.now(zone).plusDays(num(e, "day_offset", 0)).atTime(t == null ? LocalTime.MIDNIGHT : LocalTime.parse(t));
    }

    private LocalDateTime end(JsonObject e) {
        return start(e).plusMinutes(num(e, "duration_minutes", 180));
    }

    private boolean inProgress(JsonObject e) {
        LocalDateTime now = LocalDateTime.now(zone);
        return !e.has("result") && !now.isBefore(start(e)) && now.isBefore(end(e));
    }

    private static boolean hasLink(JsonObject e, String type) {
        JsonElement links = e.get("mobile_links");
        if (links != null && links.isJsonArray()) {
            for (JsonElement l : links.getAsJsonArray()) {
                if (type.equals(str(l.getAsJsonObject(), "type"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject findEvent(String id) {
        long n = idOf(id);
        return events.stream().filter(e -> e.get("id").getAsLong() == n).findFirst()
                .orElseThrow(() -> new HttpError(404, "No event " + id + "."));
    }

    private JsonObject eventJson(JsonObject e) {
        long id = e.get("id").getAsLong();
        LocalDateTime start = start(e);
        boolean result = e.has("result");
        boolean live = inProgress(e);
        boolean tba = bool(e, "is_tba");
        String status = str(e, "status");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("name", e.get("name"));
        o.addProperty("date", DATE.format(start));
        o.addProperty("time", tba ? null : TIME.format(start));
        o.add("location", e.get("location"));
        o.addProperty("game_state", result ? "set_game_results" : live ? "in_progress" : "pre_game");
        o.addProperty("result_text", result ? resultLetter(str(e, "result")) + ", " + str(e, "home_result")
                + "-" + str(e, "opponent_result") : null);
        o.addProperty("result", str(e, "result"));
        o.addProperty("is_upcoming_event", start.isAfter(LocalDateTime.now(zone)));
        o.addProperty("is_tba", tba);
        o.addProperty("status", status);
        o.addProperty("status_short", "away".equals(status) ? "at" : "vs.");
        o.addProperty("result_url", result ? "pages/events/" + id : null);
        o.add("note_url", e.get("note_url"));
        boolean hasStats = result || live || hasLink(e, "stats");
        o.addProperty("has_stats", hasStats);
        o.addProperty("stats_url", hasStats ? "pages/events/" + id : null);
        o.add("tickets_url", e.get("tickets_url"));
        o.add("opponent_team_name", e.get("opponent_team_name"));
        o.add("opponent_team_logo", e.get("opponent_team_logo"));
        o.addProperty("home_result", str(e, "home_result"));
        o.addProperty("opponent_result", str(e, "opponent_result"));
        o.add("opponent_school_name", e.get("opponent_school_name"));
        o.addProperty("is_conference_event", bool(e, "is_conference_event"));
        o.addProperty("is_exhibition_event", bool(e, "is_exhibition_event"));
        o.add("broadcasts", e.get("broadcasts").deepCopy());
        JsonArray links = new JsonArray();
        for (JsonElement l : e.getAsJsonArray("mobile_links")) {
            JsonObject link = l.getAsJsonObject().deepCopy();
            link.addProperty("event_id", id);
            links.add(link);
        }
        o.add("mobile_links", links);
        o.add("event_links", e.get("event_links").deepCopy());
        JsonObject season = season(e.get("season_id").getAsLong());
        JsonObject s = new JsonObject();
        s.add("id", season.get("id"));
        s.add("name", season.get("name"));
        o.add("season", s);
        o.add("sport_categories", sportsArray(Collections.singleton(e.get("sport_id").getAsLong())));
        return o;
    }

    private static String resultLetter(String result) {
        return "win".equals(result) ? "W" : "lose".equals(result) ? "L" : "T";
    }

    private JsonObject eventsList(Req r) {
        Set<Long> sportIds = r.ids("sports");
        Set<Long> seasonIds = r.ids("seasons");
        LocalDate from = r.optDate("date_from");
        LocalDate to = r.optDate("date_to");
        Boolean upcoming = r.optBool("is_upcoming");
        Boolean audioOnly = r.optBool("with_audio_only");
        String field = r.orderField("meta_game_date", "meta_game_date", "id", "name");
        boolean desc = r.descending(false);
        LocalDateTime now = LocalDateTime.now(zone);

        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events) {
            LocalDateTime start = start(e);
            LocalDate d = start.toLocalDate();
            if (!meets(sportIds, Collections.singleton(e.get("sport_id").getAsLong()))
                    || !meets(seasonIds, Collections.singleton(e.get("season_id").getAsLong()))
                    || (from != null && d.isBefore(from)) || (to != null && d.isAfter(to))
                    || (upcoming != null && upcoming != start.isAfter(now))
                    || (Boolean.TRUE.equals(audioOnly) && !hasLink(e, "audio"))) {
                continue;
            }
            list.add(e);
        }
        Comparator<JsonObject> c = field.equals("id") ? Comparator.comparingLong(e -> e.get("id").getAsLong())
                : field.equals("name") ? Comparator.comparing(e -> str(e, "name"))
                : Comparator.comparing(this::start);
        order(list, c, desc);
        List<JsonObject> out = new ArrayList<>();
        list.forEach(e -> out.add(eventJson(e)));
        return paged(out, r);
    }

    /** Season records of a sport, counted from the results of its events. */
    private JsonObject records(long sportId, long seasonId, boolean strict) {
        if (strict && (!sports.containsKey(sportId) || season(seasonId) == null)) {
            throw new HttpError(404, "No records for sport " + sportId + " in season " + seasonId + ".");
        }
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject e : events) {
            if (e.get("sport_id").getAsLong() == sportId && e.get("season_id").getAsLong() == seasonId
                    && e.has("result") && !bool(e, "is_exhibition_event")) {
                games.add(e);
            }
        }
        games.sort(Comparator.comparing(this::start));
        JsonObject o = new JsonObject();
        o.add("overall", record("Overall", games, x -> true));
        o.add("conference", record("Conference", games, x -> bool(x, "is_conference_event")));
        o.add("home", record("Home", games, x -> "home".equals(str(x, "status"))));
        o.add("away", record("Away", games, x -> "away".equals(str(x, "status"))));
        o.add("neutral", record("Neutral", games, x -> "neutral".equals(str(x, "status"))));
        JsonObject streak = new JsonObject();
        int count = 0;
        String last = null;
        for (int i = games.size() - 1; i >= 0; i--) {
            String res = str(games.get(i), "result");
            if (last != null && !last.equals(res)) {
                break;
            }
            last = res;
            count++;
        }
        streak.addProperty("title", last == null ? "Streak" : "Streak " + resultLetter(last) + count);
        streak.addProperty("wins", "win".equals(last) ? count : 0);
        streak.addProperty("loses", "lose".equals(last) ? count : 0);
        o.add("streak", streak);
        return o;
    }

    private static JsonObject record(String title, List<JsonObject> games, Predicate<JsonObject> which) {
        int wins = 0;
        int loses = 0;
        int ties = 0;
        for (JsonObject g : games) {
            if (which.test(g)) {
                String res = str(g, "result");
                if ("win".equals(res)) {
                    wins++;
                } else if ("lose".equals(res)) {
                    loses++;
                } else {
                    ties++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("wins", wins);
        o.addProperty("loses", loses);
        o.addProperty("ties", ties);
        return o;
    }

    // ---------------------------------------------------------------- stats

    /**
     * The live game's box: teams and scores from the data, period and clock from the minutes since
     * the start (each period takes period_wall_minutes and shows period_game_minutes on the clock).
     */
    private JsonObject wmtStats(String streamId) {
        JsonElement s = stats.get(streamId);
        if (s == null) {
            throw new HttpError(404, "No stream " + streamId + ".");
        }
        JsonObject st = s.getAsJsonObject();
        long eventId = st.get("event_id").getAsLong();
        JsonObject event = findEvent(String.valueOf(eventId));
        long periods = num(st, "periods", 2);
        double wall = num(st, "period_wall_minutes", 45);
        long game = num(st, "period_game_minutes", 20);
        double elapsed = Duration.between(start(event), LocalDateTime.now(zone)).getSeconds() / 60.0;
        String status;
        long period;
        long left;
        if (elapsed < 0) {
            status = "scheduled";
            period = 1;
            left = game * 60;
        } else if (elapsed >= periods * wall) {
            status = "complete";
            period = periods;
            left = 0;
        } else {
            status = "inprogress";
            period = (long) (elapsed / wall) + 1;
            left = Math.round(game * 60 * (1 - (elapsed % wall) / wall));
        }
        JsonObject o = new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("current", String.valueOf(period));
        p.addProperty("type", "regular");
        o.add("period", p);
        o.addProperty("match_status", status);
        o.add("shot_clock", st.get("shot_clock"));
        o.addProperty("clock", String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        o.add("teams", st.get("teams").deepCopy());
        o.add("scores", st.get("scores").deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- rosters

    private static String fullName(JsonObject p) {
        return str(p, "first_name") + " " + str(p, "last_name");
    }

    private JsonObject personJson(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("title", fullName(p));
        o.addProperty("slug", fullName(p).toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-"));
        o.add("first_name", p.get("first_name"));
        o.add("last_name", p.get("last_name"));
        o.add("type", p.get("type"));
        o.add("roster_type", p.get("roster_type"));
        o.add("gender", p.get("gender"));
        o.addProperty("permalink", "pages/people/" + p.get("id").getAsLong());
        o.add("photo", p.get("photo"));
        o.add("position", p.get("position"));
        o.add("bio", p.get("bio"));
        o.add("number", p.get("number"));
        o.add("sport_categories", sportsArray(idSet(p, "sports")));
        o.add("season_profile_fields", p.get("season_profile_fields").deepCopy());
        return o;
    }

    private static boolean inSeason(JsonObject p, long seasonId) {
        for (JsonElement f : p.getAsJsonArray("season_profile_fields")) {
            if (f.getAsJsonObject().get("season_id").getAsLong() == seasonId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject rosters(Req r) {
        long sportId = r.reqLong("sport_id");
        long seasonId = r.reqLong("season_id");
        List<String> types = r.many("roster_type");
        String field = r.orderField("ID", "ID", "last_name", "number");
        boolean desc = r.descending(false);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : people) {
            if (idSet(p, "sports").contains(sportId) && inSeason(p, seasonId)
                    && (types.isEmpty() || types.contains(str(p, "roster_type")))) {
                list.add(p);
            }
        }
        Comparator<JsonObject> c = field.equals("last_name") ? Comparator.comparing(p -> str(p, "last_name"))
                : field.equals("number") ? Comparator.comparingLong(p -> num(p, "number", Long.MAX_VALUE))
                : Comparator.comparingLong(p -> p.get("id").getAsLong());
        order(list, c, desc);
        List<JsonObject> out = new ArrayList<>();
        list.forEach(p -> out.add(personJson(p)));
        return paged(out, r);
    }

    // ---------------------------------------------------------------- social feed

    private LocalDateTime publishedAt(JsonObject f) {
        return LocalDateTime.ofInstant(started, ZoneOffset.UTC).minusHours(num(f, "hours_ago", 0))
                .truncatedTo(ChronoUnit.MINUTES);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The post text as HTML: mentions link to the account page, hashtags in bold. */
    private static String formatted(String title, String base) {
        Matcher m = Pattern.compile("@(\\w+)|#(\\w+)").matcher(escape(title));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String rep = m.group(1) != null
                    ? "<a href=\"" + base + "pages/social/accounts/" + m.group(1) + "\">@" + m.group(1) + "</a>"
                    : "<b>#" + m.group(2) + "</b>";
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private JsonObject feedJson(JsonObject f, String base) {
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("type", f.get("type"));
        o.addProperty("link", "pages/social/posts/" + f.get("id").getAsLong());
        o.add("title", f.get("title"));
        o.addProperty("title_formatted", formatted(str(f, "title"), base));
        o.add("image_link", f.get("image_link"));
        o.addProperty("published_at", DATE_TIME.format(publishedAt(f)));
        o.add("published_by", f.get("published_by").deepCopy());
        o.add("sports_ids", f.get("sports").deepCopy());
        return o;
    }

    private JsonObject feedsList(Req r) {
        Set<Long> sportIds = r.ids("sports_ids");
        List<String> networks = r.many("networks");
        String field = r.orderField("published_at", "published_at", "id");
        boolean desc = r.descending(true);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : feeds) {
            if (meets(sportIds, idSet(f, "sports")) && (networks.isEmpty() || networks.contains(str(f, "type")))) {
                list.add(f);
            }
        }
        Comparator<JsonObject> c = field.equals("id") ? Comparator.comparingLong(f -> f.get("id").getAsLong())
                : Comparator.comparing(this::publishedAt);
        order(list, c, desc);
        List<JsonObject> out = new ArrayList<>();
        list.forEach(f -> out.add(feedJson(f, r.base)));
        return paged(out, r);
    }

    // ---------------------------------------------------------------- push feedback

    /** message_id and type (delivered or opened), as a form post or as a JSON body. */
    private void pushFeedbackPost(Req r) throws IOException {
        String body = new String(r.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        String msgId;
        String status;
        if (type != null && type.toLowerCase(Locale.US).contains("json")) {
            JsonObject o;
            try {
                o = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "The body is not a JSON object.");
            }
            msgId = str(o, "message_id");
            status = str(o, "type");
        } else {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parseForm(body, form);
            msgId = form.containsKey("message_id") ? form.get("message_id").get(0) : null;
            status = form.containsKey("type") ? form.get("type").get(0) : null;
        }
        if (msgId == null || msgId.isEmpty()) {
            throw new HttpError(422, "The message_id field is required.");
        }
        if (!"delivered".equals(status) && !"opened".equals(status)) {
            throw new HttpError(422, "The type field must be delivered or opened.");
        }
        feedback.add("msgId=" + msgId + "&status=" + status);
        JsonObject d = new JsonObject();
        d.addProperty("message_id", msgId);
        d.addProperty("type", status);
        JsonObject o = new JsonObject();
        o.add("data", d);
        sendJson(r, 200, o);
    }

    // ---------------------------------------------------------------- web pages

    private String page(Req r) {
        String kind = r.seg(2);
        String id = r.seg(3);
        StringBuilder b = new StringBuilder();
        String title;
        if ("news".equals(kind) && r.path.size() == 4) {
            JsonObject p = findPost(id);
            title = str(p, "title");
            b.append("<p><i>").append(escape(DATE_LONG.format(postDate(p)))).append("</i></p>\n");
            JsonElement img = p.get("image");
            if (img.isJsonObject()) {
                b.append("<img src=\"").append(abs(str(img.getAsJsonObject(), "image"), r.base))
                        .append("\" alt=\"").append(escape(str(img.getAsJsonObject(), "alt"))).append("\" width=\"100%\">\n");
            }
            if (p.has("video")) {
                b.append("<video controls width=\"100%\" src=\"")
                        .append(abs(str(p.getAsJsonObject("video").getAsJsonObject("data"), "url"), r.base)).append("\"></video>\n");
            }
            b.append("<p>").append(escape(str(p, "excerpt"))).append("</p>\n");
        } else if ("people".equals(kind) && r.path.size() == 4) {
            long n = idOf(id);
            JsonObject p = people.stream().filter(x -> x.get("id").getAsLong() == n).findFirst()
                    .orElseThrow(() -> new HttpError(404, "No person " + id + "."));
            title = fullName(p);
            b.append("<img src=\"").append(abs(str(p, "photo"), r.base)).append("\" alt=\"\">\n<ul>\n");
            b.append("<li>").append(escape(str(p, "position"))).append("</li>\n");
            for (JsonElement f : p.getAsJsonArray("season_profile_fields")) {
                JsonObject sp = f.getAsJsonObject();
                JsonObject season = season(sp.get("season_id").getAsLong());
                b.append("<li>").append(escape(season == null ? "" : str(season, "name")));
                for (String k : new String[]{"jersey_number", "height", "weight", "hometown", "year"}) {
                    if (str(sp, k) != null && !str(sp, k).isBlank()) {
                        b.append(" &middot; ").append(escape(str(sp, k)));
                    }
                }
                b.append("</li>\n");
            }
            b.append("</ul>\n");
        } else if ("events".equals(kind) && r.path.size() == 4) {
            JsonObject e = findEvent(id);
            title = str(e, "name");
            LocalDateTime start = start(e);
            b.append("<p>").append(escape(DATE_LONG.format(start)))
                    .append(bool(e, "is_tba") ? " TBA" : " " + TIME.format(start)).append(" &middot; ")
                    .append(escape(str(e, "location"))).append("</p>\n");
            if (e.has("result")) {
                b.append("<h2>").append(resultLetter(str(e, "result"))).append(" ").append(escape(str(e, "home_result")))
                        .append(" - ").append(escape(str(e, "opponent_result"))).append("</h2>\n");
            } else {
                for (Map.Entry<String, JsonElement> s : stats.entrySet()) {
                    JsonObject st = s.getValue().getAsJsonObject();
                    if (st.get("event_id").getAsLong() == e.get("id").getAsLong()) {
                        JsonObject box = wmtStats(s.getKey());
                        b.append("<h2>Period ").append(escape(box.getAsJsonObject("period").get("current").getAsString()))
                                .append(" &middot; ").append(escape(box.get("clock").getAsString())).append("</h2>\n<ul>\n");
                        for (JsonElement t : box.getAsJsonArray("teams")) {
                            long num = t.getAsJsonObject().get("team_number").getAsLong();
                            for (JsonElement sc : box.getAsJsonArray("scores")) {
                                if (sc.getAsJsonObject().get("team_number").getAsLong() == num) {
                                    b.append("<li>").append(escape(str(t.getAsJsonObject(), "team_name"))).append(": ")
                                            .append(sc.getAsJsonObject().get("score").getAsLong()).append("</li>\n");
                                }
                            }
                        }
                        b.append("</ul>\n");
                    }
                }
            }
        } else if ("sports".equals(kind) && (r.path.size() == 4 || (r.path.size() == 5 && "stats".equals(r.seg(4))))) {
            JsonObject s = sports.get(idOf(id));
            if (s == null) {
                throw new HttpError(404, "No sport " + id + ".");
            }
            long seasonId = num(s, "default_season_id", -1);
            if (r.path.size() == 5) {
                title = str(s, "name") + " Statistics";
                JsonObject rec = records(idOf(id), seasonId, false);
                b.append("<ul>\n");
                for (Map.Entry<String, JsonElement> x : rec.entrySet()) {
                    JsonObject line = x.getValue().getAsJsonObject();
                    b.append("<li>").append(escape(str(line, "title"))).append(": ").append(line.get("wins"))
                            .append(" - ").append(line.get("loses")).append("</li>\n");
                }
                b.append("</ul>\n");
            } else {
                title = str(s, "name");
                b.append("<h2>Schedule</h2>\n<ul>\n");
                List<JsonObject> list = new ArrayList<>();
                events.stream().filter(e -> e.get("sport_id").getAsLong() == idOf(id)
                        && e.get("season_id").getAsLong() == seasonId).forEach(list::add);
                list.sort(Comparator.comparing(this::start));
                for (JsonObject e : list) {
                    b.append("<li><a href=\"").append(r.base).append("pages/events/").append(e.get("id").getAsLong())
                            .append("\">").append(escape(DATE_LONG.format(start(e)))).append(" ")
                            .append(escape(str(e, "name"))).append("</a></li>\n");
                }
                b.append("</ul>\n");
            }
        } else if ("social".equals(kind) && "accounts".equals(id) && r.path.size() == 5) {
            String account = "@" + r.seg(4);
            title = account;
            b.append("<ul>\n");
            for (JsonObject f : feeds) {
                if (account.equalsIgnoreCase(str(f.getAsJsonObject("published_by"), "account"))) {
                    b.append("<li>").append(formatted(str(f, "title"), r.base)).append("</li>\n");
                }
            }
            b.append("</ul>\n");
        } else if ("social".equals(kind) && "posts".equals(id) && r.path.size() == 5) {
            long n = idOf(r.seg(4));
            JsonObject f = feeds.stream().filter(x -> x.get("id").getAsLong() == n).findFirst()
                    .orElseThrow(() -> new HttpError(404, "No post " + n + "."));
            title = str(f.getAsJsonObject("published_by"), "account");
            b.append("<p>").append(formatted(str(f, "title"), r.base).replace("\n", "<br>")).append("</p>\n");
            if (str(f, "image_link") != null) {
                b.append("<img src=\"").append(abs(str(f, "image_link"), r.base)).append("\" alt=\"\" width=\"100%\">\n");
            }
        } else {
            throw new HttpError(404, "Not found.");
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head>\n<body><h1>" + escape(title) + "</h1>\n" + b + "</body></html>\n";
    }
}
