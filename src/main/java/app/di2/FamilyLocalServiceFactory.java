/*
 * Builds the FamilyLocalService that Koin hands out, taking its UserRepository and Logger2 from
 * the calling scope with no qualifier and no parameters.
 */
package app.di2;

import app.analytics.Logger2;
import app.user.callbacks.FamilyLocalService;
import app.user.network.UserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class FamilyLocalServiceFactory extends Lambda<FamilyLocalService> implements Function2<Scope, ParametersHolder, FamilyLocalService> {
    /**
     * One shared instance is enough, since the lambda holds no state.
     */
    public static final FamilyLocalServiceFactory INSTANCE = new FamilyLocalServiceFactory();

    FamilyLocalServiceFactory() {
        // The arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    @Override
    public final FamilyLocalService invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get throws inside Koin when its type isn't registered; the parameters holder goes
        // unused.
        return new FamilyLocalService(
                (UserRepository) single.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null),
                (Logger2) single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }
}
