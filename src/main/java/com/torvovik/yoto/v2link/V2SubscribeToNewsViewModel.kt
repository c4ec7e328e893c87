/*
 * Holds the state for a screen that reads the user's email and push news preferences from the
 * server and writes any changes back. getSubscription fetches the current preferences, copies any
 * set values into the opt-ins and shows only the choices still unset. subscribe then sends the
 * opt-ins, or skips the call when both are null. Both paths set subscribedFlag on success, and the
 * hasSubscribed key is saved locally when the server already has both preferences or both sent
 * opt-ins are true. Failures are reported through subscribeFailed or fetchFailed instead of being
 * thrown.
 */
package com.torvovik.yoto.v2link

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.family.FamilyApiClient
import app.analytics.Logger2
import app.library.model.ScreenRoute
import com.torvovik.yoto.datamodels.PreferencesResponse
import com.torvovik.yoto.datamodels.SubscribeRequest
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class V2SubscribeToNewsViewModel (
    private val serverApiService : FamilyApiClient,
    private val preferences: PreferenceStore,
    private val logger: Logger2
) : ViewModel() {

    private val tag = "V2SubscribeToNewsViewModel"
    var subscribing = false

    val progressVisible = MutableLiveData(false)

    /**
     * Null means no answer yet, and subscribe treats two nulls as nothing to send.
     */
    val emailOptIn = MutableLiveData<Boolean?>(null)
    val pushOptIn = MutableLiveData<Boolean?>(null)

    /**
     * Stays GONE unless getCurrentPreferences finds this preference unset on the server.
     */
    val emailVisibility = MutableLiveData(View.GONE)
    val pushVisibility = MutableLiveData(View.GONE)

    val errorVisibility = MutableLiveData(View.VISIBLE)
    val spinnerVisibility = MutableLiveData(View.INVISIBLE)

    val subscribedFlag = MutableLiveData(false)
    val subscribeFailed = MutableLiveData(false)
    val fetchFailed = MutableLiveData(false)

    var state: String = ScreenRoute.None.toString()

    init {
        logger.log(tag, "Showing V2SubscribeToNewsViewModel")
        progressVisible.value = false
    }

    /**
     * With both opt-ins null it reports success at once, without calling the server.
     */
    fun subscribe() {
        viewModelScope.launch {
            if (emailOptIn.value == null && pushOptIn.value == null) {
                logger.log(tag, "No change to preferences")
                subscribedFlag.value = true
            } else {
                subscribeToNews()
            }
        }
    }

    fun getSubscription() {
        viewModelScope.launch {
            getCurrentPreferences()
        }
    }

    /**
     * Both values are sent as they are, so either may be null. On a thrown error only
     * subscribeFailed is set, and subscribedFlag stays false.
     */
    private suspend fun subscribeToNews() {
        val email = emailOptIn.value;
        val push = pushOptIn.value;

        try {
            serverApiService.updatePreferences(SubscribeRequest(email, push))
        } catch (e: Throwable) {
            logger.log(tag, "Set preferences error")
            logger.logException(tag, e)
            subscribeFailed.value = true
            return
        }
        logger.log(tag, "Set preferences success")
        // hasSubscribed is saved only when both opt-ins are true. For example, email true and push
        // false still sends the update but leaves the local key unset.
        if (emailOptIn.value == true && pushOptIn.value == true) {
            logger.log(tag, "Set preferences hasSubscribed true")
            val sharedPreferences = preferences.sharedPreferences
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putBoolean(PreferenceKeys.hasSubscribed.key, true)
                editor.apply()
            }
        }
        withContext(Dispatchers.Main) {
            subscribedFlag.value = true
        }
    }

    /**
     * A failed fetch sets fetchFailed and leaves every visibility value as it was.
     */
    private suspend fun getCurrentPreferences() {
        val response : PreferencesResponse
        try {
            response = serverApiService.getPreferences()
        } catch (e: Throwable) {
            logger.logException(tag, e)
            fetchFailed.value = true
            return
        }
        logger.log(tag, "Get preferences success")
        withContext(Dispatchers.Main) {
            spinnerVisibility.value = View.VISIBLE

            val prefs = response.preferences
            try {
                if (prefs != null) {
                    // If the server already holds both preferences, whether true or false, no
                    // question is left, so the screen is marked subscribed. The copying below
                    // still runs.
                    if (prefs.marketingEmail != null && prefs.productEmail != null) {
                        logger.log(tag, "Get preferences advance to library")
                        val sharedPreferences = preferences.sharedPreferences
                        if (sharedPreferences != null) {
                            val editor = sharedPreferences.edit()
                            editor.putBoolean(PreferenceKeys.hasSubscribed.key, true)
                            editor.apply()
                        }
                        subscribedFlag.value = true
                    }
                    // For example, marketingEmail false and productEmail null gives emailOptIn
                    // false with email hidden, and push shown.
                    if (prefs.marketingEmail != null) {
                        emailOptIn.value = prefs.marketingEmail
                        emailVisibility.value = View.GONE
                    } else {
                        emailVisibility.value = View.VISIBLE
                    }

                    if (prefs.productEmail != null) {
                        pushOptIn.value = prefs.productEmail
                        pushVisibility.value = View.GONE
                    } else {
                        pushVisibility.value = View.VISIBLE
                    }
                } else {
                    emailVisibility.value = View.VISIBLE
                    pushVisibility.value = View.VISIBLE
                }
            } catch (e: Throwable) {
                logger.logException(tag, e)
                logger.log(tag, "Error reading preferences")
                emailVisibility.value = View.VISIBLE
                pushVisibility.value = View.VISIBLE
            }

            // Set once the fetch has been handled, including after a read error inside this block.
            progressVisible.value = true
        }
    }

}
