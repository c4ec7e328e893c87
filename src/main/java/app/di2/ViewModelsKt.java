/*
 * Builds one Koin module from ViewModelsModule at class load and returns that same object on each
 * call.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ViewModelsKt {
    private static final Module viewModelsModule = ModuleDSLKt.module(false, ViewModelsModule.INSTANCE);

    public static final Module getViewModelsModule() {
        return viewModelsModule;
    }
}
