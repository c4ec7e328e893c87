package app.network2

import app.config.Environment2
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DebugHostInterceptor(private val preferences: PreferenceStore) : Interceptor {
    private val baseUrl: String = "http://localhost"

    private fun readEnvironmentUrl(): String {
        // Falls back to Debug when preferences are null or the key is unset; valueOf throws if the
        // stored name matches no Environment2 constant.
        return Environment2.valueOf(
            preferences.sharedPreferences?.getString(
                PreferenceKeys.environment.key,
                Environment2.Debug.toString()
            ) ?: Environment2.Debug.toString()
        ).hostUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val environmentUrl = readEnvironmentUrl()
        // Every occurrence of baseUrl is stripped, so baseUrl + "/users" becomes hostUrl +
        // "/users".
        val url = (environmentUrl + request.url.toString().replace(baseUrl, "")).toHttpUrlOrNull()
            ?: throw IllegalStateException("HostInterceptor baseUrl couldn't be parsed. Check Url settings are correct.")

        val newRequest = request.newBuilder().url(url)
            .build()
        return chain.proceed(newRequest)
    }

    fun getBaseUrl(): String {
        return baseUrl;
    }
}
