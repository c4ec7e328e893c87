package app.search;

import com.torvovik.yoto.datamodels.GeneralCard;

import java.util.Comparator;

import comparisons.ComparisonUtils;

/**
 * Same ordering as GeneralCardNameComparator, by getTitle of each GeneralCard.
 */
public final class GeneralCardNameFallbackComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonUtils.compare(((GeneralCard)a).getTitle(), ((GeneralCard)b).getTitle());
   }
}
