/*
 * Orders GeneralCard values by title via Kotlin compareValues, null titles first; CardSearchFilter
 * sorts its contains group with it.
 */
package app.search;

import com.torvovik.yoto.datamodels.GeneralCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GeneralCardNameComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((GeneralCard)a).getTitle(), ((GeneralCard)b).getTitle());
   }
}
