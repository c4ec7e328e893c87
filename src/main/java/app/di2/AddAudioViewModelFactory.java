/*
 * Supplies the Koin creation function for AddAudioViewModel. Its invoke method looks up seven
 * collaborators by class from the resolving scope and passes them positionally to the constructor.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.media.AddAudioViewModel;
import app.upload.FileUploadApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;
import app.user.UserService;
import dalvevia.DalveViaService;

/**
 * Builds a new AddAudioViewModel per request. None of its seven dependencies is defined in
 * MainModule. Each must be defined unnamed in a loaded module, or get() throws.
 */
final class AddAudioViewModelFactory extends Lambda<AddAudioViewModel> implements Function2<Scope, ParametersHolder, AddAudioViewModel> {
    /**
     * One shared object serves every request, because the function keeps no fields.
     */
    public static final AddAudioViewModelFactory INSTANCE = new AddAudioViewModelFactory();

    AddAudioViewModelFactory() {
        // Arity two matches the scope and holder that invoke receives.
        super(2);
    }

    /**
     * Each call builds a new view model. The holder is never read, so values passed as view model
     * parameters are dropped.
     */
    @Override
    public final AddAudioViewModel invoke(Scope viewModel, ParametersHolder it) {
        // Both null checks run before any dependency is resolved.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The label strings only name the Kotlin receiver and lambda parameter in the failure
        // message.
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so UserService is resolved first and
        // SelectedAudioProvider last. If a later lookup throws, the earlier ones have already run
        // and no view model is built.
        return new AddAudioViewModel(
                (UserService) viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                (AnalyticsTracker) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                (DalveViaService) viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                (Logger2) viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                (FileUploadApiService) viewModel.get(Reflection.getOrCreateKotlinClass(FileUploadApiService.class), null, null),
                (RecordingRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null),
                (SelectedAudioProvider) viewModel.get(Reflection.getOrCreateKotlinClass(SelectedAudioProvider.class), null, null)
        );
    }
}
