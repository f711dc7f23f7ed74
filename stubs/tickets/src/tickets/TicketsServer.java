package tickets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ticketing server that the tickets library (com.dranotix.tickets) calls: the
 * host "https://app.boxoffice.example" with the prefix "/tmx-prod/v1", or whatever the JVM
 * property tm.tickets.baseUrl names (e.g. http://127.0.0.1:8767). It answers, from the JSON files
 * of a data folder (stubs/tickets/data: members.json, events.json, tickets.json, terms.json):
 * <ul>
 *   <li>GET events.json: the signed-in member's events (upcoming and past), with dates computed
 *   from the data's day offsets, the host orders and the ticket, transfer and resale counts of
 *   that member;</li>
 *   <li>GET events/securetickets/{eventId}.json (and events/securetickets.json for all events):
 *   the member's tickets of the event (only those of the orders named in orderIds[], when given),
 *   their transfer and posting states, and the delivery with a secure-entry token or barcode
 *   derived from the ticket (and whether it needs the device binding, as the data marks it; its
 *   VIP colour; a live-stream pass's stream link, or the date its stream opens);</li>
 *   <li>GET member/account/termsOfUse.json and POST member/account/termsOfUse/accept?version=:
 *   the current terms and the member's acceptance;</li>
 *   <li>POST analytics: batches of analytics events (kept, counted per member);</li>
 *   <li>POST safetix/google/binding: binds the member to the Google id token of their Google
 *   sign-in, when the body's host id token is the request's own host token;</li>
 *   <li>for the transfer, resale and invite flows: POST transfers.json (and mfa/transfers.json,
 *   which needs the device verification token header x-tmx-dvt), GET transfers.json?eventId= or
 *   ?ticketIds= (the sender's transfers as a list of transfer items with their seats), DELETE
 *   transfers/{id}, GET member/invites.json (in the wallet's invite shape), GET
 *   member/invites/{id}/events/{eventId}.json, POST member/invites/{id}/accept[.json],
 *   GET member/invites/{id}/accept.json?pollingKey= and GET transfers/polling/{key}.json (a host
 *   transfer and an accept are taken as ACCEPTED with a polling key and the rate header
 *   x-tmx-host-transfer-polling-rate-seconds; the server works through them as they are polled:
 *   the first poll finds the work in progress and ends it, the polls after it find it done),
 *   GET postings/postings?event_id= (or eventId=; a list of posting items), POST postings.json,
 *   DELETE postings/{id}.</li>
 *   <li>outside /tmx-prod/v1, the web pages the wallet opens: the account manager's event pages
 *   (/am/...) and the resale website's order pages (/web/...), for the member of the SOTC cookie.</li>
 * </ul>
 * Events are only listed (and prefetched) for a request with a token of their back end: HOST events
 * with a host token, ARCHTICS events with an Archtics token; HOST tickets are only given to a request with a host token.
 * The member is the one the request names (X-Tmx-Global-User-Id, Member-Id (or the host member id), x-tmx-email-host or
 * x-tmx-email-archtics), or the one a token was bound to with bindToken (the sign-in stand-in or a
 * test binds the tokens it hands out). Every member request needs an access token (Authorization
 * Bearer, Access-Token-Host, -Archtics or -Mfx): none, or a token revoked with revokeToken, is
 * answered 401. Transfers, postings, acceptances and analytics live in memory for the server's
 * life; the data files are never written.
 */
public final class TicketsServer {

    private static final String PREFIX = "/tmx-prod/v1";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DISPLAY =
            DateTimeFormatter.ofPattern("EEE, MMM d, h:mm a", Locale.US);
    private static final Pattern SECURE_TICKETS = Pattern.compile("/events/securetickets/([^/]+)\\.json");
    private static final Pattern TRANSFER_ID = Pattern.compile("/transfers/([^/]+?)(\\.json)?");
    private static final Pattern INVITE_ACCEPT = Pattern.compile("/member/invites/([^/]+)/accept(\\.json)?");
    private static final Pattern TRANSFER_POLLING = Pattern.compile("/transfers/polling/([^/]+?)\\.json");
    private static final Pattern INVITE_EVENT = Pattern.compile("/member/invites/([^/]+)/events/([^/]+?)(\\.json)?");
    private static final Pattern POSTING_ID = Pattern.compile("/postings/([^/]+?)(\\.json)?");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String secret;

    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, JsonObject> events = new LinkedHashMap<>();
    /** ticket id -> ticket (its "memberId" is the current holder). */
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private final JsonObject terms;

    private final Map<String, String> tokenOwners = new ConcurrentHashMap<>();
    private final Set<String> revokedTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> acceptedTerms = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> transfers = new LinkedHashMap<>();
    private final Map<String, JsonObject> postings = new LinkedHashMap<>();
    private final List<JsonObject> analytics = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);

    private TicketsServer(int port, File dataDir) throws IOException {
        for (JsonElement e : read(dataDir, "members.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            members.add(m);
            if (m.has("termsAcceptedVersion")) {
                acceptedTerms.put(str(m, "memberId"), str(m, "termsAcceptedVersion"));
            }
        }
        for (JsonElement e : read(dataDir, "events.json").getAsJsonArray()) {
            events.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : read(dataDir, "tickets.json").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            tickets.put(str(t, "ticketId"), t);
        }
        terms = read(dataDir, "terms.json").getAsJsonObject();
        secret = str(terms, "version") + ":" + dataDir.getAbsolutePath();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tickets-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) over the data folder. */
    public static TicketsServer start(int port, File dataDir) throws IOException {
        return new TicketsServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of the server, to be given as tm.tickets.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Makes requests that carry [token] act for the member with this member id. */
    public void bindToken(String token, String memberId) {
        tokenOwners.put(token, memberId);
        revokedTokens.remove(token);
    }

    /** Makes every later request carrying [token] answer 401 (an expired session). */
    public void revokeToken(String token) {
        revokedTokens.add(token);
    }

    /** The analytics events posted so far. */
    public List<JsonObject> analyticsEvents() {
        return new ArrayList<>(analytics);
    }

    /** The terms version the member accepted, or null. */
    public String acceptedTermsVersion(String memberId) {
        return acceptedTerms.get(memberId);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8767;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/tickets/data");
        TicketsServer s = start(port, dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Tickets server: " + s.baseUrl() + PREFIX + "/ (data: " + dataDir.getAbsolutePath() + ")");
    }

    // ---- dispatch ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/am/") || path.startsWith("/web/")) {
                webPage(ex, path);
                return;
            }
            if (!path.startsWith(PREFIX + "/")) {
                send(ex, 404, error("unknown path " + path));
                return;
            }
            path = path.substring(PREFIX.length());
            String method = ex.getRequestMethod();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (method.equals("HEAD")) {
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            if (path.equals("/analytics") && method.equals("POST")) {
                postAnalytics(ex);
                return;
            }
            JsonObject member = member(ex);
            if (member == null) {
                send(ex, 401, error("not signed in"));
                return;
            }
            Matcher m;
            if (path.startsWith("/assign") && handleAssign(ex, member, path, method)) {
                return;
            }
            if (path.equals("/safetix/google/binding") && method.equals("POST")) {
                googleBinding(ex, member);
                return;
            }
            if (path.equals("/events.json") && method.equals("GET")) {
                send(ex, 200, eventsOf(member, hostToken(ex), archticsToken(ex)));
            } else if (path.equals("/events/securetickets.json") && method.equals("GET")) {
                JsonObject body = new JsonObject();
                JsonArray all = new JsonArray();
                for (String eventId : eventIdsOf(member, hostToken(ex), archticsToken(ex))) {
                    ticketsOf(member, eventId, null).forEach(all::add);
                }
                body.add("tickets", all);
                send(ex, 200, body);
            } else if ((m = SECURE_TICKETS.matcher(path)).matches() && method.equals("GET")) {
                String eventId = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
                if (!events.containsKey(eventId)) {
                    send(ex, 404, error("unknown event " + eventId));
                    return;
                }
                if (!hostToken(ex) && "HOST".equals(str(events.get(eventId), "source"))) {
                    send(ex, 401, error("the tickets of a host event need a host token"));
                    return;
                }
                JsonObject body = new JsonObject();
                body.add("tickets", ticketsOf(member, eventId, orderIdsOf(query.get("orderIds[]"))));
                send(ex, 200, body);
            } else if (path.equals("/member/account/termsOfUse.json") && method.equals("GET")) {
                JsonObject body = new JsonObject();
                body.addProperty("version", str(terms, "version"));
                body.addProperty("text", str(terms, "text"));
                body.addProperty("accepted", str(terms, "version").equals(acceptedTerms.get(str(member, "memberId"))));
                send(ex, 200, body);
            } else if (path.equals("/member/account/termsOfUse/accept") && method.equals("POST")) {
                String version = query.get("version");
                if (!str(terms, "version").equals(version)) {
                    send(ex, 400, error("terms version " + version + " is not the current one"));
                    return;
                }
                acceptedTerms.put(str(member, "memberId"), version);
                JsonObject body = new JsonObject();
                body.addProperty("version", version);
                body.addProperty("accepted", true);
                send(ex, 200, body);
            } else if (path.equals("/transfers.json") && method.equals("POST")) {
                createTransfer(ex, member);
            } else if (path.equals("/mfa/transfers.json") && method.equals("POST")) {
                String dvt = ex.getRequestHeaders().getFirst("x-tmx-dvt");
                if (dvt == null || dvt.isEmpty()) {
                    send(ex, 403, error("a device verification token is required"));
                    return;
                }
                createTransfer(ex, member);
            } else if (path.equals("/transfers.json") && method.equals("GET")) {
                send(ex, 200, transfersOf(member, query.get("eventId"), orderIdsOf(query.get("ticketIds"))));
            } else if ((m = TRANSFER_ID.matcher(path)).matches() && method.equals("DELETE")) {
                cancelTransfer(ex, member, m.group(1));
            } else if (path.equals("/member/invites.json") && method.equals("GET")) {
                send(ex, 200, invitesOf(member));
            } else if ((m = INVITE_ACCEPT.matcher(path)).matches() && method.equals("POST")) {
                acceptInvite(ex, member, m.group(1));
            } else if ((m = INVITE_ACCEPT.matcher(path)).matches() && method.equals("GET")) {
                pollAccept(ex, member, m.group(1), query.get("pollingKey"));
            } else if ((m = TRANSFER_POLLING.matcher(path)).matches() && method.equals("GET")) {
                pollTransfer(ex, member, m.group(1));
            } else if ((m = INVITE_EVENT.matcher(path)).matches() && method.equals("GET")) {
                inviteEvent(ex, member, m.group(1), m.group(2));
            } else if (path.equals("/postings/postings") && method.equals("GET")) {
                send(ex, 200, postingsOf(member, query.containsKey("event_id") ? query.get("event_id") : query.get("eventId")));
            } else if (path.equals("/postings.json") && method.equals("POST")) {
                createPosting(ex, member);
            } else if ((m = POSTING_ID.matcher(path)).matches() && method.equals("DELETE")) {
                cancelPosting(ex, member, m.group(1));
            } else {
                send(ex, 404, error("unknown path " + path));
            }
        } catch (JsonSyntaxException | IllegalStateException | NullPointerException e) {
            send(ex, 400, error("bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, error(e.toString()));
        }
    }

    // ---- members ---------------------------------------------------------------------------

    /** The member the request acts for, or null when it has no usable token or names nobody. */
    private JsonObject member(HttpExchange ex) {
        List<String> tokens = new ArrayList<>();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) tokens.add(auth.substring(7).trim());
        for (String h : new String[]{"Access-Token-Host", "Access-Token-Archtics", "Access-Token-Mfx"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) tokens.add(v.trim());
        }
        tokens.removeIf(String::isEmpty);
        if (tokens.isEmpty() || tokens.stream().anyMatch(revokedTokens::contains)) return null;
        JsonObject named = null;
        String globalId = ex.getRequestHeaders().getFirst("X-Tmx-Global-User-Id");
        String memberId = ex.getRequestHeaders().getFirst("Member-Id");
        String hostEmail = ex.getRequestHeaders().getFirst("x-tmx-email-host");
        String archticsEmail = ex.getRequestHeaders().getFirst("x-tmx-email-archtics");
        for (JsonObject m : members) {
            if (matches(globalId, str(m, "globalUserId"), false)
                    || matches(memberId, str(m, "memberId"), false)
                    || matches(memberId, str(m, "hostMemberId"), false)
                    || matches(hostEmail, str(m, "email"), true)
                    || matches(archticsEmail, str(m, "email"), true)) {
                named = m;
                break;
            }
        }
        for (String token : tokens) {
            String owner = tokenOwners.get(token);
            if (owner == null) continue;
            JsonObject bound = memberById(owner);
            // A token bound to one member cannot act for another.
            if (named != null && bound != null && named != bound) return null;
            if (bound != null) return bound;
        }
        return named;
    }

    /** Whether the request carries a host token: Access-Token-Host, or a bearer token (host sign-ins and the website send one). */
    private static boolean hostToken(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Access-Token-Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return host != null && !host.trim().isEmpty() || auth != null && auth.startsWith("Bearer ") && !auth.substring(7).trim().isEmpty();
    }

    /** Whether the request carries an Archtics token (Access-Token-Archtics). */
    private static boolean archticsToken(HttpExchange ex) {
        String archtics = ex.getRequestHeaders().getFirst("Access-Token-Archtics");
        return archtics != null && !archtics.trim().isEmpty();
    }

    /** A non-empty header value equal to a non-empty data value. */
    private static boolean matches(String header, String value, boolean ignoreCase) {
        if (header == null || header.isEmpty() || value.isEmpty()) return false;
        return ignoreCase ? header.equalsIgnoreCase(value) : header.equals(value);
    }

    private JsonObject memberById(String memberId) {
        for (JsonObject m : members) {
            if (memberId.equals(str(m, "memberId"))) return m;
        }
        return null;
    }

    private JsonObject memberByEmail(String email) {
        for (JsonObject m : members) {
            if (email != null && email.equalsIgnoreCase(str(m, "email"))) return m;
        }
        return null;
    }

    // ---- events ----------------------------------------------------------------------------

    /**
     * Events in which the member holds a ticket or has one pending in a transfer or posting; HOST
     * events only for a request with a host token ([host]), as their tickets are only given to one,
     * and ARCHTICS events only for one with an Archtics token ([archtics]), which the app asks their tickets with.
     */
    private Set<String> eventIdsOf(JsonObject member, boolean host, boolean archtics) {
        String id = str(member, "memberId");
        Set<String> ids = new LinkedHashSet<>();
        synchronized (this) {
            for (JsonObject t : tickets.values()) {
                String source = str(events.get(str(t, "eventId")), "source");
                if (!host && "HOST".equals(source) || !archtics && "ARCHTICS".equals(source)) continue;
                if (id.equals(str(t, "memberId")) || completedTransferFrom(id, str(t, "ticketId")) != null) {
                    ids.add(str(t, "eventId"));
                }
            }
        }
        return ids;
    }

    private JsonObject eventsOf(JsonObject member, boolean host, boolean archtics) {
        Instant now = Instant.now();
        List<JsonObject> list = new ArrayList<>();
        for (String eventId : eventIdsOf(member, host, archtics)) {
            JsonObject e = events.get(eventId);
            if (e != null) list.add(eventJson(member, e, now));
        }
        list.sort(Comparator.comparing(o -> o.getAsJsonObject("eventDate").get("dateTimeUtc").getAsString()));
        JsonObject body = new JsonObject();
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        body.add("events", arr);
        body.add("alertMessages", new JsonArray());
        return body;
    }

    private ZonedDateTime startOf(JsonObject e) {
        ZoneId zone = ZoneId.of(str(e, "timeZone"));
        LocalDate day = LocalDate.now(zone).plusDays(e.get("dayOffset").getAsLong());
        return ZonedDateTime.of(day, LocalTime.parse(str(e, "time")), zone);
    }

    private JsonObject eventJson(JsonObject member, JsonObject e, Instant now) {
        String eventId = str(e, "id");
        String source = str(e, "source");
        ZonedDateTime start = startOf(e);
        ZonedDateTime end = start.plusHours(3);
        JsonObject o = new JsonObject();
        o.addProperty("eventId", eventId);
        if (source.equals("HOST")) {
            o.addProperty("hostEventId", eventId);
        } else {
            o.addProperty("archticsEventId", eventId);
            o.addProperty("archticsEventCode", str(e, "code"));
        }
        o.addProperty("eventCode", str(e, "code"));
        o.addProperty("name", str(e, "name"));
        o.addProperty("source", source);
        o.addProperty("eventStatus", e.has("status") ? str(e, "status") : "ACTIVE");
        o.addProperty("pastEvent", end.toInstant().isBefore(now));
        o.addProperty("tapEventId", eventId);
        // the event's id for the safetix device binding of its tickets
        o.addProperty("deviceBindingId", eventId);
        JsonObject date = new JsonObject();
        date.addProperty("date", start.format(DATE));
        date.addProperty("time", start.format(TIME));
        date.addProperty("dateTime", start.toLocalDateTime().toString());
        date.addProperty("dateTimeUtc", start.toInstant().toString());
        date.addProperty("endDateTimeUtc", end.toInstant().toString());
        date.addProperty("timeZone", str(e, "timeZone"));
        date.addProperty("displayDateTime", start.format(DISPLAY));
        o.add("eventDate", date);
        o.add("venue", e.getAsJsonObject("venue"));
        if (e.has("imageUrl")) {
            JsonObject image = new JsonObject();
            image.addProperty("url", str(e, "imageUrl"));
            o.add("image", image);
        }
        if (e.has("healthCheck")) o.add("healthCheck", e.get("healthCheck"));
        if (e.has("promoterBranding")) o.add("promoterBranding", e.get("promoterBranding"));
        // a game of a series (a season's set of games) is marked as the series' child
        if (e.has("seriesChild")) o.add("seriesChild", e.get("seriesChild"));
        // a SportXR event, and the page its tickets are managed on
        if (e.has("sportXREvent")) o.add("sportXREvent", e.get("sportXREvent"));
        if (e.has("ticketManagement")) o.add("ticketManagement", e.get("ticketManagement"));

        String memberId = str(member, "memberId");
        int held = 0, transferring = 0, transferSent = 0, resale = 0, resaleSold = 0;
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        synchronized (this) {
            for (JsonObject t : tickets.values()) {
                if (!eventId.equals(str(t, "eventId"))) continue;
                boolean heldByMember = memberId.equals(str(t, "memberId"));
                if (heldByMember || completedTransferFrom(memberId, str(t, "ticketId")) != null) {
                    // The order stays the member's after its tickets were sent away.
                    JsonObject order = new JsonObject();
                    order.addProperty("orderId", str(t, "orderId"));
                    order.addProperty("legacyOrderId", str(t, "orderId"));
                    order.addProperty("displayOrderId", str(t, "orderId"));
                    order.addProperty("encodedOrderId", encode(str(t, "orderId")));
                    orders.putIfAbsent(str(t, "orderId"), order);
                }
                if (heldByMember) {
                    held++;
                    if (pendingTransferOf(str(t, "ticketId")) != null) transferring++;
                    if (activePostingOf(str(t, "ticketId")) != null) resale++;
                }
            }
            for (JsonObject tr : transfers.values()) {
                if (memberId.equals(str(tr, "senderId")) && eventId.equals(str(tr, "eventId"))
                        && "COMPLETED".equals(str(tr, "status"))) {
                    transferSent += tr.getAsJsonArray("ticketIds").size();
                }
            }
            for (JsonObject p : postings.values()) {
                if (memberId.equals(str(p, "sellerId")) && eventId.equals(str(p, "eventId"))
                        && "SOLD".equals(str(p, "status"))) {
                    resaleSold += p.getAsJsonArray("ticketIds").size();
                }
            }
        }
        if (source.equals("HOST")) {
            JsonArray hostOrders = new JsonArray();
            JsonArray hostOrderIds = new JsonArray();
            orders.values().forEach(ord -> {
                hostOrders.add(ord);
                hostOrderIds.add(ord.get("orderId"));
            });
            o.add("hostOrders", hostOrders);
            o.add("hostOrderIds", hostOrderIds);
        }
        o.addProperty("ticketCount", held);
        o.addProperty("transferCount", transferring);
        o.addProperty("transferSentCount", transferSent);
        o.addProperty("transferCompleteCount", transferSent);
        o.addProperty("resaleCount", resale);
        o.addProperty("resaleSoldCount", resaleSold);
        o.addProperty("transferable", !e.has("transferable") || e.get("transferable").getAsBoolean());
        o.addProperty("resaleable", !e.has("resaleable") || e.get("resaleable").getAsBoolean());
        return o;
    }

    // ---- tickets ---------------------------------------------------------------------------

    /**
     * The member's tickets of the event (held, or sent away by a completed transfer); with
     * [orderIds] (the request's orderIds[]), only those of the orders named.
     */
    private synchronized JsonArray ticketsOf(JsonObject member, String eventId, Set<String> orderIds) {
        String memberId = str(member, "memberId");
        JsonObject event = events.get(eventId);
        long period = Instant.now().getEpochSecond() / 86400;
        JsonArray arr = new JsonArray();
        for (JsonObject t : tickets.values()) {
            if (!eventId.equals(str(t, "eventId"))) continue;
            String ticketId = str(t, "ticketId");
            JsonObject sent = completedTransferFrom(memberId, ticketId);
            if (!memberId.equals(str(t, "memberId")) && sent == null) continue;
            if (orderIds != null && !orderIds.contains(str(t, "orderId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ticketId", ticketId);
            o.addProperty("eventId", eventId);
            o.addProperty("orderId", str(t, "orderId"));
            o.addProperty("legacyOrderId", str(t, "orderId"));
            o.addProperty("section", str(t, "section"));
            o.addProperty("row", str(t, "row"));
            o.addProperty("seat", str(t, "seat"));
            o.addProperty("seatType", t.has("seatType") ? str(t, "seatType") : "RESERVED");
            o.addProperty("source", str(event, "source"));
            o.addProperty("ticketTypeDescription", t.has("ticketType") ? str(t, "ticketType") : "Standard Admission");
            // a ticket bought through a third-party resale, and one that covers a range of seats (seatType RANGE)
            // and a pass to the event's live stream, with the delivery type of a pass whose stream opens later, and a VIP colour
            for (String key : new String[]{"thirdPartyResale", "thirdPartySeatFrom", "thirdPartySeatThru", "thirdPartySeatQty",
                    "streamingEvent", "deliveryServiceType", "vipColor"}) {
                if (t.has(key)) o.add(key, t.get(key));
            }
            JsonObject transfer = pendingTransferOf(ticketId);
            JsonObject posting = activePostingOf(ticketId);
            boolean transferable = !event.has("transferable") || event.get("transferable").getAsBoolean();
            boolean resaleable = !event.has("resaleable") || event.get("resaleable").getAsBoolean();
            o.addProperty("transferStatus", sent != null && !memberId.equals(str(t, "memberId")) ? "TRANSFER COMPLETE"
                    : transfer != null ? "TRANSFER PENDING" : posting != null ? "UNAVAILABLE"
                    : transferable ? "AVAILABLE" : "UNAVAILABLE");
            if (sent != null && !memberId.equals(str(t, "memberId"))) o.addProperty("transferId", str(sent, "id"));
            o.addProperty("postingStatus", posting != null ? "POSTED" : transfer != null ? "UNAVAILABLE"
                    : resaleable ? "AVAILABLE" : "UNAVAILABLE");
            if (transfer != null) o.addProperty("transferId", str(transfer, "id"));
            if (posting != null) o.addProperty("postingId", str(posting, "id"));
            boolean held = memberId.equals(str(t, "memberId"));
            o.addProperty("renderStatus", held && transfer == null && posting == null ? "AVAILABLE" : "NOT AVAILABLE");
            // a held ticket, not in a transfer or a listing, may be assigned while it has no assign block
            o.addProperty("assignStatus", held && transfer == null && posting == null ? (t.has("assign") ? "ASSIGNED" : "AVAILABLE") : "UNAVAILABLE");
            // such a ticket also has the account manager's more ticket actions and seat upgrades
            o.addProperty("moreActionsStatus", held && transfer == null && posting == null ? "AVAILABLE" : "UNAVAILABLE");
            o.addProperty("exchangeStatus", held && transfer == null && posting == null ? "AVAILABLE" : "UNAVAILABLE");
            o.addProperty("orderStatus", "CONFIRMED");
            // the ticket's assign block (set by POST /assign), read by the barcode screen's assign preview
            if (t.has("assign")) o.add("assign", t.get("assign").deepCopy());
            // a ticket the data marks as shown only on a device bound to the member (safetix)
            if (t.has("deviceKeyBindingRequired")) o.add("deviceKeyBindingRequired", t.get("deviceKeyBindingRequired"));
            JsonObject delivery = new JsonObject();
            boolean rotating = "HOST".equals(str(event, "source")) || t.has("secureEntry") && t.get("secureEntry").getAsBoolean();
            delivery.addProperty("type", "MOBILE");
            delivery.addProperty("serviceType", "MOBILE_DELIVERY");
            delivery.addProperty("segmentType", rotating ? "ROTATING_SYMBOLOGY" : "BARCODE");
            if (rotating && held) delivery.addProperty("secureToken", hmacHex(ticketId + "|" + memberId + "|" + period));
            if (t.has("streamUrl")) delivery.addProperty("streamUrl", str(t, "streamUrl"));
            // a stream that opens the given hours before the event starts: delivered then
            if (t.has("streamOpensHoursBeforeStart")) {
                delivery.addProperty("deliveryDate", startOf(event).minusHours(t.get("streamOpensHoursBeforeStart").getAsLong()).toInstant().toString());
            }
            o.add("delivery", delivery);
            if (held) o.addProperty("barcode", barcodeOf(ticketId, memberId));
            arr.add(o);
        }
        return arr;
    }

    /** A 16-digit barcode derived from the ticket and its holder, so it changes when the holder does. */
    private String barcodeOf(String ticketId, String memberId) {
        String hex = hmacHex("barcode|" + ticketId + "|" + memberId);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            digits.append(Character.digit(hex.charAt(i), 16) % 10);
        }
        return digits.toString();
    }

    private String hmacHex(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String orderId) {
        return java.util.Base64.getUrlEncoder().withoutPadding()
                .encodeToString(orderId.getBytes(StandardCharsets.UTF_8));
    }

    // ---- transfers and invites -------------------------------------------------------------

    /** The completed transfer by which [memberId] sent [ticketId] to someone else, or null. */
    private JsonObject completedTransferFrom(String memberId, String ticketId) {
        JsonObject found = null;
        for (JsonObject tr : transfers.values()) {
            if ("COMPLETED".equals(str(tr, "status")) && memberId.equals(str(tr, "senderId"))
                    && contains(tr.getAsJsonArray("ticketIds"), ticketId)) found = tr;
        }
        return found;
    }

    private JsonObject pendingTransferOf(String ticketId) {
        for (JsonObject tr : transfers.values()) {
            // a transfer being created or accepted still holds its tickets
            if (List.of("PENDING", "CREATING", "ACCEPTING").contains(str(tr, "status"))
                    && contains(tr.getAsJsonArray("ticketIds"), ticketId)) return tr;
        }
        return null;
    }

    private void createTransfer(HttpExchange ex, JsonObject member) throws IOException {
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        JsonArray ticketIds = req.getAsJsonArray("ticketIds");
        // the wallet sends the recipient as "transferRecipient" and the note as "message"
        JsonObject recipient = req.has("transferRecipient") ? req.getAsJsonObject("transferRecipient") : req.getAsJsonObject("recipient");
        if (ticketIds == null || ticketIds.size() == 0 || recipient == null || !recipient.has("email")) {
            send(ex, 400, error("ticketIds and recipient.email are required"));
            return;
        }
        if (str(recipient, "email").equalsIgnoreCase(str(member, "email"))) {
            send(ex, 422, error("the recipient is the sender"));
            return;
        }
        JsonObject tr;
        synchronized (this) {
            String eventId = null;
            for (JsonElement id : ticketIds) {
                JsonObject t = tickets.get(id.getAsString());
                if (t == null || !str(member, "memberId").equals(str(t, "memberId"))) {
                    send(ex, 403, error("ticket " + id.getAsString() + " is not the sender's"));
                    return;
                }
                if (pendingTransferOf(id.getAsString()) != null || activePostingOf(id.getAsString()) != null) {
                    send(ex, 409, error("ticket " + id.getAsString() + " is already transferred or listed"));
                    return;
                }
                if (eventId != null && !eventId.equals(str(t, "eventId"))) {
                    send(ex, 400, error("tickets of several events"));
                    return;
                }
                eventId = str(t, "eventId");
            }
            tr = new JsonObject();
            tr.addProperty("id", "T" + nextId.incrementAndGet());
            tr.addProperty("eventId", eventId);
            tr.addProperty("senderId", str(member, "memberId"));
            tr.addProperty("senderName", str(member, "firstName") + " " + str(member, "lastName"));
            tr.add("recipient", recipient);
            tr.add("ticketIds", ticketIds);
            tr.addProperty("note", req.has("note") ? str(req, "note") : req.has("message") ? str(req, "message") : "");
            // a host transfer is created in the background, followed by its polling key
            boolean host = "HOST".equals(str(events.get(eventId), "source"));
            tr.addProperty("status", host ? "CREATING" : "PENDING");
            if (host) tr.addProperty("pollingKey", "PK-" + nextId.incrementAndGet());
            tr.addProperty("createdAt", Instant.now().toString());
            transfers.put(str(tr, "id"), tr);
        }
        // The wallet reads the transfer's id, the link it texts to an SMS recipient and the
        // polling status (COMPLETED: nothing to poll, the transfer stands; ACCEPTED: poll the key).
        JsonObject answer = tr.deepCopy();
        answer.addProperty("transferId", str(tr, "id"));
        answer.addProperty("transferUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX
                + "/transfers/" + str(tr, "id") + ".json");
        answer.addProperty("pollingStatus", tr.has("pollingKey") ? "ACCEPTED" : "COMPLETED");
        if (tr.has("pollingKey")) ex.getResponseHeaders().set("x-tmx-host-transfer-polling-rate-seconds", "1");
        send(ex, 201, answer);
    }

    /**
     * The transfers the member sent (of the event, or of the tickets named in ticketIds), as the
     * wallet's transfer list reads them: a JSON array of items with id, createdAt, status
     * (pending, complete; cancelled transfers are left out), recipient, orderId, section, row, startSeat, endSeat,
     * ticketCount and the seats.
     */
    private synchronized JsonArray transfersOf(JsonObject member, String eventId, Set<String> ticketIds) {
        JsonArray arr = new JsonArray();
        for (JsonObject tr : transfers.values()) {
            // a cancelled transfer is over: its tickets are the sender's again, and the list leaves it out
            if (!str(member, "memberId").equals(str(tr, "senderId")) || (eventId != null && !eventId.equals(str(tr, "eventId")))
                    || "CANCELLED".equals(str(tr, "status"))) {
                continue;
            }
            JsonArray ids = tr.getAsJsonArray("ticketIds");
            if (ticketIds != null && ticketIds.stream().noneMatch(id -> contains(ids, id))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(tr, "id"));
            item.addProperty("eventId", str(tr, "eventId"));
            item.addProperty("createdAt", str(tr, "createdAt"));
            String status = str(tr, "status");
            item.addProperty("status", status.equals("COMPLETED") ? "complete"
                    : status.equals("CREATING") || status.equals("ACCEPTING") ? "pending" : status.toLowerCase(Locale.US));
            item.add("recipient", tr.get("recipient"));
            item.addProperty("ticketCount", ids.size());
            JsonArray seats = new JsonArray();
            List<String> seatNumbers = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject t = tickets.get(id.getAsString());
                if (t == null) continue;
                JsonObject seat = new JsonObject();
                seat.addProperty("section", str(t, "section"));
                seat.addProperty("row", str(t, "row"));
                seat.addProperty("seat", str(t, "seat"));
                seat.addProperty("seatType", t.has("seatType") ? str(t, "seatType") : "RESERVED");
                seats.add(seat);
                seatNumbers.add(str(t, "seat"));
                if (!item.has("orderId")) {
                    item.addProperty("orderId", str(t, "orderId"));
                    item.addProperty("section", str(t, "section"));
                    item.addProperty("row", str(t, "row"));
                }
            }
            if (!seatNumbers.isEmpty()) {
                item.addProperty("startSeat", seatNumbers.get(0));
                item.addProperty("endSeat", seatNumbers.size() > 1 ? seatNumbers.get(seatNumbers.size() - 1) : "");
            }
            item.add("tickets", seats);
            arr.add(item);
        }
        return arr;
    }

    /** The ids of a list parameter sent as "a, b" (or "a,b"); null when the parameter is absent. */
    private static Set<String> orderIdsOf(String value) {
        if (value == null) return null;
        Set<String> ids = new LinkedHashSet<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids.isEmpty() ? null : ids;
    }

    private void cancelTransfer(HttpExchange ex, JsonObject member, String id) throws IOException {
        synchronized (this) {
            JsonObject tr = transfers.get(id);
            if (tr == null || !str(member, "memberId").equals(str(tr, "senderId"))) {
                send(ex, 404, error("no transfer " + id));
                return;
            }
            if (!"PENDING".equals(str(tr, "status"))) {
                send(ex, 409, error("transfer " + id + " is " + str(tr, "status")));
                return;
            }
            tr.addProperty("status", "CANCELLED");
            JsonObject answer = tr.deepCopy();
            answer.addProperty("transferId", id);
            send(ex, 200, answer);
        }
    }

    private synchronized JsonObject invitesOf(JsonObject member) {
        JsonArray arr = new JsonArray();
        for (JsonObject tr : transfers.values()) {
            if ("PENDING".equals(str(tr, "status"))
                    && str(member, "email").equalsIgnoreCase(str(tr.getAsJsonObject("recipient"), "email"))) {
                arr.add(inviteJson(tr));
            }
        }
        JsonObject body = new JsonObject();
        body.add("invites", arr);
        return body;
    }

    /** A pending transfer as the recipient's wallet reads it: sender, note, source, order and event. */
    private JsonObject inviteJson(JsonObject tr) {
        JsonObject sender = memberById(str(tr, "senderId"));
        JsonObject firstTicket = tickets.get(tr.getAsJsonArray("ticketIds").get(0).getAsString());
        JsonObject e = events.get(str(tr, "eventId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(tr, "id"));
        o.addProperty("creationDatetime", str(tr, "createdAt"));
        o.addProperty("expirationDatetime", Instant.parse(str(tr, "createdAt")).plus(java.time.Duration.ofDays(14)).toString());
        o.addProperty("note", str(tr, "note"));
        o.addProperty("status", str(tr, "status"));
        o.addProperty("source", e != null && e.has("source") ? str(e, "source") : "HOST");
        o.addProperty("orderId", str(firstTicket, "orderId"));
        JsonObject s = new JsonObject();
        s.addProperty("email", sender == null ? null : str(sender, "email"));
        s.addProperty("firstName", sender == null ? null : str(sender, "firstName"));
        s.addProperty("lastName", sender == null ? null : str(sender, "lastName"));
        s.addProperty("memberType", "MEMBER");
        o.add("sender", s);
        JsonArray evs = new JsonArray();
        JsonObject ev = new JsonObject();
        ev.addProperty("id", str(tr, "eventId"));
        ev.addProperty("hostEventId", str(tr, "eventId"));
        evs.add(ev);
        o.add("events", evs);
        return o;
    }

    /** The event of a pending invite of this member: name, image, venue, date, how many tickets and their seats. */
    private void inviteEvent(HttpExchange ex, JsonObject member, String id, String eventId) throws IOException {
        JsonObject body;
        synchronized (this) {
            JsonObject tr = transfers.get(id);
            JsonObject e = events.get(eventId);
            if (tr == null || e == null || !eventId.equals(str(tr, "eventId")) || !"PENDING".equals(str(tr, "status"))
                    || !str(member, "email").equalsIgnoreCase(str(tr.getAsJsonObject("recipient"), "email"))) {
                send(ex, 404, error("no pending invite " + id + " for event " + eventId));
                return;
            }
            JsonObject event = eventJson(member, e, Instant.now());
            body = new JsonObject();
            body.addProperty("name", str(e, "name"));
            body.add("event_image", event.get("image"));
            body.add("venue", e.getAsJsonObject("venue"));
            body.add("event_date", event.get("eventDate"));
            body.addProperty("ticket_count", tr.getAsJsonArray("ticketIds").size());
            JsonArray seats = new JsonArray();
            for (JsonElement ticketId : tr.getAsJsonArray("ticketIds")) {
                JsonObject t = tickets.get(ticketId.getAsString()), seat = new JsonObject();
                for (String key : new String[]{"ticketId", "section", "row", "seat"}) seat.addProperty(key, str(t, key));
                seats.add(seat);
            }
            body.add("tickets", seats);
            body.addProperty("streamingEvent", false);
        }
        send(ex, 200, body);
    }

    private void acceptInvite(HttpExchange ex, JsonObject member, String id) throws IOException {
        synchronized (this) {
            JsonObject tr = transfers.get(id);
            if (tr == null || !"PENDING".equals(str(tr, "status"))
                    || !str(member, "email").equalsIgnoreCase(str(tr.getAsJsonObject("recipient"), "email"))) {
                send(ex, 404, error("no pending invite " + id));
                return;
            }
            // the accept is worked through in the background, followed by its polling key
            tr.addProperty("status", "ACCEPTING");
            tr.addProperty("acceptedBy", str(member, "memberId"));
            tr.addProperty("pollingKey", "PK-" + nextId.incrementAndGet());
            JsonObject answer = new JsonObject();
            answer.addProperty("pollingKey", str(tr, "pollingKey"));
            ex.getResponseHeaders().set("x-tmx-host-transfer-polling-rate-seconds", "1");
            send(ex, 200, answer);
        }
    }

    /**
     * The state of an accept: ACCEPTED while it is being worked through (the first poll ends the
     * work: the tickets become the recipient's), COMPLETED once done, with the tickets.
     */
    private void pollAccept(HttpExchange ex, JsonObject member, String id, String pollingKey) throws IOException {
        synchronized (this) {
            JsonObject tr = transfers.get(id);
            if (tr == null || pollingKey == null || !pollingKey.equals(str(tr, "pollingKey"))
                    || !str(member, "memberId").equals(str(tr, "acceptedBy"))) {
                send(ex, 404, error("no accept " + pollingKey + " of invite " + id));
                return;
            }
            JsonObject e = events.get(str(tr, "eventId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("acceptTransferStatus", "ACCEPTING".equals(str(tr, "status")) ? "ACCEPTED" : "COMPLETED");
            answer.addProperty("pollingKey", pollingKey);
            answer.addProperty("source", e != null && e.has("source") ? str(e, "source") : "HOST");
            answer.add("ticketIds", tr.getAsJsonArray("ticketIds"));
            answer.add("tickets", pollingTickets(tr, str(answer, "acceptTransferStatus")));
            if ("ACCEPTING".equals(str(tr, "status"))) {
                for (JsonElement ticketId : tr.getAsJsonArray("ticketIds")) {
                    tickets.get(ticketId.getAsString()).addProperty("memberId", str(member, "memberId"));
                }
                tr.addProperty("status", "COMPLETED");
            }
            send(ex, 200, answer);
        }
    }

    /**
     * The state of a host transfer's creation: ACCEPTED while it is being created (the first poll
     * ends the work: the transfer waits for its recipient), COMPLETED once created.
     */
    private void pollTransfer(HttpExchange ex, JsonObject member, String pollingKey) throws IOException {
        synchronized (this) {
            JsonObject tr = null;
            for (JsonObject t : transfers.values()) {
                if (pollingKey.equals(str(t, "pollingKey")) && str(member, "memberId").equals(str(t, "senderId"))) tr = t;
            }
            if (tr == null) {
                send(ex, 404, error("no transfer polled with " + pollingKey));
                return;
            }
            String status = "CREATING".equals(str(tr, "status")) ? "ACCEPTED" : "COMPLETED";
            JsonObject order = new JsonObject();
            order.addProperty("eventId", str(tr, "eventId"));
            order.addProperty("orderId", str(tickets.get(tr.getAsJsonArray("ticketIds").get(0).getAsString()), "orderId"));
            order.add("tickets", pollingTickets(tr, status));
            JsonObject answer = new JsonObject();
            answer.addProperty("pollingKey", pollingKey);
            answer.addProperty("transferReference", str(tr, "id"));
            answer.addProperty("transferStatus", status);
            answer.add("unprocessedOrder", order);
            if ("CREATING".equals(str(tr, "status"))) tr.addProperty("status", "PENDING");
            send(ex, 200, answer);
        }
    }

    private static JsonArray pollingTickets(JsonObject tr, String status) {
        JsonArray arr = new JsonArray();
        for (JsonElement ticketId : tr.getAsJsonArray("ticketIds")) {
            JsonObject t = new JsonObject();
            t.addProperty("ticketId", ticketId.getAsString());
            t.addProperty("status", status);
            arr.add(t);
        }
        return arr;
    }

    // ---- postings --------------------------------------------------------------------------

    private JsonObject activePostingOf(String ticketId) {
        for (JsonObject p : postings.values()) {
            if ("POSTED".equals(str(p, "status")) && contains(p.getAsJsonArray("ticketIds"), ticketId)) return p;
        }
        return null;
    }

    /** Google id token each member bound their account to, by member id. */
    private final Map<String, String> googleBindings = new ConcurrentHashMap<>();

    /**
     * Binds the member's account to the Google account their Google sign-in named: the body's
     * tmIdToken must be the host token the request carries, and googleIdToken must be given.
     * Answers the JSON string "OK".
     */
    private void googleBinding(HttpExchange ex, JsonObject member) throws IOException {
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        String tmIdToken = str(req, "tmIdToken");
        String googleIdToken = str(req, "googleIdToken");
        if (tmIdToken.isEmpty() || !tmIdToken.equals(ex.getRequestHeaders().getFirst("Access-Token-Host"))) {
            send(ex, 403, error("tmIdToken is not the host token of this request"));
            return;
        }
        if (googleIdToken.isEmpty()) {
            send(ex, 400, error("googleIdToken is required"));
            return;
        }
        googleBindings.put(str(member, "memberId"), googleIdToken);
        send(ex, 200, new JsonPrimitive("OK"));
    }

    private void createPosting(HttpExchange ex, JsonObject member) throws IOException {
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        JsonArray ticketIds = req.getAsJsonArray("ticketIds");
        if (ticketIds == null || ticketIds.size() == 0 || !req.has("price")) {
            send(ex, 400, error("ticketIds and price are required"));
            return;
        }
        JsonObject p;
        synchronized (this) {
            String eventId = null;
            for (JsonElement id : ticketIds) {
                JsonObject t = tickets.get(id.getAsString());
                if (t == null || !str(member, "memberId").equals(str(t, "memberId"))
                        || pendingTransferOf(id.getAsString()) != null || activePostingOf(id.getAsString()) != null) {
                    send(ex, 409, error("ticket " + id.getAsString() + " cannot be listed"));
                    return;
                }
                eventId = str(t, "eventId");
            }
            p = new JsonObject();
            p.addProperty("id", "P" + nextId.incrementAndGet());
            p.addProperty("eventId", eventId);
            p.addProperty("sellerId", str(member, "memberId"));
            p.add("ticketIds", ticketIds);
            p.addProperty("price", req.get("price").getAsDouble());
            p.addProperty("status", "POSTED");
            postings.put(str(p, "id"), p);
        }
        send(ex, 201, p);
    }

    /**
     * The member's resale postings (of the event given as event_id or eventId) as the wallet's
     * posting list reads them: a JSON array of items with posting_id, status, add_datetime, the
     * event, the price per ticket and the posted tickets (ticket_id, posting_status, seat, order).
     */
    private synchronized JsonArray postingsOf(JsonObject member, String eventId) {
        JsonArray arr = new JsonArray();
        for (JsonObject p : postings.values()) {
            if (!str(member, "memberId").equals(str(p, "sellerId")) || (eventId != null && !eventId.equals(str(p, "eventId")))) {
                continue;
            }
            JsonObject e = events.get(str(p, "eventId"));
            JsonObject item = new JsonObject();
            item.addProperty("posting_id", str(p, "id"));
            item.addProperty("status", str(p, "status"));
            if (p.has("createdAt")) item.addProperty("add_datetime", str(p, "createdAt"));
            JsonObject event = new JsonObject();
            event.addProperty("name", e == null ? "" : str(e, "name"));
            event.addProperty("archtics_event_id", str(p, "eventId"));
            event.addProperty("archtics_event_code", e == null ? "" : str(e, "code"));
            event.addProperty("ticket_count", p.getAsJsonArray("ticketIds").size());
            event.addProperty("host_event", e != null && "HOST".equals(str(e, "source")));
            item.add("event", event);
            JsonObject price = new JsonObject();
            price.addProperty("currency", "USD");
            price.addProperty("amount", String.format(Locale.US, "%.2f", p.get("price").getAsDouble()));
            item.add("ticket_price", price);
            JsonArray posted = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("ticketIds")) {
                JsonObject t = tickets.get(id.getAsString());
                if (t == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ticket_id", id.getAsString());
                o.addProperty("posting_id", str(p, "id"));
                o.addProperty("posting_status", str(p, "status"));
                o.addProperty("event_id", str(p, "eventId"));
                o.addProperty("ticket_source", e == null ? "HOST" : str(e, "source"));
                o.addProperty("section_label", str(t, "section"));
                o.addProperty("row_label", str(t, "row"));
                o.addProperty("seat_label", str(t, "seat"));
                o.addProperty("order_id", str(t, "orderId"));
                o.addProperty("ticket_type", t.has("ticketType") ? str(t, "ticketType") : "Standard Admission");
                posted.add(o);
            }
            item.add("tickets", posted);
            arr.add(item);
        }
        return arr;
    }

    private void cancelPosting(HttpExchange ex, JsonObject member, String id) throws IOException {
        synchronized (this) {
            JsonObject p = postings.get(id);
            if (p == null || !str(member, "memberId").equals(str(p, "sellerId"))) {
                send(ex, 404, error("no posting " + id));
                return;
            }
            if (!"POSTED".equals(str(p, "status"))) {
                send(ex, 409, error("posting " + id + " is " + str(p, "status")));
                return;
            }
            p.addProperty("status", "CANCELLED");
            send(ex, 200, p);
        }
    }

    // ---- web pages the wallet opens ---------------------------------------------------------

    private static final Pattern AM_PAGE = Pattern.compile("/am/[^/]+/sso");
    private static final Pattern DEEPLINK = Pattern.compile("events/([^/?]+)/([^/?]+)\\??(.*)");
    private static final Pattern INVOICE = Pattern.compile("invoice\\??(.*)");
    private static final Pattern ORDER_PAGE = Pattern.compile("/web/(?:user/)?order/([^/]+)/(?:([^/]+)/)?(sell|view)");
    private static final Pattern SOTC = Pattern.compile("(?:^|;\\s*)(?:SOTC|amsotc)=([^;]+)");
    private static final Map<String, String> PAGE_TITLES = Map.of("sell", "Sell tickets", "view", "Your order",
            "orders", "Your orders", "transfer", "Transfer tickets", "edit-listing", "Edit your listing",
            "cancel-posting", "Cancel your listing", "upgrades", "Upgrade your seats", "ticket-actions", "More ticket actions", "invoice", "Your invoice");
    /** The sign-in service that tells whose a token is (the app's tm.auth.baseUrl). */
    private static final String AUTH_URL = System.getProperty("tm.auth.baseUrl", "http://127.0.0.1:8766/");

    /**
     * A page of the team's account manager or of the resale website (tm.tickets.accountManagerUrl and
     * tm.tickets.webUrl point the wallet here), for the member whose token the SOTC cookie carries:
     * /am/{team}/sso?deeplink= (the Base64 of events/{eventId}/{page}?...[&postingId=]) lists the
     * member's tickets of the event and the listing named, and of invoice?...[&memberId=] (its cookie
     * amsotc) the orders of all the member's events; /web/order/{encodedOrderId}/sell or /view
     * and /web/user/order/{encodedOrderId}/{eventId}/sell the tickets of the order; /web/orders all the
     * member's orders. 401 without a known token, 404 when none of the member's tickets is asked for.
     */
    private void webPage(HttpExchange ex, String path) throws IOException {
        JsonObject member = cookieMember(ex);
        if (member == null) {
            sendHtml(ex, 401, "Sign in", "<p>Sign in to see this page.</p>\n");
            return;
        }
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String page;
        String eventId = null;
        String postingId = null;
        Set<String> orderIds = null;
        String link = AM_PAGE.matcher(path).matches() && query.containsKey("deeplink") ? new String(
                java.util.Base64.getDecoder().decode(query.get("deeplink").replace(' ', '+')), StandardCharsets.UTF_8) : "";
        Matcher m;
        if ((m = DEEPLINK.matcher(link)).matches()) {
            eventId = m.group(1);
            page = m.group(2);
            postingId = query(m.group(3)).get("postingId");
        } else if ((m = INVOICE.matcher(link)).matches()) {
            // the orders of the member the page names (the cookie's own), of all their events
            page = "invoice";
            String asked = query(m.group(1)).get("memberId");
            if (asked != null && !asked.equals(str(member, "memberId")) && !asked.equals(str(member, "hostMemberId"))) {
                sendHtml(ex, 404, PAGE_TITLES.get(page), "<p>None of your tickets is here.</p>\n");
                return;
            }
        } else if ((m = ORDER_PAGE.matcher(path)).matches()) {
            orderIds = Set.of(new String(java.util.Base64.getUrlDecoder().decode(m.group(1)), StandardCharsets.UTF_8));
            eventId = m.group(2);
            page = m.group(3);
        } else if (path.equals("/web/orders")) {
            page = "orders";
        } else {
            sendHtml(ex, 404, "Not found", "<p>No page " + esc(path) + "</p>\n");
            return;
        }
        StringBuilder body = new StringBuilder();
        synchronized (this) {
            for (String id : eventIdsOf(member, true, true)) {
                JsonArray list = eventId == null || eventId.equals(id) ? ticketsOf(member, id, orderIds) : new JsonArray();
                if (list.size() == 0) continue;
                JsonObject e = events.get(id);
                body.append("<h2>").append(esc(str(e, "name"))).append("</h2>\n<p>").append(esc(startOf(e).format(DISPLAY)))
                        .append(" · ").append(esc(str(e.getAsJsonObject("venue"), "name"))).append("</p>\n<ul>\n");
                for (JsonElement el : list) {
                    JsonObject t = el.getAsJsonObject();
                    String state = "POSTED".equals(str(t, "postingStatus")) ? "LISTED FOR SALE" : str(t, "transferStatus");
                    body.append("<li data-ticket=\"").append(esc(str(t, "ticketId"))).append("\">Order ").append(esc(str(t, "orderId")))
                            .append(" · Sec ").append(esc(str(t, "section"))).append(" · Row ").append(esc(str(t, "row")))
                            .append(" · Seat ").append(esc(str(t, "seat"))).append(" · ")
                            .append(state.charAt(0)).append(state.substring(1).toLowerCase(Locale.US)).append("</li>\n");
                }
                body.append("</ul>\n");
            }
            JsonObject p = postingId == null ? null : postings.get(postingId);
            if (p != null && str(member, "memberId").equals(str(p, "sellerId"))) {
                body.append(String.format(Locale.US, "<p>Listing %s: %s, $%.2f a ticket</p>%n", esc(postingId),
                        str(p, "status").toLowerCase(Locale.US), p.get("price").getAsDouble()));
            }
        }
        if (body.length() == 0) {
            sendHtml(ex, 404, PAGE_TITLES.getOrDefault(page, page), "<p>None of your tickets is here.</p>\n");
            return;
        }
        body.append("<button onclick=\"(window.android || window.Android).close()\">Done</button>\n");
        sendHtml(ex, 200, PAGE_TITLES.getOrDefault(page, page), body.toString());
    }

    /**
     * The member whose access token the request's SOTC cookie carries: the one it was bound to with
     * bindToken, else the one the sign-in service names for it as a host or a team token.
     */
    private JsonObject cookieMember(HttpExchange ex) {
        Matcher m = SOTC.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        if (!m.find() || revokedTokens.contains(m.group(1))) return null;
        if (tokenOwners.containsKey(m.group(1))) return memberById(tokenOwners.get(m.group(1)));
        for (String backend : new String[]{"Host", "Archtics"}) {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                        AUTH_URL + "tmx-prod/v1/member/" + backend.toLowerCase(Locale.US)).openConnection();
                c.setRequestProperty("Access-Token-" + backend, m.group(1));
                if (c.getResponseCode() != 200) continue;
                String id = str(JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(), "memberId");
                for (JsonObject member : members) {
                    if (id.equals(str(member, "memberId")) || id.equals(str(member, "hostMemberId"))) return member;
                }
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    private static void sendHtml(HttpExchange ex, int status, String title, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n<h1>"
                + esc(title) + "</h1>\n" + body + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- analytics -------------------------------------------------------------------------

    private void postAnalytics(HttpExchange ex) throws IOException {
        String apiKey = ex.getRequestHeaders().getFirst("x-api-key");
        if (apiKey == null || apiKey.isEmpty()) {
            send(ex, 403, error("x-api-key is required"));
            return;
        }
        JsonElement body = JsonParser.parseString(body(ex));
        List<JsonObject> received = new ArrayList<>();
        if (body.isJsonArray()) {
            body.getAsJsonArray().forEach(e -> received.add(e.getAsJsonObject()));
        } else if (body.isJsonObject() && body.getAsJsonObject().has("events")) {
            body.getAsJsonObject().getAsJsonArray("events").forEach(e -> received.add(e.getAsJsonObject()));
        } else if (body.isJsonObject()) {
            received.add(body.getAsJsonObject());
        }
        analytics.addAll(received);
        JsonObject answer = new JsonObject();
        answer.addProperty("received", received.size());
        answer.addProperty("total", analytics.size());
        send(ex, 202, answer);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static boolean contains(JsonArray arr, String value) {
        for (JsonElement e : arr) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement read(File dir, String name) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    // ---- assign flows (newarchitecture): the sender gives tickets to contacts, the recipient accepts ----
    private static final Pattern ASSIGN_TICKET = Pattern.compile("/assign/([^/]+)/tickets/([^/]+)");
    private static final Pattern ASSIGN_ACCEPT = Pattern.compile("/assign/([^/]+)/accept");
    private static final Pattern ASSIGN_ID = Pattern.compile("/assign/([^/]+)");
    /** Assign operations by id: eventId, senderId and the ids of their entries. */
    private final Map<String, JsonObject> assignOps = new LinkedHashMap<>();
    /** One entry per assignee: the operation, tickets, contact and status (PENDING, ACCEPTED). */
    private final Map<String, JsonObject> assignEntries = new LinkedHashMap<>();

    private synchronized boolean handleAssign(HttpExchange ex, JsonObject member, String path, String method) throws IOException {
        Matcher m;
        if (path.equals("/assign") && method.equals("POST")) {
            createAssign(ex, member);
        } else if (path.equals("/assign/pending") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject e : assignEntries.values()) {
                if (isRecipient(member, e) && str(e, "status").equals("PENDING")) {
                    JsonObject op = assignOps.get(str(e, "opId"));
                    JsonObject sender = memberById(str(op, "senderId"));
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(e, "id"));
                    item.addProperty("eventId", str(op, "eventId"));
                    item.addProperty("eventName", str(events.get(str(op, "eventId")), "name"));
                    item.addProperty("source", str(events.get(str(op, "eventId")), "source"));
                    item.addProperty("senderName", (str(sender, "firstName") + " " + str(sender, "lastName")).trim());
                    item.addProperty("ticketsCount", e.getAsJsonArray("ticketIds").size());
                    list.add(item);
                }
            }
            send(ex, 200, list);
        } else if ((m = ASSIGN_TICKET.matcher(path)).matches() && method.equals("DELETE")) {
            JsonObject op = opOf(m.group(1));
            if (op == null || !str(op, "senderId").equals(str(member, "memberId"))) {
                send(ex, 404, error("unknown assign " + m.group(1)));
                return true;
            }
            JsonObject entry = entryOf(op, m.group(2));
            if (entry == null) {
                send(ex, 404, error("ticket " + m.group(2) + " is not in assign " + m.group(1)));
                return true;
            }
            if (str(entry, "status").equals("ACCEPTED")) {
                send(ex, 409, error("the recipient already accepted ticket " + m.group(2)));
                return true;
            }
            assignEntries.remove(str(entry, "id"));
            op.getAsJsonArray("entryIds").remove(new com.google.gson.JsonPrimitive(str(entry, "id")));
            for (JsonElement t : entry.getAsJsonArray("ticketIds")) tickets.get(t.getAsString()).remove("assign");
            send(ex, 200, opJson(ex, op));
        } else if ((m = ASSIGN_ACCEPT.matcher(path)).matches() && method.equals("POST")) {
            JsonObject entry = assignEntries.get(m.group(1));
            if (entry == null || !isRecipient(member, entry)) {
                send(ex, 404, error("unknown assign " + m.group(1)));
                return true;
            }
            entry.addProperty("status", "ACCEPTED");
            // the accepted tickets are handed over to the recipient, as an accepted transfer's are
            for (JsonElement t : entry.getAsJsonArray("ticketIds")) {
                tickets.get(t.getAsString()).getAsJsonObject("assign").addProperty("status", "ACCEPTED");
                tickets.get(t.getAsString()).addProperty("memberId", str(member, "memberId"));
            }
            send(ex, 200, entryJson(entry));
        } else if ((m = ASSIGN_ID.matcher(path)).matches() && method.equals("GET")) {
            JsonObject entry = assignEntries.get(m.group(1));
            JsonObject op = entry == null ? null : assignOps.get(str(entry, "opId"));
            if (entry == null || !(isRecipient(member, entry) || str(op, "senderId").equals(str(member, "memberId")))) {
                send(ex, 404, error("unknown assign " + m.group(1)));
                return true;
            }
            send(ex, 200, entryJson(entry));
        } else {
            return false;
        }
        return true;
    }

    private void createAssign(HttpExchange ex, JsonObject member) throws IOException {
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        String eventId = str(req, "eventId");
        String contact = str(req, "contact").trim();
        if (!events.containsKey(eventId) || str(req, "ticketId").isEmpty() || contact.isEmpty()) {
            send(ex, 400, error("eventId, ticketId and contact are required"));
            return;
        }
        if (contact.equalsIgnoreCase(str(member, "email")) || contact.equals(str(member, "phone"))) {
            send(ex, 422, error("the recipient is the sender"));
            return;
        }
        JsonArray ticketIds = new JsonArray();
        ticketIds.add(str(req, "ticketId"));
        if (req.has("dependantTicketIds")) ticketIds.addAll(req.getAsJsonArray("dependantTicketIds"));
        for (JsonElement id : ticketIds) {
            JsonObject t = tickets.get(id.getAsString());
            if (t == null || !str(member, "memberId").equals(str(t, "memberId")) || !eventId.equals(str(t, "eventId"))) {
                send(ex, 403, error("ticket " + id.getAsString() + " is not the sender's for " + eventId));
                return;
            }
            if (t.has("assign")) {
                send(ex, 409, error("ticket " + id.getAsString() + " is already assigned"));
                return;
            }
        }
        JsonObject op = opOf(str(req, "assignId"));
        if (op == null || !str(op, "senderId").equals(str(member, "memberId")) || !str(op, "eventId").equals(eventId)) {
            op = new JsonObject();
            op.addProperty("id", "AS-" + nextId.incrementAndGet());
            op.addProperty("eventId", eventId);
            op.addProperty("senderId", str(member, "memberId"));
            op.add("entryIds", new JsonArray());
            assignOps.put(str(op, "id"), op);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "AE-" + nextId.incrementAndGet());
        entry.addProperty("opId", str(op, "id"));
        entry.add("ticketIds", ticketIds);
        entry.addProperty("firstName", str(req, "firstName"));
        entry.addProperty("lastName", str(req, "lastName"));
        entry.addProperty("contact", contact);
        entry.addProperty("contactType", str(req, "contactType"));
        entry.addProperty("status", "PENDING");
        assignEntries.put(str(entry, "id"), entry);
        op.getAsJsonArray("entryIds").add(str(entry, "id"));
        for (JsonElement id : ticketIds) {
            JsonObject assign = new JsonObject();
            assign.addProperty("assignId", str(entry, "id"));
            assign.addProperty("assignType", "OTHER");
            assign.addProperty("status", "PENDING");
            JsonObject recipient = new JsonObject();
            recipient.addProperty("firstName", str(req, "firstName"));
            recipient.addProperty("lastName", str(req, "lastName"));
            recipient.addProperty(str(req, "contactType").equals("PHONE") ? "phone" : "email", contact);
            assign.add("recipient", recipient);
            tickets.get(id.getAsString()).add("assign", assign);
        }
        // the sender's own tickets (and those of the people going with them) stay with the sender: a SELF assign
        if (req.has("ownerTicketIds")) {
            for (JsonElement id : req.getAsJsonArray("ownerTicketIds")) {
                JsonObject t = tickets.get(id.getAsString());
                if (t == null || !str(member, "memberId").equals(str(t, "memberId")) || t.has("assign")) continue;
                JsonObject self = new JsonObject();
                self.addProperty("assignId", str(op, "id"));
                self.addProperty("assignType", "SELF");
                self.addProperty("status", "ACCEPTED");
                t.add("assign", self);
            }
        }
        send(ex, 200, opJson(ex, op));
    }

    private boolean isRecipient(JsonObject member, JsonObject entry) {
        String contact = str(entry, "contact");
        return contact.equalsIgnoreCase(str(member, "email")) || (!contact.isEmpty() && contact.equals(str(member, "phone")));
    }

    /** An assign by its own id, or by the id of one of its entries (the id a ticket's assign block carries). */
    private JsonObject opOf(String id) {
        JsonObject entry = assignEntries.get(id);
        return entry != null ? assignOps.get(str(entry, "opId")) : assignOps.get(id);
    }

    private JsonObject entryOf(JsonObject op, String ticketId) {
        for (JsonElement id : op.getAsJsonArray("entryIds")) {
            JsonObject e = assignEntries.get(id.getAsString());
            for (JsonElement t : e.getAsJsonArray("ticketIds")) if (t.getAsString().equals(ticketId)) return e;
        }
        return null;
    }

    private JsonObject opJson(HttpExchange ex, JsonObject op) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(op, "id"));
        o.addProperty("url", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + PREFIX + "/assign/" + str(op, "id"));
        return o;
    }

    private JsonObject entryJson(JsonObject entry) {
        JsonObject op = assignOps.get(str(entry, "opId"));
        JsonObject event = events.get(str(op, "eventId"));
        JsonObject sender = memberById(str(op, "senderId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(entry, "id"));
        o.addProperty("eventId", str(op, "eventId"));
        o.addProperty("eventName", str(event, "name"));
        o.addProperty("eventDate", startOf(event).toOffsetDateTime().toString());
        JsonObject venue = new JsonObject();
        venue.addProperty("name", str(event.getAsJsonObject("venue"), "name"));
        o.add("venue", venue);
        JsonObject s = new JsonObject();
        s.addProperty("firstName", str(sender, "firstName"));
        s.addProperty("lastName", str(sender, "lastName"));
        o.add("sender", s);
        JsonArray list = new JsonArray();
        for (JsonElement id : entry.getAsJsonArray("ticketIds")) {
            JsonObject t = tickets.get(id.getAsString());
            JsonObject tj = new JsonObject();
            tj.addProperty("id", id.getAsString());
            tj.addProperty("section", str(t, "section"));
            tj.addProperty("row", str(t, "row"));
            tj.addProperty("seat", str(t, "seat"));
            list.add(tj);
        }
        o.add("tickets", list);
        o.addProperty("status", str(entry, "status"));
        return o;
    }

}
