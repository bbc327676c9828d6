/*
 * Stand-in for the app's backend: the community (the app's api.models.CommunityApi). Posts,
 * questions, comments and answers with likes and upvotes kept per user ("$likes": user → date),
 * one pinned post and one pinned question per community, reports, blocks, the feed and search.
 */
package backend;

import static backend.Store.bool;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.map;
import static backend.Store.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Router;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CommunityRoutes {
  static final List<String> STORY_TYPES = List.of("og.newsfeed-story.text", "og.newsfeed-story.resourceFile.image", "og.newsfeed-story.resourceFile.video");

  private CommunityRoutes() {}

  static Map<String, Object> likes(Map<String, Object> row) { return map(row.computeIfAbsent("$likes", k -> m())); }

  static boolean blocked(Store s, Map<String, Object> viewer, Object ownerId) {
    Map<String, Object> owner = s.user(str(ownerId));
    return list(viewer.get("$blocked")).contains(ownerId) || owner != null && list(owner.get("$blocked")).contains(viewer.get("_id"));
  }

  static Map<String, Object> post(Store s, Map<String, Object> p, Map<String, Object> viewer) {
    Map<String, Object> out = Store.copy(p);
    String id = str(p.get("_id"));
    List<Map<String, Object>> comments = s.rows("comments", c -> id.equals(c.get("story")) && !blocked(s, viewer, c.get("owner")));
    List<Object> latest = new ArrayList<>();
    for (Map<String, Object> c : comments.subList(Math.max(0, comments.size() - 2), comments.size())) latest.add(comment(s, c, viewer));
    out.putAll(m("community", Store.copy(s.need("communities", str(p.get("community")))), "owner", s.userJson(s.user(str(p.get("owner"))), false),
        "resourceFiles", s.files(p.get("resourceFiles")), "likeCount", likes(p).size(), "liked", likes(p).containsKey(viewer.get("_id")),
        "commentCount", comments.size(), "comments", latest, "isPinned", bool(p.get("isPinned"))));
    out.putIfAbsent("mediaWidth", 0);
    out.putIfAbsent("mediaHeight", 0);
    out.putIfAbsent("text", "");
    return out;
  }

  static Map<String, Object> question(Store s, Map<String, Object> qn, Map<String, Object> viewer) {
    Map<String, Object> out = Store.copy(qn);
    String id = str(qn.get("_id"));
    List<Map<String, Object>> answers = s.rows("answers", a -> id.equals(a.get("question")));
    out.putAll(m("community", Store.copy(s.need("communities", str(qn.get("community")))), "owner", s.userJson(s.user(str(qn.get("owner"))), false),
        "resourceFiles", s.files(qn.get("resourceFiles")), "upvotes", likes(qn).size(), "upvotedByUser", likes(qn).containsKey(viewer.get("_id")),
        "answerCount", answers.size(), "hasAcceptedAnswer", answers.stream().anyMatch(a -> bool(a.get("isAcceptedAnswer"))),
        "isPinned", bool(qn.get("isPinned"))));
    return out;
  }

  /** OGCommunityComment: the text sits in the nested legacy "comment". */
  static Map<String, Object> comment(Store s, Map<String, Object> c, Map<String, Object> viewer) {
    return m("_id", c.get("_id"), "createdAt", c.get("createdAt"), "updatedAt", c.get("updatedAt"), "story", c.get("story"),
        "community", c.get("community"), "owner", s.userJson(s.user(str(c.get("owner"))), false), "resourceFiles", s.files(c.get("resourceFiles")),
        "comment", m("_id", c.get("_id"), "createdAt", c.get("createdAt"), "updatedAt", c.get("updatedAt"), "text", c.get("text"),
            "type", c.getOrDefault("type", "og.comment.text"), "owner", c.get("owner"), "likeCount", likes(c).size(), "liked", likes(c).containsKey(viewer.get("_id"))));
  }

  static Map<String, Object> answer(Store s, Map<String, Object> a, Map<String, Object> viewer) {
    Map<String, Object> out = Store.copy(a);
    out.putAll(m("owner", s.userJson(s.user(str(a.get("owner"))), false), "resourceFiles", s.files(a.get("resourceFiles")),
        "upvotes", likes(a).size(), "upvotedByUser", likes(a).containsKey(viewer.get("_id")), "isAcceptedAnswer", bool(a.get("isAcceptedAnswer"))));
    return out;
  }

  /** The row, when the viewer may change it: its owner, or a role with community engagement. */
  private static Map<String, Object> mine(Store s, Req q, String table, String id) {
    Map<String, Object> row = s.need(table, id);
    if (!q.uid().equals(row.get("owner")) && !s.can(q.user, "allow_community_engagement")) throw new Fail(403, "not yours");
    return row;
  }

  private static Object like(Store s, Req q, String table, boolean on) {
    Map<String, Object> row = s.need(table, q.p("id"));
    if (on) likes(row).putIfAbsent(q.uid(), Store.now()); else likes(row).remove(q.uid());
    return null;
  }

  private static Object pin(Store s, Req q, String table, boolean on) {
    if (!s.can(q.user, "allow_community_engagement")) throw new Fail(403, "moderators only");
    Map<String, Object> row = s.need(table, q.p("id"));
    if (on) for (Map<String, Object> other : s.rows(table, o -> row.get("community").equals(o.get("community")))) other.remove("isPinned");
    if (on) row.put("isPinned", true); else row.remove("isPinned");
    return null;
  }

  private static Object report(Store s, Req q, String table) {
    s.need(table, q.p("id"));
    String reason = str(q.body().get("reason"));
    if (reason == null || reason.isBlank()) throw new Fail(400, "reason is required");
    s.insert("reports", m("objType", table, "objRef", q.p("id"), "reason", reason, "reporter", q.uid()));
    return null;
  }

  private static Object delete(Store s, Req q, String table, String id) {
    Map<String, Object> row = mine(s, q, table, id);
    row.put("deleted", true);
    Store.touch(row);
    return null;
  }

  private static Map<String, Object> edit(Store s, Req q, String table, String... keys) {
    Map<String, Object> row = mine(s, q, table, q.p("id")), body = q.body();
    for (String k : keys) if (body.get(k) != null) row.put(k, body.get(k));
    Store.touch(row);
    return row;
  }

  static List<Object> ids(Object files) {
    List<Object> out = new ArrayList<>();
    for (Object f : list(files)) out.add(f instanceof Map ? map(f).get("_id") : f);
    return out;
  }

  /** Feed and search entries {_id, type, popularity, object}, pinned first, then newest. */
  private static List<Map<String, Object>> entries(Store s, Req q, String text) {
    String cid = str(s.need("communities", q.p("id")).get("_id"));
    Map<String, Object> body = q.body();
    List<Object> types = body.get("types") == null ? new ArrayList<>(STORY_TYPES) : list(body.get("types"));
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> p : s.rows("posts", p -> cid.equals(p.get("community")) && types.contains(p.get("type")) && !blocked(s, q.user, p.get("owner"))))
      if (text == null || Store.has(str(p.get("text")), text)) {
        Map<String, Object> json = post(s, p, q.user);
        out.add(m("_id", p.get("_id"), "type", "newsfeed-story", "popularity", likes(p).size() + (Integer) json.get("commentCount"), "object", json));
      }
    for (Map<String, Object> qn : s.rows("questions", x -> cid.equals(x.get("community")) && !blocked(s, q.user, x.get("owner"))))
      if (text == null || Store.has(str(qn.get("title")), text) || Store.has(str(qn.get("description")), text)) {
        Map<String, Object> json = question(s, qn, q.user);
        out.add(m("_id", qn.get("_id"), "type", "question", "popularity", likes(qn).size() + (Integer) json.get("answerCount"), "object", json));
      }
    out.sort(Comparator.comparing((Map<String, Object> e) -> bool(map(e.get("object")).get("isPinned")))
        .thenComparing(e -> str(map(e.get("object")).get("createdAt"))).reversed());
    return out;
  }

  static void register(Router r, Store s) {
    r.get("/api/community/my", q -> {
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> mb : s.rows("members", mb -> q.uid().equals(mb.get("user"))))
        out.add(Store.copy(s.need("communities", str(mb.get("community")))));
      return Store.slice(out, 1, q.qi("n", 1000));
    });
    r.post("/api/community-feed/{id}/latest", q -> Store.page(entries(s, q, null), q.qi("page", 1), q.qi("n", 25)));
    r.post("/api/community-feed/{id}/search", q -> {
      Map<String, Object> page = Store.page(entries(s, q, q.q("q") == null ? "" : q.q("q").trim()), q.qi("page", 1), q.qi("n", 25));
      for (Object e : list(page.get("results"))) map(e).remove("popularity");
      return page;
    });

    r.delete("/api/question/answer/{id}", q -> delete(s, q, "answers", q.p("id")));
    r.put("/api/question/answer/{id}", q -> edit(s, q, "answers", "text"));
    r.post("/api/question/answer/{id}/upvote", q -> like(s, q, "answers", true));
    r.post("/api/question/answer/{id}/downvote", q -> like(s, q, "answers", false));
    r.post("/api/question/answer/{id}/report", q -> report(s, q, "answers"));

    r.delete("/api/newsfeed-stories/{storyId}/comment/{commentId}", q -> {
      if (!q.p("storyId").equals(s.need("comments", q.p("commentId")).get("story"))) throw new Fail(404, "comment not on this story");
      return delete(s, q, "comments", q.p("commentId"));
    });
    r.put("/api/comments/{id}", q -> edit(s, q, "comments", "text"));
    r.post("/api/comments/{id}/like", q -> like(s, q, "comments", true));
    r.post("/api/comments/{id}/unlike", q -> like(s, q, "comments", false));
    r.post("/api/newsfeed-stories/comment/{id}/report", q -> report(s, q, "comments"));
    r.post("/api/newsfeed-stories/{id}/comment", q -> {
      Map<String, Object> story = s.need("posts", q.p("id")), body = q.body();
      if (str(body.get("text")) == null || str(body.get("text")).isBlank()) throw new Fail(400, "text is required");
      return comment(s, s.insert("comments", m("story", story.get("_id"), "community", story.get("community"), "owner", q.uid(),
          "text", body.get("text"), "type", body.getOrDefault("type", "og.comment.text"), "resourceFiles", ids(body.get("resourceFiles")))), q.user);
    });

    r.post("/api/newsfeed-stories", q -> {
      Map<String, Object> body = q.body();
      s.need("communities", str(body.get("community")));
      if ((str(body.get("text")) == null || str(body.get("text")).isBlank()) && list(body.get("resourceFiles")).isEmpty()) throw new Fail(400, "empty post");
      return post(s, s.insert("posts", m("community", body.get("community"), "owner", q.uid(), "type", body.getOrDefault("type", "og.newsfeed-story.text"),
          "text", body.getOrDefault("text", ""), "mediaWidth", body.getOrDefault("mediaWidth", 0), "mediaHeight", body.getOrDefault("mediaHeight", 0),
          "resourceFiles", ids(body.get("resourceFiles")))), q.user);
    });
    r.delete("/api/newsfeed-stories/{id}", q -> delete(s, q, "posts", q.p("id")));
    r.put("/api/newsfeed-stories/{id}", q -> edit(s, q, "posts", "text"));
    r.post("/api/newsfeed-stories/{id}/like", q -> like(s, q, "posts", true));
    r.post("/api/newsfeed-stories/{id}/unlike", q -> like(s, q, "posts", false));
    r.post("/api/newsfeed-stories/{id}/pin", q -> pin(s, q, "posts", true));
    r.post("/api/newsfeed-stories/{id}/unpin", q -> pin(s, q, "posts", false));
    r.post("/api/newsfeed-stories/{id}/report", q -> report(s, q, "posts"));
    r.get("/api/newsfeed-stories/{id}", q -> post(s, s.need("posts", q.p("id")), q.user));
    r.get("/api/newsfeed-stories/{id}/comments", q -> {
      String id = str(s.need("posts", q.p("id")).get("_id"));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> c : s.rows("comments", c -> id.equals(c.get("story")) && !blocked(s, q.user, c.get("owner")))) out.add(comment(s, c, q.user));
      return Store.page(out, q.qi("page", 1), q.qi("n", 25));
    });
    r.get("/api/mobile/share/newsfeed-story/{id}", q -> m("url", q.base + "/share/newsfeed-story/" + s.need("posts", q.p("id")).get("_id")));
    r.get("/api/mobile/share/question/{id}", q -> m("url", q.base + "/share/question/" + s.need("questions", q.p("id")).get("_id")));

    r.get("/api/question/{id}/answer", q -> {
      String id = str(s.need("questions", q.p("id")).get("_id"));
      List<Map<String, Object>> rows = s.rows("answers", a -> id.equals(a.get("question")) && !blocked(s, q.user, a.get("owner")));
      rows.sort(Comparator.comparing((Map<String, Object> a) -> !bool(a.get("isAcceptedAnswer")))
          .thenComparing(a -> -likes(a).size()).thenComparing(a -> str(a.get("createdAt"))));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> a : rows) out.add(answer(s, a, q.user));
      return Store.page(out, q.qi("page", 1), q.qi("n", 25));
    });
    r.post("/api/question/{id}/answer", q -> {
      Map<String, Object> qn = s.need("questions", q.p("id")), body = q.body();
      if (str(body.get("text")) == null || str(body.get("text")).isBlank()) throw new Fail(400, "text is required");
      return answer(s, s.insert("answers", m("question", qn.get("_id"), "community", qn.get("community"), "owner", q.uid(),
          "text", body.get("text"), "resourceFiles", ids(body.get("resourceFiles")))), q.user);
    });
    r.post("/api/question", q -> {
      Map<String, Object> body = q.body();
      s.need("communities", str(body.get("community")));
      if (str(body.get("title")) == null || str(body.get("title")).isBlank()) throw new Fail(400, "title is required");
      return question(s, s.insert("questions", m("community", body.get("community"), "owner", q.uid(), "title", body.get("title"),
          "description", body.get("description"), "mediaWidth", body.get("mediaWidth"), "mediaHeight", body.get("mediaHeight"),
          "resourceFiles", ids(body.get("resourceFiles")))), q.user);
    });
    r.post("/api/users/block/{id}", q -> {
      s.need("users", q.p("id"));
      if (q.uid().equals(q.p("id"))) throw new Fail(400, "you cannot block yourself");
      List<Object> blocked = list(q.user.get("$blocked"));
      if (!blocked.contains(q.p("id"))) blocked.add(q.p("id"));
      q.user.put("$blocked", blocked);
      return null;
    });
    r.delete("/api/question/{id}", q -> delete(s, q, "questions", q.p("id")));
    r.put("/api/question/{id}", q -> question(s, edit(s, q, "questions", "title", "description"), q.user));
    r.post("/api/question/{id}/upvote", q -> like(s, q, "questions", true));
    r.post("/api/question/{id}/downvote", q -> like(s, q, "questions", false));
    r.post("/api/question/{id}/pin", q -> pin(s, q, "questions", true));
    r.post("/api/question/{id}/unpin", q -> pin(s, q, "questions", false));
    r.get("/api/question/{id}", q -> question(s, s.need("questions", q.p("id")), q.user));
    r.post("/api/question/{id}/report", q -> report(s, q, "questions"));
    r.post("/api/community/account", q -> {
      Map<String, Object> member = s.member(q.user), body = q.body();
      for (String k : List.of("exp", "goal")) if (body.get(k) != null) member.put(k, body.get(k));
      Store.touch(member);
      return s.memberJson(q.user);
    });
  }
}
