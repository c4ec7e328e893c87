/*
 * Orders family members so that the member whose email equals the given current user email comes
 * before all others, and leaves the rest in any order it is given.
 */
package account;

import com.torvovik.yoto.datamodels.FamilyMember;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserFirstComparator<T> implements Comparator {
    final String currentUserEmail;

    public CurrentUserFirstComparator(String currentUserEmail) {
        this.currentUserEmail = currentUserEmail;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Each side maps to "is not the current user", and false sorts before true. For example,
        // with current user c, member c gives false and member a gives true, so c comes first.
        // Intrinsics.areEqual is null-safe.
        return ComparisonsKt.compareValues(!Intrinsics.areEqual(((FamilyMember) a).getEmailAddress(), this.currentUserEmail), !Intrinsics.areEqual(((FamilyMember) b).getEmailAddress(), this.currentUserEmail));
    }
}
