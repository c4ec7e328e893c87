/*
 * Builds one Koin module from DomainModule at class load and returns that same object on each
 * call.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class DomainModuleKt {
    private static final Module domainModule = ModuleDSLKt.module(false, DomainModule.INSTANCE);

    public static final Module getDomainModule() {
        return domainModule;
    }
}
