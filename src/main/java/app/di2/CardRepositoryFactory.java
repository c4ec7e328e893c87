/*
 * Supplies the stateless Koin creation function that wraps the scope's ApiClientFactory in a new
 * CardRepository.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.card.api.CardRepository;
import app.network2.ApiClientFactory;

/**
 * Builds a CardRepository around ApiClientFactory, its only dependency; StorageServiceFactory uses
 * the same lookup.
 */
final class CardRepositoryFactory extends Lambda<CardRepository> implements Function2<Scope, ParametersHolder, CardRepository> {
    /**
     * Shared instance that CardDataModuleDefinition passes to its BeanDefinition.
     */
    public static final CardRepositoryFactory INSTANCE = new CardRepositoryFactory();

    CardRepositoryFactory() {
        super(2);
    }

    @Override
    public final CardRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The unnamed ApiClientFactory is requested. get throws when no definition exists, and the
        // cast throws ClassCastException if the binding yields another type.
        return new CardRepository((ApiClientFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
    }
}
