/*
 * Links a card to a scanned NFC tag and then writes the returned URL onto that tag. The sheet sets
 * cardId and cardTitle and calls linkCardByPhone. That call asks the local card service for the
 * link and reads the tag object from the shared NFC state. It then writes one NDEF URI record.
 * Every outcome is reported through writeSuccess, using postValue because some results come from
 * the IO dispatcher.
 */
package galnerix

import android.net.Uri
import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import cards.local.CardLocalService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class PhoneLinkCardBottomSheetViewModel(
    val cardLocalService: CardLocalService,
    val logger: Logger2,
    val analytics: AnalyticsTracker
) : ViewModel() {

    val TAG = "PhoneLinkCardBottomSheetViewModel"

    var cardId = ""
    var cardTitle = ""
    /**
     * Null means no result yet. The sheet treats true as success and false as failure.
     */
    val writeSuccess = MutableLiveData<Boolean?>(null)


    fun linkCardByPhone(cardId: String, serialNumber: String, originalUrl:String) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            if (serialNumber.isEmpty()) {
                logger.logError(TAG, "Nfc serial number is empty")
                writeSuccess.postValue(false)
                return@launch
            }
            val response = cardLocalService.linkPhoneCard(cardId, serialNumber, originalUrl)
            // A null response or null url becomes "", which writeMessageToTag reports as false
            // without touching the tag.
            val url = response?.url ?: ""
            // The tag is taken from shared state at this moment, not passed in by the sheet.
            val tag = NfcTagState.INSTANCE.tag
            writeMessageToTag(url, tag)
        }
    }

    private suspend fun writeMessageToTag(uri: String, tag:Tag?) {
        try {
            if (uri.isEmpty()) {
                writeSuccess.postValue(false)
                return
            }
            // A single URI record forms the whole NDEF message that replaces the tag's contents.
            val nfcRecord = NdefRecord.createUri(Uri.parse(uri))
            val nfcMessage = NdefMessage(arrayOf(nfcRecord))
            // Ndef.get gives null for a tag without NDEF support. The resulting exception on
            // connect escapes the inner catches and reaches the outer catch, which posts false.
            val ndef = Ndef.get(tag)
            logger.logError(TAG, "Attempt to write to nfc card")
            // connect, write and close are blocking tag I/O, so they run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                try {
                    ndef.connect()
                    val nfcSize = ndef.maxSize
                    // Compares the tag's capacity with the serialized message. For example, a
                    // maxSize of 137 against a 150-byte message logs an error and posts false.
                    val messageSize = nfcMessage.toByteArray().size
                    if (nfcSize < messageSize) {
                        logger.logError(TAG, "Nfc Message size too big")
                        writeSuccess.postValue(false)
                    }
                    if (ndef.isWritable) {
                        if (ndef.isConnected) {
                            if (uri.isNotEmpty()) {
                                ndef.writeNdefMessage(nfcMessage)
                            }
                        }
                        ndef.close()
                        logger.log(TAG, "Success writing Nfc message")
                        writeSuccess.postValue(true)
                    } else {
                        logger.logError(TAG, "Nfc Message is read only")
                        writeSuccess.postValue(false)
                    }
                } catch (e: IOException) {
                    logger.log(TAG, "Write message to nfc error")
                    logger.logException(TAG, e)
                    writeSuccess.postValue(false)
                } catch (e: FormatException) {
                    logger.log(TAG, "Write message to nfc error")
                    logger.logException(TAG, e)
                    writeSuccess.postValue(false)
                } finally {
                    // Closes the connection on every path out of the block, including after an
                    // exception.
                    ndef.close()
                }
            }
        } catch (e:Exception) {
            logger.log(TAG, "Write message to nfc error, error getting tag")
            logger.logException(TAG, e)
            writeSuccess.postValue(false)
        }
    }
}
