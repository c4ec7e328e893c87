/*
 * Points each outgoing OkHttp request at the buttercmsUrl of the Environment saved in preferences.
 * On every call, intercept reads the environment again, strips the fixed ButterCMS base url from
 * the request url and puts the environment url in front of what is left.
 */
package app.network2

import app.config.Environment
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class ButterCmsHostInterceptor(private val preferences: PreferenceStore) :
    Interceptor {
    private val baseUrl: String = "https://api.buttercms.com"

    private fun readEnvironmentUrl(): String {
        // Falls back to Mock when preferences are null or the key is unset, and valueOf throws for
        // a stored name that matches no constant.
        return Environment.valueOf(
            preferences.sharedPreferences?.getString(
                PreferenceKeys.environment.key,
                Environment.Mock.toString()
            ) ?: Environment.Mock.toString()
        ).buttercmsUrl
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

    fun getBaseUrl(): String {
        return baseUrl;
    }

}
