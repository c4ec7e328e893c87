/*
 * Helper functions over card models. Each takes the card as its receiver and throws when that card
 * is null. They answer three kinds of question: which cover image URL to show, whether a card
 * holds more than one chapter or track, and how its source and metadata category classify it. Each
 * one only reads getters and changes nothing.
 */
package app.library.model;

import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Chapter;
import com.torvovik.yoto.datamodels.Cover;
import com.torvovik.yoto.datamodels.GeneralCard;
import com.torvovik.yoto.datamodels.TopLevelCard;
import com.torvovik.yoto.datamodels.Track;

import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MediaCardsKt {
    /**
     * Returns an empty string instead of null when the cover or its image URL is missing, so
     * callers can use the result directly.
     */
    public static final String getCoverUrl(Card card) {
        String cardContentImageUrl;
        Intrinsics.checkNotNullParameter(card, "<this>");
        Cover coverC = card.getMetadata().getCover();
        return (coverC == null || (cardContentImageUrl = coverC.getCardContentImageUrl()) == null) ? "" : cardContentImageUrl;
    }

    /**
     * Two chapters of one track each, or one chapter with three tracks, both give true. A single
     * chapter with a single track gives false.
     */
    public static final boolean hasMultipleItems(Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return hasMultipleChapters(card) || hasMultipleTracks(card);
    }

    public static final boolean isNotUserCreated(Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return !card.getContent().isUserCreated();
    }

    public static final boolean hasCoverImage(com.torvovik.yoto.datamodels.Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        Cover coverC = card.getMetadata().getCover();
        // Only null is checked, so a cover whose URL is an empty string still counts as having an
        // image.
        return (coverC != null ? coverC.getCardContentImageUrl() : null) != null;
    }

    public static final boolean hasMultipleChapters(Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return card.getContent().getChapters().size() > 1;
    }

    public static final boolean hasMultipleTracks(Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        // Stops at the first chapter with more than one track. An empty chapter list yields false.
        Iterator<Chapter> it = card.getContent().getChapters().iterator();
        while (it.hasNext()) {
            if (it.next().getTracks().size() > 1) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isExternalPodcast(Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        // areEqual is null-safe, so a card with a null source counts as external. Both comparisons
        // are exact and case-sensitive.
        return !Intrinsics.areEqual(card.getSource(), "yoto") && Intrinsics.areEqual(card.getMetadata().getCategory(), "podcast");
    }

    public static final boolean isExternalNonPodcast(Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return !Intrinsics.areEqual(card.getSource(), "yoto") && !Intrinsics.areEqual(card.getMetadata().getCategory(), "podcast");
    }

    public static final boolean isPodcast(com.torvovik.yoto.datamodels.Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return Intrinsics.areEqual(card.getMetadata().getCategory(), "podcast");
    }

    public static final boolean isRadio(com.torvovik.yoto.datamodels.Card card) {
        Intrinsics.checkNotNullParameter(card, "<this>");
        return Intrinsics.areEqual(card.getMetadata().getCategory(), "radio");
    }

    public static final boolean isStreamTrack(Track track) {
        Intrinsics.checkNotNullParameter(track, "<this>");
        // String.valueOf turns a null type into the text "null", which fails the match.
        // Locale.ROOT keeps the lowercasing independent of the device locale, so STREAM and Stream
        // both match.
        String lowerCase = String.valueOf(track.getType()).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return Intrinsics.areEqual(lowerCase, "stream");
    }

    public static final String getCoverUrl(GeneralCard card) {
        String cardContentImageUrl;
        Intrinsics.checkNotNullParameter(card, "<this>");
        Cover coverC = card.getMetadata().getCover();
        return (coverC == null || (cardContentImageUrl = coverC.getCardContentImageUrl()) == null) ? "" : cardContentImageUrl;
    }

    public static final String getCoverUrl(TopLevelCard topLevelCard) {
        Intrinsics.checkNotNullParameter(topLevelCard, "<this>");
        // Reaches the cover through the wrapped card and falls back to an empty string, like the
        // other overloads.
        Cover coverC = topLevelCard.getCard().getMetadata().getCover();
        String cardContentImageUrl = coverC != null ? coverC.getCardContentImageUrl() : null;
        return cardContentImageUrl == null ? "" : cardContentImageUrl;
    }
}
