/*
 * Builds one Koin module from MiscModule at class load and returns that same object on each call.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class MiscModuleKt {
    private static final Module miscModule = ModuleDSLKt.module(false, MiscModule.INSTANCE);

    public static final Module getMiscModule() {
        return miscModule;
    }
}
