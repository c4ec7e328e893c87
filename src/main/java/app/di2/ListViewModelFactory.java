/*
 * Builds a JoinFamilyViewModel for Koin by pulling each of its five constructor dependencies from
 * the scope it is invoked on. ServiceModuleDefinition registers INSTANCE as a Factory-kind
 * definition, so Koin calls invoke on every lookup and each call returns a new view model.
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

import app.user.UserService;

import app.family.JoinFamilyViewModel;
import app.family.LinkService;

import api.family.FamilyApiClient;

final class ListViewModelFactory extends Lambda<JoinFamilyViewModel>
        implements Function2<Scope, ParametersHolder, JoinFamilyViewModel> {
    /**
     * One shared instance is handed to the bean definition; the class holds no fields beyond it,
     * so one object serves every call.
     */
    public static final ListViewModelFactory INSTANCE;

    ListViewModelFactory() {
        super(2);
    }

    @Override
    public final JoinFamilyViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Dependencies resolve in argument order, LinkService first and FamilyApiClient last. Both
        // are root-scope singletons from ServiceModuleDefinition, so every view model built here
        // shares the same two objects.
        return new JoinFamilyViewModel(
                (LinkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LinkService.class), null, null),
                (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                (PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null,
                        null),
                (FamilyApiClient) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FamilyApiClient.class), null,
                        null));
    }

    static {
        INSTANCE = new ListViewModelFactory();
    }
}
