/*
 * Builds the MainActivityLauncher singleton, which CoreModuleConfig also serves as
 * TutorialLauncher, from the Android Context held by Koin.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.MainActivityLauncher;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class MainActivityLauncherFactory extends Lambda<MainActivityLauncher> implements Function2<Scope, ParametersHolder, MainActivityLauncher> {
    public static final MainActivityLauncherFactory INSTANCE = new MainActivityLauncherFactory();

    MainActivityLauncherFactory() {
        super(2);
    }

    @Override
    public final MainActivityLauncher invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidContext throws if Koin was started without an Android context, so this definition
        // needs that context set at startup.
        return new MainActivityLauncher(ModuleExtKt.androidContext(scope));
    }
}
