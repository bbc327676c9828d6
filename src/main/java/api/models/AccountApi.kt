/*
 * Retrofit interface of account and sign-in HTTP endpoints, each a suspend function that runs one
 * request and returns its decoded result. The login, both signup calls, the email check, code
 * request and password reset carry a No-Authentication header, which the other calls lack. Calls
 * typed as retrofit2.Response hand back status and body so callers can judge HTTP errors, while
 * plain return types yield only the parsed body.
 */
package api.models

import life.ongo.android.app.models.api.common.OGCommunityPermissions
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.services.retrofit.AppsFlyerUIDBody
import life.ongo.android.app.services.retrofit.AppsFlyerUIDResponse
import life.ongo.android.app.services.retrofit.AuthEmailBody
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.services.retrofit.AuthLoginResponse
import life.ongo.android.app.services.retrofit.AuthSignupBody
import life.ongo.android.app.services.retrofit.ChangePasswordBody
import life.ongo.android.app.services.retrofit.CheckEmailResponse
import life.ongo.android.app.services.retrofit.CheckFacebookMigrationInfo
import life.ongo.android.app.services.retrofit.ContactEmailBody
import life.ongo.android.app.services.retrofit.EmailLoginBody
import life.ongo.android.app.services.retrofit.SetPasswordBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

    /**
     * Returns only the decoded body; with a suspend call, a non-2xx reply surfaces as an exception
     * rather than a value.
     */
    @GET("/api/user/check-facebook-migration")
    suspend fun checkFacebookMigration(): CheckFacebookMigrationInfo?

    @GET("/api/mobile/community-permission-info")
    suspend fun communityPermissions(): OGCommunityPermissions

    /**
     * Unlike exchangeCodeForToken below, a failed login is not handed back as a Response to
     * inspect.
     */
    @Headers("No-Authentication: true")
    @POST("/auth/local/login")
    suspend fun login(
        @Body loginBody: AuthLoginBody
    ): AuthLoginResponse?

    @Headers("No-Authentication: true")
    @POST("/auth/email/login")
    suspend fun exchangeCodeForToken(@Body body: EmailLoginBody): retrofit2.Response<AuthLoginResponse>

    /**
     * Sends no user id and no No-Authentication header, unlike changePassword, which names the
     * user in its path.
     */
    @PUT("/api/user/set-password")
    suspend fun setPassword(@Body body: SetPasswordBody): retrofit2.Response<Unit>

    /**
     * The result is judged only by status code, as no body is decoded.
     */
    @Headers("No-Authentication: true")
    @POST("/auth/email/signup")
    suspend fun emailSignup(@Body body: AuthSignupBody): retrofit2.Response<Unit>

    /**
     * The email goes in a POST body rather than the query string, and the non-null return expects
     * a body on every success.
     */
    @Headers("No-Authentication: true")
    @POST("/api/users/check-email")
    suspend fun checkEmailAvailability(@Body emailBody: AuthEmailBody): CheckEmailResponse

    /**
     * Its counterpart on the same /auth/email route is exchangeCodeForToken, which posts an
     * EmailLoginBody.
     */
    @Headers("No-Authentication: true")
    @POST("/auth/email/req")
    suspend fun requestEmailCode(@Body body: AuthEmailBody): retrofit2.Response<Unit>

    /**
     * Takes no body and, unlike the other /auth/email calls except exchangeCodeForToken's peers,
     * carries no No-Authentication header.
     */
    @POST("/auth/email/refresh")
    suspend fun refreshAuthToken(): retrofit2.Response<AuthLoginResponse>

    /**
     * Unit? is used because only the call's success matters, not any body.
     */
    @Headers("No-Authentication: true")
    @POST("/api/users/resetPassword")
    suspend fun resetPassword(@Body emailBody: AuthEmailBody): Unit?

    @PUT("/api/users/{userId}/password")
    suspend fun changePassword(@Path(value = "userId") userId: String, @Body changePasswordBody: ChangePasswordBody): retrofit2.Response<Unit>

    /**
     * Posts the same AuthSignupBody as emailSignup but to /api/users/signup, and decodes a login
     * response instead of only a status.
     */
    @Headers("No-Authentication: true")
    @POST("/api/users/signup")
    suspend fun signup(@Body signupBody: AuthSignupBody): AuthLoginResponse?

    @GET("/api/mobile/subscription/member")
    suspend fun checkMember(): OGCommunityMember?

    @POST("/api/mobile/member-property/appsflyer_id")
    suspend fun registerAppsFlyerID(@Body body: AppsFlyerUIDBody): AppsFlyerUIDResponse?

    @POST("/api/mobile/support/delete-account/request")
    suspend fun deleteAccount(@Body contactEmail: ContactEmailBody): retrofit2.Response<Unit>

}
