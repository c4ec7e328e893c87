package app.di2;

import app.analytics.Logger2;

import ki.PreferenceStore;

import uo.ParametersHolder;

import wj.Function2;

import app.family.SubscribeToNewsViewModel;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

import xo.Scope;

import api.family.FamilyApiClient;

final class ReaderViewModelFactory extends Lambda<SubscribeToNewsViewModel>
        implements Function2<Scope, ParametersHolder, SubscribeToNewsViewModel> {
    public static final ReaderViewModelFactory INSTANCE;

    ReaderViewModelFactory() {
        super(2);
    }

    @Override
    public final SubscribeToNewsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Builds a new view model per lookup. FamilyApiClient is the shared singleton from
        // ServiceModuleDefinition. PreferenceStore and Logger2 need a loaded definition, or get()
        // fails.
        return new SubscribeToNewsViewModel(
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
