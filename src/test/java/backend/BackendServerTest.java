package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in over HTTP: the account flow into sync, and the sign-in errors the app tells apart. */
public class BackendServerTest {
  private final HttpClient client = HttpClient.newHttpClient();
  private BackendServer server;
  private String base;

  @Before
  public void start() throws Exception {
    server = new BackendServer();
    base = server.start(0);
  }

  @After
  public void stop() {
    server.stop();
  }

  private HttpResponse<String> call(String method, String path, String token, String json) throws Exception {
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
        .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
    if (token != null) request.header("Authorization", "Bearer " + token);
    return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  private static Map<String, Object> json(HttpResponse<String> response) {
    return Store.map(BackendServer.Json.parse(response.body()));
  }

  @Test
  public void loginRefreshAndSyncCountChangesFromRecords() throws Exception {
    HttpResponse<String> login = call("POST", "/auth/local/login", null, "{\"email\":\"maya@example.com\",\"password\":\"maya-pass\"}");
    assertEquals(200, login.statusCode());
    Map<String, Object> session = json(login);
    assertEquals(0L, session.get("error"));
    assertEquals("u-maya", Store.map(session.get("user")).get("_id"));
    assertEquals("app.ongo.community.85ed00b439d9410e949903c6c45716fe", Store.map(session.get("community")).get("identifier"));

    HttpResponse<String> refresh = call("POST", "/auth/email/refresh", (String) session.get("token"), null);
    assertEquals(200, refresh.statusCode());
    String token = (String) json(refresh).get("token");
    assertNotEquals(session.get("token"), token);

    String first = (String) json(call("GET", "/api/sync/token", token, null)).get("token");
    Map<String, Object> all = json(call("GET", "/api/sync/change-count?lastToken=0&newToken=" + first, token, null));
    assertTrue(Store.list(all.get("changes")).contains("track-session-complete"));
    assertTrue(Store.list(all.get("changes")).contains("user"));

    String record = "[{\"change\":\"create\",\"objType\":\"track-session-complete\",\"objRef\":\"sc-test\","
        + "\"object\":{\"_id\":\"sc-test\",\"trackSession\":\"5e55100e-0102-4000-8000-000000000102\",\"elapsedTime\":600.0}}]";
    assertEquals(200, call("POST", "/api/sync/bulk", token, record).statusCode());
    String next = (String) json(call("GET", "/api/sync/token", token, null)).get("token");
    assertEquals(Long.parseLong(first) + 1, Long.parseLong(next));
    Map<String, Object> since = json(call("GET", "/api/sync/change-count?lastToken=" + first + "&newToken=" + next, token, null));
    assertEquals(List.of("track-session-complete"), since.get("changes"));
    assertEquals(1L, since.get("total"));
    HttpResponse<String> iteration = call("GET", "/api/sync?type=track-session-complete&lastToken=" + first + "&newToken=" + next + "&page=1&n=300", token, null);
    assertTrue(iteration.body().contains("\"_sync_type\":\"track-session-complete\""));
    assertTrue(iteration.body().contains("\"trackTitle\":\"Strength Foundations\""));
    Map<String, Object> program = json(call("GET", "/api/mobile/program-iteration/07ac4000-0001-4000-8000-000000000001", token, null));
    assertEquals("5e55100e-0102-4000-8000-000000000102", program.get("lastCompletedSession"));
  }

  @Test
  public void wrongPasswordAndEmailCodesAreRefused() throws Exception {
    HttpResponse<String> wrong = call("POST", "/auth/local/login", null, "{\"email\":\"maya@example.com\",\"password\":\"nope\"}");
    assertEquals(401, wrong.statusCode());
    assertEquals(401, call("GET", "/api/sync/token", "null", null).statusCode());

    assertEquals(404, call("POST", "/auth/email/req", null, "{\"email\":\"nobody@example.com\"}").statusCode());
    assertEquals(200, call("POST", "/auth/email/req", null, "{\"email\":\"jon@example.com\"}").statusCode());
    String code = server.lastCode("jon@example.com");
    assertNotNull(code);
    assertEquals(403, call("POST", "/auth/email/login", null, "{\"email\":\"nobody@example.com\",\"code\":\"" + code + "\"}").statusCode());
    assertEquals(401, call("POST", "/auth/email/login", null, "{\"email\":\"jon@example.com\",\"code\":\"x" + code + "\"}").statusCode());
    String exchange = "{\"email\":\"jon@example.com\",\"code\":\"" + code + "\"}";
    assertEquals(200, call("POST", "/auth/email/login", null, exchange).statusCode());
    assertEquals(401, call("POST", "/auth/email/login", null, exchange).statusCode());
  }
}
