/*
 * Sends requests through the ApiClientFactory from the application's Koin graph to a local
 * BackendServer. It checks the headers the client adds and that a 403 clears the session. Each
 * test starts the server and points the app at it before resolving anything, then stops both the
 * server and Koin. The call helper skips Retrofit service interfaces and issues raw requests
 * through the factory's own call factory, so the client's interceptors still run.
 */
package app.network2

import app.auth2.CredentialsCleaner
import app.device.UserPreferences
import app.library.model.TextHolder
import com.squareup.moshi.Moshi
import com.torvovik.yoto.datamodels.AuthTokenCredentials
import app.user.UserService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.BackendServer
import storage.EncryptedPreferences
import storage.PrefKeys

/** Calls through the app's ApiClientFactory (from the app's Koin graph) reach the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    private val server = BackendServer()
    /**
     * A getter, so each use reads the current global Koin rather than one captured before a stop
     * and restart.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun startServer() {
        server.start()
        server.useForApp()
    }

    @After
    fun stop() {
        server.stop()
        // Stopping Koin lets the next test's application start a new graph; a global Koin that is
        // still running would make that start fail.
        stopKoin()
    }

    /**
     * Resolves the path against the client's base URL. A null json sends a bodyless request, which
     * OkHttp accepts only for methods like GET.
     */
    private fun call(retrofit: Retrofit, method: String, path: String, json: String?) =
        retrofit.callFactory().newCall(
            Request.Builder().url(retrofit.baseUrl().resolve(path)!!)
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        ).execute()

    @Test
    fun callCarriesTheAppHeadersAndBearerToken() {
        val factory = koin.get<ApiClientFactory>()
        val signUp = call(factory.getAuthRetrofit(), "POST", "dbconnections/signup",
            "{\"email\":\"ann@example.org\",\"password\":\"correct horse\"}")
        assertEquals(200, signUp.code)
        // Takes the first access_token value from the sign-up JSON; a missing match fails the test
        // at the !! assertion.
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(signUp.body!!.string())!!.groupValues[1]
        // The assertion below expects exactly this value after Bearer, so the header is built from
        // UserService's token.
        koin.get<UserService>().authToken = token

        val details = call(factory.getServerRetrofit(), "GET", "user/details", null)

        assertEquals(200, details.code)
        assert(details.body!!.string().contains("\"email\":\"ann@example.org\""))
        @Suppress("UNCHECKED_CAST")
        val headers = server.requests.last()["headers"] as Map<String, String>
        assertEquals("Bearer $token", headers["authorization"])
        assertEquals("application/json", headers["accept"])
        // Expected values are trimmed, so the headers must carry them without surrounding
        // whitespace.
        assertEquals(koin.get<UserPreferences>().userAgent.trim(), headers["user-agent"])
        assertEquals(koin.get<UserPreferences>().appVersion.trim(), headers["x-yoto-app-version"])
    }

    @Test
    fun forbiddenAnswerClearsTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val userService = koin.get<UserService>()
        // Signed in with an expired access token and a refresh token the sign-in service refuses:
        // the 403 has the app's SessionClearer (CredentialsCleaner) renew, which logs out.
        userService.credentialsHolder = TextHolder().apply { text = "user-1" }
        userService.authToken = "revoked-token"
        // Serialises credentials whose refresh token matches the one stored under REFRESH_TOKEN;
        // commit writes synchronously, so both values exist before the request goes out.
        val credentials = Moshi.Builder().build().adapter(AuthTokenCredentials::class.java)
            .toJson(AuthTokenCredentials("id-token", "revoked-token", 1L, "revoked-refresh"))
        EncryptedPreferences(app).sharedPreferences.edit()
            .putString(PrefKeys.CREDENTIALS.key, credentials)
            .putString(PrefKeys.REFRESH_TOKEN.key, "revoked-refresh").commit()

        val answer = call(koin.get<ApiClientFactory>().getServerRetrofit(), "GET", "user/details", null)

        // The caller still receives the 403 itself; clearing the session happens alongside it.
        assertEquals(403, answer.code)
        assertTrue(koin.get<SessionClearer>() is CredentialsCleaner)
        // Clearing finishes asynchronously, so the test polls up to 100 times at 50 ms, about five
        // seconds, for the user to disappear.
        for (i in 0 until 100) {
            if (userService.getUser() == null) break
            Thread.sleep(50)
        }
        assertNull(userService.getUser())
        // Once cleared, the access token reads as an empty string, not null.
        assertEquals("", userService.getAccessToken())
    }
}
