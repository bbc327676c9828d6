/*
 * Stand-in for the app's backend: the catalog of programs, singles, packs, sessions and elements,
 * the library lists and search, tags, enrollments, program iterations and completions (the app's
 * api.models.TrackApi). Orderings, session graphs, counts and durations are computed from the seed.
 */
package backend;

import static backend.Store.bool;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.map;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Router;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CatalogRoutes {
  private CatalogRoutes() {}

  static List<Map<String, Object>> sessionsOf(Store s, Map<String, Object> track) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Object pack : list(track.get("packs"))) for (Object ses : list(map(pack).get("sessions"))) out.add(map(ses));
    return out;
  }

  static Map<String, Object> trackOf(Store s, Map<String, Object> session) { return s.get("tracks", str(session.get("$track"))); }

  static Map<String, Object> tagJson(Store s, Object id, boolean withFile) {
    Map<String, Object> tag = s.get("tags", str(id));
    if (tag == null) return null;
    Map<String, Object> out = Store.copy(tag);
    if (withFile) out.put("resourceFile", s.file(tag.get("resourceFile")));
    return out;
  }

  static List<Object> tags(Store s, Object ids) {
    List<Object> out = new ArrayList<>();
    for (Object id : list(ids)) { Object t = tagJson(s, id, false); if (t != null) out.add(t); }
    return out;
  }

  static Map<String, Object> element(Store s, Map<String, Object> e) {
    Map<String, Object> out = Store.copy(e);
    for (String key : List.of("resourceFile", "resourceFile2", "infoResourceFile")) out.put(key, s.file(e.get(key)));
    List<Object> templates = new ArrayList<>();
    for (Object id : list(e.get("activityTemplates"))) { Map<String, Object> t = s.get("activityTemplates", str(id)); if (t != null) templates.add(Store.copy(t)); }
    out.put("activityTemplates", templates);
    out.putIfAbsent("conditionJoin", "and");
    return out;
  }

  /** A session with its elements and the graph that walks them in order. */
  static Map<String, Object> session(Store s, Map<String, Object> ses) {
    Map<String, Object> track = trackOf(s, ses);
    Map<String, Object> out = Store.copy(ses);
    out.put("type", track.get("type"));
    out.put("trackTitle", track.get("title"));
    out.put("isPremium", ses.containsKey("isPremium") ? bool(ses.get("isPremium")) : bool(track.get("isPremium")));
    out.put("coverImage", s.file(ses.getOrDefault("coverImage", track.get("coverImage"))));
    out.putIfAbsent("conditionJoin", "and");
    out.putIfAbsent("coverImageHideOverlays", false);
    List<Object> elements = new ArrayList<>();
    Map<String, Object> nodes = new LinkedHashMap<>();
    List<Object> raw = list(ses.get("elements"));
    for (int i = 0; i < raw.size(); i++) {
      Map<String, Object> e = map(raw.get(i));
      elements.add(element(s, e));
      nodes.put(str(e.get("_id")), m("_id", e.get("_id"), "type", "element", "next", i + 1 < raw.size() ? map(raw.get(i + 1)).get("_id") : null));
    }
    out.put("elements", elements);
    out.put("graph", m("head", raw.isEmpty() ? null : map(raw.get(0)).get("_id"), "nodes", nodes));
    return out;
  }

  static Map<String, Object> pack(Store s, Map<String, Object> pack) {
    Map<String, Object> out = Store.copy(pack);
    List<Object> sessions = new ArrayList<>();
    for (Object ses : list(pack.get("sessions"))) sessions.add(session(s, map(ses)));
    out.put("sessions", sessions);
    return out;
  }

  /** OGTrack (tags as ids) or, with tagObjects, OGProgramTrack (tags as objects). */
  static Map<String, Object> track(Store s, Map<String, Object> t, Map<String, Object> viewer, boolean tagObjects) {
    String id = str(t.get("_id"));
    Map<String, Object> out = Store.copy(t);
    out.put("trackId", id);
    out.put("apiVersion", 8);
    out.put("coverImage", s.file(t.get("coverImage")));
    out.putIfAbsent("coverImageHideOverlays", false);
    if (tagObjects) out.put("tags", tags(s, t.get("tags")));
    List<Object> packs = new ArrayList<>();
    for (Object p : list(t.get("packs"))) packs.add(pack(s, map(p)));
    out.put("packs", packs);
    Map<String, Object> enrollment = enrollment(s, str(viewer.get("_id")), id);
    out.put("enrolled", enrollment != null);
    out.put("enrollDate", enrollment == null ? null : enrollment.get("createdAt"));
    out.put("enrollCount", s.rows("enrollments", e -> id.equals(e.get("track"))).size());
    List<Object> variables = new ArrayList<>();
    for (Object v : list(t.get("variables"))) variables.add(withTrack(map(v), id));
    out.put("variables", variables);
    return out;
  }

  private static Map<String, Object> withTrack(Map<String, Object> variable, String trackId) {
    Map<String, Object> out = Store.copy(variable);
    out.put("track", trackId);
    return out;
  }

  static long minutes(List<Map<String, Object>> sessions) {
    long total = 0;
    for (Map<String, Object> ses : sessions) total += num(ses.get("estimatedTime"));
    return total;
  }

  static boolean favorite(Store s, Map<String, Object> viewer, String type, String contentId) {
    return !s.rows("favorites", f -> type.equals(f.get("type")) && contentId.equals(f.get("contentId")) && viewer.get("_id").equals(f.get("user"))).isEmpty();
  }

  /** A program or single as a library card. */
  static Map<String, Object> item(Store s, Map<String, Object> t, Map<String, Object> viewer) {
    List<Map<String, Object>> sessions = sessionsOf(s, t);
    List<Object> tagIds = list(t.get("tags"));
    return m("_id", t.get("_id"), "createdAt", t.get("createdAt"), "updatedAt", t.get("updatedAt"),
        "type", "og.program".equals(t.get("type")) ? "program" : "single", "title", t.get("title"), "trackTitle", t.get("title"),
        "coverUrl", s.url(t.get("coverImage")), "coverImageHideOverlays", false, "mediaUrl", t.get("mediaUrl"),
        "isPremium", bool(t.get("isPremium")), "isFavorite", favorite(s, viewer, "track", str(t.get("_id"))), "isLibrary", true,
        "itemCount", sessions.size(), "durationMinutes", minutes(sessions), "tags", tags(s, tagIds),
        "tag", tagIds.isEmpty() ? null : tagIds.get(0));
  }

  /** A session of a program as a library card. */
  static Map<String, Object> sessionItem(Store s, Map<String, Object> ses, Map<String, Object> viewer) {
    Map<String, Object> t = trackOf(s, ses);
    List<Object> tagIds = list(t.get("tags"));
    return m("_id", ses.get("_id"), "createdAt", ses.get("createdAt"), "updatedAt", ses.get("updatedAt"), "type", "session",
        "title", ses.get("title"), "trackTitle", t.get("title"), "coverUrl", s.url(ses.getOrDefault("coverImage", t.get("coverImage"))),
        "coverImageHideOverlays", false, "isPremium", bool(ses.getOrDefault("isPremium", t.get("isPremium"))),
        "isFavorite", favorite(s, viewer, "session", str(ses.get("_id"))), "isLibrary", true,
        "itemCount", list(ses.get("elements")).size(), "durationMinutes", num(ses.get("estimatedTime")), "tags", tags(s, tagIds),
        "tag", tagIds.isEmpty() ? null : tagIds.get(0));
  }

  static Map<String, Object> anyItem(Store s, String id, Map<String, Object> viewer) {
    Map<String, Object> t = s.get("tracks", id);
    if (t != null) return item(s, t, viewer);
    Map<String, Object> ses = s.get("sessions", id);
    return ses == null ? null : sessionItem(s, ses, viewer);
  }

  static Map<String, Object> enrollment(Store s, String userId, String trackId) {
    List<Map<String, Object>> rows = s.rows("enrollments", e -> trackId.equals(e.get("track")) && userId.equals(e.get("user")));
    return rows.isEmpty() ? null : rows.get(rows.size() - 1);
  }

  static Map<String, Object> iteration(Store s, String userId, String trackId) {
    List<Map<String, Object>> rows = s.rows("iterations", e -> trackId.equals(e.get("track")) && userId.equals(e.get("user")));
    return rows.isEmpty() ? null : rows.get(rows.size() - 1);
  }

  static Map<String, Object> startIteration(Store s, Map<String, Object> user, String trackId) {
    return s.insert("iterations", m("community", s.community().get("_id"), "user", user.get("_id"), "track", trackId, "startedAt", Store.now()));
  }

  /** The iteration with the sessions completed since it started. */
  static Map<String, Object> iterationJson(Store s, Map<String, Object> it) {
    Map<String, Object> out = Store.copy(it);
    List<Object> done = new ArrayList<>();
    for (Map<String, Object> c : s.rows("sessionCompletes", c -> it.get("track").equals(c.get("track")) && it.get("user").equals(c.get("user"))
        && !Store.time(c.get("createdAt")).isBefore(Store.time(it.get("startedAt")))))
      done.add(m("_id", c.get("_id"), "trackSession", c.get("trackSession"), "createdAt", c.get("createdAt")));
    out.put("sessionsCompleted", done);
    out.put("lastCompletedSession", done.isEmpty() ? null : map(done.get(done.size() - 1)).get("trackSession"));
    return out;
  }

  /** The user's enrollment in the track, made (under the given id, if any) when there is none. */
  static Map<String, Object> enroll(Store s, Map<String, Object> user, String trackId, String id) {
    s.need("tracks", trackId);
    Map<String, Object> e = enrollment(s, str(user.get("_id")), trackId);
    if (e != null) return e;
    e = s.insert("enrollments", m("_id", id, "user", user.get("_id"), "track", trackId));
    s.record(str(user.get("_id")), "track-enrollment", str(e.get("_id")), "create");
    if (iteration(s, str(user.get("_id")), trackId) == null) startIteration(s, user, trackId);
    return e;
  }

  private static Map<String, Object> visibleTrack(Store s, Req q, String id) {
    Map<String, Object> t = s.need("tracks", id);
    if (bool(t.get("$draft")) && "user".equals(s.member(q.user).get("role"))) throw new Fail(404, "track " + id + " not found");
    return t;
  }

  private static List<Map<String, Object>> searchable(Store s, Req q) {
    boolean withSessions = str(q.headers.getFirst("Supported-Search-Types")) != null && q.headers.getFirst("Supported-Search-Types").contains("session");
    String type = q.q("type"), text = q.q("q") == null ? "" : q.q("q").trim();
    List<String> tagFilter = new ArrayList<>(q.qs("tags[]"));
    tagFilter.addAll(q.qs("tags"));
    Integer min = q.q("min_duration") == null ? null : q.qi("min_duration", 0), max = q.q("max_duration") == null ? null : q.qi("max_duration", 0);
    List<Map<String, Object>> out = new ArrayList<>();
    List<Map<String, Object>> candidates = new ArrayList<>();
    for (Map<String, Object> t : s.rows("tracks", t -> !bool(t.get("$draft")))) {
      if (type == null || type.equals(t.get("type"))) candidates.add(item(s, t, q.user));
      if (withSessions && type == null && "og.program".equals(t.get("type")))
        for (Map<String, Object> ses : sessionsOf(s, t)) candidates.add(sessionItem(s, ses, q.user));
    }
    for (Map<String, Object> it : candidates) {
      Map<String, Object> source = s.get("tracks", str(it.get("_id"))) != null ? s.get("tracks", str(it.get("_id"))) : s.get("sessions", str(it.get("_id")));
      if (!text.isEmpty() && !Store.has(str(it.get("title")), text) && !Store.has(str(it.get("trackTitle")), text) && !Store.has(str(source.get("description")), text)) continue;
      if (!tagFilter.isEmpty() && list(it.get("tags")).stream().noneMatch(tg -> tagFilter.contains(str(map(tg).get("_id"))) || tagFilter.contains(str(map(tg).get("name"))))) continue;
      long minutes = num(it.get("durationMinutes"));
      if (min != null && minutes < min || max != null && minutes > max) continue;
      out.add(it);
    }
    return out;
  }

  static void register(Router r, Store s) {
    r.get("/api/tracks/download/{id}", q -> track(s, visibleTrack(s, q, q.p("id")), q.user, false));
    r.get("/api/tracks/download-by-session/{id}", q -> track(s, visibleTrack(s, q, str(s.need("sessions", q.p("id")).get("$track"))), q.user, false));
    r.get("/api/tracks/peek/{id}", q -> track(s, visibleTrack(s, q, q.p("id")), q.user, true));
    r.get("/api/track-sessions/download/{id}", q -> session(s, s.need("sessions", q.p("id"))));
    r.get("/api/packs/{id}", q -> pack(s, s.need("packs", q.p("id"))));
    r.get("/api/mobile/share/track/{id}", q -> {
      String kind = s.get("tracks", q.p("id")) != null ? "track" : "session";
      s.need(kind.equals("track") ? "tracks" : "sessions", q.p("id"));
      return m("url", q.base + "/share/" + kind + "/" + q.p("id"));
    });
    r.get("/api/mobile/program-iteration/{id}", q -> {
      Map<String, Object> it = iteration(s, q.uid(), q.p("id"));
      // A program's first look starts its first iteration.
      if (it == null) it = startIteration(s, q.user, str(s.need("tracks", q.p("id")).get("_id")));
      return iterationJson(s, it);
    });
    r.post("/api/mobile/program-iteration/{id}", q -> iterationJson(s, startIteration(s, q.user, str(s.need("tracks", q.p("id")).get("_id")))));
    r.get("/api/tracks/page", q -> {
      if ("user".equals(s.member(q.user).get("role"))) throw new Fail(403, "experts only");
      String text = q.q("q") == null ? "" : q.q("q").trim();
      List<Object> tracks = new ArrayList<>();
      for (Map<String, Object> t : s.rows("tracks", t -> text.isEmpty() || Store.has(str(t.get("title")), text))) {
        List<Map<String, Object>> sessions = sessionsOf(s, t);
        List<Object> tagIds = list(t.get("tags"));
        tracks.add(m("_id", t.get("_id"), "createdAt", t.get("createdAt"), "updatedAt", t.get("updatedAt"), "type", t.get("type"),
            "title", t.get("title"), "coverImage", s.file(t.get("coverImage")), "coverImageHideOverlays", false, "mediaUrl", t.get("mediaUrl"),
            "sessionCount", sessions.size(), "durationMinutes", minutes(sessions), "isPremium", bool(t.get("isPremium")),
            "tags", tags(s, tagIds), "tag", tagIds.isEmpty() ? null : tagIds.get(0)));
      }
      return m("totalLength", tracks.size(), "tracks", Store.slice(tracks, q.qi("page", 1), q.qi("n", 25)));
    });
    r.get("/api/catalog/{communityId}/all", q -> {
      s.need("communities", q.p("communityId"));
      List<Object> rows = new ArrayList<>();
      for (Map<String, Object> c : s.rows("collections", c -> true)) {
        List<Object> items = new ArrayList<>();
        for (Object id : list(c.get("items"))) { Map<String, Object> it = anyItem(s, str(id), q.user); if (it != null) items.add(it); }
        rows.add(m("_id", c.get("_id"), "createdAt", c.get("createdAt"), "updatedAt", c.get("updatedAt"), "type", "collection",
            "title", c.get("title"), "items", items, "itemCount", items.size(), "isPremium", false, "isFavorite", false, "isLibrary", true,
            "coverImageHideOverlays", false));
      }
      return Store.slice(rows, q.qi("page", 1), q.qi("n", 25));
    });
    r.get("/api/catalog/{communityId}/search", q -> {
      s.need("communities", q.p("communityId"));
      return Store.page(searchable(s, q), q.qi("page", 1), q.qi("n", 25));
    });
    r.get("/api/catalog/{communityId}/tags", q -> {
      String cid = str(s.need("communities", q.p("communityId")).get("_id"));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> t : s.rows("tags", t -> cid.equals(t.get("community")))) out.add(Store.copy(t));
      return out;
    });
    r.get("/api/mobile/tags/list/{identifier}", q -> {
      List<Map<String, Object>> lists = s.rows("tagLists", l -> q.p("identifier").equals(l.get("identifier")));
      if (lists.isEmpty()) throw new Fail(404, "no tag list " + q.p("identifier"));
      List<Object> out = new ArrayList<>();
      for (Object id : list(lists.get(0).get("tags"))) { Object t = tagJson(s, id, true); if (t != null) out.add(t); }
      return out;
    });
    r.get("/api/tracks/preview/{id}", q -> {
      Map<String, Object> t = visibleTrack(s, q, q.p("id"));
      Map<String, Object> full = track(s, t, q.user, true), preview = track(s, t, q.user, true);
      boolean premium = s.premium(q.user);
      for (Object p : list(preview.get("packs")))
        for (Object ses : list(map(p).get("sessions"))) if (bool(map(ses).get("isPremium")) && !premium) map(ses).put("elements", List.of());
      return m("result", full, "contentPreview", preview);
    });
    r.post("/api/track-enrollment/enroll/{id}", q -> enroll(s, q.user, q.p("id"), null));
    r.post("/api/track-enrollment/disenroll/{id}", q -> {
      Map<String, Object> e = enrollment(s, q.uid(), q.p("id"));
      if (e == null) throw new Fail(404, "not enrolled in " + q.p("id"));
      s.t("enrollments").remove(str(e.get("_id")));
      s.record(q.uid(), "track-enrollment", str(e.get("_id")), "delete");
      return null;
    });
    r.get("/api/track-enrollment/{id}", q -> {
      Map<String, Object> e = enrollment(s, q.uid(), q.p("id"));
      if (e == null) throw new Fail(404, "not enrolled in " + q.p("id"));
      return e;
    });
    r.post("/api/tracks/{id}/complete", q -> {
      Map<String, Object> t = s.need("tracks", q.p("id"));
      Map<String, Object> it = iteration(s, q.uid(), q.p("id"));
      Map<String, Object> done = s.insert("trackCompletes", m("user", q.uid(), "community", s.community().get("_id"), "track", t.get("_id"),
          "trackTitle", t.get("title"), "category", t.get("category"), "imageUrl", s.url(t.get("coverImage")), "resourceFile", t.get("coverImage"),
          "iteration", it == null ? null : it.get("_id")));
      s.record(q.uid(), "track-complete", str(done.get("_id")), "create");
      return done;
    });
    r.get("/api/tracks/completions/{id}", q -> {
      s.need("tracks", q.p("id"));
      List<Map<String, Object>> rows = s.rows("trackCompletes", c -> q.p("id").equals(c.get("track")) && q.uid().equals(c.get("user")));
      rows.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("createdAt"))).reversed());
      return Store.page(rows, q.qi("page", 1), q.qi("n", 25));
    });
  }
}
