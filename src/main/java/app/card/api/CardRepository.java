/*
 * Wraps CardApi in suspend-style calls. The constructor builds the service from the server
 * Retrofit client. Each method then builds the relative URL or passes ids through, and awaits the
 * Deferred with the caller's continuation. Following Kotlin's suspend calling convention, every
 * method returns either the response value or the coroutine-suspended marker, so callers must run
 * in a coroutine. Nothing is cached or transformed, except that the two deletes map their response
 * to Unit.
 */
package app.card.api;

import com.torvovik.yoto.datamodels.CardResponse;
import com.torvovik.yoto.datamodels.CardsResponse;
import com.torvovik.yoto.datamodels.FreeCardsResponse;
import com.torvovik.yoto.datamodels.LinkCardRequest;
import com.torvovik.yoto.datamodels.LinkCardv1Request;
import com.torvovik.yoto.datamodels.PhoneLinkResponse;
import com.torvovik.yoto.datamodels.ShareLinkResponse;

import app.network2.ApiClientFactory;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import okhttp3.ResponseBody;

public final class CardRepository {
    private final CardApi api;

    public CardRepository(final ApiClientFactory clientProvider) {
        super();

        // The service is created once per repository, and every call shares it and the client
        // behind it.
        this.api = clientProvider.getServerRetrofit().create(CardApi.class);
    }

    public final Object getFamilyLibrary(final Continuation<? super CardsResponse> $completion) {
        return api.getFamilyLibrary().await($completion);
    }

    public final Object getFreeLibrary(final Continuation<? super FreeCardsResponse> $completion) {
        return api.getFreeCards().await($completion);
    }

    /**
     * Example: resolveCard("d1", "u9") issues GET card/resolve/d1 with header UID u9. A null id is
     * concatenated as the text null.
     */
    public final Object resolveCard(final String deviceCode, final String cardUid, final Continuation<? super CardResponse> $completion) {
        return api.getCardByUid(cardUid, "card/resolve/" + deviceCode).await($completion);
    }

    public final Object getCardDetails(final String cardId, final Continuation<? super CardResponse> $completion) {
        return api.getCardDetails("card/details/" + cardId).await($completion);
    }

    /**
     * Uses the same endpoint as getCardWithoutFamily; the only difference is addToFamily=true in
     * the query.
     */
    public final Object getCardAddedToFamily(final String cardId, final Continuation<? super CardResponse> $completion) {
        return api.getCard("card/" + cardId, true).await($completion);
    }

    public final Object getCardWithoutFamily(final String cardId, final Continuation<? super CardResponse> $completion) {
        return api.getCard("card/" + cardId, false).await($completion);
    }

    public final Object getShareLink(final String cardId, final Continuation<? super ShareLinkResponse> $completion) {
        return api.getShareLink("card/sharelink/" + cardId).await($completion);
    }

    public final Object deleteMyoCard(final String cardId, final Continuation<? super Unit> $completion) {
        final Object result = api.deleteMyoCard(cardId).await((Continuation) $completion);
        // await returns the marker when it suspends, and the marker is passed up unchanged so the
        // caller suspends too. Otherwise the HTTP response is dropped and Unit is returned.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        }
        return result;
    }

    public final Object deleteFamilyCard(final String cardId, final Continuation<? super Unit> $completion) {
        final Object result = api.deleteFamilyCard(cardId).await((Continuation) $completion);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        }
        return result;
    }

    public final Object linkCardToDevice(final String deviceId, final LinkCardRequest request, final Continuation<? super ResponseBody> $completion) {
        return api.linkCardToDevice(deviceId, request).await($completion);
    }

    public final Object startDeviceActivity(final String deviceId, final LinkCardv1Request request, final Continuation<? super ResponseBody> $completion) {
        return api.startDeviceActivity(deviceId, request).await($completion);
    }

    public final Object getPhoneLinkUrl(final String cardId, final String uid, final String originalUrl, final Continuation<? super PhoneLinkResponse> $completion) {
        return api.getPhoneLinkUrl(cardId, uid, originalUrl).await($completion);
    }
}
