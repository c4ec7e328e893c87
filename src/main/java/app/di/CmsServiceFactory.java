/*
 * Supplies a stateless Koin creation function. Its invoke method takes the resolving scope,
 * fetches a content service, a logger and user preferences from it, and wraps them in a new
 * CmsService. Repeated calls differ only in what scope.get returns for each type.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;

import app.cms.CmsService;

import app.cms.ContentService;

import app.device.UserPreferences;

final class CmsServiceFactory extends Lambda<CmsService> implements Function2<Scope, ParametersHolder, CmsService> {
    public static final CmsServiceFactory INSTANCE = new CmsServiceFactory();

    CmsServiceFactory() {
        // Arity two tells the Kotlin Lambda base that invoke takes the scope and the parameters
        // holder.
        super(2);
    }

    /**
     * Builds CmsService from three lookups on scope. Each cast throws ClassCastException on a
     * wrong type. Arguments go in the order ContentService, Logger2, UserPreferences.
     */
    @Override
    public final CmsService invoke(Scope scope, ParametersHolder it) {
        // Both checks fail before any lookup. The holder's contents are never read.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A null qualifier and null parameters ask for the unnamed ContentService definition, and
        // get throws if none is visible from this scope.
        Object e = scope.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null);
        app.cms.ContentService contentService = (ContentService) e;

        Object e2 = scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        app.analytics.Logger2 logger2 = (Logger2) e2;

        Object e3 = scope.get(Reflection.getOrCreateKotlinClass(app.device.UserPreferences.class), null, null);
        app.device.UserPreferences prefs = (UserPreferences) e3;

        return new CmsService(contentService, logger2, prefs);
    }
}
