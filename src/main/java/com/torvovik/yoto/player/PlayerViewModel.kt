package com.torvovik.yoto.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiException
import com.torvovik.yoto.datamodels.PlayerRepeatAllConfig
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest
import kotlinx.coroutines.launch

class PlayerViewModel : ViewModel() {

    fun updatePlayerRepeatAllConfig(value: Boolean) {
        viewModelScope.launch {
            try {
                val requestBody = PlayerRepeatAllRequest(PlayerRepeatAllConfig(value))
                // A null deviceId throws here. The Throwable branch catches it, so the request is
                // never sent.
                val deviceId = deviceService.deviceId!!
                playerSettingsService.setRepeatAll(deviceId = deviceId, body = requestBody)

                // Update the cached player event with the new setting
                playerEvent.value?.repeatAll = value

                logger.info(TAG, "Successfully updated Repeat All")
            } catch (ex: ApiException) {
                logger.error(TAG, "Update Repeat All error: ${ex.errorMessage}")
            } catch (ex: Throwable) {
                // Any other failure, including the null deviceId, is logged here and the cached
                // setting is left unchanged.
                logger.exception(TAG, ex)
                logger.error(TAG, "Update Repeat All error")
            }
        }
    }
}
