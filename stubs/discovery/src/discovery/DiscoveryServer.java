/*
 * Stand-in for the servers the purchase library (com.dranotix.purchase) and its discovery client
 * (com.dranotix.discoveryapi) reach, which are not reachable here: the discovery API (event
 * details), the ticketing website (event page, artist and venue pages, checkout with its cart and
 * order confirmation; for the pre-purchase library also its home and category pages and the
 * attraction and venue pictures, plain placeholders) and the analytics collection endpoint. It
 * answers only on 127.0.0.1.
 *
 * Everything is computed from data/events.json and from the requests: the discovery API checks the
 * API key and the domain and builds the event document from the event's data; the event page is
 * rendered for the event named by discovery or host id; the checkout page prices the offer and
 * quantity asked for (tickets, fees, tax), opens a cart held for the event's cart minutes and
 * completes it into an order with a new order number; analytics hits are kept as they come and
 * listed at /collect/hits.
 * The pages carry the calls the real pages make on the app's JavaScript interface ("android") as
 * script lines with their JSON arguments (page view, SPA load, cart timer, cart and transaction
 * events), which a test reads and makes, since the web view under Robolectric runs no scripts.
 */
package discovery;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * Runs two loopback HTTP servers that share one handler, one events.json parsed at start, and one
 * set of in-memory carts, hits and an order counter starting at 1000, whereas the services
 * imitated are remote and keep their state beyond the process. handle routes by path, and the
 * second server differs only by forcing language=en-ca into the query before routing. A checkout
 * request must come before its completion: checkoutPage stores a priced Cart under a new id, and
 * completeOrder looks that id up and sets the order number once under the cart's lock, so repeated
 * completion repeats the same order.
 */
public final class DiscoveryServer {

    /** A cart opened by the checkout page and, once placed, its order. */
    static final class Cart {
        final String id;
        final JsonObject event;
        final JsonObject offer;
        final int quantity;
        final long expiresAt;
        String orderNumber;
        String placedAt;

        Cart(String id, JsonObject event, JsonObject offer, int quantity, long holdSeconds) {
            this.id = id;
            this.event = event;
            this.offer = offer;
            this.quantity = quantity;
            this.expiresAt = Instant.now().getEpochSecond() + holdSeconds;
        }

        double ticketTotal() {
            return round(offer.get("price").getAsDouble() * quantity);
        }

        double feeTotal() {
            return round(offer.get("fee").getAsDouble() * quantity);
        }

        double tax() {
            return round(ticketTotal() * event.get("taxRate").getAsDouble());
        }

        double total() {
            return round(ticketTotal() + feeTotal() + tax());
        }

        long secondsLeft() {
            return Math.max(0, expiresAt - Instant.now().getEpochSecond());
        }
    }

    private final HttpServer server;
    private final HttpServer canadaServer;
    private final JsonObject data;
    private final Map<String, Cart> carts = new ConcurrentHashMap<>();
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger orderSequence = new AtomicInteger(1000);
    private final Gson gson = new Gson();

    private DiscoveryServer(HttpServer server, HttpServer canadaServer, File dataDir) throws IOException {
        this.server = server;
        this.canadaServer = canadaServer;
        this.data = JsonParser.parseString(
                new String(Files.readAllBytes(new File(dataDir, "events.json").toPath()), StandardCharsets.UTF_8)
        ).getAsJsonObject();
    }

    /** The site on [port] and the Canada site (setting tm.prepurchase.webBaseUrlCanada) on the next port. */
    public static DiscoveryServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpServer canada = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port + 1), 0);
        DiscoveryServer s = new DiscoveryServer(http, canada, dataDir);
        for (HttpServer each : new HttpServer[] {http, canada}) {
            each.createContext("/", s::handle);
            each.setExecutor(Executors.newCachedThreadPool());
            each.start();
        }
        return s;
    }

    public void stop() {
        server.stop(0);
        canadaServer.stop(0);
    }

    /** The analytics hits received so far, each as its query parameters. */
    public List<Map<String, String>> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8768;
        File dir = new File(args.length > 1 ? args[1] : "stubs/discovery/data");
        start(port, dir);
        System.out.println("discovery stand-in on http://127.0.0.1:" + port + "/, its Canada site on port " + (port + 1));
    }

    // ---- routing ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            // the Canada site (setting tm.prepurchase.webBaseUrlCanada) is this site on its own port, in the Canada market
            if (ex.getHttpContext().getServer() == canadaServer) {
                query.put("language", "en-ca");
            }
            if (path.startsWith("/discovery/v2/attractions/") || path.startsWith("/discovery/v2/venues/")) {
                entityDetails(ex, path.substring("/discovery/v2/".length()).split("/"), query);
            } else if (path.startsWith("/discovery/v2/events/")) {
                eventDetails(ex, path.substring("/discovery/v2/events/".length()).split("/"), query);
            } else if (path.equals("/collect")) {
                hits.add(query);
                send(ex, 200, "image/gif", "GIF89a");
            } else if (path.equals("/collect/hits")) {
                send(ex, 200, "application/json", gson.toJson(hits()));
            } else if (path.startsWith("/event/")) {
                eventPage(ex, path.substring("/event/".length()), query);
            } else if (path.equals("/checkout/order")) {
                checkoutPage(ex, query);
            } else if (path.equals("/checkout/complete")) {
                completeOrder(ex, query);
            } else if (path.startsWith("/artist/")) {
                artistPage(ex, path.substring("/artist/".length()));
            } else if (path.startsWith("/venue/")) {
                venuePage(ex, path.substring("/venue/".length()));
            } else if (path.equals("/") || path.startsWith("/discover/")) {
                discoverPage(ex, path.substring(1).split("/"), query);
            } else if (path.startsWith("/images/") || path.startsWith("/venue-images/")) {
                image(ex, path.substring(path.lastIndexOf('/') + 1).replace(".jpg", ""));
            } else if (path.equals("/api/config/header")) {
                headerConfig(ex, query);
            } else {
                send(ex, 404, "text/html", page("Not found", "<p>No page at " + esc(path) + "</p>"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    // ---- discovery API ----------------------------------------------------------------------

    /** GET discovery/v2/events/{domain}/{id}: the event document, for a known key and domain. */
    private void eventDetails(HttpExchange ex, String[] parts, Map<String, String> query) throws IOException {
        String key = query.get("apikey");
        if (key == null || !contains(data.getAsJsonArray("apiKeys"), key)) {
            fault(ex, 401, "Invalid ApiKey", "oauth.v2.InvalidApiKey");
            return;
        }
        if (parts.length != 2) {
            fault(ex, 400, "Expected /discovery/v2/events/{domain}/{id}", "DIS1001");
            return;
        }
        JsonObject event = findEvent(parts[1]);
        if (event == null || !contains(event.getAsJsonArray("domains"), parts[0])) {
            fault(ex, 404, "Resource not found with provided criteria (locale=en-us, id=" + parts[1] + ")", "DIS1004");
            return;
        }
        send(ex, 200, "application/json", gson.toJson(eventDocument(event, base(ex))));
    }

    /**
     * GET discovery/v2/attractions/{id}, discovery/v2/venues/{id} (one document) and their
     * legacy?id={host id} forms (a list in _embedded): the attraction or venue of the events, for a
     * known key. Used by the pre-purchase artist and venue pages.
     */
    private void entityDetails(HttpExchange ex, String[] parts, Map<String, String> query) throws IOException {
        String key = query.get("apikey");
        if (key == null || !contains(data.getAsJsonArray("apiKeys"), key)) {
            fault(ex, 401, "Invalid ApiKey", "oauth.v2.InvalidApiKey");
            return;
        }
        boolean attraction = parts[0].equals("attractions");
        boolean legacy = parts.length == 2 && parts[1].equals("legacy");
        String id = legacy ? query.get("id") : (parts.length == 2 ? parts[1] : null);
        JsonObject found = null;
        String market = "US";
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            JsonObject entity = e.getAsJsonObject(attraction ? "attraction" : "venue");
            if (id != null && (id.equals(str(entity, legacy ? "hostId" : "id")))) {
                found = entity;
                market = str(e, "market");
                break;
            }
        }
        if (found == null) {
            fault(ex, 404, "Resource not found with provided criteria (locale=en-us, id=" + id + ")", "DIS1004");
            return;
        }
        String base = base(ex);
        JsonObject doc = new JsonObject();
        doc.addProperty("id", str(found, "id"));
        doc.addProperty("name", str(found, "name"));
        doc.addProperty("type", attraction ? "attraction" : "venue");
        doc.addProperty("locale", "UK".equals(market) ? "en-gb" : "en-us");
        doc.addProperty("discoverable", true);
        doc.addProperty("url", base + (attraction ? "/artist/" : "/venue/") + str(found, "hostId"));
        doc.add("references", references(market, str(found, "hostId")));
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("ratio", "16_9");
        image.addProperty("url", base + "/images/" + str(found, "id") + ".jpg");
        image.addProperty("width", 1024);
        image.addProperty("height", 576);
        image.addProperty("fallback", false);
        images.add(image);
        doc.add("images", images);
        if (!attraction) {
            doc.add("city", named(str(found, "city")));
            doc.addProperty("postalCode", str(found, "postalCode"));
        }
        if (!legacy) {
            send(ex, 200, "application/json", gson.toJson(doc));
            return;
        }
        JsonArray list = new JsonArray();
        list.add(doc);
        JsonObject embedded = new JsonObject();
        embedded.add(attraction ? "attractions" : "venues", list);
        JsonObject page = new JsonObject();
        page.addProperty("size", 1);
        page.addProperty("totalElements", 1);
        page.addProperty("totalPages", 1);
        page.addProperty("number", 0);
        JsonObject body = new JsonObject();
        body.add("_embedded", embedded);
        body.add("page", page);
        send(ex, 200, "application/json", gson.toJson(body));
    }

    private JsonObject eventDocument(JsonObject e, String base) {
        JsonObject doc = new JsonObject();
        doc.addProperty("id", str(e, "id"));
        doc.addProperty("name", str(e, "name"));
        doc.addProperty("type", "event");
        doc.addProperty("test", false);
        doc.addProperty("locale", "UK".equals(str(e, "market")) ? "en-gb" : "en-us");
        doc.addProperty("url", base + "/event/" + str(e, "id"));
        doc.addProperty("domain", e.getAsJsonArray("domains").get(0).getAsString());

        JsonObject start = new JsonObject();
        boolean tba = e.has("dateTBA") && e.get("dateTBA").getAsBoolean();
        start.addProperty("dateTBA", tba);
        start.addProperty("dateTBD", false);
        start.addProperty("timeTBA", tba);
        start.addProperty("noSpecificTime", false);
        if (!tba) {
            LocalDate date = LocalDate.parse(str(e, "localDate"));
            LocalTime time = LocalTime.parse(str(e, "localTime"));
            ZonedDateTime utc = ZonedDateTime.of(LocalDateTime.of(date, time), ZoneId.of(str(e, "timezone")))
                    .withZoneSameInstant(ZoneId.of("UTC"));
            start.addProperty("localDate", date.toString());
            start.addProperty("localTime", time.toString());
            start.addProperty("dateTime", utc.format(DateTimeFormatter.ISO_INSTANT));
        }
        JsonObject dates = new JsonObject();
        dates.add("start", start);
        dates.addProperty("timezone", str(e, "timezone"));
        dates.addProperty("spanMultipleDays", false);
        JsonObject status = new JsonObject();
        status.addProperty("code", onSale(e) ? "onsale" : "offsale");
        dates.add("status", status);
        doc.add("dates", dates);

        JsonArray prices = new JsonArray();
        JsonObject range = new JsonObject();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement o : e.getAsJsonArray("offers")) {
            double p = o.getAsJsonObject().get("price").getAsDouble();
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        range.addProperty("type", "standard");
        range.addProperty("currency", str(e, "currency"));
        range.addProperty("min", min);
        range.addProperty("max", max);
        prices.add(range);
        doc.add("priceRanges", prices);

        JsonObject classification = new JsonObject();
        classification.addProperty("primary", true);
        classification.add("segment", named(str(e, "segment")));
        classification.add("genre", named(str(e, "genre")));
        JsonArray classifications = new JsonArray();
        classifications.add(classification);
        doc.add("classifications", classifications);

        doc.add("references", references(str(e, "market"), str(e, "hostId")));

        JsonObject embedded = new JsonObject();
        JsonObject v = e.getAsJsonObject("venue");
        JsonObject venue = new JsonObject();
        venue.addProperty("id", str(v, "id"));
        venue.addProperty("name", str(v, "name"));
        venue.addProperty("type", "venue");
        venue.addProperty("url", base + "/venue/" + str(v, "hostId"));
        venue.addProperty("postalCode", str(v, "postalCode"));
        venue.addProperty("timezone", str(e, "timezone"));
        venue.add("city", named(str(v, "city")));
        JsonObject state = new JsonObject();
        state.addProperty("stateCode", str(v, "stateCode"));
        venue.add("state", state);
        JsonObject country = new JsonObject();
        country.addProperty("name", str(v, "country"));
        country.addProperty("countryCode", str(v, "countryCode"));
        venue.add("country", country);
        JsonObject address = new JsonObject();
        address.addProperty("line1", str(v, "address"));
        venue.add("address", address);
        venue.add("references", references(str(e, "market"), str(v, "hostId")));
        JsonArray venues = new JsonArray();
        venues.add(venue);
        embedded.add("venues", venues);

        JsonObject a = e.getAsJsonObject("attraction");
        JsonObject attraction = new JsonObject();
        attraction.addProperty("id", str(a, "id"));
        attraction.addProperty("name", str(a, "name"));
        attraction.addProperty("type", "attraction");
        attraction.addProperty("url", base + "/artist/" + str(a, "hostId"));
        attraction.add("references", references(str(e, "market"), str(a, "hostId")));
        JsonArray attractions = new JsonArray();
        attractions.add(attraction);
        embedded.add("attractions", attractions);
        doc.add("_embedded", embedded);
        return doc;
    }

    private static JsonObject references(String market, String hostId) {
        JsonObject refs = new JsonObject();
        refs.addProperty("UK".equals(market) || "IE".equals(market) ? "ticketmaster-uk" : "ticketmaster-us", hostId);
        return refs;
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        // Category ids here are "KZ" plus the hex hash code of the name, so two events with the
        // same segment or genre name get the same id; they do not match the ids the real discovery
        // API returns.
        o.addProperty("id", "KZ" + Integer.toHexString(name.hashCode()));
        o.addProperty("name", name);
        return o;
    }

    private void fault(HttpExchange ex, int code, String text, String errorCode) throws IOException {
        JsonObject fault = new JsonObject();
        fault.addProperty("faultstring", text);
        JsonObject detail = new JsonObject();
        detail.addProperty("errorcode", errorCode);
        fault.add("detail", detail);
        JsonObject body = new JsonObject();
        body.add("fault", fault);
        send(ex, code, "application/json", gson.toJson(body));
    }

    // ---- website ----------------------------------------------------------------------------

    /** The event page, found by discovery id or host id; the tickets link opens the checkout. */
    private void eventPage(HttpExchange ex, String id, Map<String, String> query) throws IOException {
        JsonObject e = findEvent(id);
        if (e == null) {
            send(ex, 404, "text/html", page("Event not found", "<p>No event " + esc(id) + "</p>"));
            return;
        }
        String base = base(ex);
        JsonObject v = e.getAsJsonObject("venue");
        JsonObject a = e.getAsJsonObject("attraction");
        StringBuilder body = new StringBuilder();
        body.append("<h1 id=\"event-name\">").append(esc(str(e, "name"))).append("</h1>\n");
        body.append("<p id=\"event-date\">").append(esc(displayDate(e))).append("</p>\n");
        body.append("<p><a id=\"venue-link\" href=\"").append(base).append("/venue/").append(str(v, "hostId")).append("\">")
                .append(esc(str(v, "name"))).append(", ").append(esc(str(v, "city"))).append("</a></p>\n");
        body.append("<p><a id=\"artist-link\" href=\"").append(base).append("/artist/").append(str(a, "hostId")).append("\">")
                .append(esc(str(a, "name"))).append("</a></p>\n");
        body.append("<ul id=\"offers\">\n");
        for (JsonElement el : e.getAsJsonArray("offers")) {
            JsonObject o = el.getAsJsonObject();
            String link = base + "/checkout/order?eventId=" + str(e, "id") + "&offer=" + str(o, "id") + "&qty=2&f_app=true&f_appview=true";
            body.append("<li><a class=\"offer\" href=\"").append(esc(link)).append("\">").append(esc(str(o, "name")))
                    .append(" ").append(money(o.get("price").getAsDouble(), str(e, "currency"))).append("</a></li>\n");
        }
        body.append("</ul>\n");
        JsonObject pageView = new JsonObject();
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("pageName", "EDP: " + str(e, "name"));
        pageInfo.addProperty("pageType", "EDP");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("eventID", str(e, "id"));
        attributes.addProperty("eventName", str(e, "name"));
        attributes.addProperty("venueID", str(v, "id"));
        JsonObject pageObj = new JsonObject();
        pageObj.add("pageInfo", pageInfo);
        pageObj.add("attributes", attributes);
        pageView.add("page", pageObj);
        JsonObject spa = new JsonObject();
        spa.addProperty("eventId", str(e, "id"));
        body.append(script("appviewSpaLoad", gson.toJson(spa)));
        body.append(script("appviewLogPageView", gson.toJson(pageView)));
        body.append(script("stopAnimating", null));
        send(ex, 200, "text/html", page(str(e, "name"), body.toString()));
    }

    /** The checkout page: opens a cart for the offer and quantity, priced, with its hold timer. */
    private void checkoutPage(HttpExchange ex, Map<String, String> query) throws IOException {
        JsonObject e = findEvent(query.getOrDefault("eventId", ""));
        JsonObject offer = null;
        if (e != null) {
            for (JsonElement el : e.getAsJsonArray("offers")) {
                if (str(el.getAsJsonObject(), "id").equals(query.get("offer"))) offer = el.getAsJsonObject();
            }
        }
        int qty;
        try {
            qty = Integer.parseInt(query.getOrDefault("qty", "1"));
        } catch (NumberFormatException nfe) {
            qty = 0;
        }
        if (e == null || offer == null || qty < 1 || qty > 8) {
            send(ex, 400, "text/html", page("Checkout", "<p id=\"error\">These tickets are not available.</p>"));
            return;
        }
        if (!onSale(e)) {
            send(ex, 409, "text/html", page("Checkout", "<p id=\"error\">Tickets are not on sale.</p>"));
            return;
        }
        String cartId = "C" + Long.toString(System.nanoTime(), 36).toUpperCase(Locale.ROOT);
        Cart cart = new Cart(cartId, e, offer, qty, e.get("cartMinutes").getAsLong() * 60);
        carts.put(cartId, cart);
        String cur = str(e, "currency");
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(esc(str(e, "name"))).append("</h1>\n");
        body.append("<table id=\"cart\">\n");
        body.append(row(qty + " x " + str(offer, "name"), money(cart.ticketTotal(), cur)));
        body.append(row("Fees", money(cart.feeTotal(), cur)));
        body.append(row("Tax", money(cart.tax(), cur)));
        body.append(row("Total", money(cart.total(), cur)));
        body.append("</table>\n");
        body.append("<p><a id=\"place-order\" href=\"").append(base(ex)).append("/checkout/complete?cart=").append(cartId)
                .append("&f_app=true&f_appview=true\">Place order</a></p>\n");
        body.append(script("cartExpirationTimerDidUpdate", String.valueOf(cart.secondsLeft())));
        body.append(script("appviewAddToCartEvent", gson.toJson(cartEvent(cart))));
        body.append(script("stopAnimating", null));
        send(ex, 200, "text/html", page("Checkout", body.toString()));
    }

    /** Places the order of a cart that is still held: a new order number and the confirmation. */
    private void completeOrder(HttpExchange ex, Map<String, String> query) throws IOException {
        Cart cart = carts.get(query.getOrDefault("cart", ""));
        if (cart == null) {
            send(ex, 404, "text/html", page("Checkout", "<p id=\"error\">Your cart was not found.</p>"));
            return;
        }
        if (cart.orderNumber == null && cart.secondsLeft() == 0) {
            carts.remove(cart.id);
            send(ex, 410, "text/html", page("Checkout", "<p id=\"error\">Your time ran out and the tickets were released.</p>"));
            return;
        }
        synchronized (cart) {
            if (cart.orderNumber == null) {
                cart.placedAt = LocalDateTime.now(ZoneId.of(str(cart.event, "timezone")))
                        .format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US));
                cart.orderNumber = cart.event.get("hostId").getAsString().substring(0, 2) + "-"
                        + orderSequence.incrementAndGet() + "/" + cart.id.substring(cart.id.length() - 3);
            }
        }
        StringBuilder body = new StringBuilder();
        body.append("<h1>Thank you</h1>\n<p id=\"order-number\">Order ").append(esc(cart.orderNumber)).append("</p>\n");
        body.append("<p>").append(cart.quantity).append(" x ").append(esc(str(cart.offer, "name"))).append(", ")
                .append(money(cart.total(), str(cart.event, "currency"))).append("</p>\n");
        body.append(script("appviewTransactionEvent", gson.toJson(transactionEvent(cart))));
        send(ex, 200, "text/html", page("Order confirmation", body.toString()));
    }

    private JsonObject cartEvent(Cart cart) {
        JsonObject total = new JsonObject();
        total.addProperty("cartTotal", cart.total());
        total.addProperty("tax", cart.tax());
        total.addProperty("shipping", 0.0);
        total.addProperty("currency", str(cart.event, "currency"));
        JsonObject c = new JsonObject();
        c.addProperty("cartID", cart.id);
        c.add("total", total);
        c.add("item", products(cart));
        JsonObject event = new JsonObject();
        event.add("cart", c);
        return event;
    }

    private JsonObject transactionEvent(Cart cart) {
        JsonObject total = new JsonObject();
        total.addProperty("transactionTotal", cart.total());
        total.addProperty("tax", cart.tax());
        total.addProperty("shipping", 0.0);
        total.addProperty("currency", str(cart.event, "currency"));
        total.addProperty("ticketQuantity", String.valueOf(cart.quantity));
        total.addProperty("paymentMethod", "card");
        total.addProperty("shippingMethod", "mobile");
        JsonObject t = new JsonObject();
        t.addProperty("transactionID", cart.orderNumber);
        t.add("total", total);
        t.add("item", products(cart));
        JsonObject transactionAttributes = new JsonObject();
        transactionAttributes.addProperty("isResale", "false");
        transactionAttributes.addProperty("orderDateTime", cart.placedAt);
        t.add("attributes", transactionAttributes);
        JsonObject category = new JsonObject();
        category.addProperty("primaryCategory", str(cart.event, "segment"));
        category.addProperty("subCategory1", str(cart.event, "genre"));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("pageName", "Order confirmation");
        pageInfo.addProperty("edpType", "standard");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("eventID", str(cart.event, "id"));
        attributes.addProperty("eventName", str(cart.event, "name"));
        attributes.addProperty("artistID", str(cart.event.getAsJsonObject("attraction"), "id"));
        attributes.addProperty("artistName", str(cart.event.getAsJsonObject("attraction"), "name"));
        attributes.addProperty("venueID", str(cart.event.getAsJsonObject("venue"), "id"));
        attributes.addProperty("venueName", str(cart.event.getAsJsonObject("venue"), "name"));
        JsonObject page = new JsonObject();
        page.add("category", category);
        page.add("pageInfo", pageInfo);
        page.add("attributes", attributes);
        JsonObject event = new JsonObject();
        event.add("page", page);
        event.add("transaction", t);
        return event;
    }

    private JsonArray products(Cart cart) {
        JsonObject info = new JsonObject();
        info.addProperty("productID", str(cart.event, "id") + ":" + str(cart.offer, "id"));
        info.addProperty("productName", str(cart.offer, "name"));
        info.addProperty("productVariant", str(cart.offer, "id"));
        JsonObject price = new JsonObject();
        price.addProperty("basePrice", cart.offer.get("price").getAsDouble());
        price.addProperty("fees", cart.offer.get("fee").getAsDouble());
        JsonObject category = new JsonObject();
        category.addProperty("primaryCategory", str(cart.event, "segment"));
        JsonObject product = new JsonObject();
        product.add("productInfo", info);
        product.add("price", price);
        product.add("category", category);
        product.addProperty("quantity", cart.quantity);
        JsonArray products = new JsonArray();
        products.add(product);
        return products;
    }

    private void artistPage(HttpExchange ex, String hostId) throws IOException {
        StringBuilder body = new StringBuilder();
        String name = null;
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            JsonObject a = e.getAsJsonObject("attraction");
            if (str(a, "hostId").equals(hostId)) {
                name = str(a, "name");
                body.append("<li><a href=\"").append(base(ex)).append("/event/").append(str(e, "hostId")).append("\">")
                        .append(esc(str(e, "name"))).append("</a> ").append(esc(displayDate(e))).append("</li>\n");
            }
        }
        if (name == null) {
            send(ex, 404, "text/html", page("Not found", "<p>No artist " + esc(hostId) + "</p>"));
            return;
        }
        send(ex, 200, "text/html", page(name, "<h1>" + esc(name) + "</h1>\n<ul id=\"events\">\n" + body + "</ul>\n"));
    }

    private void venuePage(HttpExchange ex, String hostId) throws IOException {
        StringBuilder body = new StringBuilder();
        String name = null;
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            JsonObject v = e.getAsJsonObject("venue");
            if (str(v, "hostId").equals(hostId)) {
                name = str(v, "name");
                body.append("<li><a href=\"").append(base(ex)).append("/event/").append(str(e, "hostId")).append("\">")
                        .append(esc(str(e, "name"))).append("</a> ").append(esc(displayDate(e))).append("</li>\n");
            }
        }
        if (name == null) {
            send(ex, 404, "text/html", page("Not found", "<p>No venue " + esc(hostId) + "</p>"));
            return;
        }
        send(ex, 200, "text/html", page(name, "<h1>" + esc(name) + "</h1>\n<ul id=\"events\">\n" + body + "</ul>\n"));
    }

    /**
     * The home page (/) and the category pages (/discover/{segment or genre}[/{genre}]) of the
     * market that the language parameter names (en-us, en-uk, ...): its events with their links,
     * and on the home page the categories they fall in. An unknown category is not found.
     */
    private void discoverPage(HttpExchange ex, String[] parts, Map<String, String> query) throws IOException {
        String language = query.getOrDefault("language", "en-us");
        String market = language.substring(language.indexOf('-') + 1).toUpperCase(Locale.ROOT);
        boolean home = parts[0].isEmpty();
        boolean known = home;
        String base = base(ex);
        StringBuilder events = new StringBuilder();
        List<String> categories = new ArrayList<>();
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            String segment = slug(str(e, "segment"));
            String genre = slug(str(e, "genre"));
            boolean matches = home || (parts.length == 2 ? parts[1].equals(segment) || parts[1].equals(genre)
                    : parts.length == 3 && parts[1].equals(segment) && parts[2].equals(genre));
            known |= matches;
            if (!matches || !str(e, "market").equals(market)) continue;
            if (!categories.contains(segment)) categories.add(segment);
            events.append("<li><a class=\"event\" href=\"").append(base).append("/event/").append(str(e, "hostId"))
                    .append("\">").append(esc(str(e, "name"))).append("</a> ").append(esc(displayDate(e)))
                    .append(" <a class=\"venue\" href=\"").append(base).append("/venue/")
                    .append(str(e.getAsJsonObject("venue"), "hostId")).append("\">")
                    .append(esc(str(e.getAsJsonObject("venue"), "name"))).append("</a></li>\n");
        }
        if (!known) {
            send(ex, 404, "text/html", page("Not found", "<p>No category " + esc(String.join("/", parts)) + "</p>"));
            return;
        }
        String title = home ? "Discover events" : parts[parts.length - 1];
        StringBuilder body = new StringBuilder("<h1>").append(esc(title)).append("</h1>\n<ul id=\"events\">\n")
                .append(events.length() == 0 ? "<li>No upcoming events</li>\n" : events).append("</ul>\n");
        if (home) {
            body.append("<ul id=\"categories\">\n");
            for (String c : categories) {
                body.append("<li><a class=\"category\" href=\"").append(base).append("/discover/").append(c)
                        .append("\">").append(esc(c)).append("</a></li>\n");
            }
            body.append("</ul>\n");
        }
        send(ex, 200, "text/html", page(title, body.toString()));
    }

    /**
     * The picture of an attraction or venue by its discovery id (/images/{id}.jpg, which the API
     * documents name, and the venue pictures /venue-images/{id}.jpg): a plain placeholder, one
     * solid colour for attractions and another for venues, at the API's 1024x576.
     */
    private void image(HttpExchange ex, String id) throws IOException {
        Integer colour = null;
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            if (str(e.getAsJsonObject("attraction"), "id").equals(id)) colour = 0xF56600;
            if (str(e.getAsJsonObject("venue"), "id").equals(id)) colour = 0x522D80;
        }
        if (colour == null) {
            send(ex, 404, "text/html", page("Not found", "<p>No image " + esc(id) + "</p>"));
            return;
        }
        BufferedImage picture = new BufferedImage(1024, 576, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(colour));
        g.fillRect(0, 0, 1024, 576);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, jpeg.size());
        try (OutputStream os = ex.getResponseBody()) {
            jpeg.writeTo(os);
        }
    }

    /**
     * GET /api/config/header: the site's header configuration for the market that the language
     * parameter names, as the category pages read it: a category per segment of the market's events
     * (its id from the data's segmentIds, name and /discover/ url) with its genres as subcategories.
     */
    private void headerConfig(HttpExchange ex, Map<String, String> query) throws IOException {
        String language = query.getOrDefault("language", "en-us");
        String market = language.substring(language.indexOf('-') + 1).toUpperCase(Locale.ROOT);
        Map<String, JsonObject> segments = new LinkedHashMap<>();
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            if (!str(e, "market").equals(market)) continue;
            String segment = str(e, "segment");
            String url = base(ex) + "/discover/" + slug(segment);
            JsonObject category = segments.computeIfAbsent(segment, s -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(data.getAsJsonObject("segmentIds"), s));
                c.addProperty("name", s);
                c.addProperty("url", url);
                c.add("subCategories", new JsonArray());
                return c;
            });
            String genreUrl = url + "/" + slug(str(e, "genre"));
            JsonArray subs = category.getAsJsonArray("subCategories");
            boolean listed = false;
            for (JsonElement sub : subs) listed |= str(sub.getAsJsonObject(), "url").equals(genreUrl);
            if (listed) continue;
            JsonObject sub = new JsonObject();
            sub.addProperty("name", str(e, "genre"));
            sub.addProperty("url", genreUrl);
            subs.add(sub);
        }
        JsonObject header = new JsonObject();
        JsonArray categories = new JsonArray();
        segments.values().forEach(categories::add);
        header.add("categories", categories);
        send(ex, 200, "application/json", gson.toJson(header));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** A category as the site's paths write it: "Arts & Theater" is arts-theater. */
    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    private JsonObject findEvent(String id) {
        for (JsonElement el : data.getAsJsonArray("events")) {
            JsonObject e = el.getAsJsonObject();
            if (str(e, "id").equals(id) || str(e, "hostId").equals(id)) return e;
        }
        return null;
    }

    /** An event is on sale when its date is announced and its data says it is on sale. */
    private static boolean onSale(JsonObject e) {
        if (e.has("dateTBA") && e.get("dateTBA").getAsBoolean()) return false;
        return e.has("onSale") && e.get("onSale").getAsBoolean();
    }

    private static String displayDate(JsonObject e) {
        if (e.has("dateTBA") && e.get("dateTBA").getAsBoolean()) return "Date to be announced";
        LocalDateTime at = LocalDateTime.of(LocalDate.parse(str(e, "localDate")), LocalTime.parse(str(e, "localTime")));
        return at.format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy h:mm a", Locale.US));
    }

    private static String script(String method, String jsonArgument) {
        String call = jsonArgument == null ? "android." + method + "()"
                : "android." + method + "(" + new Gson().toJson(jsonArgument) + ")";
        return "<script data-appview=\"" + method + "\">" + call + ";</script>\n";
    }

    private static String row(String label, String value) {
        return "<tr><td>" + esc(label) + "</td><td>" + esc(value) + "</td></tr>\n";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n"
                + body + "</body></html>\n";
    }

    private static String money(double amount, String currency) {
        return String.format(Locale.US, "%s %.2f", currency, amount);
    }

    private static double round(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement el : array) {
            if (el.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String base(HttpExchange ex) {
        InetSocketAddress local = ex.getLocalAddress();
        return "http://127.0.0.1:" + local.getPort();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
