/*
 * Wraps UserRepository account and family calls in suspend functions that log failures and return
 * quietly instead of throwing. getMyFamilyDetails alone caches results, writing the family's
 * members and flags into the LiveData holders handed out by getFamilyMembers and getFlags.
 * HttpException is caught before Throwable so the HTTP status code can be logged.
 */
package app.user.callbacks

import androidx.lifecycle.MutableLiveData
import retrofit2.HttpException
import app.analytics.Logger2

import app.user.network.UserRepository

import com.torvovik.yoto.datamodels.FamilyMember
import com.torvovik.yoto.datamodels.Flags
import com.torvovik.yoto.datamodels.MyFamilyResponse
import com.torvovik.yoto.datamodels.UserResponse

class FamilyLocalService(
    private val familyApiService: UserRepository,
    private val logger: Logger2,
) {
    private val tag = "FamilyLocalService"
    /**
     * Starts as an empty list rather than null, so observers see no members before the first
     * fetch.
     */
    private val familyMembers: MutableLiveData<List<FamilyMember>> = MutableLiveData(emptyList())
    private val flags: MutableLiveData<Flags> = MutableLiveData(null)

    suspend fun verifyEmail() {
        try {
            familyApiService.requestEmailVerification()
        } catch (httpError: HttpException) {
            logger.logError(tag, "Verify email http error: ${httpError.code()}")
            return
        } catch (error: Throwable) {
            logger.logError(tag, "Verify email error")
            return
        }
    }

    suspend fun deleteAccount() {
        try {
            familyApiService.deleteUser()
        } catch (httpError: HttpException) {
            logger.log(tag, "Delete account http error: ${httpError.code()}")
            return
        } catch (error: Throwable) {
            logger.logError(tag, "Delete account error")
            return
        }
    }

    suspend fun getMyDetails(userCallback: UserDetailsCallback) {
        try {
            val response: UserResponse = familyApiService.getUserDetails()
            logger.log(tag, "Got my details successfully")
            // A null userDetails makes !! throw, which the Throwable branch catches, so the
            // callback is simply not called.
            userCallback.onUserDetails(response.userDetails!!)
        } catch (httpError: HttpException) {
            logger.logError(tag, "Get my details http error: ${httpError.code()}")
            return
        } catch (error: Throwable) {
            logger.logError(tag, "Get my details error")
            return
        }
    }

    suspend fun getMyFamilyDetails(refresh: Boolean): MyFamilyResponse? {
        try {
            val response = familyApiService.getMyFamily(refresh)
            logger.log(tag, "Got my family details successfully")
            // A null response or a family without members resets the list to empty instead of
            // keeping stale members.
            if (response?.getFamily()?.members != null) {
                // LiveData.setValue must run on the main thread, so callers need a main-thread
                // coroutine context.
                familyMembers.setValue(response.getFamily()?.members)
            } else {
                familyMembers.setValue(emptyList())
            }
            // Becomes null whenever the response or its family is null.
            flags.setValue(response?.getFamily()?.flags)
            return response
        } catch (httpError: HttpException) {
            logger.logError(tag, "Get my family details http error: ${httpError.code()}")
            // On failure the previously cached members and flags stay as they were.
            return null
        } catch (error: Throwable) {
            logger.logError(tag, "Get my family details error")
            return null
        }
    }

    suspend fun removeUserFromFamily(userId: String) {
        try {
            familyApiService.deleteFamilyMember(userId)
        } catch (httpError: HttpException) {
            logger.logError(tag, "Remove user from family http error: ${httpError.code()}")
            return
        } catch (error: Throwable) {
            logger.logError(tag, "Remove user from family error")
            return
        }
    }

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getFlags(): MutableLiveData<Flags> {
        return flags
    }

    fun getFamilyMembers(): MutableLiveData<List<FamilyMember>> {
        return familyMembers
    }
}
