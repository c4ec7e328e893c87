/*
 * Creates a V2SubscribeToNewsViewModel from three dependencies resolved in the calling Koin scope.
 * ServiceModuleDefinition registers it with Factory kind, so each lookup runs invoke again and
 * gets a new view model.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;

import app.preferences.PreferenceStore;

import com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel;

import api.family.FamilyApiClient;

final class ReaderViewModelFactory extends Lambda<V2SubscribeToNewsViewModel>
        implements Function2<Scope, ParametersHolder, V2SubscribeToNewsViewModel> {
    /**
     * Stateless shared instance referenced from the bean definition.
     */
    public static final ReaderViewModelFactory INSTANCE;

    ReaderViewModelFactory() {
        super(2);
    }

    @Override
    public final V2SubscribeToNewsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // FamilyApiClient is a root-scope singleton, so this view model gets the same client as
        // LinkService and JoinFamilyViewModel. PreferenceStore and Logger2 must be declared in
        // some loaded module, or get throws and no view model is built.
        return new V2SubscribeToNewsViewModel(
                (FamilyApiClient) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FamilyApiClient.class), null,
                        null),
                (PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null,
                        null),
                (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    static {
        INSTANCE = new ReaderViewModelFactory();
    }
}
