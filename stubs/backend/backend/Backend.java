/*
 * A small stand-in for the app's backend hosts backend.example, server.example, applei.example
 * and applei-api.example, for runs and tests on this machine. One HTTPS server on 127.0.0.1:443
 * serves all four names from one in-memory store. The store starts with no users, and the roles
 * and categories come from stubs/backend/data.json. Every answer is computed from the two; none is
 * canned. Verification links go to stdout and target/backend.log in place of mail.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    private static final String DATA = "stubs/backend/data.json", KEYSTORE = "target/backend.p12",
            LOG = "target/backend.log", PASSWORD = "changeit", STARTED = "backend.started";
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class User {
        String id, fullname, email, password, role, code, createdAt;
        int tenure;
        boolean verified, resetAsked;
        final List<Period> periods = new ArrayList<>();
    }

    private static final class Period {
        String id, tenure, amount, transactionId;
        LocalDateTime from, to;
    }

    private final JsonArray roles;
    private final String loadedAt = LocalDateTime.now().format(FMT);
    private final Map<String, User> byId = new HashMap<>(), byEmail = new HashMap<>(), byCode = new HashMap<>();
    private int nextUser = 1, nextPeriod = 1;

    private Backend(JsonArray roles) { this.roles = roles; }

    /**
     * Starts the server once per JVM, in a JVM of its own: Robolectric puts Conscrypt first among
     * the test JVM's security providers, and the JDK's TLS server does not run beside it.
     */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), Backend.class.getName())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new java.io.File("target/backend.out"))).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int tries = 0; ; tries++) {
                try (java.net.Socket probe = new java.net.Socket("127.0.0.1", 443)) {
                    break;
                } catch (java.io.IOException notYet) {
                    if (!server.isAlive() || tries > 200) throw notYet;
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
        System.setProperty(STARTED, "true");
    }

    private static void startServer() throws Exception {
        JsonArray roles = JsonParser.parseString(Files.readString(Path.of(DATA))).getAsJsonObject().getAsJsonArray("roles");
        Backend backend = new Backend(roles);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) { ks.load(in, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", backend::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        startServer();
        System.out.println("backend listening on https://127.0.0.1:443");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) {
        try (ex) {
            int status = 200;
            Object answer;
            try {
                Map<String, String> p = new HashMap<>(form(ex.getRequestURI().getRawQuery()));
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String path = ex.getRequestURI().getPath();
                if (!path.equals("/applei/filterlist")) p.putAll(form(body));
                String host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "").replaceFirst(":\\d+$", "");
                answer = route(path, p, body, host.equalsIgnoreCase("applei-api.example"));
                if (answer == null) { status = 404; answer = fail("Not found"); }
            } catch (Exception e) {
                status = 500;
                answer = fail("Server error: " + e);
            }
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            System.err.println("backend: " + e);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) { /* malformed escape: skip the field */ }
        }
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> fail(String message) { return obj("result", "failure", "message", message); }

    private static Map<String, Object> statusFalse(String message) { return obj("status", "false", "message", message); }

    private static String field(Map<String, String> p, String name) { return p.getOrDefault(name, "").trim(); }

    private Object route(String path, Map<String, String> p, String body, boolean apiHost) {
        switch (path) {
            case "/applei/userlogin": return login(field(p, "email"), p.getOrDefault("password", ""), apiHost);
            case "/applei/rolelist": return roleList();
            case "/applei/signup": return signup(p);
            case "/applei/verify": return verify(field(p, "code"));
            case "/api/forgotpassword": return forgotPassword(field(p, "email"));
            case "/api/changepassword": return changePassword(field(p, "email"), p.getOrDefault("password", ""));
            case "/applei/subscription": return subscribe(field(p, "user_id"), field(p, "amount"), field(p, "transaction_id"), field(p, "tenure"));
            case "/applei/cancel_subscription": return cancel(field(p, "user_id"));
            case "/api/get_subscription": return subscriptions(field(p, "user_id"));
            case "/applei/getcategorylist": return categoryList(field(p, "roleid"));
            case "/applei/filterlist": return filterList(body);
            default: return null;
        }
    }

    // ---- users ----

    private synchronized Object login(String email, String password, boolean apiHost) {
        User u = byEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null || password.isEmpty() || !u.password.equals(password)) return fail("Invalid email or password");
        if (!u.verified) return obj("result", "false", "message", "please verified your  mail");
        Map<String, Object> data = obj("id", u.id, "fullname", u.fullname, "email", u.email, "role", u.role,
                "tenure", u.tenure, "created_at", u.createdAt);
        return apiHost ? obj("result", "success", "message", "Login successfully", "id", u.id, "userdata", List.of(data))
                : obj("result", "success", "message", "Login successfully", "userdata", data);
    }

    private synchronized Object signup(Map<String, String> p) {
        for (String f : new String[] {"fullname", "email", "password", "role"})
            if (field(p, f).isEmpty()) return fail(f + " is required");
        String email = field(p, "email");
        if (role(field(p, "role")) == null) return fail("Unknown role");
        if (byEmail.containsKey(email.toLowerCase(Locale.ROOT))) return fail("Email id already registered");
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.fullname = field(p, "fullname");
        u.email = email;
        u.password = p.get("password");
        u.role = field(p, "role");
        u.createdAt = LocalDateTime.now().format(FMT);
        u.code = UUID.randomUUID().toString();
        byId.put(u.id, u);
        byEmail.put(email.toLowerCase(Locale.ROOT), u);
        byCode.put(u.code, u);
        log("VERIFY " + email + " https://backend.example/applei/verify?code=" + u.code);
        return obj("result", "success", "message", "Registered successfully",
                "verfiy", "A verification link has been sent to " + email + ". Verify your mail, then log in.");
    }

    private synchronized Object verify(String code) {
        User u = byCode.get(code);
        if (u == null) return fail("Invalid verification code");
        u.verified = true;
        return obj("result", "success", "message", "Mail verified");
    }

    private synchronized Object forgotPassword(String email) {
        User u = byEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null) return fail("Email id not registered");
        u.resetAsked = true;
        return obj("result", "success", "message", "You can now change your password");
    }

    private synchronized Object changePassword(String email, String password) {
        User u = byEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null) return fail("Email id not registered");
        if (!u.resetAsked) return fail("No password reset was asked for this email");
        if (password.isEmpty()) return fail("password is required");
        u.password = password;
        u.resetAsked = false;
        return obj("result", "success", "message", "Password changed successfully");
    }

    // ---- subscriptions ----

    private static Period active(User u, LocalDateTime now) {
        for (Period s : u.periods) if (s.to.isAfter(now)) return s;
        return null;
    }

    private synchronized Object subscribe(String userId, String amount, String transactionId, String tenure) {
        User u = byId.get(userId);
        if (u == null) return statusFalse("User not found");
        int months = switch (tenure) { case "0" -> 1; case "1" -> 3; case "2" -> 6; default -> -1; };
        if (months < 0) return statusFalse("Invalid tenure: must be 0, 1 or 2");
        LocalDateTime now = LocalDateTime.now();
        Period old = active(u, now);
        if (old != null) old.to = now;
        Period s = new Period();
        s.id = String.valueOf(nextPeriod++);
        s.tenure = tenure;
        s.amount = amount;
        s.transactionId = transactionId;
        s.from = now;
        s.to = now.plusMonths(months);
        u.periods.add(s);
        u.tenure = Integer.parseInt(tenure);
        return obj("status", "true", "message", "successfully", "data", obj("tenure", tenure, "subscription_id", s.id));
    }

    private synchronized Object cancel(String userId) {
        User u = byId.get(userId);
        LocalDateTime now = LocalDateTime.now();
        Period s = u == null ? null : active(u, now);
        if (s == null) return statusFalse("No active subscription");
        s.to = now;
        u.tenure = 0;
        return obj("status", "true", "message", "cancelled", "tenure", "0");
    }

    private synchronized Object subscriptions(String userId) {
        User u = byId.get(userId);
        if (u == null || u.periods.isEmpty()) return obj("status", "false", "message", "No subscription", "data", "No subscription found");
        List<Object> data = new ArrayList<>();
        for (Period s : u.periods) data.add(obj("tenure", s.tenure, "date", s.from.format(FMT), "date_to", s.to.format(FMT)));
        return obj("status", "true", "message", "Subscription list", "data", data);
    }

    // ---- roles, categories and filters (read-only data) ----

    private JsonObject role(String id) {
        for (JsonElement r : roles) if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject();
        return null;
    }

    private JsonObject subcategory(String id) {
        for (JsonElement r : roles)
            for (JsonElement s : r.getAsJsonObject().getAsJsonArray("subcategory"))
                if (s.getAsJsonObject().get("id").getAsString().equals(id)) return s.getAsJsonObject();
        return null;
    }

    private Object roleList() {
        List<Object> data = new ArrayList<>();
        for (JsonElement r : roles)
            data.add(obj("id", r.getAsJsonObject().get("id").getAsString(), "category_name", r.getAsJsonObject().get("category_name").getAsString()));
        return obj("result", "success", "data", data);
    }

    private Object categoryList(String roleId) {
        JsonObject r = role(roleId);
        if (r == null) return fail("Unknown role");
        List<Object> subs = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("subcategory")) {
            JsonObject s = e.getAsJsonObject();
            List<Object> filters = new ArrayList<>();
            for (JsonElement f : s.getAsJsonArray("filters")) filters.add(obj("filtercategory_name", f.getAsString()));
            subs.add(obj("id", s.get("id").getAsString(), "subcategory_name", s.get("subcategory_name").getAsString(), "filtercategory", filters));
        }
        return obj("result", "success", "categorydata", List.of(obj("category_name", r.get("category_name").getAsString(), "subcategory", subs)));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString().trim();
    }

    private static Double number(String s) {
        try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { return null; }
    }

    private Object filterList(String body) {
        JsonElement parsed;
        try { parsed = JsonParser.parseString(body); } catch (RuntimeException e) { parsed = null; }
        if (parsed == null || !parsed.isJsonArray()) return fail("Body must be a JSON array of filters");
        List<Object> data = new ArrayList<>();
        for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject()) return fail("Each filter must be a JSON object");
            JsonObject q = e.getAsJsonObject();
            String subId = str(q, "subcategory_id"), type = str(q, "type");
            JsonObject sub = subcategory(subId);
            if (sub == null) return fail("Unknown subcategory_id: " + subId);
            Double min = number(str(q, "minvalue")), max = number(str(q, "maxvalue"));
            String search = str(q, "searchvalue");
            if ("like".equals(type) && search == null) return fail("searchvalue is required for type like");
            if ("range".equals(type) && (min == null || max == null)) return fail("minvalue and maxvalue must be numbers for type range");
            if (!"like".equals(type) && !"range".equals(type)) return fail("Unknown type: " + type);
            List<Object> found = new ArrayList<>();
            JsonArray names = sub.getAsJsonArray("filters");
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i).getAsString();
                Double n = number(name);
                boolean keep = "like".equals(type) ? name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))
                        : n != null && min <= n && n <= max;
                if (keep) found.add(obj("id", subId + "-" + (i + 1), "subcategory_id", subId, "filtercategory_name", name, "created_at", loadedAt));
            }
            data.add(obj("subcategory_id", subId, "subcategory_name", sub.get("subcategory_name").getAsString(), "filterdata", found));
        }
        return obj("result", "success", "data", data);
    }

    // ---- log: stands in for the verification mail ----

    private static synchronized void log(String line) {
        System.out.println(line);
        try {
            Path log = Path.of(LOG);
            if (log.getParent() != null) Files.createDirectories(log.getParent());
            Files.writeString(log, line + System.lineSeparator(), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            System.err.println("backend: cannot write " + LOG + ": " + e);
        }
    }
}
