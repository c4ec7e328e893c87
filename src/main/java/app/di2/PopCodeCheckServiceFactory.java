/*
 * Constructs the PopCodeCheckService singleton with no dependencies; AppModuleDefinition caches
 * it, and EnterCodeViewModel instances share it.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.pairing.PopCodeCheckService;

final class PopCodeCheckServiceFactory extends Lambda<PopCodeCheckService> implements Function2<Scope, ParametersHolder, PopCodeCheckService> {
    public static final PopCodeCheckServiceFactory INSTANCE = new PopCodeCheckServiceFactory();

    PopCodeCheckServiceFactory() {
        super(2);
    }

    @Override
    public final PopCodeCheckService invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Because nothing is resolved, creation depends on no other definition; it still happens
        // only on first request, since the module is built with createdAtStart off.
        return new PopCodeCheckService();
    }
}
