/*
 * Declares Retrofit endpoints for account and family data, each returning a Deferred that the
 * caller awaits.
 */
package app.user.network;

import kotlinx.coroutines.Deferred;
import okhttp3.ResponseBody;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.torvovik.yoto.datamodels.MyFamilyResponse;
import com.torvovik.yoto.datamodels.UserResponse;




/** API endpoints dealing with user profile data */
public interface UserApi {

    @DELETE("user/delete")
    Deferred<ResponseBody> deleteUser();

    @POST("user/verifyEmail")
    Deferred<ResponseBody> requestEmailVerification();

    @GET("user/details")
    Deferred<UserResponse> getUserDetails();

    /**
     * allowStub is sent as a true or false query parameter.
     */
    @GET("user/family/mine")
    Deferred<MyFamilyResponse> getMyFamily(@Query("allowStub") boolean allowStub);

    /**
     * The id is substituted into the path segment, which Retrofit URL-encodes by default.
     */
    @DELETE("user/family/mine/member/{userId}")
    Deferred<ResponseBody> deleteFamilyMember(@Path("userId") String str);
}
