/*
 * Stand-in for the app's backend: accounts and sign-in (the app's api.models.AccountApi). Passwords
 * are checked against the users' "$password", emailed codes go to the outbox and are good for
 * 15 minutes and one use.
 */
package backend;

import static backend.Store.m;
import static backend.Store.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.BackendServer.Router;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountRoutes {
  private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
  private static final SecureRandom RANDOM = new SecureRandom();
  private static final List<String> PERMISSIONS = List.of("allow_dashboard_access", "allow_system_administration",
      "allow_content_management", "allow_financial_information", "allow_performance_metrics", "allow_community_engagement");

  private AccountRoutes() {}

  /** The answer to every sign-in: a fresh token with the user, community and member. */
  static Map<String, Object> login(Store s, Req r, Map<String, Object> user) {
    // The community the app asks for (its Ongo-Community-Identifier header), unless the user
    // belongs only to other communities: then the first of theirs, which the app switches to.
    Map<String, Object> community = s.community(), asked = community;
    List<Map<String, Object>> mine = s.rows("members", mb -> user.get("_id").equals(mb.get("user")));
    if (!mine.isEmpty() && mine.stream().noneMatch(mb -> asked.get("_id").equals(mb.get("community")))) {
      community = s.need("communities", str(mine.get(0).get("community")));
      s.requested = str(community.get("identifier"));
    }
    Map<String, Object> member = Store.copy(s.member(str(user.get("_id")), str(community.get("_id"))));
    member.put("serverTime", Store.now());
    return m("error", 0, "token", s.issueToken(str(user.get("_id"))), "serverTime", Store.now(),
        "community", Store.copy(community), "communityMember", member, "user", s.userJson(user, true));
  }

  static void sendCode(Store s, Map<String, Object> user) {
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    user.put("$code", code);
    user.put("$codeExpires", Instant.now().plusSeconds(900).toString());
    s.mail(str(user.get("email")), "Your sign-in code", "Enter " + code + " in the app to sign in.", code);
  }

  private static String required(Map<String, Object> body, String key) {
    String v = str(body.get(key));
    if (v == null || v.isBlank()) throw new Fail(400, key + " is required");
    return v.trim();
  }

  private static Map<String, Object> newUser(Store s, Map<String, Object> body, String email) {
    if (!EMAIL.matcher(email).matches()) throw new Fail(400, "invalid email");
    if (s.userByEmail(email) != null) throw new Fail(409, "email already registered");
    Map<String, Object> user = s.insert("users", m("email", email.toLowerCase(), "firstName", str(body.get("firstName")),
        "lastName", str(body.get("lastName")), "emailVerified", false, "$password", body.get("password")));
    s.member(user);
    s.record(str(user.get("_id")), "user", str(user.get("_id")), "create");
    return user;
  }

  static void register(Router r, Store s) {
    r.get("/api/user/check-facebook-migration", q ->
        m("needsFacebookMigration", q.user.get("$facebookId") != null && q.user.get("$password") == null));
    r.get("/api/mobile/community-permission-info", q -> {
      Map<String, Object> out = m();
      for (String p : PERMISSIONS) out.put(p, s.can(q.user, p));
      return out;
    });
    r.open("POST", "/auth/local/login", q -> {
      Map<String, Object> body = q.body();
      Map<String, Object> user = s.userByEmail(str(body.get("email")));
      if (user == null || user.get("$password") == null || !user.get("$password").equals(body.get("password")))
        throw new Fail(401, "Invalid email or password");
      return login(s, q, user);
    });
    r.open("POST", "/auth/email/login", q -> {
      Map<String, Object> body = q.body();
      Map<String, Object> user = s.userByEmail(str(body.get("email")));
      if (user == null) throw new Fail(403, "unknown email");
      String code = str(user.get("$code"));
      if (code == null || !code.equals(required(body, "code")) || Store.time(user.get("$codeExpires")).isBefore(Instant.now()))
        throw new Fail(401, "invalid code");
      user.remove("$code");
      user.put("emailVerified", true);
      return login(s, q, user);
    });
    r.put("/api/user/set-password", q -> {
      q.user.put("$password", required(q.body(), "newPassword"));
      Store.touch(q.user);
      return null;
    });
    r.open("POST", "/auth/email/signup", q -> {
      Map<String, Object> body = q.body();
      sendCode(s, newUser(s, body, required(body, "email")));
      return null;
    });
    r.open("POST", "/api/users/check-email", q -> {
      String email = str(q.body().get("email"));
      return m("isValidEmail", email != null && EMAIL.matcher(email.trim()).matches(), "isEmailAvailable", s.userByEmail(email) == null);
    });
    r.open("POST", "/auth/email/req", q -> {
      Map<String, Object> user = s.userByEmail(required(q.body(), "email"));
      if (user == null) throw new Fail(404, "email not found");
      sendCode(s, user);
      return null;
    });
    r.post("/auth/email/refresh", q -> login(s, q, q.user));
    r.open("POST", "/api/users/resetPassword", q -> {
      Map<String, Object> user = s.userByEmail(required(q.body(), "email"));
      if (user == null) throw new Fail(404, "email not found");
      String token = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
      user.put("$resetToken", token);
      s.mail(str(user.get("email")), "Reset your password",
          "Open " + q.base + "/reset-password?token=" + token + " to choose a new password.", token);
      return null;
    });
    r.put("/api/users/{userId}/password", q -> {
      if (!q.uid().equals(q.p("userId"))) throw new Fail(403, "not your account");
      Map<String, Object> body = q.body();
      if (!body.getOrDefault("oldPassword", "").equals(q.user.get("$password"))) throw new Fail(400, "old password does not match");
      q.user.put("$password", required(body, "newPassword"));
      Store.touch(q.user);
      return Res.empty(204);
    });
    r.open("POST", "/api/users/signup", q -> {
      Map<String, Object> body = q.body();
      required(body, "password");
      return login(s, q, newUser(s, body, required(body, "email")));
    });
    r.get("/api/mobile/subscription/member", q -> s.memberJson(q.user));
    r.post("/api/mobile/member-property/appsflyer_id", q -> {
      Map<String, Object> member = s.member(q.user);
      String value = required(q.body(), "stringValue");
      Store.map(member.computeIfAbsent("$properties", k -> m())).put("appsflyer_id", value);
      return m("_id", member.get("_id") + ":appsflyer_id", "name", "appsflyer_id", "stringValue", value);
    });
    r.post("/api/mobile/support/delete-account/request", q -> {
      String contact = required(q.body(), "contactEmail");
      s.insert("deleteRequests", m("user", q.uid(), "contactEmail", contact));
      s.mail(contact, "We received your request", "Your account deletion request is being processed.", null);
      return null;
    });
  }
}
