/*
 * Stand-in for the app's backend: its in-memory state. Tables of JSON-shaped objects keyed by _id,
 * loaded from seed.json (keys starting with "$" are the server's own and never leave it), the
 * sign-in tokens, the sync record log with its tokens, the outbox and the uploaded files.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Res;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
  /** Sync type → table and the field that names its owner. */
  static final Map<String, String[]> SYNC_TYPES = new LinkedHashMap<>();
  static {
    SYNC_TYPES.put("user", new String[] {"users", "_id"});
    SYNC_TYPES.put("track-enrollment", new String[] {"enrollments", "user"});
    SYNC_TYPES.put("track-complete", new String[] {"trackCompletes", "user"});
    SYNC_TYPES.put("track-session-complete", new String[] {"sessionCompletes", "user"});
    SYNC_TYPES.put("track-variable-instance", new String[] {"variableInstances", "owner"});
    SYNC_TYPES.put("data-workout-run", new String[] {"runs", "owner"});
    SYNC_TYPES.put("activity-log", new String[] {"activityLogs", "owner"});
    SYNC_TYPES.put("health-mindfulness-duration", new String[] {"mindfulness", "owner"});
    SYNC_TYPES.put("object", new String[] {"objects", "owner"});
  }
  static final String SEED_TIME = "2025-01-06T08:00:00Z";

  final Path dir;
  final Map<String, Map<String, Map<String, Object>>> tables = new LinkedHashMap<>();
  final Map<String, String> tokens = new LinkedHashMap<>();
  final List<Map<String, Object>> syncLog = new ArrayList<>();
  final List<Map<String, Object>> outbox = new ArrayList<>();
  final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
  final Set<String> acceptedPurchases = new HashSet<>();
  final String secret = UUID.randomUUID().toString();
  boolean maintenance, loading = true;
  String alert;
  /** The Ongo-Community-Identifier of the request being answered (null outside requests). */
  String requested;
  private long syncSeq, idSeq;

  Store(Path dir) {
    this.dir = dir;
    try {
      Map<String, Object> seed = map(BackendServer.Json.parse(Files.readString(dir.resolve("seed.json"))));
      seed.forEach((name, rows) -> { for (Object row : list(rows)) insert(name, map(row)); });
    } catch (IOException e) {
      throw new IllegalStateException("no seed at " + dir.resolve("seed.json"), e);
    }
    for (Map<String, Object> track : t("tracks").values()) {
      List<Object> packs = list(track.get("packs"));
      for (int i = 0; i < packs.size(); i++) {
        Map<String, Object> pack = insert("packs", map(packs.get(i)));
        pack.put("track", track.get("_id"));
        pack.put("ordering", (long) i);
        List<Object> sessions = list(pack.get("sessions"));
        for (int j = 0; j < sessions.size(); j++) {
          Map<String, Object> session = insert("sessions", map(sessions.get(j)));
          session.put("pack", pack.get("_id"));
          session.put("$track", track.get("_id"));
          session.put("ordering", (long) j);
          List<Object> elements = list(session.get("elements"));
          for (int k = 0; k < elements.size(); k++) {
            Map<String, Object> element = insert("elements", map(elements.get(k)));
            element.put("trackSession", session.get("_id"));
            element.put("ordering", (long) k);
          }
        }
      }
    }
    List<Object[]> seeded = new ArrayList<>();
    SYNC_TYPES.forEach((type, where) -> t(where[0]).values().forEach(o -> seeded.add(new Object[] {type, o, where[1]})));
    seeded.sort((a, b) -> str(map(a[1]).get("createdAt")).compareTo(str(map(b[1]).get("createdAt"))));
    for (Object[] s : seeded) record(str(map(s[1]).get(s[2])), (String) s[0], str(map(s[1]).get("_id")), "create");
    loading = false;
  }

  // ---- plain JSON helpers

  @SuppressWarnings("unchecked")
  static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : null; }

  @SuppressWarnings("unchecked")
  static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

  static String str(Object o) { return o == null ? null : String.valueOf(o); }

  static long num(Object o) { return o instanceof Number n ? n.longValue() : 0; }

  static double dbl(Object o) { return o instanceof Number n ? n.doubleValue() : 0; }

  static boolean bool(Object o) { return Boolean.TRUE.equals(o); }

  /** A map from key, value pairs, in order. */
  static Map<String, Object> m(Object... kv) {
    Map<String, Object> out = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
    return out;
  }

  /** A deep copy without the server's own "$" keys. */
  static Object clean(Object o) {
    if (o instanceof Map<?, ?> mp) {
      Map<String, Object> out = new LinkedHashMap<>();
      mp.forEach((k, v) -> { if (!((String) k).startsWith("$")) out.put((String) k, clean(v)); });
      return out;
    }
    if (o instanceof Collection<?> c) { List<Object> out = new ArrayList<>(); for (Object v : c) out.add(clean(v)); return out; }
    return o;
  }

  static Map<String, Object> copy(Map<String, Object> o) { return map(clean(o)); }

  static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

  static Instant time(Object iso) { return iso == null ? Instant.EPOCH : Instant.parse(str(iso)); }

  static boolean has(String haystack, String needle) { return haystack != null && haystack.toLowerCase().contains(needle.toLowerCase()); }

  /** One page of a list as the app's {pagination, results} envelope; page starts at 1. */
  static Map<String, Object> page(List<?> all, int page, int n) {
    n = Math.max(1, n);
    int from = Math.min(all.size(), Math.max(0, (page - 1) * n));
    return m("pagination", m("totalItems", all.size(), "totalPages", (all.size() + n - 1) / n),
        "results", new ArrayList<>(all.subList(from, Math.min(all.size(), from + n))));
  }

  static <T> List<T> slice(List<T> all, int page, int n) {
    int from = Math.min(all.size(), Math.max(0, (page - 1) * Math.max(1, n)));
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, n))));
  }

  // ---- tables

  Map<String, Map<String, Object>> t(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

  Map<String, Object> get(String table, String id) { return id == null ? null : t(table).get(id); }

  /** The row, or 404 when it is missing or deleted. */
  Map<String, Object> need(String table, String id) {
    Map<String, Object> row = get(table, id);
    if (row == null || bool(row.get("deleted"))) throw new Fail(404, table + " " + id + " not found");
    return row;
  }

  List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> keep) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> row : t(table).values()) if (!bool(row.get("deleted")) && keep.test(row)) out.add(row);
    return out;
  }

  String newId(String prefix) { return prefix + "-" + Long.toHexString(System.currentTimeMillis()) + Long.toHexString(++idSeq); }

  /** Adds or replaces a row; gives it an _id and timestamps when it has none. */
  Map<String, Object> insert(String table, Map<String, Object> row) {
    if (row.get("_id") == null) row.put("_id", newId(table.substring(0, Math.min(4, table.length()))));
    row.putIfAbsent("createdAt", loading ? SEED_TIME : now());
    row.putIfAbsent("updatedAt", row.get("createdAt"));
    t(table).put(str(row.get("_id")), row);
    return row;
  }

  static void touch(Map<String, Object> row) { row.put("updatedAt", now()); }

  // ---- accounts

  String issueToken(String userId) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, userId);
    return token;
  }

  Map<String, Object> userForToken(String token) {
    Map<String, Object> user = get("users", tokens.get(token));
    return user == null || bool(user.get("deleted")) ? null : user;
  }

  Map<String, Object> userByEmail(String email) {
    if (email == null) return null;
    for (Map<String, Object> u : rows("users", u -> true)) if (email.trim().equalsIgnoreCase(str(u.get("email")))) return u;
    return null;
  }

  /** The community named by the identifier header, else the first one. */
  Map<String, Object> community(String identifier) {
    for (Map<String, Object> c : t("communities").values()) if (c.get("identifier").equals(identifier)) return c;
    return t("communities").values().iterator().next();
  }

  /** The community the current request names, else the first one. */
  Map<String, Object> community() { return community(requested); }

  String scheme() { return str(community().getOrDefault("$scheme", "ongo")); }

  /** The user's member row in the community, made on first use. */
  Map<String, Object> member(String userId, String communityId) {
    for (Map<String, Object> mb : t("members").values())
      if (userId.equals(mb.get("user")) && communityId.equals(mb.get("community"))) return mb;
    return insert("members", m("community", communityId, "user", userId, "role", "user"));
  }

  Map<String, Object> member(Map<String, Object> user) { return member(str(user.get("_id")), str(community().get("_id"))); }

  boolean premium(Map<String, Object> user) {
    Object expires = member(user).get("membershipExpires");
    return expires != null && time(expires).isAfter(Instant.now());
  }

  /** Whether the user's role carries one of the community's permissions (allow_...). */
  boolean can(Map<String, Object> user, String permission) {
    Map<String, Object> byRole = map(community().get("$permissions"));
    return byRole != null && list(byRole.get(str(member(user).get("role")))).contains(permission);
  }

  Map<String, Object> memberJson(Map<String, Object> user) {
    Map<String, Object> out = copy(member(user));
    out.put("serverTime", now());
    return out;
  }

  /** The user as others see them: no email or body data. */
  Map<String, Object> userJson(Map<String, Object> user, boolean self) {
    if (user == null) return null;
    Map<String, Object> out = copy(user);
    out.put("role", member(user).get("role"));
    if (!self) for (String k : List.of("email", "dateOfBirth", "bioHeight", "bioWeight", "emailVerified")) out.remove(k);
    return out;
  }

  Map<String, Object> user(String id) { return get("users", id); }

  // ---- resource files

  Map<String, Object> file(Object id) { Map<String, Object> f = get("resourceFiles", str(id)); return f == null ? null : copy(f); }

  List<Object> files(Object ids) {
    List<Object> out = new ArrayList<>();
    for (Object id : list(ids)) { Object f = id instanceof Map ? clean(id) : file(id); if (f != null) out.add(f); }
    return out;
  }

  /** Mints the url of a cover or other image from its resource file. */
  String url(Object resourceFileId) { Map<String, Object> f = file(resourceFileId); return f == null ? null : str(f.get("url")); }

  // ---- sync log

  /** Logs one change; its token is the next number, which GET /api/sync/token hands out. */
  void record(String owner, String objType, String objRef, String change) {
    syncLog.add(m("token", ++syncSeq, "owner", owner, "objType", objType, "objRef", objRef, "change", change, "recordDate", now()));
  }

  long syncToken() { return syncSeq; }

  // ---- outbox and files

  void mail(String to, String subject, String text, String code) {
    Map<String, Object> mail = m("to", to, "subject", subject, "text", text, "code", code, "sentAt", now());
    outbox.add(mail);
    System.out.println("[outbox] to " + to + ": " + subject + " — " + text);
  }

  List<Map<String, Object>> outbox(String to) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> mail : outbox) if (to == null || to.equalsIgnoreCase(str(mail.get("to")))) out.add(mail);
    return out;
  }

  Res mediaFile(String name) throws IOException {
    Path media = dir.resolve("media").toAbsolutePath().normalize(), file = media.resolve(name).normalize();
    if (!file.startsWith(media) || !Files.isRegularFile(file)) throw new Fail(404, "no media " + name);
    return new Res(200, Files.readAllBytes(file), contentType(name));
  }

  Res uploadedFile(String key) {
    Map<String, Object> up;
    synchronized (this) { up = uploads.get(key); }
    if (up == null) throw new Fail(404, "no file " + key);
    return new Res(200, (byte[]) up.get("bytes"), str(up.get("type")));
  }

  static String contentType(String name) {
    String n = name.toLowerCase();
    if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
    if (n.endsWith(".ts")) return "video/mp2t";
    if (n.endsWith(".mp4")) return "video/mp4";
    if (n.endsWith(".m4a")) return "audio/mp4";
    if (n.endsWith(".png")) return "image/png";
    if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
    return "application/octet-stream";
  }

  static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
