/*
 * Orders CardDownloadStatus values by title through Kotlin compareValues, which puts null titles
 * first; CardSearchFilter sorts its contains group with it.
 */
package app.search;

import com.torvovik.yoto.datamodels.CardDownloadStatus;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CardDownloadNameComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((CardDownloadStatus)a).getTitle(), ((CardDownloadStatus)b).getTitle());
   }
}
