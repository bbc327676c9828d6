/*
 * Stand-in for the app's backend: what a signed-in member reads and writes beside the catalog and
 * the community (the app's other api.models interfaces): home cards and notifications, favourites,
 * measurements, the profile and its timeline, session completes and activity logs, subscriptions,
 * sync, resource files with their S3-style upload, and runs.
 */
package backend;

import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.map;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.BackendServer.Router;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers the signed-in member routes on a Router, and every handler reads and writes the one
 * shared Store. Writes that sync can see (session completes, uploaded sync records, profile edits)
 * call s.record, and the sync routes read those records back for the calling user within a
 * lastToken to newToken window. An upload takes three calls in order: signed-url hands out a key,
 * a base64 policy and an HMAC-SHA1 signature over that policy made with s.secret; /__s3/upload
 * checks them and keeps the bytes in s.uploads; /api/resource-files/{type} then turns that key
 * into a resourceFiles row.
 */
final class MemberRoutes {
  static final List<String> TIMELINE_TYPES = List.of("Answer", "AnswerUpvote", "DataWorkoutRun", "NewsfeedStory", "NewsfeedStoryLike",
      "NewsfeedStoryComment", "Question", "QuestionUpvote", "TrackComplete", "TrackSessionComplete");
  static final List<String> PROFILE_FIELDS = List.of("avatarOptimizedUrl", "avatarThumbnailUrl", "avatarUrl", "bioHeight", "bioWeight",
      "dateOfBirth", "firstName", "gender", "private", "lastName", "location", "prefNotificationCommunityLike",
      "prefNotificationCommunityMutualResponse", "prefNotificationCommunityResponse", "prefShareCommunityActivity",
      "prefShareCommunityStats", "prefShareGoal", "prefShareSessionActivity", "prefShareWorkoutActivity");

  private MemberRoutes() {}

  static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String key) {
    rows.sort(Comparator.comparing((Map<String, Object> o) -> str(o.getOrDefault(key, o.get("createdAt")))).reversed());
    return rows;
  }

  // ---- favourites

  static Map<String, Object> favorite(Store s, Map<String, Object> f) {
    Map<String, Object> out = m("_id", f.get("_id"), "user", f.get("user"), "community", f.get("community"), "type", f.get("type"),
        "contentId", f.get("contentId"), "createdAt", f.get("createdAt"), "updatedAt", f.get("updatedAt"));
    Map<String, Object> user = s.user(str(f.get("user")));
    Map<String, Object> item = CatalogRoutes.anyItem(s, str(f.get("contentId")), user);
    if (item == null) return out;
    boolean session = "session".equals(f.get("type"));
    out.putAll(m("subtype", item.get("type"), "title", item.get("title"), "trackTitle", item.get("trackTitle"),
        "thumbnailUrl", item.get("coverUrl"), "isPremium", item.get("isPremium"), "durationMinutes", item.get("durationMinutes"),
        "sessionCount", session ? null : item.get("itemCount"), "tags", item.get("tags"),
        "track", session ? s.get("sessions", str(f.get("contentId"))).get("$track") : f.get("contentId"), "session", session ? f.get("contentId") : null));
    return out;
  }

  static Map<String, Object> favoriteRow(Store s, Req q, String type) {
    List<Map<String, Object>> rows = s.rows("favorites", f -> type.equals(f.get("type")) && q.p("id").equals(f.get("contentId")) && q.uid().equals(f.get("user")));
    return rows.isEmpty() ? null : rows.get(0);
  }

  private static void favorites(Router r, Store s, String type, String table) {
    String path = "/api/mobile/favorite/" + type + "/{id}";
    r.get(path, q -> {
      Map<String, Object> f = favoriteRow(s, q, type);
      if (f == null) throw new Fail(404, "not a favourite");
      return favorite(s, f);
    });
    r.put(path, q -> {
      s.need(table, q.p("id"));
      Map<String, Object> f = favoriteRow(s, q, type);
      return favorite(s, f != null ? f : s.insert("favorites", m("user", q.uid(), "community", s.community().get("_id"), "type", type, "contentId", q.p("id"))));
    });
    r.delete(path, q -> {
      Map<String, Object> f = favoriteRow(s, q, type);
      if (f == null) throw new Fail(404, "not a favourite");
      s.t("favorites").remove(str(f.get("_id")));
      return Res.empty(204);
    });
  }

  // ---- sessions, sync

  /** Stores a session complete for the user: from the player's POST or from a sync upload. */
  static Map<String, Object> sessionComplete(Store s, Map<String, Object> user, String sessionId, Map<String, Object> body) {
    Map<String, Object> ses = s.need("sessions", sessionId), track = CatalogRoutes.trackOf(s, ses);
    String id = body.get("_id") == null ? s.newId("sc") : str(body.get("_id"));
    Map<String, Object> old = s.get("sessionCompletes", id);
    if (old != null && !user.get("_id").equals(old.get("user"))) throw new Fail(403, "not yours");
    Map<String, Object> row = Store.copy(body);
    row.remove("_sync_type");
    row.putAll(m("_id", id, "user", user.get("_id"), "community", s.community().get("_id"), "trackSession", sessionId, "track", track.get("_id"),
        "trackTitle", track.get("title"), "sessionTitle", ses.get("title"), "category", track.get("category"),
        "isGoSession", "og.go-session".equals(track.get("type")), "createdAt", old != null ? old.get("createdAt") : body.getOrDefault("createdAt", Store.now()),
        "updatedAt", Store.now()));
    row.putIfAbsent("imageUrl", s.url(ses.getOrDefault("coverImage", track.get("coverImage"))));
    s.insert("sessionCompletes", row);
    s.record(str(user.get("_id")), "track-session-complete", id, old == null ? "create" : "modify");
    return row;
  }

  /** A synced object as the app reads it: "_sync_type" names its class. */
  static Map<String, Object> syncObject(Store s, String type, Map<String, Object> row) {
    Map<String, Object> out = type.equals("user") ? s.userJson(row, true) : Store.copy(row);
    out.put("_sync_type", type);
    return out;
  }

  /** Applies one uploaded sync record {change, objType, objRef, object}. */
  static Map<String, Object> apply(Store s, Map<String, Object> user, Map<String, Object> rec) {
    String type = str(rec.get("objType")), uid = str(user.get("_id"));
    String[] where = Store.SYNC_TYPES.get(type);
    if (where == null) throw new Fail(400, "unknown objType " + type);
    Map<String, Object> obj = map(rec.get("object")) == null ? m() : map(rec.get("object"));
    String id = str(obj.getOrDefault("_id", rec.get("objRef")));
    boolean delete = "delete".equals(rec.get("change")) || bool(obj.get("deleted"));
    if (id == null) throw new Fail(400, "record without object id");
    if (type.equals("user")) {
      if (!uid.equals(id)) throw new Fail(403, "not your user");
      for (String k : PROFILE_FIELDS) if (obj.containsKey(k)) user.put(k, obj.get(k));
      Store.touch(user);
      s.record(uid, type, uid, "modify");
      return user;
    }
    Map<String, Object> old = s.get(where[0], id);
    if (old != null && !uid.equals(old.get(where[1]))) throw new Fail(403, "not yours");
    if (delete) {
      if (old != null) { s.t(where[0]).remove(id); s.record(uid, type, id, "delete"); }
      return null;
    }
    if (type.equals("track-enrollment")) return CatalogRoutes.enroll(s, user, str(obj.get("track")), id);
    if (type.equals("track-session-complete")) return sessionComplete(s, user, str(obj.get("trackSession")), obj);
    Map<String, Object> row = Store.copy(obj);
    row.remove("_sync_type");
    row.put(where[1], uid);
    row.put("createdAt", old != null ? old.get("createdAt") : obj.getOrDefault("createdAt", Store.now()));
    row.put("updatedAt", Store.now());
    s.insert(where[0], row);
    s.record(uid, type, id, old == null ? "create" : "modify");
    return row;
  }

  private static List<Map<String, Object>> records(Store s, Req q) {
    long last, next;
    try {
      last = Long.parseLong(q.q("lastToken") == null ? "0" : q.q("lastToken"));
      next = q.q("newToken") == null || q.q("newToken").equals("0") ? s.syncToken() : Long.parseLong(q.q("newToken"));
    } catch (NumberFormatException e) {
      throw new Fail(400, "sync tokens are numbers");
    }
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> rec : s.syncLog) {
      long token = num(rec.get("token"));
      if (token > last && token <= next && q.uid().equals(rec.get("owner"))) out.add(rec);
    }
    return out;
  }

  private static Set<String> changedTypes(List<Map<String, Object>> records) {
    Set<String> types = new LinkedHashSet<>();
    for (Map<String, Object> rec : records) types.add(str("delete".equals(rec.get("change")) ? "delete" : rec.get("objType")));
    return types;
  }

  // ---- uploads

  private static String sign(Store s, String policy) throws Exception {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(Store.utf8(s.secret), "HmacSHA1"));
    return Base64.getEncoder().encodeToString(mac.doFinal(Store.utf8(policy)));
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = from; i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
      return i;
    }
    return -1;
  }

  /** The parts of a multipart/form-data body: name → {filename, type, bytes}. */
  static Map<String, Map<String, Object>> multipart(Req q) {
    String type = str(q.headers.getFirst("Content-Type"));
    int at = type == null ? -1 : type.indexOf("boundary=");
    if (at < 0) throw new Fail(400, "multipart/form-data expected");
    byte[] boundary = Store.utf8("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()), body = q.raw;
    Map<String, Map<String, Object>> parts = new LinkedHashMap<>();
    int pos = indexOf(body, boundary, 0);
    while (pos >= 0) {
      int start = pos + boundary.length + 2, next = indexOf(body, boundary, start);
      if (next < 0 || start > body.length) break;
      int headEnd = indexOf(body, Store.utf8("\r\n\r\n"), start);
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
      Map<String, Object> part = m("bytes", content, "type", null, "filename", null);
      String name = null;
      for (String line : head.split("\r\n")) {
        String lower = line.toLowerCase();
        if (lower.startsWith("content-type:")) part.put("type", line.substring(13).trim());
        if (lower.startsWith("content-disposition:")) for (String attr : line.split(";")) {
          String a = attr.trim();
          if (a.startsWith("name=")) name = a.substring(5).replace("\"", "");
          if (a.startsWith("filename=")) part.put("filename", a.substring(9).replace("\"", ""));
        }
      }
      if (name != null) parts.put(name, part);
      pos = next;
    }
    return parts;
  }

  static String text(Map<String, Map<String, Object>> parts, String name) {
    Map<String, Object> part = parts.get(name);
    if (part == null) throw new Fail(400, "missing form field " + name);
    return new String((byte[]) part.get("bytes"), StandardCharsets.UTF_8);
  }

  // ---- timeline

  private static Map<String, Object> profilePost(Store s, Map<String, Object> p, Map<String, Object> viewer) {
    Map<String, Object> out = CommunityRoutes.post(s, p, viewer);
    out.put("community", p.get("community"));
    out.remove("comments");
    return out;
  }

  private static Map<String, Object> profileQuestion(Store s, Map<String, Object> qn, Map<String, Object> viewer) {
    Map<String, Object> out = CommunityRoutes.question(s, qn, viewer);
    out.put("community", qn.get("community"));
    return out;
  }

  private static void entry(List<Map<String, Object>> out, Map<String, Object> target, String type, String ref, Object date, Object object) {
    out.add(m("_id", ref + "-" + type, "_isSeparator", false, "community", null, "date", date, "objRef", ref, "objType", type,
        "user", target.get("_id"), "object", object));
  }

  private static List<Map<String, Object>> timeline(Store s, Map<String, Object> target, Map<String, Object> viewer, List<Object> types) {
    String uid = str(target.get("_id"));
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> p : s.rows("posts", p -> true)) {
      if (uid.equals(p.get("owner"))) entry(out, target, "NewsfeedStory", str(p.get("_id")), p.get("createdAt"), profilePost(s, p, viewer));
      Object liked = CommunityRoutes.likes(p).get(uid);
      if (liked != null) entry(out, target, "NewsfeedStoryLike", str(p.get("_id")), liked, profilePost(s, p, viewer));
    }
    for (Map<String, Object> c : s.rows("comments", c -> uid.equals(c.get("owner")))) {
      Map<String, Object> story = s.get("posts", str(c.get("story")));
      if (story == null || bool(story.get("deleted"))) continue;
      Map<String, Object> comment = CommunityRoutes.comment(s, c, viewer);
      map(comment.get("comment")).put("owner", s.userJson(target, false));
      comment.put("owner", uid);
      comment.put("story", profilePost(s, story, viewer));
      entry(out, target, "NewsfeedStoryComment", str(c.get("_id")), c.get("createdAt"), comment);
    }
    for (Map<String, Object> qn : s.rows("questions", x -> true)) {
      if (uid.equals(qn.get("owner"))) entry(out, target, "Question", str(qn.get("_id")), qn.get("createdAt"), profileQuestion(s, qn, viewer));
      Object voted = CommunityRoutes.likes(qn).get(uid);
      if (voted != null) entry(out, target, "QuestionUpvote", str(qn.get("_id")), voted, profileQuestion(s, qn, viewer));
    }
    for (Map<String, Object> a : s.rows("answers", a -> true)) {
      Map<String, Object> qn = s.get("questions", str(a.get("question")));
      if (qn == null || bool(qn.get("deleted"))) continue;
      Map<String, Object> answer = CommunityRoutes.answer(s, a, viewer);
      answer.put("question", profileQuestion(s, qn, viewer));
      if (uid.equals(a.get("owner"))) entry(out, target, "Answer", str(a.get("_id")), a.get("createdAt"), answer);
      Object voted = CommunityRoutes.likes(a).get(uid);
      if (voted != null) entry(out, target, "AnswerUpvote", str(a.get("_id")), voted, answer);
    }
    for (Map<String, Object> c : s.rows("trackCompletes", c -> uid.equals(c.get("user")))) entry(out, target, "TrackComplete", str(c.get("_id")), c.get("createdAt"), Store.copy(c));
    for (Map<String, Object> c : s.rows("sessionCompletes", c -> uid.equals(c.get("user")))) entry(out, target, "TrackSessionComplete", str(c.get("_id")), c.get("createdAt"), Store.copy(c));
    for (Map<String, Object> run : s.rows("runs", x -> uid.equals(x.get("owner")))) entry(out, target, "DataWorkoutRun", str(run.get("_id")), run.getOrDefault("startDate", run.get("createdAt")), Store.copy(run));
    out.removeIf(e -> !types.contains(e.get("objType")));
    return newestFirst(out, "date");
  }

  static Map<String, Object> cancellation(Store s, Req q) {
    Map<String, Object> member = s.member(q.user);
    boolean active = s.premium(q.user);
    String source = active ? str(member.get("$membershipSource")) : null;
    return m("isPremium", active, "membershipSource", source, "membershipExpires", member.get("membershipExpires"),
        "url", source == null ? null : q.base + "/manage-subscription?source=" + source);
  }

  static void register(Router r, Store s) {
    // home
    r.get("/api/mobile/home-v2/cards", q -> {
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> card : s.rows("homeCards", c -> s.community().get("_id").equals(c.get("communityId")))) {
        Map<String, Object> json = Store.copy(card), content = map(json.get("content"));
        if (content != null) {
          List<Object> media = new ArrayList<>();
          for (Object o : list(content.get("foregroundMedia"))) {
            Map<String, Object> md = map(o);
            Object entity = "Track".equals(md.get("type")) ? CatalogRoutes.anyItem(s, str(md.get("entityId")), q.user) : s.file(md.get("entityId"));
            if (entity != null) media.add(m("type", md.get("type"), "entityId", md.get("entityId"), "entity", entity));
          }
          content.put("foregroundMedia", media);
          content.put("tags", CatalogRoutes.tags(s, content.get("tags")));
        }
        out.add(json);
      }
      return out;
    });
    r.get("/api/mobile/macro-calc/url", q -> m("url", q.base + "/macro-calc?user=" + q.uid()));
    r.post("/api/mobile/home/cards", q -> {
      List<Object> types = list(q.body().get("types"));
      List<Object> out = new ArrayList<>();
      if (types.contains("og.home.card.program-carousel"))
        for (Map<String, Object> e : newestFirst(s.rows("enrollments", e -> q.uid().equals(e.get("user"))), "createdAt")) {
          Map<String, Object> t = s.get("tracks", str(e.get("track")));
          if (t == null || !"og.program".equals(t.get("type"))) continue;
          Map<String, Object> it = CatalogRoutes.iteration(s, q.uid(), str(t.get("_id")));
          it = CatalogRoutes.iterationJson(s, it != null ? it : CatalogRoutes.startIteration(s, q.user, str(t.get("_id"))));
          Set<Object> done = new LinkedHashSet<>();
          for (Object c : list(it.get("sessionsCompleted"))) done.add(map(c).get("trackSession"));
          List<Object> items = new ArrayList<>();
          Object current = null;
          for (Map<String, Object> ses : CatalogRoutes.sessionsOf(s, t)) {
            boolean completed = done.contains(ses.get("_id"));
            if (!completed && current == null) current = ses.get("_id");
            items.add(m("_id", ses.get("_id"), "createdAt", ses.get("createdAt"), "updatedAt", ses.get("updatedAt"), "title", ses.get("title"),
                "coverUrl", s.url(ses.getOrDefault("coverImage", t.get("coverImage"))), "durationMins", num(ses.get("estimatedTime")),
                "isCompleted", completed, "isPremium", bool(ses.getOrDefault("isPremium", t.get("isPremium")))));
          }
          out.add(m("_id", t.get("_id"), "createdAt", e.get("createdAt"), "updatedAt", t.get("updatedAt"), "title", t.get("title"),
              "coverUrl", s.url(t.get("coverImage")), "currentItem", current, "isWelcomeTrack", bool(t.get("$welcome")), "items", items,
              "programIteration", it, "itemCount", items.size()));
        }
      return Store.page(out, q.qi("page", 1), q.qi("n", 1));
    });
    r.get("/api/mobile/notification/unread-count", q ->
        m("unreadCount", s.rows("notifications", n -> q.uid().equals(n.get("owner")) && bool(n.get("unread"))).size()));
    r.post("/api/mobile/notification/recent", q -> {
      Object typesBody = q.body().get("types");
      List<Object> types = typesBody == null ? List.of("og.info") : list(typesBody);
      return Store.page(newestFirst(s.rows("notifications", n -> q.uid().equals(n.get("owner")) && types.contains(n.get("type"))), "createdAt"),
          q.qi("page", 1), q.qi("n", 25));
    });
    r.post("/api/mobile/notification/mark/{id}", q -> {
      Map<String, Object> n = s.need("notifications", q.p("id"));
      if (!q.uid().equals(n.get("owner"))) throw new Fail(404, "notification " + q.p("id") + " not found");
      n.put("unread", false);
      Store.touch(n);
      return null;
    });
    r.post("/api/mobile/notification/mark-all", q -> {
      for (Map<String, Object> n : s.rows("notifications", n -> q.uid().equals(n.get("owner")) && bool(n.get("unread")))) { n.put("unread", false); Store.touch(n); }
      return null;
    });

    // favourites
    r.get("/api/mobile/favorite/list", q -> {
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> f : newestFirst(s.rows("favorites", f -> q.uid().equals(f.get("user"))), "createdAt")) out.add(favorite(s, f));
      return Store.page(out, 1, Math.max(1, out.size()));
    });
    favorites(r, s, "track", "tracks");
    favorites(r, s, "session", "sessions");

    // measurements
    r.get("/api/mobile/data/measurement-type/search", q -> {
      String text = q.q("q") == null ? "" : q.q("q");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> t : s.rows("measurementTypes", t -> Store.has(str(t.get("name")), text) || Store.has(str(t.get("identifier")), text)))
        out.add(Store.copy(t));
      return out;
    });
    r.get("/api/mobile/data/measurement-type/default/community/{id}", q -> {
      String cid = str(s.need("communities", q.p("id")).get("_id"));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> t : s.rows("measurementTypes", t -> cid.equals(t.get("$community")) && bool(t.get("active")))) out.add(Store.copy(t));
      return out;
    });
    r.get("/api/mobile/data/measurement/series", q -> {
      List<Map<String, Object>> rows = s.rows("measurements", d -> q.uid().equals(d.get("user")));
      for (String k : List.of("community", "type", "sessionComplete", "sessionElement", "trackSession", "pack", "track"))
        if (q.q(k) != null) rows.removeIf(d -> !q.q(k).equals(d.get(k)));
      if (q.q("startDate") != null) rows.removeIf(d -> str(d.get("startDate")) == null || str(d.get("startDate")).compareTo(q.q("startDate")) < 0);
      if (q.q("endDate") != null) rows.removeIf(d -> str(d.get("startDate")) == null || str(d.get("startDate")).compareTo(q.q("endDate")) > 0);
      if (q.q("startTime") != null) rows.removeIf(d -> dbl(d.get("startTime")) < Double.parseDouble(q.q("startTime")));
      rows.sort(Comparator.comparing(d -> String.valueOf(d.get("startDate"))));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> d : rows) out.add(measurement(s, d, "true".equals(q.q("enrichRef"))));
      return Store.page(out, 1, Math.max(1, out.size()));
    });
    r.post("/api/mobile/data/measurement", q -> {
      Map<String, Object> body = q.body();
      if (str(body.get("type")) == null || str(body.get("type")).isBlank()) throw new Fail(400, "type is required");
      s.need("communities", str(body.getOrDefault("community", s.community().get("_id"))));
      Map<String, Object> old = s.get("measurements", str(body.get("_id")));
      if (old != null) throw new Fail(409, "measurement " + body.get("_id") + " exists");
      body.remove("createdAt");
      body.remove("updatedAt");
      body.put("user", q.uid());
      body.putIfAbsent("community", s.community().get("_id"));
      body.putIfAbsent("startDate", Store.now());
      return measurement(s, s.insert("measurements", body), "true".equals(q.q("enrichRef")));
    });
    r.put("/api/mobile/data/measurement/{id}", q -> {
      Map<String, Object> d = ownMeasurement(s, q), body = q.body();
      for (String k : List.of("_id", "user", "createdAt", "updatedAt")) body.remove(k);
      d.putAll(body);
      Store.touch(d);
      return measurement(s, d, false);
    });
    r.get("/api/mobile/data/measurement/{id}", q -> measurement(s, ownMeasurement(s, q), false));
    r.delete("/api/mobile/data/measurement/{id}", q -> { s.t("measurements").remove(str(ownMeasurement(s, q).get("_id"))); return null; });

    // profile
    r.get("/api/mobile/profile/{userId}", q -> {
      Map<String, Object> target = s.need("users", q.p("userId")), member = s.member(target);
      String uid = str(target.get("_id"));
      Instant recent = Instant.now().minusSeconds(30L * 24 * 3600);
      double total = 0, recentDistance = 0, recentDuration = 0;
      for (Map<String, Object> run : s.rows("runs", x -> uid.equals(x.get("owner")))) {
        total += dbl(run.get("runDistance"));
        if (Store.time(run.getOrDefault("startDate", run.get("createdAt"))).isAfter(recent)) {
          recentDistance += dbl(run.get("runDistance"));
          recentDuration += dbl(run.get("runDuration"));
        }
      }
      return m("user", s.userJson(target, uid.equals(q.uid())), "community", Store.copy(s.community()), "communityRole", member.get("role"),
          "goal", member.get("goal"), "memberSinceDate", member.get("createdAt"),
          "sessionCount", s.rows("sessionCompletes", c -> uid.equals(c.get("user"))).size(),
          "trackCount", s.rows("trackCompletes", c -> uid.equals(c.get("user"))).size(),
          "postCount", s.rows("posts", p -> uid.equals(p.get("owner"))).size(),
          "questionCount", s.rows("questions", p -> uid.equals(p.get("owner"))).size(),
          "totalRunDistance", total, "recentRunDistance", recentDistance, "recentRunDuration", recentDuration);
    });
    r.post("/api/profile-timeline/feed/{userId}", q -> {
      Map<String, Object> target = s.need("users", q.p("userId"));
      if (bool(target.get("private")) && !target.get("_id").equals(q.uid())) return Store.page(List.of(), 1, 25);
      Object types = q.body().get("types");
      return Store.page(timeline(s, target, q.user, types == null ? new ArrayList<>(TIMELINE_TYPES) : list(types)), q.qi("page", 1), q.qi("n", 25));
    });
    r.post("/api/users/report/{userId}", q -> {
      s.need("users", q.p("userId"));
      String reason = str(q.body().get("reason"));
      if (reason == null || reason.isBlank()) throw new Fail(400, "reason is required");
      s.insert("reports", m("objType", "users", "objRef", q.p("userId"), "reason", reason, "reporter", q.uid()));
      return null;
    });

    // sessions
    r.get("/api/mobile/data/activity-log/{id}/history", q -> {
      Map<Object, List<Map<String, Object>>> groups = new LinkedHashMap<>();
      for (Map<String, Object> log : s.rows("activityLogs", l -> q.uid().equals(l.get("owner")) && q.p("id").equals(l.get("activity"))))
        groups.computeIfAbsent(log.getOrDefault("group", log.get("_id")), k -> new ArrayList<>()).add(log);
      List<Map<String, Object>> out = new ArrayList<>();
      groups.forEach((group, logs) -> {
        logs.sort(Comparator.comparing(l -> str(l.getOrDefault("date", l.get("createdAt")))));
        List<Object> copies = new ArrayList<>();
        for (Map<String, Object> l : logs) copies.add(Store.copy(l));
        out.add(m("group", group, "date", logs.get(logs.size() - 1).getOrDefault("date", logs.get(logs.size() - 1).get("createdAt")),
            "activityLogs", copies, "isPlaceHolder", false));
      });
      return newestFirst(out, "date");
    });
    r.get("/api/track-sessions/session-completes/{id}", q -> {
      Map<String, Object> c = Store.copy(s.need("sessionCompletes", q.p("id")));
      if (!"true".equals(q.q("summary"))) c.remove("summaryJson");
      return c;
    });
    r.post("/api/track-sessions/{id}/complete", q -> sessionComplete(s, q.user, q.p("id"), q.body()));
    r.get("/api/data-workout-run/{id}", q -> {
      Map<String, Object> run = s.need("runs", q.p("id")), owner = s.user(str(run.get("owner")));
      if (!q.uid().equals(run.get("owner")) && owner != null && bool(owner.get("private"))) throw new Fail(403, "private");
      return run;
    });

    // subscriptions
    // the community's price list: the app reads it at every start, before anyone signs in
    r.open("GET", "/api/mobile/subscription/plans", q -> {
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> p : s.rows("plans", p -> s.community().get("_id").equals(p.get("community")))) out.add(Store.copy(p));
      return out;
    });
    r.get("/api/subscription/cancellation", q -> cancellation(s, q));
    r.post("/api/subscription/cancellation/survey", q -> {
      Map<String, Object> body = q.body();
      for (String k : List.of("session", "question", "answer")) if (str(body.get(k)) == null) throw new Fail(400, k + " is required");
      s.insert("surveys", m("user", q.uid(), "session", body.get("session"), "question", body.get("question"), "answer", body.get("answer")));
      return cancellation(s, q);
    });
    r.post("/api/subscription/google/process", q -> {
      Map<String, Object> body = q.body();
      List<Map<String, Object>> plans = s.rows("plans", p -> bool(p.get("isActive")) && str(p.get("productId")).equals(body.get("productId")));
      if (plans.isEmpty()) throw new Fail(400, "unknown product " + body.get("productId"));
      String token = str(body.get("purchaseToken"));
      boolean valid = token != null && s.acceptedPurchases.remove(token);
      if (valid) {
        Map<String, Object> member = s.member(q.user);
        Instant from = s.premium(q.user) ? Store.time(member.get("membershipExpires")) : Instant.now();
        member.put("membershipExpires", from.atZone(ZoneOffset.UTC).plusMonths(Math.max(1, num(plans.get(0).get("durationInMonths")))).toInstant().toString());
        member.put("$membershipSource", "Google");
        Store.touch(member);
      }
      return m("isValid", valid, "serverTime", Store.now());
    });

    // sync
    r.get("/api/sync/token", q -> m("token", String.valueOf(s.syncToken())));
    r.get("/api/sync/changes", q -> new ArrayList<>(changedTypes(records(s, q))));
    r.get("/api/sync/change-count", q -> {
      List<Map<String, Object>> recs = records(s, q);
      return m("changes", new ArrayList<>(changedTypes(recs)), "total", recs.size());
    });
    r.get("/api/sync", q -> {
      String type = q.q("type") == null ? "object" : q.q("type");
      List<Object> out = new ArrayList<>();
      Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
      for (Map<String, Object> rec : records(s, q)) {
        boolean deleted = "delete".equals(rec.get("change"));
        if (type.equals("delete") ? deleted : !deleted && type.equals(rec.get("objType"))) {
          latest.remove(str(rec.get("objType")) + "/" + rec.get("objRef"));
          latest.put(str(rec.get("objType")) + "/" + rec.get("objRef"), rec);
        }
      }
      for (Map<String, Object> rec : latest.values()) {
        if (type.equals("delete")) { out.add(m("_id", "rec-" + rec.get("token"), "change", "delete", "objType", rec.get("objType"),
            "objRef", rec.get("objRef"), "owner", rec.get("owner"), "recordDate", rec.get("recordDate"))); continue; }
        Map<String, Object> row = s.get(Store.SYNC_TYPES.getOrDefault(type, new String[] {"objects"})[0], str(rec.get("objRef")));
        if (row != null) out.add(syncObject(s, type, row));
      }
      return Store.slice(out, q.qi("page", 1), q.qi("n", 300));
    });
    r.post("/api/sync/bulk", q -> {
      Object body = q.json();
      if (!(body instanceof List)) throw new Fail(400, "a list of sync records is expected");
      List<Object> out = new ArrayList<>();
      for (Object rec : list(body)) {
        try {
          Map<String, Object> stored = apply(s, q.user, map(rec));
          String type = str(map(rec).get("objType"));
          if (stored != null && !type.equals("object") && !type.equals("health-mindfulness-duration")) out.add(syncObject(s, type, stored));
        } catch (Fail f) {
          System.out.println("[sync] skipped a record: " + f.getMessage());
        }
      }
      return out;
    });

    // resource files
    for (String kind : List.of("photo", "video")) r.get("/api/resource-files/" + kind + "/signed-url", q -> {
      String name = q.q("file_name"), type = q.q("file_type") == null ? (kind.equals("photo") ? "image/jpeg" : "video/mp4") : q.q("file_type");
      if (name == null || name.isBlank()) throw new Fail(400, "file_name is required");
      String key = "uploads/" + q.uid() + "/" + UUID.randomUUID() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
      String expires = String.valueOf(Instant.now().plusSeconds(3600).getEpochSecond());
      String policy = Base64.getEncoder().encodeToString(Store.utf8(BackendServer.Json.write(
          m("expiration", Instant.now().plusSeconds(3600).toString(), "conditions", List.of(m("key", key), m("Content-Type", type))))));
      String action = q.base + "/__s3/upload";
      return m("actionUrl", action, "signedRequest", action + "?key=" + key, "url", q.base + "/files/" + key,
          "signedData", m("AWSAccessKeyId", "stand-in", "Content-Type", type, "Expires", expires, "key", key, "filename", name,
              "policy", policy, "signature", sign(s, policy)));
    });
    r.open("POST", "/__s3/upload", q -> {
      Map<String, Map<String, Object>> parts = multipart(q);
      String key = text(parts, "key"), policy = text(parts, "policy");
      // The signature is checked against the single server secret only, with no lookup by access
      // key; S3 first resolves the secret from AWSAccessKeyId.
      if (!sign(s, policy).equals(text(parts, "signature"))) throw new Fail(403, "signature does not match");
      // The deadline comes from the Expires form field, and the policy's own "expiration" is never
      // read; S3 enforces the policy expiration and treats an Expires form field only as the
      // stored object's Expires header.
      if (Long.parseLong(text(parts, "Expires")) < Instant.now().getEpochSecond()) throw new Fail(403, "upload expired");
      // This is only a substring test that the quoted key occurs somewhere in the decoded policy,
      // so the Content-Type condition and the condition format are not enforced; S3 checks every
      // policy condition against the form fields and rejects fields the policy does not cover.
      if (!new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8).contains("\"" + key + "\"")) throw new Fail(403, "key not in policy");
      Map<String, Object> file = parts.get("file");
      if (file == null) throw new Fail(400, "missing form field file");
      s.uploads.put(key, m("bytes", file.get("bytes"), "type", parts.containsKey("Content-Type") ? text(parts, "Content-Type") : file.get("type")));
      return Res.empty(204);
    });
    r.post("/api/resource-files/{type}", q -> {
      String kind = q.p("type");
      if (!kind.equals("photo") && !kind.equals("video")) throw new Fail(400, "type is photo or video");
      Map<String, Object> body = q.body();
      String key = str(body.get("s3key"));
      Map<String, Object> up = s.uploads.get(key);
      if (up == null || !key.startsWith("uploads/" + q.uid() + "/")) throw new Fail(400, "nothing uploaded under " + key);
      String url = "{base}/files/" + key;
      long size = ((byte[]) up.get("bytes")).length;
      return s.insert("resourceFiles", m("owner", q.uid(), "type", "og." + kind, "name", body.getOrDefault("name", key), "s3key", key,
          "s3bucket", "stand-in", "size", size, "url", url, "downloadUrl", url, "mobileUrl", url, "sourceUrl", url,
          "thumbnailUrl", kind.equals("photo") ? url : null, "previewUrl", kind.equals("photo") ? url : null,
          "processed", true, "metadata", m("download", m("size", size))));
    });
  }

  private static Map<String, Object> ownMeasurement(Store s, Req q) {
    Map<String, Object> d = s.need("measurements", q.p("id"));
    if (!q.uid().equals(d.get("user"))) throw new Fail(404, "measurement " + q.p("id") + " not found");
    return d;
  }

  private static Map<String, Object> measurement(Store s, Map<String, Object> d, boolean enrich) {
    Map<String, Object> out = Store.copy(d);
    if (enrich && d.get("refId") != null) out.put("refObj", s.file(d.get("refId")));
    return out;
  }
}
