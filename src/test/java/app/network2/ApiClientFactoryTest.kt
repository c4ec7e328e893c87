package app.network2

import android.content.Context
import app.device.UserPreferences
import app.library.model.TextHolder
import app.user.UserService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.BackendServer

/** Calls through the app's ApiClientFactory (from the app's Koin graph) reach the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    private val server = BackendServer()
    private val koin get() = GlobalContext.get()

    @Before
    fun startServer() {
        server.start()
        server.useForApp()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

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
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(signUp.body!!.string())!!.groupValues[1]
        koin.get<UserService>().authToken = token

        val details = call(factory.getServerRetrofit(), "GET", "user/details", null)

        assertEquals(200, details.code)
        assert(details.body!!.string().contains("\"email\":\"ann@example.org\""))
        @Suppress("UNCHECKED_CAST")
        val headers = server.requests.last()["headers"] as Map<String, String>
        assertEquals("Bearer $token", headers["authorization"])
        assertEquals("application/json", headers["accept"])
        assertEquals(koin.get<UserPreferences>().deviceId.trim(), headers["user-agent"])
        assertEquals(koin.get<UserPreferences>().userId.trim(), headers["x-yoto-app-version"])
    }

    @Test
    fun forbiddenAnswerClearsTheSession() {
        val userService = koin.get<UserService>()
        val cleared = mutableListOf<Context>()
        // The app's SessionClearer (CredentialsCleaner, ServiceModule2) is not in the build yet:
        // this one logs out through the app's UserService and records the call.
        loadKoinModules(module {
            single<SessionClearer> { SessionClearer { context -> cleared.add(context); userService.logout(context) } }
        })
        userService.credentialsHolder = TextHolder().apply { text = "user-1" }
        userService.authToken = "revoked-token"

        val answer = call(koin.get<ApiClientFactory>().getServerRetrofit(), "GET", "user/details", null)

        assertEquals(403, answer.code)
        assertSame(RuntimeEnvironment.getApplication(), cleared.single())
        assertNull(userService.getUser())
        assertEquals("", userService.getAccessToken())
    }
}
