/*
 * Wraps UserApi in coroutine-style methods. It builds one UserApi from the server Retrofit, and
 * each method issues its request and suspends on the returned Deferred through the caller's
 * continuation.
 */
package app.user.network;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import com.torvovik.yoto.datamodels.MyFamilyResponse;
import com.torvovik.yoto.datamodels.UserResponse;

import app.network2.ApiClientFactory;

import kotlin.coroutines.Continuation;



public final class UserRepository {

    private final UserApi api;

    public UserRepository(ApiClientFactory clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
        // The UserApi is built once per repository, so all calls share the base URL and client
        // settings of the Retrofit that getServerRetrofit returns.
        this.api = clientProvider.getServerRetrofit().create(UserApi.class);
    }

    /**
     * Each method hands the caller's continuation to await on the matching UserApi call and returns
     * whatever await returns.
     */
    public final Object deleteUser(Continuation<? super ResponseBody> continuation) {
        return this.api.deleteUser().await(continuation);
    }

    public final Object getUserDetails(Continuation<? super UserResponse> continuation) {
        return this.api.getUserDetails().await(continuation);
    }

    public final Object getMyFamily(boolean allowStub, Continuation<? super MyFamilyResponse> continuation) {
        return this.api.getMyFamily(allowStub).await(continuation);
    }

    public final Object deleteFamilyMember(String userId, Continuation<? super ResponseBody> continuation) {
        return this.api.deleteFamilyMember(userId).await(continuation);
    }

    public final Object requestEmailVerification(Continuation<? super ResponseBody> continuation) {
        return this.api.requestEmailVerification().await(continuation);
    }
}
