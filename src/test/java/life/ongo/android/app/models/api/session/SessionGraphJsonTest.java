/*
 * Reads and writes OGSessionGraph and OGSessionGraphNode JSON through a plain Moshi instance. The
 * tests check that the nested node map is built, that absent optional fields come back null and
 * that required fields are enforced.
 */
package life.ongo.android.app.models.api.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import org.junit.Test;

/** The generated-style adapters that read a session's graph from the server's JSON. */
public class SessionGraphJsonTest {
  /**
   * No adapters are registered, so Moshi has to find each class's own adapter.
   */
  private final Moshi moshi = new Moshi.Builder().build();

  @Test
  public void readsTheGraphWithItsNodes() throws Exception {
    JsonAdapter<OGSessionGraph> adapter = moshi.adapter(OGSessionGraph.class);
    // The unknown extra key is skipped instead of refused, and node b has no next.
    OGSessionGraph graph = adapter.fromJson(
        "{\"head\":\"a\",\"nodes\":{\"a\":{\"_id\":\"a\",\"type\":\"element\",\"next\":\"b\"},"
            + "\"b\":{\"_id\":\"b\",\"type\":\"element\"}},\"extra\":1}");
    assertEquals("a", graph.getHead());
    assertEquals("b", graph.getNodes().get("a").getNext());
    assertNull(graph.getNodes().get("b").getNext());
    // Writing back includes the nested node b, so the map survives a round trip.
    assertTrue(adapter.toJson(graph).contains("\"_id\":\"b\""));
  }

  @Test
  public void refusesANodeWithoutItsRequiredFields() {
    JsonAdapter<OGSessionGraphNode> adapter = moshi.adapter(OGSessionGraphNode.class);
    JsonDataException missing = assertThrows(JsonDataException.class,
        () -> adapter.fromJson("{\"_id\":\"a\"}"));
    // A missing required field fails with a message that names it, here type.
    assertTrue(missing.getMessage().contains("type"));
    // An explicit null for _id is refused just as a missing field is.
    assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"_id\":null,\"type\":\"x\"}"));
  }
}
