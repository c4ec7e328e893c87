/*
 * Orders CardDownloadStatus values by title exactly as CardDownloadNameComparator does;
 * CardSearchFilter sorts its prefix-only group with it, null titles first.
 */
package app.search;

import com.torvovik.yoto.datamodels.CardDownloadStatus;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CardDownloadNameFallbackComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((CardDownloadStatus)a).getTitle(), ((CardDownloadStatus)b).getTitle());
   }
}
