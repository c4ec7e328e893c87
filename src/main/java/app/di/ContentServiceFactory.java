/*
 * Supplies the Koin creation function that resolves one ApiClientFactory from the scope and passes
 * it to a new ContentService.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.cms.ContentService;

import app.network2.ApiClientFactory;

final class ContentServiceFactory extends Lambda<ContentService> implements Function2<Scope, ParametersHolder, ContentService> {
    public static final ContentServiceFactory INSTANCE = new ContentServiceFactory();

    ContentServiceFactory() {
        // Arity two matches invoke's scope and holder arguments.
        super(2);
    }

    /**
     * Builds the ContentService from the ApiClientFactory that scope.get returns. The cast throws
     * ClassCastException if that lookup yields any other type.
     */
    @Override
    public final ContentService invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Null qualifier and parameters select the unnamed ApiClientFactory binding. A scope with
        // no such definition makes get throw, so the constructor is never reached.
        Object e = scope.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null);

        return new ContentService((ApiClientFactory) e);
    }
}
