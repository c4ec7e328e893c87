/*
 * Same title ordering as CardListNameComparator for CardListCard values; CardSearchFilter sorts
 * its prefix-only group with it.
 */
package app.search;

import com.torvovik.yoto.datamodels.CardListCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CardListNameFallbackComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((CardListCard)a).getTitle(), ((CardListCard)b).getTitle());
   }
}
