/*
 * Retrofit endpoints on the content client for card lists, the player's right-button list and the
 * sharing policy. The auth token, locale and preview flag travel as query parameters.
 */
package app.cms;

import com.torvovik.yoto.datamodels.CardListsResponse;
import com.torvovik.yoto.datamodels.RightButtonListResponse;
import com.torvovik.yoto.datamodels.SharingPolicyResponse;

import kotlinx.coroutines.Deferred;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CardListsApi {

    @GET("content/cardlists")
    Deferred<CardListsResponse> fetchCardLists(
            @Query("auth_token") String authToken,
            @Query("levels") String levels,
            @Query("locale") String locale,
            @Query("preview") int preview
    );

    @GET("")
    Deferred<SharingPolicyResponse> fetchSharingPolicy(
            @Url String url
    );

    @GET("content/playerrightbuttonlist")
    Deferred<RightButtonListResponse> fetchRightButtonList(
            @Query("auth_token") String authToken,
            @Query("locale") String locale,
            @Query("preview") int preview
    );
}
