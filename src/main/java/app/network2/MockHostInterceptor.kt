package app.network2

import app.config.Environment
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

// Rewrites request urls against the mock url of the selected environment
class MockHostInterceptor(private val preferences: PreferenceStore) : Interceptor {
    private val baseUrl = "http://localhost"

    private fun readEnvironmentUrl(): String {
        // valueOf throws IllegalArgumentException when the stored name matches no Environment
        // constant.
        return Environment.valueOf(
            preferences.sharedPreferences?.getString(
                PreferenceKeys.environment.key,
                Environment.Mock.toString()
            ) ?: Environment.Mock.toString()
        ).mockUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val environmentUrl = readEnvironmentUrl()
        val url = (environmentUrl + request.url.toString().replace(baseUrl, "")).toHttpUrlOrNull()
            ?: throw IllegalStateException("HostInterceptor baseUrl couldn't be parsed. Check Url settings are correct.")

        val newRequest = request
            .newBuilder()
            .url(url)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * Returns the fixed prefix that intercept strips from request urls.
     */
    fun getBaseUrl(): String {
        return baseUrl;
    }
}
