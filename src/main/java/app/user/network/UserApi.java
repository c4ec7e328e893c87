package app.user.network;

import com.torvovik.yoto.datamodels.MyFamilyResponse;
import com.torvovik.yoto.datamodels.UserResponse;

import kp.b_2;
import kp.f_2;
import kp.o_2;
import kp.s_2;
import kp.t_2;

import tm.t0_2;

import zm.e0_2;

/** API endpoints dealing with user profile data */
public interface UserApi {

    /**
     * Paths are relative to the base of the server client that UserRepository builds this
     * interface from.
     */
    @b_2("user/delete")
    t0_2<e0_2> deleteUser();

    @o_2("user/verifyEmail")
    t0_2<e0_2> requestEmailVerification();

    @f_2("user/details")
    t0_2<UserResponse> getUserDetails();

    @f_2("user/family/mine")
    t0_2<MyFamilyResponse> getMyFamily(@t_2("allowStub") boolean allowStub);

    @b_2("user/family/mine/member/{userId}")
    t0_2<e0_2> deleteFamilyMember(@s_2("userId") String str);
}
