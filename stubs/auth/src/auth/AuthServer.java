/*
 * Stand-in for the servers the authentication library (com.dranotix.authenticationsdk) talks to,
 * which are not reachable here: the client configuration service, the modern accounts sign-in page
 * and token service, the federated member login, the SportXR identity server, the member details
 * service and the MFA token service. It answers only on 127.0.0.1.
 *
 * Everything is computed from its data files (data/clients.json: configurations by API key;
 * data/users.json: accounts and their member records per back end) and from the requests: sign-in
 * pages check the credentials and redirect to the app's redirect URI with a single-use code;
 * codes, access, refresh, id, MFA client and device verification tokens are issued at random,
 * kept, checked on every use and expire after the configured lifetime; a refresh token is
 * honoured once and replaced; sign-out revokes the user's tokens. It also plays the integrator's own
 * sign-in (/partner/token), whose external tokens the library exchanges, and the Safetix device
 * binding service: it hands out binding challenges, checks the signed attestation of a new device
 * key (CMS signed data whose signer certificate carries the challenge) and keeps each account's
 * bound keys. The files of data/web are served as they are: the configurations' brand logo
 * (/static/logo.png, a placeholder) and the MFA widget's page and script (/mfa/).
 */
package auth;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AuthServer {

    /** A token, code or challenge this server issued. */
    static final class Grant {
        final String kind;
        final String email;
        final String backend;
        final long expiresAt;
        final String clientId;
        final String redirectUri;
        final String codeChallenge;
        boolean revoked;

        Grant(String kind, String email, String backend, long lifetime, String clientId,
              String redirectUri, String codeChallenge) {
            this.kind = kind;
            this.email = email;
            this.backend = backend;
            this.expiresAt = Instant.now().getEpochSecond() + lifetime;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
        }

        boolean valid(String expectedKind) {
            return !revoked && kind.equals(expectedKind) && Instant.now().getEpochSecond() < expiresAt;
        }
    }

    private static final long CODE_LIFETIME = 120;
    private static final long REFRESH_LIFETIME = 30L * 24 * 3600;

    private final HttpServer server;
    private final File dataDir;
    private final JsonObject clients;
    private final JsonObject users;
    private final long accessLifetime;
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private AuthServer(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        this.dataDir = dataDir;
        this.clients = read(new File(dataDir, "clients.json")).getAsJsonObject("clients");
        this.users = read(new File(dataDir, "users.json"));
        this.accessLifetime = users.has("accessTokenLifetimeSeconds")
            ? users.get("accessTokenLifetimeSeconds").getAsLong() : 3600;
    }

    public static AuthServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AuthServer auth = new AuthServer(http, dataDir);
        http.createContext("/", auth::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return auth;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        File data = new File(args.length > 1 ? args[1] : "stubs/auth/data");
        start(port, data);
        System.out.println("auth stand-in on http://127.0.0.1:" + port + "/");
    }

    // ---- requests -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.matches("/tmx-(prod|preprod)/v1/configuration") && method.equals("GET")) {
                configuration(ex, query.get("apikey"));
            } else if (path.equals("/as/authorization.oauth2")) {
                modernAccountsSignIn(ex, method, method.equals("GET") ? query : form(body));
            } else if (path.endsWith("/accounts/exchange")) {
                exchange(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.endsWith("/accounts/systemTokenExchange")) {
                systemExchange(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.endsWith("/accounts/refresh")) {
                refresh(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.endsWith("/accounts/signout")) {
                signOut(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.matches("/tmx-(prod|preprod)/v1/member/[a-z]+") && method.equals("GET")) {
                member(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.endsWith("/member/login") && method.equals("POST")) {
                federatedLogin(ex, JsonParser.parseString(body).getAsJsonArray());
            } else if (path.equals("/oauth/token") && method.equals("POST")) {
                federatedRefresh(ex, form(body));
            } else if (path.endsWith("/Account/Login")) {
                sportXRSignIn(ex, method, method.equals("GET") ? query : form(body));
            } else if (path.endsWith("/connect/token") && method.equals("POST")) {
                sportXRToken(ex, form(body));
            } else if (path.endsWith("/connect/endsession")) {
                sportXREndSession(ex, query);
            } else if (path.equals("/partner/token") && method.equals("POST")) {
                partnerToken(ex, form(body));
            } else if (path.endsWith("/accounts/externalExchange") && method.equals("POST")) {
                externalExchange(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.endsWith("/mfa/client/token") && method.equals("POST")) {
                mfaClientToken(ex);
            } else if (path.endsWith("/mfa/device/verify") && method.equals("POST")) {
                mfaVerifyDevice(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.endsWith("/mfa/device/validation") && method.equals("GET")) {
                mfaValidation(ex);
            } else if (path.matches("/tmx-(prod|preprod)/v1/safetix/device/binding/start") && method.equals("POST")) {
                deviceBindingStart(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.matches("/tmx-(prod|preprod)/v1/safetix/device/binding/complete") && method.equals("POST")) {
                deviceBindingComplete(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if (path.matches("/tmx-(prod|preprod)/v1/safetix/device/keys") && method.equals("GET")) {
                deviceKeysOf(ex);
            } else if ((path.startsWith("/static/") || path.startsWith("/mfa/")) && method.equals("GET")) {
                webFile(ex, path);
            } else {
                send(ex, 404, error("no such resource: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("bad request: " + e.getMessage()));
        }
    }

    /**
     * A file of the data folder's web/: the configurations' brand logo (/static/) and the MFA
     * widget's page and script (/mfa/, whose page is its index.html).
     */
    private void webFile(HttpExchange ex, String path) throws IOException {
        File file = new File(new File(dataDir, "web"), path.endsWith("/") ? path + "index.html" : path);
        if (path.contains("..") || !file.isFile()) {
            send(ex, 404, error("no such resource: GET " + path));
            return;
        }
        String name = file.getName();
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
            : name.endsWith(".js") ? "text/javascript; charset=utf-8" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void configuration(HttpExchange ex, String apiKey) throws IOException {
        if (apiKey == null || !clients.has(apiKey)) {
            send(ex, 403, error("unknown API key"));
            return;
        }
        send(ex, 200, clients.getAsJsonObject(apiKey));
    }

    // ---- modern accounts ------------------------------------------------------------------

    /** GET shows the sign-in form; POST checks the credentials and redirects with a code. */
    private void modernAccountsSignIn(HttpExchange ex, String method, Map<String, String> p) throws IOException {
        String redirectUri = p.get("redirect_uri");
        String clientId = p.get("client_id");
        if (redirectUri == null || clientId == null || !knownClientId(clientId)) {
            send(ex, 400, error("unknown client"));
            return;
        }
        String backend = backendOfClientId(clientId);
        if (method.equals("GET")) {
            sendHtml(ex, signInPage("/as/authorization.oauth2", p, null));
            return;
        }
        JsonObject user = user(p.get("email"), p.get("password"));
        if (user == null || !hasMember(user, backend)) {
            sendHtml(ex, signInPage("/as/authorization.oauth2", p, "The e-mail or password is not correct."));
            return;
        }
        String code = issue(new Grant("code", p.get("email"), backend, CODE_LIFETIME, clientId, redirectUri, null));
        redirect(ex, redirectUri + "?code=" + enc(code) + "&state=" + enc(p.getOrDefault("state", "")));
    }

    private void exchange(HttpExchange ex, JsonObject body) throws IOException {
        String code = str(body, "authorizationCode");
        String redirectUri = str(body, "redirectUri");
        Grant grant = code == null ? null : grants.get(code);
        if (grant == null || !grant.valid("code") || !grant.redirectUri.startsWith(redirectUri == null ? "\u0000" : redirectUri)) {
            send(ex, 400, error("invalid_grant: authorization code"));
            return;
        }
        grant.revoked = true; // single use
        send(ex, 200, authToken(grant.email, grant.backend, grant.clientId, accessLifetime));
    }

    private void systemExchange(HttpExchange ex, JsonObject body) throws IOException {
        Grant source = accessGrant(str(body, "sourceToken"));
        String destination = str(body, "destinationSystem");
        String backend = destination == null ? null : destination.toUpperCase();
        if (source == null || backend == null || !hasMember(userByEmail(source.email), backend)) {
            send(ex, 400, error("invalid_grant: source token"));
            return;
        }
        send(ex, 200, authToken(source.email, backend, str(body, "destinationClientId"), accessLifetime));
    }

    private void refresh(HttpExchange ex, JsonObject body) throws IOException {
        String refreshToken = str(body, "refreshToken");
        Grant grant = refreshToken == null ? null : grants.get(refreshToken);
        if (grant == null || !grant.valid("refresh")) {
            send(ex, 400, error("invalid_grant: refresh token"));
            return;
        }
        grant.revoked = true; // rotated
        send(ex, 200, authToken(grant.email, grant.backend, grant.clientId, accessLifetime));
    }

    private void signOut(HttpExchange ex, JsonObject body) throws IOException {
        Grant grant = accessGrant(str(body, "accessToken"));
        JsonObject answer = new JsonObject();
        if (grant == null) {
            answer.addProperty("statusCode", "UNAUTHORIZED");
            answer.addProperty("statusCodeValue", 401);
            send(ex, 200, answer);
            return;
        }
        revokeUser(grant.email, grant.backend);
        answer.addProperty("statusCode", "ACCEPTED");
        answer.addProperty("statusCodeValue", 202);
        send(ex, 200, answer);
    }

    // ---- member details -------------------------------------------------------------------

    private void member(HttpExchange ex, String backendPath) throws IOException {
        String backend;
        String header;
        switch (backendPath) {
            case "host": backend = "HOST"; header = "Access-Token-Host"; break;
            case "archtics": backend = "ARCHTICS"; header = "Access-Token-Archtics"; break;
            case "mfx": backend = "MFX"; header = "Access-Token-MFX"; break;
            case "sportxr": backend = "SPORTXR"; header = "access-token-sportxr"; break;
            default: send(ex, 404, error("unknown back end")); return;
        }
        Grant grant = accessGrant(ex.getRequestHeaders().getFirst(header));
        if (grant == null || !grant.backend.equals(backend)) {
            send(ex, 401, error("invalid access token"));
            return;
        }
        JsonObject member = userByEmail(grant.email).getAsJsonObject("members").getAsJsonObject(backend).deepCopy();
        String memberIdHeader = ex.getRequestHeaders().getFirst("member-id");
        if (memberIdHeader != null && !memberIdHeader.equals(str(member, "memberId"))) {
            send(ex, 404, error("no such member for this token"));
            return;
        }
        member.addProperty("sid", sessionId("sid", grant.email));
        member.addProperty("bid", sessionId("bid", grant.email));
        send(ex, 200, member);
    }

    // ---- federated ------------------------------------------------------------------------

    private void federatedLogin(HttpExchange ex, JsonArray body) throws IOException {
        JsonArray answer = new JsonArray();
        for (JsonElement element : body) {
            JsonObject exchange = element.getAsJsonObject();
            String backend = str(exchange, "service");
            JsonObject user = user(str(exchange, "username"), str(exchange, "password"));
            if (user == null || backend == null || !hasMember(user, backend)) continue;
            String email = str(exchange, "username");
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", issue(new Grant("access", email, backend, accessLifetime, null, null, null)));
            token.addProperty("refreshToken", issue(new Grant("refresh", email, backend, REFRESH_LIFETIME, null, null, null)));
            token.addProperty("expiresAt", accessLifetime);
            answer.add(token);
        }
        if (answer.isEmpty()) {
            send(ex, 401, error("The e-mail or password is not correct."));
        } else {
            send(ex, 200, answer);
        }
    }

    private void federatedRefresh(HttpExchange ex, Map<String, String> form) throws IOException {
        Grant grant = grants.get(form.getOrDefault("refresh_token", ""));
        if (!"refresh_token".equals(form.get("grant_type")) || grant == null || !grant.valid("refresh")) {
            send(ex, 400, error("invalid_grant: refresh token"));
            return;
        }
        grant.revoked = true;
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", issue(new Grant("access", grant.email, grant.backend, accessLifetime, null, null, null)));
        token.addProperty("refreshToken", issue(new Grant("refresh", grant.email, grant.backend, REFRESH_LIFETIME, null, null, null)));
        token.addProperty("expiresAt", accessLifetime);
        send(ex, 200, token);
    }

    // ---- SportXR (OpenID Connect with PKCE) -----------------------------------------------

    private void sportXRSignIn(HttpExchange ex, String method, Map<String, String> p) throws IOException {
        // The authorize parameters travel inside ReturnUrl (…/connect/authorize/callback?…).
        Map<String, String> authorize = p;
        String returnUrl = p.get("ReturnUrl");
        if (returnUrl != null && returnUrl.contains("?")) {
            authorize = new LinkedHashMap<>(form(returnUrl.substring(returnUrl.indexOf('?') + 1)));
            for (Map.Entry<String, String> e : p.entrySet()) authorize.putIfAbsent(e.getKey(), e.getValue());
        }
        String clientId = authorize.get("client_id");
        String redirectUri = authorize.get("redirect_uri");
        if (clientId == null || redirectUri == null || !knownSportXRClient(clientId)) {
            send(ex, 400, error("unknown client"));
            return;
        }
        if (method.equals("GET")) {
            sendHtml(ex, signInPage(ex.getRequestURI().getPath(), authorize, null));
            return;
        }
        JsonObject user = user(p.get("email"), p.get("password"));
        if (user == null || !hasMember(user, "SPORTXR")) {
            sendHtml(ex, signInPage(ex.getRequestURI().getPath(), authorize, "The e-mail or password is not correct."));
            return;
        }
        String code = issue(new Grant("code", p.get("email"), "SPORTXR", CODE_LIFETIME, clientId, redirectUri,
            authorize.get("code_challenge")));
        redirect(ex, redirectUri + "?code=" + enc(code) + "&state=" + enc(authorize.getOrDefault("state", "")));
    }

    private void sportXRToken(HttpExchange ex, Map<String, String> form) throws IOException {
        String grantType = form.getOrDefault("grant_type", "");
        Grant grant;
        if (grantType.equals("authorization_code")) {
            grant = grants.get(form.getOrDefault("code", ""));
            if (grant == null || !grant.valid("code") || !grant.clientId.equals(form.get("client_id"))
                || !grant.redirectUri.equals(form.get("redirect_uri"))
                || !pkce(form.get("code_verifier"), grant.codeChallenge)) {
                send(ex, 400, error("invalid_grant"));
                return;
            }
        } else if (grantType.equals("refresh_token")) {
            grant = grants.get(form.getOrDefault("refresh_token", ""));
            if (grant == null || !grant.valid("refresh")) {
                send(ex, 400, error("invalid_grant"));
                return;
            }
        } else {
            send(ex, 400, error("unsupported_grant_type"));
            return;
        }
        grant.revoked = true;
        JsonObject token = new JsonObject();
        token.addProperty("access_token", issue(new Grant("access", grant.email, "SPORTXR", accessLifetime, grant.clientId, null, null)));
        token.addProperty("refresh_token", issue(new Grant("refresh", grant.email, "SPORTXR", REFRESH_LIFETIME, grant.clientId, null, null)));
        token.addProperty("id_token", issue(new Grant("id", grant.email, "SPORTXR", REFRESH_LIFETIME, grant.clientId, null, null)));
        token.addProperty("expires_in", accessLifetime);
        send(ex, 200, token);
    }

    private void sportXREndSession(HttpExchange ex, Map<String, String> query) throws IOException {
        Grant grant = grants.get(query.getOrDefault("id_token_hint", ""));
        if (grant == null || !grant.valid("id")) {
            send(ex, 400, error("invalid id_token_hint"));
            return;
        }
        revokeUser(grant.email, "SPORTXR");
        send(ex, 200, new JsonObject());
    }

    // ---- external tokens ------------------------------------------------------------------

    /**
     * The integrator's own sign-in (the partner whose token the app hands to the library): checks
     * the credentials and issues an external token for the account.
     */
    private void partnerToken(HttpExchange ex, Map<String, String> form) throws IOException {
        JsonObject user = user(form.get("email"), form.get("password"));
        if (user == null) {
            send(ex, 401, error("The e-mail or password is not correct."));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("externalToken", issue(new Grant("external", str(user, "email"), "PARTNER", accessLifetime, null, null, null)));
        send(ex, 200, answer);
    }

    /**
     * Exchanges an external token for the team's and the host's tokens of its account (epoch
     * milliseconds of expiry, as external logins carry them). An account with neither is a new user
     * (404).
     */
    private void externalExchange(HttpExchange ex, JsonObject body) throws IOException {
        Grant external = grants.get(String.valueOf(str(body, "externalToken")));
        if (external == null || !external.valid("external")) {
            send(ex, 400, error("invalid_grant: external token"));
            return;
        }
        JsonObject user = userByEmail(external.email);
        if (!hasMember(user, "ARCHTICS") && !hasMember(user, "HOST")) {
            send(ex, 404, error("no account for this fan"));
            return;
        }
        long expiresAtMillis = (Instant.now().getEpochSecond() + accessLifetime) * 1000;
        JsonObject answer = new JsonObject();
        for (String backend : new String[]{"ARCHTICS", "HOST"}) {
            JsonObject tokens = new JsonObject();
            if (hasMember(user, backend)) {
                tokens.addProperty("accessToken", issue(new Grant("access", external.email, backend, accessLifetime, null, null, null)));
                tokens.addProperty("idToken", issue(new Grant("id", external.email, backend, REFRESH_LIFETIME, null, null, null)));
                tokens.addProperty("expiresAt", expiresAtMillis);
            } else {
                tokens.addProperty("accessToken", "");
                tokens.addProperty("expiresAt", 0);
            }
            answer.add(backend.toLowerCase(), tokens);
        }
        send(ex, 200, answer);
    }

    // ---- MFA ------------------------------------------------------------------------------

    /** Client token that lets the MFA widget run a challenge for the member the host token owns. */
    private void mfaClientToken(HttpExchange ex) throws IOException {
        Grant host = accessGrant(ex.getRequestHeaders().getFirst("Access-Token-Host"));
        String memberId = ex.getRequestHeaders().getFirst("x-host-member-id");
        if (host == null || !host.backend.equals("HOST") || !memberOf(host.email, "HOST", memberId)) {
            send(ex, 401, error("invalid host token or member"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("clientToken", issue(new Grant("mfa-client", host.email, memberId, 600, null, null, null)));
        send(ex, 200, answer);
    }

    /**
     * What the MFA widget sends once the fan typed the one-time code: the client token and the
     * code. The one-time code of a challenge is the last six digits of the member's phone number
     * (the stand-in's "SMS"). Answers the device verification token.
     */
    private void mfaVerifyDevice(HttpExchange ex, JsonObject body) throws IOException {
        Grant client = grants.get(String.valueOf(str(body, "clientToken")));
        if (client == null || !client.valid("mfa-client")) {
            send(ex, 401, error("invalid client token"));
            return;
        }
        String phone = str(userByEmail(client.email).getAsJsonObject("members").getAsJsonObject("HOST"), "phone");
        String otp = phone == null ? "" : phone.substring(Math.max(0, phone.length() - 6));
        if (!otp.equals(str(body, "otp"))) {
            send(ex, 403, error("wrong code"));
            return;
        }
        client.revoked = true;
        // the widget's script asks from the page's own origin
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        JsonObject answer = new JsonObject();
        answer.addProperty("deviceVerificationToken",
            issue(new Grant("dvt", client.email, client.backend, 30L * 24 * 3600, null, null, null)));
        send(ex, 200, answer);
    }

    private void mfaValidation(HttpExchange ex) throws IOException {
        Grant dvt = grants.get(String.valueOf(ex.getRequestHeaders().getFirst("x-tmx-dvt")));
        Grant host = accessGrant(ex.getRequestHeaders().getFirst("Access-Token-Host"));
        String memberId = ex.getRequestHeaders().getFirst("x-host-member-id");
        if (dvt == null || !dvt.valid("dvt") || host == null || !dvt.email.equals(host.email)
            || !dvt.backend.equals(memberId)) {
            send(ex, 401, error("device not verified"));
            return;
        }
        send(ex, 200, new JsonObject());
    }

    // ---- Safetix device binding -----------------------------------------------------------

    /** Keys an account may have bound at once; binding one more replaces the oldest. */
    private static final int MAX_DEVICE_KEYS = 5;
    private static final long BINDING_CHALLENGE_LIFETIME = 300;
    /** Certificate extension of Android key attestation; it holds the attestation challenge. */
    private static final String KEY_ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17";
    private static final String ECDSA_SHA256_OID = "1.2.840.10045.4.3.2";
    private static final String RSA_SHA256_OID = "1.2.840.113549.1.1.11";

    /** Bound device keys by account e-mail, oldest first. */
    private final Map<String, JsonArray> deviceKeys = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A fresh challenge for the account of the host token, with the algorithms a key may use. */
    private void deviceBindingStart(HttpExchange ex, JsonObject body) throws IOException {
        Grant host = accessGrant(ex.getRequestHeaders().getFirst("Access-Token-Host"));
        if (host == null) {
            send(ex, 401, bindingError(401, "unauthorized", "invalid access token"));
            return;
        }
        String appId = str(body, "appId");
        if (appId == null || appId.isEmpty() || !"ANDROID".equals(str(body, "deviceOs"))) {
            send(ex, 400, bindingError(400, "bad_request", "appId and deviceOs ANDROID are required"));
            return;
        }
        byte[] challenge = new byte[32];
        random.nextBytes(challenge);
        String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(challenge);
        grants.put(encoded, new Grant("binding-challenge", host.email, host.backend, BINDING_CHALLENGE_LIFETIME, appId, null, null));
        int bound = keysOf(host.email).size();
        JsonObject format = new JsonObject();
        format.addProperty("name", "android-key");
        format.addProperty("remainingKeys", Math.max(0, MAX_DEVICE_KEYS - bound));
        format.addProperty("existingKeysWillBeReplaced", bound >= MAX_DEVICE_KEYS);
        JsonArray formats = new JsonArray();
        formats.add(format);
        JsonArray params = new JsonArray();
        params.add(credentialParameters(-7));
        params.add(credentialParameters(-257));
        JsonObject options = new JsonObject();
        options.addProperty("challenge", encoded);
        options.add("attestationFormats", formats);
        options.add("pubKeyCredParams", params);
        JsonObject answer = new JsonObject();
        answer.add("options", options);
        send(ex, 200, answer);
    }

    /**
     * Binds a new key: its attestation must be CMS signed data whose signature verifies with the
     * signer certificate's key and whose signer certificate carries a challenge this account was
     * given and has not used.
     */
    private void deviceBindingComplete(HttpExchange ex, JsonObject body) throws IOException {
        Grant host = accessGrant(ex.getRequestHeaders().getFirst("Access-Token-Host"));
        if (host == null) {
            send(ex, 401, bindingError(401, "unauthorized", "invalid access token"));
            return;
        }
        String keyId = str(body, "deviceKeyId");
        String attestation = str(body, "attestation");
        SignedAttestation signed;
        try {
            signed = SignedAttestation.parse(Base64.getUrlDecoder().decode(String.valueOf(attestation)));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            send(ex, 400, bindingError(400, "invalid_attestation", "attestation is not CMS signed data: " + e.getMessage()));
            return;
        }
        if (keyId == null || keyId.isEmpty() || !signed.verifies()) {
            send(ex, 400, bindingError(400, "invalid_attestation", "the attestation signature does not verify"));
            return;
        }
        byte[] extension = signed.signer.getExtensionValue(KEY_ATTESTATION_OID);
        Grant challenge = null;
        for (Map.Entry<String, Grant> e : grants.entrySet()) {
            Grant grant = e.getValue();
            if (grant.valid("binding-challenge") && grant.email.equals(host.email) && extension != null
                && contains(extension, Base64.getUrlDecoder().decode(e.getKey()))) {
                challenge = grant;
                break;
            }
        }
        if (challenge == null) {
            send(ex, 400, bindingError(400, "invalid_challenge", "the key does not attest a challenge given to this account"));
            return;
        }
        challenge.revoked = true;
        JsonObject key = new JsonObject();
        key.addProperty("deviceKeyId", keyId);
        key.addProperty("attestationFormat", "android-key");
        key.add("pubKeyCredParams", credentialParameters(signed.coseAlgorithm()));
        JsonArray keys = keysOf(host.email);
        synchronized (keys) {
            for (int i = keys.size() - 1; i >= 0; i--) {
                if (keyId.equals(str(keys.get(i).getAsJsonObject(), "deviceKeyId"))) keys.remove(i);
            }
            while (keys.size() >= MAX_DEVICE_KEYS) keys.remove(0);
            keys.add(key);
        }
        send(ex, 200, new JsonObject());
    }

    private void deviceKeysOf(HttpExchange ex) throws IOException {
        Grant host = accessGrant(ex.getRequestHeaders().getFirst("Access-Token-Host"));
        if (host == null) {
            send(ex, 401, bindingError(401, "unauthorized", "invalid access token"));
            return;
        }
        JsonObject answer = new JsonObject();
        JsonArray keys = keysOf(host.email);
        synchronized (keys) {
            answer.add("keys", keys.deepCopy());
        }
        send(ex, 200, answer);
    }

    private JsonArray keysOf(String email) {
        return deviceKeys.computeIfAbsent(email.toLowerCase(), e -> new JsonArray());
    }

    private static JsonObject credentialParameters(int alg) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "public-key");
        o.addProperty("alg", alg);
        return o;
    }

    private static JsonObject bindingError(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }

    private static boolean contains(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    /** The parts of a CMS SignedData (RFC 5652) with one signer that the binding check needs. */
    static final class SignedAttestation {
        final byte[] content;
        final X509Certificate signer;
        final String signatureOid;
        final byte[] signature;

        private SignedAttestation(byte[] content, X509Certificate signer, String signatureOid, byte[] signature) {
            this.content = content;
            this.signer = signer;
            this.signatureOid = signatureOid;
            this.signature = signature;
        }

        static SignedAttestation parse(byte[] der) throws GeneralSecurityException {
            List<Der> contentInfo = Der.read(der, 0).children();
            if (!"1.2.840.113549.1.7.2".equals(contentInfo.get(0).oid())) {
                throw new IllegalArgumentException("not signed data");
            }
            List<Der> signedData = contentInfo.get(1).children().get(0).children();
            byte[] content = signedData.get(2).children().get(1).children().get(0).value();
            List<X509Certificate> certificates = new ArrayList<>();
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Der part : signedData) {
                if (part.tag != 0xA0) continue;
                for (Der certificate : part.children()) {
                    certificates.add((X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(certificate.encoded())));
                }
            }
            List<Der> signerInfo = signedData.get(signedData.size() - 1).children().get(0).children();
            List<Der> issuerAndSerial = signerInfo.get(1).children();
            BigInteger serial = new BigInteger(issuerAndSerial.get(1).value());
            X509Certificate signer = null;
            for (X509Certificate certificate : certificates) {
                if (certificate.getSerialNumber().equals(serial)
                    && Arrays.equals(certificate.getIssuerX500Principal().getEncoded(), issuerAndSerial.get(0).encoded())) {
                    signer = certificate;
                }
            }
            if (signer == null) throw new IllegalArgumentException("no certificate of the signer");
            return new SignedAttestation(content, signer, signerInfo.get(3).children().get(0).oid(), signerInfo.get(4).value());
        }

        boolean verifies() {
            try {
                Signature verifier = Signature.getInstance(
                    ECDSA_SHA256_OID.equals(signatureOid) ? "SHA256withECDSA" : "SHA256withRSA");
                verifier.initVerify(signer.getPublicKey());
                verifier.update(content);
                return (ECDSA_SHA256_OID.equals(signatureOid) || RSA_SHA256_OID.equals(signatureOid))
                    && verifier.verify(signature);
            } catch (GeneralSecurityException e) {
                return false;
            }
        }

        /** The COSE identifier of the signature algorithm: -7 for ECDSA, -257 for RSA, with SHA-256. */
        int coseAlgorithm() {
            return ECDSA_SHA256_OID.equals(signatureOid) ? -7 : -257;
        }
    }

    /** One DER element: its tag and where its header and value lie in the buffer. */
    static final class Der {
        final int tag;
        final byte[] buf;
        final int headerStart;
        final int start;
        final int end;

        private Der(int tag, byte[] buf, int headerStart, int start, int end) {
            this.tag = tag;
            this.buf = buf;
            this.headerStart = headerStart;
            this.start = start;
            this.end = end;
        }

        static Der read(byte[] buf, int pos) {
            if (pos + 2 > buf.length) throw new IllegalArgumentException("truncated DER");
            int tag = buf[pos] & 0xFF;
            int p = pos + 1;
            int length = buf[p++] & 0xFF;
            if (length >= 0x80) {
                int n = length & 0x7F;
                if (n == 0 || n > 3 || p + n > buf.length) throw new IllegalArgumentException("bad DER length");
                length = 0;
                for (int i = 0; i < n; i++) length = (length << 8) | (buf[p++] & 0xFF);
            }
            if (p + length > buf.length) throw new IllegalArgumentException("truncated DER");
            return new Der(tag, buf, pos, p, p + length);
        }

        List<Der> children() {
            List<Der> children = new ArrayList<>();
            for (int p = start; p < end; ) {
                Der child = read(buf, p);
                children.add(child);
                p = child.end;
            }
            return children;
        }

        byte[] value() {
            return Arrays.copyOfRange(buf, start, end);
        }

        byte[] encoded() {
            return Arrays.copyOfRange(buf, headerStart, end);
        }

        String oid() {
            if (tag != 0x06) throw new IllegalArgumentException("not an object identifier");
            StringBuilder sb = new StringBuilder();
            long value = 0;
            boolean first = true;
            for (int i = start; i < end; i++) {
                value = (value << 7) | (buf[i] & 0x7F);
                if ((buf[i] & 0x80) != 0) continue;
                if (first) {
                    long arc = value < 40 ? 0 : value < 80 ? 1 : 2;
                    sb.append(arc).append('.').append(value - 40 * arc);
                    first = false;
                } else {
                    sb.append('.').append(value);
                }
                value = 0;
            }
            return sb.toString();
        }
    }

    // ---- tokens and accounts --------------------------------------------------------------

    private JsonObject authToken(String email, String backend, String clientId, long lifetime) {
        JsonObject member = userByEmail(email).getAsJsonObject("members").getAsJsonObject(backend);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", issue(new Grant("access", email, backend, lifetime, clientId, null, null)));
        token.addProperty("refreshToken", issue(new Grant("refresh", email, backend, REFRESH_LIFETIME, clientId, null, null)));
        token.addProperty("idToken", issue(new Grant("id", email, backend, REFRESH_LIFETIME, clientId, null, null)));
        token.addProperty("hmacUserId", str(member, "hmacId"));
        token.addProperty("doNotSell", false);
        token.addProperty("expiresAt", lifetime);
        return token;
    }

    private String issue(Grant grant) {
        String value = UUID.randomUUID().toString().replace("-", "");
        grants.put(value, grant);
        return value;
    }

    private Grant accessGrant(String token) {
        Grant grant = token == null ? null : grants.get(token);
        return grant != null && grant.valid("access") ? grant : null;
    }

    private void revokeUser(String email, String backend) {
        for (Grant grant : grants.values()) {
            if (grant.email.equals(email) && backend.equals(grant.backend)) grant.revoked = true;
        }
    }

    /** Number of valid access tokens the server holds for an account and back end. */
    public int validAccessTokens(String email, String backend) {
        int count = 0;
        for (Grant grant : grants.values()) {
            if (grant.valid("access") && grant.email.equals(email) && grant.backend.equals(backend)) count++;
        }
        return count;
    }

    private JsonObject user(String email, String password) {
        JsonObject user = userByEmail(email);
        return user != null && password != null && password.equals(str(user, "password")) ? user : null;
    }

    private JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonElement element : users.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (email.trim().equalsIgnoreCase(str(user, "email"))) return user;
        }
        return null;
    }

    private boolean hasMember(JsonObject user, String backend) {
        return user != null && user.getAsJsonObject("members").has(backend);
    }

    private boolean memberOf(String email, String backend, String memberId) {
        JsonObject user = userByEmail(email);
        return hasMember(user, backend) && memberId != null
            && memberId.equals(str(user.getAsJsonObject("members").getAsJsonObject(backend), "memberId"));
    }

    private boolean knownClientId(String clientId) {
        return backendOfClientId(clientId) != null;
    }

    /** The back end a modern accounts client id signs in to, from the configurations. */
    private String backendOfClientId(String clientId) {
        for (Map.Entry<String, JsonElement> e : clients.entrySet()) {
            JsonObject config = e.getValue().getAsJsonObject();
            if (clientId.equals(str(config, "archticsModernAccountsClientId"))) return "ARCHTICS";
            if (clientId.equals(str(config, "modernAccountsClientId"))) return "HOST";
        }
        return null;
    }

    private boolean knownSportXRClient(String clientId) {
        for (Map.Entry<String, JsonElement> e : clients.entrySet()) {
            if (clientId.equals(str(e.getValue().getAsJsonObject(), "sportXRConsumerKey"))) return true;
        }
        return false;
    }

    private static boolean pkce(String verifier, String challenge) {
        if (challenge == null) return true;
        if (verifier == null) return false;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            String computed = Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
            return computed.equals(challenge.replace('+', '-').replace('/', '_').replace("=", ""));
        } catch (Exception e) {
            return false;
        }
    }

    private static String sessionId(String kind, String email) {
        return kind + "-" + UUID.nameUUIDFromBytes((kind + email).getBytes(StandardCharsets.UTF_8));
    }

    // ---- plumbing -------------------------------------------------------------------------

    private static String signInPage(String action, Map<String, String> params, String message) {
        StringBuilder hidden = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equals("email") || e.getKey().equals("password")) continue;
            hidden.append("<input type=\"hidden\" name=\"").append(html(e.getKey())).append("\" value=\"")
                .append(html(e.getValue())).append("\"/>");
        }
        return "<!DOCTYPE html><html><head><title>Sign in</title></head><body><h1>Sign in</h1>"
            + (message == null ? "" : "<p class=\"error\">" + html(message) + "</p>")
            + "<form method=\"post\" action=\"" + html(action) + "\">" + hidden
            + "<label>E-mail <input name=\"email\" type=\"email\"/></label>"
            + "<label>Password <input name=\"password\" type=\"password\"/></label>"
            + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendHtml(HttpExchange ex, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }
}
