/*
 * Supplies the Koin creation function that binds the ConnectionService interface to the
 * ConnectionServiceImpl implementation.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import connection.ConnectionService;
import connection.ConnectionServiceImpl;

/**
 * Returns a new ConnectionServiceImpl on each call, typed as the ConnectionService interface, with
 * no lookups.
 */
final class ConnectionServiceFactory extends Lambda<ConnectionService> implements Function2<Scope, ParametersHolder, ConnectionService> {
    public static final ConnectionServiceFactory INSTANCE = new ConnectionServiceFactory();

    ConnectionServiceFactory() {
        super(2);
    }

    @Override
    public final ConnectionService invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The declared return type is the interface, so the concrete class can change here without
        // affecting code that looks up ConnectionService.
        return new ConnectionServiceImpl();
    }
}
