package app.search;

import com.torvovik.yoto.datamodels.CardListCard;

import java.util.Comparator;

import comparisons.ComparisonUtils;

/**
 * Same ordering as CardListNameComparator, by getTitle of each CardListCard.
 */
public final class CardListNameFallbackComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonUtils.compare(((CardListCard)a).getTitle(), ((CardListCard)b).getTitle());
   }
}
