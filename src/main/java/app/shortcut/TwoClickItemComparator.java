/*
 * Orders ListItems by their order strings parsed as integers, so "9" sorts before "10". An order
 * string that is not a number makes parseInt throw.
 */
package app.shortcut;

import kotlin.comparisons.ComparisonsKt;
import com.torvovik.yoto.datamodels.ListItem;

import java.util.Comparator;


public final class TwoClickItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(Integer.parseInt(((ListItem) obj).getOrder()), Integer.parseInt(((ListItem) obj2).getOrder()));
    }
}
