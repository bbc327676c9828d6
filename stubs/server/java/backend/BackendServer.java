/*
 * Stand-in for the app's backend (the server that can't be had; the app calls it through the
 * Retrofit interfaces in api.models). It runs on the JDK's HTTP server at 127.0.0.1, keeps its
 * state in memory (Store), starts from stubs/server/seed.json and computes every answer from that
 * state and the request. Mails (codes, resets) go to an outbox that is printed and served at
 * GET /__outbox. Media come from stubs/server/media, uploads are kept in memory.
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
  /** A handler answers with a JSON value (Map, List, ...), a {@link Res}, or null for "{}". */
  interface Handler { Object handle(Req r) throws Exception; }

  /** A non-2xx answer; the body is {error, message}. */
  static final class Fail extends RuntimeException {
    final int status;
    Fail(int status, String message) { super(message); this.status = status; }
  }

  /** An answer with its own status, body bytes and content type. */
  static final class Res {
    final int status; final byte[] bytes; final String type;
    Res(int status, byte[] bytes, String type) { this.status = status; this.bytes = bytes; this.type = type; }
    static Res empty(int status) { return new Res(status, null, null); }
  }

  /** One request, with its path parameters, query, body and the signed-in user. */
  static final class Req {
    final String method, path, base;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Headers headers;
    final byte[] raw;
    Map<String, Object> user;

    Req(HttpExchange ex, byte[] raw) {
      method = ex.getRequestMethod();
      path = ex.getRequestURI().getRawPath();
      headers = ex.getRequestHeaders();
      base = "http://" + (headers.getFirst("Host") != null ? headers.getFirst("Host") : "127.0.0.1");
      this.raw = raw;
      String q = ex.getRequestURI().getRawQuery();
      if (q != null) for (String kv : q.split("&")) {
        if (kv.isEmpty()) continue;
        int i = kv.indexOf('=');
        String k = decode(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : decode(kv.substring(i + 1));
        query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
      }
    }

    String p(String name) { return params.get(name); }
    String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
    List<String> qs(String name) { return query.getOrDefault(name, List.of()); }
    int qi(String name, int fallback) {
      try { return q(name) == null ? fallback : Integer.parseInt(q(name)); } catch (NumberFormatException e) { throw new Fail(400, "bad " + name); }
    }
    String uid() { return (String) user.get("_id"); }
    Object json() { return raw.length == 0 ? null : Json.parse(new String(raw, StandardCharsets.UTF_8)); }
    Map<String, Object> body() {
      Object o = json();
      if (o == null) return new LinkedHashMap<>();
      if (!(o instanceof Map)) throw new Fail(400, "a JSON object is expected");
      return Store.map(o);
    }
  }

  /** JSON through Moshi's adapter for plain values; whole numbers come back as Long. */
  static final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);
    static Object parse(String text) {
      try { return normalize(ADAPTER.fromJson(text)); } catch (IOException | RuntimeException e) { throw new Fail(400, "malformed JSON: " + e.getMessage()); }
    }
    static String write(Object value) { return ADAPTER.toJson(value); }
    private static Object normalize(Object o) {
      if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
      if (o instanceof Map<?, ?> m) { Map<String, Object> out = new LinkedHashMap<>(); m.forEach((k, v) -> out.put((String) k, normalize(v))); return out; }
      if (o instanceof List<?> l) { List<Object> out = new ArrayList<>(); for (Object v : l) out.add(normalize(v)); return out; }
      return o;
    }
  }

  private record Route(String method, Pattern pattern, List<String> names, boolean auth, Handler handler) {}

  /** The route table: templates such as /api/question/{id}/upvote, first match wins. */
  static final class Router {
    private final List<Route> routes = new ArrayList<>();
    void add(String method, String template, boolean auth, Handler h) {
      List<String> names = new ArrayList<>();
      Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
      StringBuilder re = new StringBuilder("^");
      int last = 0;
      while (m.find()) {
        re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
        names.add(m.group(1));
        last = m.end();
      }
      re.append(Pattern.quote(template.substring(last))).append("/?$");
      routes.add(new Route(method, Pattern.compile(re.toString()), names, auth, h));
    }
    void get(String t, Handler h) { add("GET", t, true, h); }
    void post(String t, Handler h) { add("POST", t, true, h); }
    void put(String t, Handler h) { add("PUT", t, true, h); }
    void delete(String t, Handler h) { add("DELETE", t, true, h); }
    /** Routes the app calls with the No-Authentication marker. */
    void open(String method, String t, Handler h) { add(method, t, false, h); }
  }

  private final Store store;
  private final Router router = new Router();
  private HttpServer http;

  public BackendServer() { this(defaultDir()); }

  /** @param dir the folder that holds seed.json and media/ */
  public BackendServer(Path dir) {
    store = new Store(dir);
    AccountRoutes.register(router, store);
    CommunityRoutes.register(router, store);
    CatalogRoutes.register(router, store);
    MemberRoutes.register(router, store);
    router.open("GET", "/__outbox", r -> store.outbox(r.q("to")));
    router.open("GET", "/system", r -> Store.m("ongoWeb", Store.m("underMaintenance", store.maintenance, "alert", store.alert)));
  }

  static Path defaultDir() {
    String dir = System.getProperty("backend.dir");
    if (dir != null) return Paths.get(dir);
    for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
      if (Files.exists(p.resolve("stubs/server/seed.json"))) return p.resolve("stubs/server");
    return Paths.get("stubs/server");
  }

  /** Starts listening on 127.0.0.1 (port 0 = any free port) and returns the base URL. */
  public synchronized String start(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::exchange);
    http.setExecutor(Executors.newFixedThreadPool(4));
    http.start();
    return baseUrl();
  }

  public synchronized void stop() {
    if (http != null) { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); http = null; }
  }

  public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

  /** The mails sent so far, oldest first: {to, subject, text, code}. */
  public List<Map<String, Object>> outbox() { synchronized (store) { return new ArrayList<>(store.outbox); } }

  /** The last code mailed to this address, or null. */
  public String lastCode(String email) {
    synchronized (store) {
      for (int i = store.outbox.size() - 1; i >= 0; i--)
        if (email.equalsIgnoreCase((String) store.outbox.get(i).get("to")) && store.outbox.get(i).get("code") != null)
          return (String) store.outbox.get(i).get("code");
      return null;
    }
  }

  /** Copies of one table's rows (users, posts, comments, favorites, sessionCompletes, measurements, ...), "$" keys left out. */
  public List<Map<String, Object>> rows(String table) {
    synchronized (store) {
      List<Map<String, Object>> out = new ArrayList<>();
      for (Map<String, Object> row : store.t(table).values()) out.add(Store.copy(row));
      return out;
    }
  }

  /** Changes one field of a stored row, as the community's editors change their catalog; runs and tests only. */
  public void edit(String table, String id, String field, Object value) {
    synchronized (store) { Map<String, Object> row = store.need(table, id); row.put(field, value); Store.touch(row); }
  }

  /** Puts the system status (GET /system) under maintenance, or a scheduled alert; runs and tests only. */
  public void maintenance(boolean underMaintenance, String alert) {
    synchronized (store) { store.maintenance = underMaintenance; store.alert = alert; }
  }

  /** Lets Google's check pass for one purchase token: only a test calls this (billing answers unpaid). */
  public void acceptPurchaseToken(String token) { synchronized (store) { store.acceptedPurchases.add(token); } }

  /** Sets whether the community takes payments (its allowPayments); runs and tests only. */
  public void allowPayments(boolean allow) { synchronized (store) { store.community().put("allowPayments", allow); } }

  private void exchange(HttpExchange ex) throws IOException {
    int status = 500;
    byte[] out;
    String type = "application/json";
    try {
      Req r = new Req(ex, ex.getRequestBody().readAllBytes());
      Object result;
      if (r.method.equals("GET") && r.path.startsWith("/media/")) result = store.mediaFile(decode(r.path.substring(7)));
      else if (r.method.equals("GET") && r.path.startsWith("/files/")) result = store.uploadedFile(decode(r.path.substring(7)));
      else synchronized (store) {
        store.requested = r.headers.getFirst("Ongo-Community-Identifier");
        try { result = dispatch(r); } finally { store.requested = null; }
      }
      if (result instanceof Res res) {
        status = res.status; out = res.bytes; if (res.type != null) type = res.type;
      } else {
        status = 200;
        out = Json.write(Store.clean(result == null ? Map.of() : result)).replace("{base}", r.base)
            .replace("{scheme}", store.scheme()).getBytes(StandardCharsets.UTF_8);
      }
    } catch (Fail f) {
      status = f.status;
      out = Json.write(Store.m("error", 1, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      out = Json.write(Store.m("error", 1, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    if (out == null || status == 204) {
      ex.sendResponseHeaders(status, -1);
    } else {
      ex.sendResponseHeaders(status, ex.getRequestMethod().equals("HEAD") ? -1 : out.length);
      try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
    ex.close();
  }

  private Object dispatch(Req r) throws Exception {
    boolean pathKnown = false;
    for (Route route : router.routes) {
      Matcher m = route.pattern.matcher(r.path);
      if (!m.matches()) continue;
      pathKnown = true;
      if (!route.method.equals(r.method)) continue;
      for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), decode(m.group(i + 1)));
      if (route.auth) {
        String auth = r.headers.getFirst("Authorization");
        r.user = auth != null && auth.startsWith("Bearer ") ? store.userForToken(auth.substring(7)) : null;
        if (r.user == null) throw new Fail(401, "not signed in");
      }
      return route.handler.handle(r);
    }
    throw new Fail(pathKnown ? 405 : 404, "no route for " + r.method + " " + r.path);
  }

  static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

  /** Runs the stand-in alone: [port] (0 or none = any free port). */
  public static void main(String[] args) throws Exception {
    BackendServer server = new BackendServer();
    String base = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("backend stand-in listening on " + base);
  }
}
