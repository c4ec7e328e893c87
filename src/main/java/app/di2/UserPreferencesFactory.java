/*
 * Supplies the Koin definition body that builds the UserPreferences object from the Android
 * context and an unqualified Logger2 lookup.
 */
package app.di2;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.device.DeviceInfo;
import app.device.UserPreferences;

/**
 * Declared to return UserPreferences but constructs a DeviceInfo, so DeviceInfo must stay
 * assignable to UserPreferences.
 */
final class UserPreferencesFactory extends Lambda<UserPreferences> implements Function2<Scope, ParametersHolder, UserPreferences> {
    public static final UserPreferencesFactory INSTANCE = new UserPreferencesFactory();

    UserPreferencesFactory() {
        super(2);
    }

    @Override
    public final UserPreferences invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext fails if Koin was started without an Android context, and get throws if
        // no loaded module defines Logger2 without a qualifier; in either case no DeviceInfo is
        // created.
        return new DeviceInfo(ModuleExtKt.androidContext($this$single), (Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
