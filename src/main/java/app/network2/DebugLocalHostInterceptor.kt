package app.network2

import app.config.Environment
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DebugLocalHostInterceptor(private val preferences: PreferenceStore) : Interceptor {
    private val baseUrl: String = "http://localhost"

    private fun readEnvironmentUrl(): String {
        val sharedPref = preferences.sharedPreferences;
        val envKey = PreferenceKeys.environment.key;
        if (sharedPref != null) {
            // An unset key falls back to Debug; a stored name with no matching Environment
            // constant makes valueOf throw.
            return Environment.valueOf(
                sharedPref.getString(
                    envKey,
                    Environment.Debug.toString()
                ) ?: Environment.Debug.toString()
            ).hostUrl
        } else {
            // Null preferences skip the lookup entirely, so nothing here can throw from valueOf.
            return Environment.Debug.hostUrl;
        }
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

        // The rebuilt request goes down the chain, and its response comes back to the caller
        // unchanged.
        return chain.proceed(newRequest)
    }

    fun getBaseUrl(): String {
        return baseUrl;
    }
}
