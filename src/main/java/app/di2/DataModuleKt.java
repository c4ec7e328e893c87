/*
 * Builds one Koin module from CardDataModuleDefinition at class load and returns that same object
 * on each call.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class DataModuleKt {
    private static final Module dataModule = ModuleDSLKt.module(false, CardDataModuleDefinition.INSTANCE);

    public static final Module getDataModule() {
        return dataModule;
    }
}
