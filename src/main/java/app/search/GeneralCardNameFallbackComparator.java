/*
 * Same title ordering for GeneralCard values as GeneralCardNameComparator; CardSearchFilter sorts
 * its prefix-only group with it.
 */
package app.search;

import com.torvovik.yoto.datamodels.GeneralCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GeneralCardNameFallbackComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((GeneralCard)a).getTitle(), ((GeneralCard)b).getTitle());
   }
}
