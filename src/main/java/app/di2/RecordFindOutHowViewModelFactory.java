/*
 * Builds a RecordFindOutHowViewModel for Koin by resolving an unnamed PreferenceStore and an
 * unnamed UserService from the calling scope. The lookup parameters are only null-checked, never
 * read.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.preferences.PreferenceStore;
import app.user.UserService;
import com.torvovik.yoto.voice.RecordFindOutHowViewModel;

/**
 * Builds the recording intro's RecordFindOutHowViewModel from the preference store and the user
 * service.
 */
final class RecordFindOutHowViewModelFactory extends Lambda<RecordFindOutHowViewModel> implements Function2<Scope, ParametersHolder, RecordFindOutHowViewModel> {
    public static final RecordFindOutHowViewModelFactory INSTANCE = new RecordFindOutHowViewModelFactory();

    RecordFindOutHowViewModelFactory() {
        super(2);
    }

    @Override
    public final RecordFindOutHowViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // PreferenceStore is resolved before UserService, since Java evaluates arguments left to
        // right; if either definition is missing, get throws and the constructor never runs.
        return new RecordFindOutHowViewModel((PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}
