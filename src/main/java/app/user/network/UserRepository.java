package app.user.network;

import com.torvovik.yoto.datamodels.MyFamilyResponse;
import com.torvovik.yoto.datamodels.UserResponse;

import app.network2.ApiClientFactory;

import coroutines.context.d_2;

import xj.o_2;

import zm.e0_2;

public final class UserRepository {

    private final UserApi api;

    public UserRepository(ApiClientFactory clientProvider) {
        o_2.f(clientProvider, "clientProvider");
        // The UserApi implementation is created once here and reused for every call.
        this.api = clientProvider.getServerRetrofit().b(UserApi.class);
    }

    /**
     * Each method hands the caller's continuation to a0 on the matching UserApi call and returns
     * whatever a0 returns.
     */
    public final Object deleteUser(d_2<? super e0_2> continuation) {
        return this.api.deleteUser().a0(continuation);
    }

    public final Object getUserDetails(d_2<? super UserResponse> continuation) {
        return this.api.getUserDetails().a0(continuation);
    }

    public final Object getMyFamily(boolean allowStub, d_2<? super MyFamilyResponse> continuation) {
        return this.api.getMyFamily(allowStub).a0(continuation);
    }

    public final Object deleteFamilyMember(String userId, d_2<? super e0_2> continuation) {
        return this.api.deleteFamilyMember(userId).a0(continuation);
    }

    public final Object requestEmailVerification(d_2<? super e0_2> continuation) {
        return this.api.requestEmailVerification().a0(continuation);
    }
}
