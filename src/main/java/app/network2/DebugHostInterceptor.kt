package app.network2

import app.config.Environment
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DebugHostInterceptor(private val preferences: PreferenceStore) : Interceptor {
    private val baseUrl: String = "http://localhost"

    private fun readEnvironmentUrl(): String {
        // Falls back to Debug when preferences are null or the key is unset; valueOf throws if the
        // stored name matches no Environment constant.
        return Environment.valueOf(
            preferences.sharedPreferences?.getString(
                PreferenceKeys.environment.key,
                Environment.Debug.toString()
            ) ?: Environment.Debug.toString()
        ).hostUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val environmentUrl = readEnvironmentUrl()
        val url = (environmentUrl + request.url.toString().replace(baseUrl, "")).toHttpUrlOrNull()
            ?: throw IllegalStateException("HostInterceptor baseUrl couldn't be parsed. Check Url settings are correct.")

        // Only the url changes, and the method, headers and body carry over from the original
        // request.
        val newRequest = request.newBuilder().url(url)
            .build()
        return chain.proceed(newRequest)
    }

    fun getBaseUrl(): String {
        return baseUrl;
    }
}
