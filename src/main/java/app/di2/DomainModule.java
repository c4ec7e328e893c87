/*
 * Fills a Koin module with eight unnamed root-scope definitions. Four are Factory definitions for
 * view-model types, which give a new object on every lookup, and four are Singletons, which build
 * one object on first lookup and reuse it after that. DomainModuleKt hands INSTANCE to
 * ModuleDSLKt.module, which runs invoke once on a fresh module, and invoke passes that module to
 * define. Every block follows the same steps: wrap a factory object's INSTANCE in a
 * BeanDefinition, wrap that in an instance factory that matches its Kind, index it under its
 * class, and, for Singletons, queue it for eager creation if the module's flag asks for it.
 * Filling the module builds none of the objects; the factory objects run only when something asks
 * Koin for their type.
 */
package app.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import app.recorder.RecorderViewModel;
import app.recordings.RecordingsViewModel;
import app.voice.AudioPlayer;
import app.voice.FeatureFlags;
import app.voice.RecordingParentViewModel;
import com.torvovik.yoto.voice.RecordFindOutHowViewModel;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;

/**
 * Mixes three Factory view models with four Singleton definitions: AudioPlayer, which all three
 * view models request, FeatureFlags, and the RecordingRepository and SelectedAudioProvider that
 * the voice and upload screens share; the recording intro's view model is a Factory too.
 */
final class DomainModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final DomainModule INSTANCE = new DomainModule();

    DomainModule() {
        super(1);
    }

    /**
     * Only adds definitions to the module. Each one uses null as the qualifier and an empty list
     * of secondary types, so every object here is found only by asking for its exact class, with
     * no name.
     */
    public final void define(Module $this$module) {
        // A null module fails here, naming the parameter, before any definition is built.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        RecordingParentViewModelFactory recordingParentViewModelFactory = RecordingParentViewModelFactory.INSTANCE;
        // The root scope qualifier puts the definition in Koin's root scope, so it resolves
        // without opening a child scope.
        StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // Kind.Factory goes with the FactoryInstanceFactory on the next line: each lookup runs
        // RecordingParentViewModelFactory again, so two lookups give two distinct view models.
        BeanDefinition<RecordingParentViewModel> beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(RecordingParentViewModel.class), null, recordingParentViewModelFactory, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<RecordingParentViewModel> factoryInstance = new FactoryInstanceFactory<>(beanDefinition);
        // indexPrimaryType stores the instance factory under a key made from the class, the null
        // qualifier and the root scope; without this step the type cannot be resolved.
        $this$module.indexPrimaryType(factoryInstance);
        // The KoinDefinition is what the DSL returns so that extra types can be chained onto a
        // definition; it is dropped here, so no extra type is bound.
        new KoinDefinition<>($this$module, factoryInstance);
        RecorderViewModelFactory recorderViewModelFactory = RecorderViewModelFactory.INSTANCE;
        StringQualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<RecorderViewModel> beanDefinition2 = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(RecorderViewModel.class), null, recorderViewModelFactory, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<RecorderViewModel> factoryInstance2 = new FactoryInstanceFactory<>(beanDefinition2);
        $this$module.indexPrimaryType(factoryInstance2);
        new KoinDefinition<>($this$module, factoryInstance2);
        RecordingsViewModelFactory recordingsViewModelFactory = RecordingsViewModelFactory.INSTANCE;
        StringQualifier scope3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<RecordingsViewModel> beanDefinition3 = new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(RecordingsViewModel.class), null, recordingsViewModelFactory, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<RecordingsViewModel> factoryInstance3 = new FactoryInstanceFactory<>(beanDefinition3);
        $this$module.indexPrimaryType(factoryInstance3);
        new KoinDefinition<>($this$module, factoryInstance3);
        AudioPlayerFactory audioPlayerFactory = AudioPlayerFactory.INSTANCE;
        StringQualifier scope4 = ScopeRegistry.Companion.getRootScopeQualifier();
        // Tagged Singleton, unlike the view models above, even though AudioPlayerFactory itself
        // constructs a fresh AudioPlayer on every call of invoke.
        BeanDefinition<AudioPlayer> beanDefinition4 = new BeanDefinition<>(scope4, Reflection.getOrCreateKotlinClass(AudioPlayer.class), null, audioPlayerFactory, Kind.Singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory keeps the first object it creates. For example, two lookups of
        // AudioPlayer run AudioPlayerFactory once and return the same object twice, whereas two
        // lookups of RecorderViewModel above give two objects.
        SingleInstanceFactory<AudioPlayer> singleInstance = new SingleInstanceFactory<>(beanDefinition4);
        $this$module.indexPrimaryType(singleInstance);
        // This extra step appears only after Singleton definitions, never after the Factory ones,
        // and runs only when get_createdAtStart() returns true.
        if ($this$module.get_createdAtStart()) {
            // prepareForCreationAtStart accepts only a SingleInstanceFactory and marks the
            // singleton to be built when Koin starts rather than on first lookup; DomainModuleKt
            // passes false for this flag, so the branch is skipped there.
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        new KoinDefinition<>($this$module, singleInstance);
        FeatureFlagsFactory featureFlagsFactory = FeatureFlagsFactory.INSTANCE;
        StringQualifier scope5 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<FeatureFlags> beanDefinition5 = new BeanDefinition<>(scope5, Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, featureFlagsFactory, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<FeatureFlags> singleInstance2 = new SingleInstanceFactory<>(beanDefinition5);
        $this$module.indexPrimaryType(singleInstance2);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance2);
        }
        new KoinDefinition<>($this$module, singleInstance2);
        // Same Singleton steps as the blocks above, written without locals for the factory object
        // and the scope; it behaves the same way.
        BeanDefinition<RecordingRepository> beanDefinition6 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, RecordingRepositoryFactory.INSTANCE, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<RecordingRepository> singleInstance3 = new SingleInstanceFactory<>(beanDefinition6);
        $this$module.indexPrimaryType(singleInstance3);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance3);
        }
        new KoinDefinition<>($this$module, singleInstance3);
        // SelectedAudioProvider also gets one shared instance, so every consumer that asks Koin
        // for it sees the same object and any state it holds.
        BeanDefinition<SelectedAudioProvider> beanDefinition7 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SelectedAudioProvider.class), null, SelectedAudioProviderFactory.INSTANCE, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<SelectedAudioProvider> singleInstance4 = new SingleInstanceFactory<>(beanDefinition7);
        $this$module.indexPrimaryType(singleInstance4);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance4);
        }
        new KoinDefinition<>($this$module, singleInstance4);
        BeanDefinition<RecordFindOutHowViewModel> beanDefinition8 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RecordFindOutHowViewModel.class), null, RecordFindOutHowViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<RecordFindOutHowViewModel> factoryInstance4 = new FactoryInstanceFactory<>(beanDefinition8);
        $this$module.indexPrimaryType(factoryInstance4);
        new KoinDefinition<>($this$module, factoryInstance4);
    }

    @Override
    public Unit invoke(Module module) {
        // All the work is the side effect on the module; returning Unit.INSTANCE meets the
        // Function1<Module, Unit> contract.
        define(module);
        return Unit.INSTANCE;
    }
}
