/*
 * Orders CardListCard values by title with Kotlin compareValues, null titles before any text;
 * CardSearchFilter sorts its contains group with it.
 */
package app.search;

import com.torvovik.yoto.datamodels.CardListCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CardListNameComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((CardListCard)a).getTitle(), ((CardListCard)b).getTitle());
   }
}
