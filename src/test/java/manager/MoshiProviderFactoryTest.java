/*
 * Checks that the Moshi built by MoshiProviderFactory turns server JSON into the app's response
 * models and writes them back. One test reads a feed page whose results differ by their type
 * field. The other writes a login back out, then reads a login body that has no token.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult;
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult;
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse;
import life.ongo.android.app.services.retrofit.AuthLoginResponse;
import org.junit.Test;

/** The app's Moshi, as the graph builds it, reading what the server sends. */
public class MoshiProviderFactoryTest {
  /**
   * JUnit makes a new test instance for each test method, so each test builds and uses its own
   * Moshi.
   */
  private final Moshi moshi = new MoshiProviderFactory(null).get();

  @Test
  public void readsAFeedPageWithAPostAndAQuestion() throws Exception {
    OGCommunityFeedResponse page = moshi.adapter(OGCommunityFeedResponse.class).fromJson(
        "{\"pagination\":{\"totalItems\":2,\"totalPages\":1},\"results\":["
            + "{\"_id\":\"f1\",\"type\":\"newsfeed-story\",\"popularity\":3,\"object\":{\"_id\":\"p1\","
            + "\"text\":\"Morning run\",\"likeCount\":2,\"owner\":{\"_id\":\"u1\",\"firstName\":\"Ana\"}}},"
            + "{\"_id\":\"f2\",\"type\":\"question\",\"popularity\":1,\"object\":{\"_id\":\"q1\","
            + "\"title\":\"Shoes?\",\"answerCount\":4}}]}");
    // The type field picks the result class. newsfeed-story gives a post result that holds object
    // as its post, and question gives a question result that holds object as its question. A wrong
    // pick would fail these casts.
    OGCommunityFeedPostResult post = (OGCommunityFeedPostResult) page.getResults().get(0);
    OGCommunityFeedQuestionResult question = (OGCommunityFeedQuestionResult) page.getResults().get(1);
    assertEquals("Morning run", post.getPost().getText());
    assertEquals("Ana", post.getPost().getOwner().getFirstName());
    assertEquals("Shoes?", question.getQuestion().getTitle());
    assertEquals(4, question.getQuestion().getAnswerCount());
  }

  @Test
  public void keepsTheServersInstantAndRefusesALoginWithoutToken() throws Exception {
    JsonAdapter<AuthLoginResponse> adapter = moshi.adapter(AuthLoginResponse.class);
    AuthLoginResponse login = adapter.fromJson("{\"error\":0,\"token\":\"t\","
        + "\"serverTime\":\"2024-01-02T03:04:05Z\","
        + "\"communityMember\":{\"_id\":\"m1\",\"membershipExpires\":\"2099-01-01T00:00:00.000+0000\"}}");
    // Writing the login back shows that both time fields are kept as instants. serverTime comes
    // out exactly as it was sent, while the offset form of membershipExpires comes out in the Z
    // form without its zero milliseconds.
    String written = adapter.toJson(login);
    assertTrue(written.contains("\"serverTime\":\"2024-01-02T03:04:05Z\""));
    assertTrue(written.contains("\"membershipExpires\":\"2099-01-01T00:00:00Z\""));

    // A body without token is refused with an error that names the field, rather than read as a
    // login whose token is null.
    JsonDataException missing = assertThrows(JsonDataException.class,
        () -> adapter.fromJson("{\"error\":0}"));
    assertTrue(missing.getMessage().contains("token"));
  }
}
