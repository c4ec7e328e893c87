/*
 * Wraps the sign-in service's endpoints in suspend functions that each build a small key-value
 * body and post it through one retrofit proxy. Login and token refresh share the token endpoint
 * and differ only in grant_type and the fields sent with it. Sign-up and password reset go to the
 * database-connection endpoints. The reset call returns the raw response body rather than an
 * AuthResponse.
 */
package app.auth2

import app.network2.ApiClientFactory
import com.torvovik.yoto.datamodels.AuthResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The sign-in service's calls (e-mail + password), made with the auth retrofit. A failed call
 * throws retrofit's HttpException; 403 means wrong credentials or an invalid refresh token.
 */
class AuthRepository(clientProvider: ApiClientFactory) {

    private interface AuthApi {
        @POST("oauth/token")
        suspend fun token(@Body body: Map<String, String>): AuthResponse

        @POST("dbconnections/signup")
        suspend fun signUp(@Body body: Map<String, String>): AuthResponse

        @POST("dbconnections/change_password")
        suspend fun changePassword(@Body body: Map<String, String>): ResponseBody
    }

    /**
     * Created once, when the repository is constructed, and reused by every call, so the auth
     * retrofit must already be usable at that point.
     */
    private val api = clientProvider.getAuthRetrofit().create(AuthApi::class.java)

    suspend fun login(username: String, password: String, audience: String): AuthResponse =
        api.token(
            mapOf(
                "grant_type" to "password",
                "username" to username,
                "password" to password,
                "audience" to audience
            )
        )

    suspend fun signUp(username: String, password: String, audience: String): AuthResponse =
        api.signUp(mapOf("email" to username, "password" to password, "audience" to audience))

    /**
     * Posts to the same endpoint as login; the service reads grant_type to know whether to expect
     * a password or a refresh token.
     */
    suspend fun refreshAccessToken(refreshToken: String, audience: String): AuthResponse =
        api.token(
            mapOf(
                "grant_type" to "refresh_token",
                "refresh_token" to refreshToken,
                "audience" to audience
            )
        )

    suspend fun requestPasswordReset(username: String): ResponseBody =
        api.changePassword(mapOf("email" to username))
}
