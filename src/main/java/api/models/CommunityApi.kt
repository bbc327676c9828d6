/*
 * Retrofit interface for community features: the user's communities and their feeds, newsfeed
 * stories (posts), comments, questions and answers, share data, blocking users and community
 * account details. Every call is a suspend function, and the id the caller passes fills the path
 * placeholder. Paged lists take page and n query values. Calls that return Unit or a model type
 * raise an exception on a non-success status, while deleteAnswer hands the status back in a
 * Response.
 */
package api.models

import life.ongo.android.app.models.api.community.OGAnswerResponse
import life.ongo.android.app.models.api.community.OGCommentResponse
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.api.share.OGShare
import life.ongo.android.app.services.retrofit.CommunitySearchResponse
import life.ongo.android.app.services.retrofit.CommunityStoryTypesBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityApi {

    /**
     * By default this asks for up to 1000 communities in one request, so the call does no paging.
     */
    @GET("/api/community/my")
    suspend fun loadMyCommunities(@Query("n") limit: Int = 1000): List<OGCommunity>

    /**
     * Uses POST so that the story type filter travels in the body; fetchCommunityFeed("c1") sends
     * a default CommunityStoryTypesBody to /api/community-feed/c1/latest?page=1&n=25.
     */
    @POST("/api/community-feed/{id}/latest")
    suspend fun fetchCommunityFeed(
        @Path("id") communityId: String,
        @Body body: CommunityStoryTypesBody? = CommunityStoryTypesBody(),
        @Query("page") page: Int = 1,
        @Query("n") limit: Int = 25
    ): OGCommunityFeedResponse

    /**
     * Takes the same filter body as the feed, but page and n have no defaults, and Retrofit drops
     * a null q from the query string.
     */
    @POST("/api/community-feed/{id}/search")
    suspend fun fetchSearchResults(
        @Path("id") communityId: String,
        @Query("q") query: String? = null,
        @Query("page") page: Int,
        @Query("n") limit: Int,
        @Body body: CommunityStoryTypesBody? = CommunityStoryTypesBody()
    ): CommunitySearchResponse

    /**
     * Returns Response<Unit>, so the caller reads a failed status as a value rather than catching
     * an exception.
     */
    @DELETE("/api/question/answer/{id}")
    suspend fun deleteAnswer(@Path("id") answerId: String): Response<Unit>

    @PUT("/api/question/answer/{id}")
    suspend fun updateAnswer(@Path("id") answerId: String, @Body body: TextUpdateBody)

    /**
     * likeAnswer and unlikeAnswer map to the upvote and downvote routes, and questions use the
     * same pair.
     */
    @POST("/api/question/answer/{id}/upvote")
    suspend fun likeAnswer(@Path("id") answerId: String)

    @POST("/api/question/answer/{id}/downvote")
    suspend fun unlikeAnswer(@Path("id") answerId: String)

    @POST("/api/question/answer/{id}/report")
    suspend fun reportAnswer(@Path("id") answerId: String, @Body body: ReportBody)

    /**
     * Addresses a comment through both the story id and the comment id, while edits, likes and
     * reports use the comment id alone.
     */
    @DELETE("/api/newsfeed-stories/{storyId}/comment/{commentId}")
    suspend fun deleteComment(@Path("storyId") postId: String, @Path("commentId") commentId: String)

    @PUT("/api/comments/{id}")
    suspend fun updateComment(@Path("id") commentId: String, @Body body: TextUpdateBody)

    @POST("/api/comments/{id}/like")
    suspend fun likeComment(@Path("id") commentId: String)

    @POST("/api/comments/{id}/unlike")
    suspend fun unlikeComment(@Path("id") commentId: String)

    /**
     * Creates a comment under a story; CommentBody supplies the text type unless the caller sets
     * another.
     */
    @POST("/api/newsfeed-stories/{id}/comment")
    suspend fun postComment(@Path("id") postId: String, @Body body: CommentBody)

    @POST("/api/newsfeed-stories/comment/{id}/report")
    suspend fun reportComment(@Path("id") commentId: String, @Body body: ReportBody)

    /**
     * Returns Unit, so Retrofit discards any response body.
     */
    @POST("/api/newsfeed-stories")
    suspend fun postCommunityPost(@Body body: CommunityPostBody)

    @DELETE("/api/newsfeed-stories/{id}")
    suspend fun deletePost(@Path("id") postId: String)

    @PUT("/api/newsfeed-stories/{id}")
    suspend fun updatePost(@Path("id") postId: String, @Body body: TextUpdateBody)

    @POST("/api/newsfeed-stories/{id}/like")
    suspend fun likePost(@Path("id") postId: String)

    @POST("/api/newsfeed-stories/{id}/unlike")
    suspend fun unlikePost(@Path("id") postId: String)

    @POST("/api/newsfeed-stories/{id}/pin")
    suspend fun pinPost(@Path("id") postId: String)

    @POST("/api/newsfeed-stories/{id}/unpin")
    suspend fun unpinPost(@Path("id") postId: String)

    @POST("/api/newsfeed-stories/{id}/report")
    suspend fun reportPost(@Path("id") postId: String, @Body body: ReportBody)

    @GET("/api/newsfeed-stories/{id}")
    suspend fun fetchPost(@Path("id") storyId: String): OGCommunityPost

    /**
     * Pages comments by page and n, which the caller must always supply.
     */
    @GET("/api/newsfeed-stories/{id}/comments")
    suspend fun fetchComments(
        @Path("id") storyId: String,
        @Query("page") page: Int,
        @Query("n") limit: Int
    ): OGCommentResponse

    /**
     * Both share calls only read an OGShare for the given id and send no body.
     */
    @GET("/api/mobile/share/newsfeed-story/{id}")
    suspend fun communityPostShare(@Path("id") postId: String): OGShare

    @GET("/api/mobile/share/question/{id}")
    suspend fun communityQuestionShare(@Path("id") questionId: String): OGShare

    @GET("/api/question/{id}/answer")
    suspend fun fetchAnswers(
        @Path("id") questionId: String,
        @Query("page") page: Int,
        @Query("n") limit: Int
    ): OGAnswerResponse

    /**
     * Sends the question id in the path, and AnswerBody also carries a question field.
     */
    @POST("/api/question/{id}/answer")
    suspend fun postAnswer(@Path("id") questionId: String, @Body body: AnswerBody)

    @POST("/api/question")
    suspend fun postQuestion(@Body body: QuestionBody)

    @POST("/api/users/block/{id}")
    suspend fun blockUser(@Path("id") userId: String)

    @DELETE("/api/question/{id}")
    suspend fun deleteQuestion(@Path("id") questionId: String)

    /**
     * A question edit returns an OGCommunityQuestion, while post, comment and answer edits return
     * Unit.
     */
    @PUT("/api/question/{id}")
    suspend fun updateQuestion(@Path("id") questionId: String, @Body body: QuestionUpdateBody): OGCommunityQuestion

    @POST("/api/question/{id}/upvote")
    suspend fun likeQuestion(@Path("id") questionId: String)

    @POST("/api/question/{id}/downvote")
    suspend fun unlikeQuestion(@Path("id") questionId: String)

    @POST("/api/question/{id}/pin")
    suspend fun pinQuestion(@Path("id") questionId: String)

    @POST("/api/question/{id}/unpin")
    suspend fun unpinQuestion(@Path("id") questionId: String)

    @GET("/api/question/{id}")
    suspend fun fetchQuestion(@Path("id") questionId: String): OGCommunityQuestion

    @POST("/api/question/{id}/report")
    suspend fun reportQuestion(@Path("id") questionId: String, @Body body: ReportBody)

    /**
     * Returns the raw ResponseBody and leaves any parsing to the caller.
     */
    @POST("/api/community/account")
    suspend fun saveCommunityAccountInfo(@Body params: CommunityAccountParams): ResponseBody
}
