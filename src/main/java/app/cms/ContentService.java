/*
 * Fetches CMS content through CardListsApi, and each call suspends on the Retrofit deferred until
 * the typed response arrives. Card lists and the right-button list pass their arguments straight
 * through as query parameters. The sharing policy is fetched through a relative URL assembled
 * here.
 */
package app.cms;

import com.torvovik.yoto.datamodels.CardListsResponse;
import com.torvovik.yoto.datamodels.RightButtonListResponse;
import com.torvovik.yoto.datamodels.SharingPolicyResponse;

import app.network2.ApiClientFactory;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class ContentService {

    private final CardListsApi api;

    /**
     * Built on the content (CMS) Retrofit client; the artwork services use the media one.
     */
    public ContentService(ApiClientFactory clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
        this.api = clientProvider.getCmsRetrofit().create(CardListsApi.class);
    }

    /**
     * Arguments are forwarded unchanged; preview is sent as an integer query value.
     */
    public final Object fetchCardLists(String authToken, String levels, String locale, int preview, Continuation<? super CardListsResponse> continuation) {
        return this.api.fetchCardLists(authToken, levels, locale, preview).await(continuation);
    }

    public final Object fetchRightButtonList(String authToken, String locale, int preview, Continuation<? super RightButtonListResponse> continuation) {
        return this.api.fetchRightButtonList(authToken, locale, preview).await(continuation);
    }

    public final Object fetchSharingPolicy(String authToken, String locale, Continuation<? super SharingPolicyResponse> continuation) {
        // Builds the relative URL by concatenation. For example, token abc and locale en-GB give
        // content/sharingpolicy/?auth_token=abc&locale=en-GB.
        return this.api.fetchSharingPolicy("content/sharingpolicy/?auth_token=" + authToken + "&locale=" + locale).await(continuation);
    }
}
