/*
 * Orders family members by email address in natural string order. Kotlin's compareValues places a
 * null email before any non-null one.
 */
package account;

import com.torvovik.yoto.datamodels.FamilyMember;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EmailComparator<T> implements Comparator {
    public EmailComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are cast to FamilyMember, so comparing any other type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((FamilyMember) a).getEmailAddress(), ((FamilyMember) b).getEmailAddress());
    }
}
