/*
 * Each of the three methods makes two passes over its input: the first keeps items whose
 * lowercased title contains the lowercased term, and the second keeps those not already matched by
 * card id whose title starts with it. Both sides are lowercased with Locale.ROOT, so matching
 * ignores case and the device locale, and "TI" finds "Tiger". The two groups are sorted by title
 * separately and concatenated into a new list, and nothing is kept between calls.
 */
package app.search;

import com.torvovik.yoto.datamodels.CardDownloadStatus;
import com.torvovik.yoto.datamodels.CardListCard;
import com.torvovik.yoto.datamodels.GeneralCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Filters cards by a search term: first the cards whose text contains the term, then the remaining cards
 * whose text starts with it, each group sorted by title.
 */
public final class CardSearchFilter {

    /**
     * Only cards with display type 1 are searched, and a null type is excluded. A card matches on
     * its own title (the Metadata model carries no title).
     */
    public final List<GeneralCard> filterGeneralCards(String searchTerm, List<GeneralCard> allCards) {

        // First group; the prefix pass also scans it to skip cards already matched.
        List<GeneralCard> containsTitle = new ArrayList<>();
        List<GeneralCard> generalCards = new ArrayList<>();
        for (GeneralCard it : allCards) {
            Integer displayType = it.getDisplayType();
            // The null test must come first: comparing a null Integer with 1 unboxes it and throws
            // NullPointerException.
            if (displayType == null || displayType != 1) {
                continue;
            }
            generalCards.add(it);
        }
        for (GeneralCard generalCard : generalCards) {
            // String.valueOf turns a null title into the text "null", so such a card still matches
            // a term like "nu".
            String title = String.valueOf(generalCard.getTitle());
            String name = String.valueOf(generalCard.getTitle());
            // An empty term is contained in every string, so "" puts every type-1 card in this
            // group.
            if (!StringsKt.contains(name.toLowerCase(Locale.ROOT), searchTerm.toLowerCase(Locale.ROOT), false)) {
                if (!StringsKt.contains(title.toLowerCase(Locale.ROOT), searchTerm.toLowerCase(Locale.ROOT), false)) {
                    continue;
                }
            }
            containsTitle.add(generalCard);
        }

        List<GeneralCard> startsWith = new ArrayList<>();
        List<GeneralCard> prefixCandidates = new ArrayList<>();
        for (GeneralCard it : allCards) {
            Integer displayType = it.getDisplayType();
            if (displayType == null || displayType != 1) {
                continue;
            }
            prefixCandidates.add(it);
        }
        for (GeneralCard generalCard : prefixCandidates) {
            String title = String.valueOf(generalCard.getTitle());
            String name = String.valueOf(generalCard.getTitle());
            GeneralCard alreadyMatched = null;
            // Linear scan by card id with null-safe equality, so two cards whose ids are both null
            // count as the same card.
            for (GeneralCard applicable : containsTitle) {
                if (Intrinsics.areEqual(applicable.getCardId(), generalCard.getCardId())) {
                    alreadyMatched = applicable;
                    break;
                }
            }
            if (alreadyMatched != null) {
                continue;
            }
            // For the term "tig", a title "Tiger" lowercases to "tiger" and passes this prefix
            // test.
            if (StringsKt.startsWith(name.toLowerCase(Locale.ROOT), searchTerm.toLowerCase(Locale.ROOT), false)
                    || StringsKt.startsWith(title.toLowerCase(Locale.ROOT), searchTerm.toLowerCase(Locale.ROOT), false)) {
                startsWith.add(generalCard);
            }
        }

        List<GeneralCard> finalList = new ArrayList<>();
        // Sorting each group on its own keeps every contains match ahead of every prefix match
        // whatever their titles; sortedWith returns new lists and leaves both groups unchanged.
        finalList.addAll(CollectionsKt.sortedWith(containsTitle, new GeneralCardNameComparator<>()));
        finalList.addAll(CollectionsKt.sortedWith(startsWith, new GeneralCardNameFallbackComparator<>()));

        return finalList;
    }

    /**
     * Same two-pass scheme, restricted to card type 2, with the null check again guarding the
     * unboxed comparison.
     */
    public final List<CardListCard> filterCardListCards(String searchTerm, List<CardListCard> allCards) {

        List<CardListCard> containsTitle = new ArrayList<>();
        List<CardListCard> listCards = new ArrayList<>();
        for (CardListCard it : allCards) {
            Integer cardType = it.getCardType();
            if (cardType == null || cardType != 2) {
                continue;
            }
            listCards.add(it);
        }
        for (CardListCard card : listCards) {
            // A missing title is searched as empty text, which only an empty term matches.
            String name = "";
            String title = card.getTitle();
            if (title != null) {
                name = title.toLowerCase(Locale.ROOT);
            }
            if (StringsKt.contains(name, searchTerm.toLowerCase(Locale.ROOT), false)) {
                containsTitle.add(card);
            }
        }

        List<CardListCard> hasPrefix = new ArrayList<>();
        List<CardListCard> prefixCandidates = new ArrayList<>();
        for (CardListCard it : allCards) {
            Integer cardType = it.getCardType();
            if (cardType == null || cardType != 2) {
                continue;
            }
            prefixCandidates.add(it);
        }
        for (CardListCard card : prefixCandidates) {
            String title = card.getTitle();
            CardListCard alreadyMatched = null;
            for (CardListCard applicable : containsTitle) {
                if (Intrinsics.areEqual(applicable.getCardId(), card.getCardId())) {
                    alreadyMatched = applicable;
                    break;
                }
            }
            // Only cards whose id is not in the contains group are prefix-tested, so a first-pass
            // match is not added again; a null title again counts as empty.
            if (alreadyMatched == null) {
                String name = title != null ? title.toLowerCase(Locale.ROOT) : "";
                if (StringsKt.startsWith(name, searchTerm.toLowerCase(Locale.ROOT), false)) {
                    hasPrefix.add(card);
                }
            }
        }

        List<CardListCard> finalList = new ArrayList<>();
        // Contains matches come first, then prefix matches, each group in title order with null
        // titles first.
        finalList.addAll(CollectionsKt.sortedWith(containsTitle, new CardListNameComparator<>()));
        finalList.addAll(CollectionsKt.sortedWith(hasPrefix, new CardListNameFallbackComparator<>()));

        return finalList;
    }

    /**
     * Searches every status with no type filter; each title must be non-null, because toLowerCase
     * is called on it directly.
     */
    public final List<CardDownloadStatus> filterDownloadStatuses(String searchTerm, List<CardDownloadStatus> allCards) {

        List<CardDownloadStatus> containsTitle = new ArrayList<>();
        for (CardDownloadStatus it : allCards) {
            String title = it.getTitle();
            if (StringsKt.contains(title.toLowerCase(Locale.ROOT), searchTerm.toLowerCase(Locale.ROOT), false)) {
                containsTitle.add(it);
            }
        }

        List<CardDownloadStatus> hasPrefix = new ArrayList<>();
        for (CardDownloadStatus it : allCards) {
            String title = it.getTitle();
            CardDownloadStatus alreadyMatched = null;
            for (CardDownloadStatus applicable : containsTitle) {
                // Statuses whose card id already appears in the contains group, by null-safe
                // equality, are skipped.
                if (Intrinsics.areEqual(applicable.getCardId(), it.getCardId())) {
                    alreadyMatched = applicable;
                    break;
                }
            }
            if (alreadyMatched == null) {
                if (StringsKt.startsWith(title.toLowerCase(Locale.ROOT), searchTerm.toLowerCase(Locale.ROOT), false)) {
                    hasPrefix.add(it);
                }
            }
        }

        List<CardDownloadStatus> finalList = new ArrayList<>();
        finalList.addAll(CollectionsKt.sortedWith(containsTitle, new CardDownloadNameComparator<>()));
        finalList.addAll(CollectionsKt.sortedWith(hasPrefix, new CardDownloadNameFallbackComparator<>()));

        return finalList;
    }
}
