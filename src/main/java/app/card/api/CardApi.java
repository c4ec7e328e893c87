/*
 * Retrofit service interface for card library, card lookup, sharing, deletion and device-command
 * endpoints. Each method returns a Deferred that callers await. CardRepository supplies the
 * relative URLs for the @Url methods and the ids for the path segments. Fixed paths resolve
 * against the base URL of the Retrofit instance that creates this interface.
 */
package app.card.api;

import com.torvovik.yoto.datamodels.CardResponse;
import com.torvovik.yoto.datamodels.CardsResponse;
import com.torvovik.yoto.datamodels.FreeCardsResponse;
import com.torvovik.yoto.datamodels.LinkCardRequest;
import com.torvovik.yoto.datamodels.LinkCardv1Request;
import com.torvovik.yoto.datamodels.PhoneLinkResponse;
import com.torvovik.yoto.datamodels.ShareLinkResponse;

import kotlin.Unit;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CardApi {
    @GET("card/family/library")
    Deferred<CardsResponse> getFamilyLibrary();

    @GET("card/library/free")
    Deferred<FreeCardsResponse> getFreeCards();

    /**
     * The card UID travels in a request header, while the caller passes the whole relative path,
     * such as card/resolve/ followed by the device code.
     */
    @GET
    Deferred<CardResponse> getCardByUid(@Header("X-Yoto-Card-UID") String uid, @Url String url);

    @GET
    Deferred<CardResponse> getCardDetails(@Url String url);

    /**
     * addToFamily goes out as a query parameter, so one endpoint serves both the adding lookup and
     * the plain lookup.
     */
    @GET
    Deferred<CardResponse> getCard(@Url String url, @Query("addToFamily") boolean addToFamily);

    @GET
    Deferred<ShareLinkResponse> getShareLink(@Url String url);

    /**
     * The Response wrapper keeps the status and headers, and the Unit body type means no content
     * is read into a model.
     */
    @DELETE("content/myo/{cardId}")
    Deferred<Response<Unit>> deleteMyoCard(@Path("cardId") String cardId);

    @DELETE("card/family/library/{cardId}")
    Deferred<Response<Unit>> deleteFamilyCard(@Path("cardId") String cardId);

    @POST("device-v2/{deviceId}/command/card-link")
    Deferred<ResponseBody> linkCardToDevice(@Path("deviceId") String deviceId, @Body LinkCardRequest request);

    @POST("device/{deviceId}/command/activity-start")
    Deferred<ResponseBody> startDeviceActivity(@Path("deviceId") String deviceId, @Body LinkCardv1Request request);

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under any
     * path segment of the base URL.
     */
    @GET("/card/{cardId}/linkUrl/user")
    Deferred<PhoneLinkResponse> getPhoneLinkUrl(@Path("cardId") String cardId, @Query("uid") String uid, @Query("originalUrl") String originalUrl);

}
