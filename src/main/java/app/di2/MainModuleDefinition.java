/*
 * Koin module body that registers thirteen types in the root scope, all unqualified and with no
 * secondary types. Four view models are Factory-kind definitions wrapped in
 * FactoryInstanceFactory, so each lookup runs their factory object again. The nine remaining types
 * use SingleInstanceFactory, which keeps the first instance it builds. Only the singletons are
 * offered for eager creation, and that happens only when the module's createdAtStart flag is set.
 * MainModule runs this body once while building its module.
 */
package app.di2;

import org.koin.core.definition.KoinDefinition;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import app.artwork.CoverImageService;
import app.artwork.IconService;
import app.artwork.TokenStore;
import app.artwork2.CoverArtworkService;
import app.artwork2.DisplayIconService;
import app.media.AddAudioViewModel;
import app.media.EditPlaylistViewModel;
import app.media.FilePickerService;
import app.media.PictureUriProvider;
import app.media.PlaylistUploadViewModel;
import app.media.SelectTrackIconViewModel;
import app.media.TrackDraft;
import app.media.VisibilityHolder;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

final class MainModuleDefinition extends Lambda implements Function1 {
    public static final MainModuleDefinition INSTANCE = new MainModuleDefinition();

    MainModuleDefinition() {
        super(1);
    }

    /**
     * Called with the Module under construction; each block below adds one mapping to it in place,
     * and dependencies are resolved only later, when an instance is requested.
     */
    public final void invoke(Module moduleDefinition) {
        Intrinsics.checkNotNullParameter(moduleDefinition, "$this$module");
        // View models are registered as factories, everything else as singletons
        EditPlaylistViewModelFactory editPlaylistViewModelFactory = EditPlaylistViewModelFactory.INSTANCE;
        // The companion supplies the root scope qualifier, which is reused as the scope of every
        // definition here.
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        StringQualifier editPlaylistQualifier = registry.getRootScopeQualifier();
        // This kind is shared by the four view-model definitions that follow, until the kind
        // switches to Singleton.
        Kind factoryKind = Kind.Factory;
        List editPlaylistTypes = CollectionsKt.emptyList();
        // Arguments are the scope qualifier, primary type, name qualifier (null, so a lookup by
        // type alone matches), the factory lambda, the kind and the secondary types.
        BeanDefinition editPlaylistDefinition = new BeanDefinition(editPlaylistQualifier, Reflection.getOrCreateKotlinClass(EditPlaylistViewModel.class), null, editPlaylistViewModelFactory, factoryKind, editPlaylistTypes);
        // FactoryInstanceFactory keeps no instance, so each resolution of EditPlaylistViewModel
        // calls EditPlaylistViewModelFactory again and returns a new object.
        FactoryInstanceFactory editPlaylistFactory = new FactoryInstanceFactory(editPlaylistDefinition);
        // Indexing under the type key is what lets a scope lookup for EditPlaylistViewModel reach
        // this factory.
        moduleDefinition.indexPrimaryType(editPlaylistFactory);
        // Factory definitions skip prepareForCreationAtStart because there is no shared instance
        // to create early; the DSL handle is dropped, so no extra types are bound.
        new KoinDefinition<>(moduleDefinition, editPlaylistFactory);
        // SelectTrackIconViewModel follows the same factory pattern; only the type and builder
        // object differ.
        SelectTrackIconViewModelFactory selectTrackIconViewModelFactory = SelectTrackIconViewModelFactory.INSTANCE;
        StringQualifier selectTrackIconQualifier = registry.getRootScopeQualifier();
        List selectTrackIconTypes = CollectionsKt.emptyList();
        BeanDefinition selectTrackIconDefinition = new BeanDefinition(selectTrackIconQualifier, Reflection.getOrCreateKotlinClass(SelectTrackIconViewModel.class), null, selectTrackIconViewModelFactory, factoryKind, selectTrackIconTypes);
        FactoryInstanceFactory selectTrackIconFactory = new FactoryInstanceFactory(selectTrackIconDefinition);
        moduleDefinition.indexPrimaryType(selectTrackIconFactory);
        new KoinDefinition<>(moduleDefinition, selectTrackIconFactory);
        // AddAudioViewModel is also a per-lookup factory, so each request yields a fresh instance.
        AddAudioViewModelFactory addAudioViewModelFactory = AddAudioViewModelFactory.INSTANCE;
        StringQualifier addAudioQualifier = registry.getRootScopeQualifier();
        List addAudioTypes = CollectionsKt.emptyList();
        BeanDefinition addAudioDefinition = new BeanDefinition(addAudioQualifier, Reflection.getOrCreateKotlinClass(AddAudioViewModel.class), null, addAudioViewModelFactory, factoryKind, addAudioTypes);
        FactoryInstanceFactory addAudioFactory = new FactoryInstanceFactory(addAudioDefinition);
        moduleDefinition.indexPrimaryType(addAudioFactory);
        new KoinDefinition<>(moduleDefinition, addAudioFactory);
        // PlaylistUploadViewModel is the last factory-kind registration before the kind switches
        // to Singleton.
        PlaylistUploadViewModelFactory playlistUploadViewModelFactory = PlaylistUploadViewModelFactory.INSTANCE;
        StringQualifier playlistUploadQualifier = registry.getRootScopeQualifier();
        List playlistUploadTypes = CollectionsKt.emptyList();
        BeanDefinition playlistUploadDefinition = new BeanDefinition(playlistUploadQualifier, Reflection.getOrCreateKotlinClass(PlaylistUploadViewModel.class), null, playlistUploadViewModelFactory, factoryKind, playlistUploadTypes);
        FactoryInstanceFactory playlistUploadFactory = new FactoryInstanceFactory(playlistUploadDefinition);
        moduleDefinition.indexPrimaryType(playlistUploadFactory);
        new KoinDefinition<>(moduleDefinition, playlistUploadFactory);
        // From here on, SingleInstanceFactory builds an instance on its first lookup and returns
        // that same instance afterwards.
        VisibilityHolderFactory visibilityHolderFactory = VisibilityHolderFactory.INSTANCE;
        StringQualifier visibilityQualifier = registry.getRootScopeQualifier();
        // Every definition from this point on reuses singletonKind.
        Kind singletonKind = Kind.Singleton;
        List visibilityTypes = CollectionsKt.emptyList();
        BeanDefinition visibilityDefinition = new BeanDefinition(visibilityQualifier, Reflection.getOrCreateKotlinClass(VisibilityHolder.class), null, visibilityHolderFactory, singletonKind, visibilityTypes);
        // Because the holder is a singleton, all consumers resolving VisibilityHolder see the same
        // object and any state it carries.
        SingleInstanceFactory visibilityFactory = new SingleInstanceFactory(visibilityDefinition);
        moduleDefinition.indexPrimaryType(visibilityFactory);
        // MainModule passes false to module(), so this check fails and the holder is created
        // lazily; passing true there would queue each singleton for creation when Koin starts.
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(visibilityFactory);

        // The returned handle is discarded, so VisibilityHolder stays reachable only by its own
        // type.
        new KoinDefinition<>(moduleDefinition, visibilityFactory);
        // FilePickerService reads the Android context in its builder, so it can only be resolved
        // once Koin has that context.
        FilePickerServiceFactory filePickerServiceFactory = FilePickerServiceFactory.INSTANCE;
        StringQualifier filePickerQualifier = registry.getRootScopeQualifier();
        List filePickerTypes = CollectionsKt.emptyList();
        BeanDefinition filePickerDefinition = new BeanDefinition(filePickerQualifier, Reflection.getOrCreateKotlinClass(FilePickerService.class), null, filePickerServiceFactory, singletonKind, filePickerTypes);
        SingleInstanceFactory filePickerFactory = new SingleInstanceFactory(filePickerDefinition);
        moduleDefinition.indexPrimaryType(filePickerFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(filePickerFactory);

        new KoinDefinition<>(moduleDefinition, filePickerFactory);
        // TrackDraft is built with no dependencies, and as a singleton the same draft object is
        // handed to every consumer.
        TrackDraftFactory serviceFactoryThree = TrackDraftFactory.INSTANCE;
        StringQualifier trackDraftQualifier = registry.getRootScopeQualifier();
        List trackDraftTypes = CollectionsKt.emptyList();
        BeanDefinition trackDraftDefinition = new BeanDefinition(trackDraftQualifier, Reflection.getOrCreateKotlinClass(TrackDraft.class), null, serviceFactoryThree, singletonKind, trackDraftTypes);
        SingleInstanceFactory trackDraftFactory = new SingleInstanceFactory(trackDraftDefinition);
        moduleDefinition.indexPrimaryType(trackDraftFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(trackDraftFactory);

        new KoinDefinition<>(moduleDefinition, trackDraftFactory);
        // PictureUriProvider's builder resolves Context and Logger2, which must be registered in a
        // loaded module by its first lookup.
        PictureUriProviderFactory pictureUriProviderFactory = PictureUriProviderFactory.INSTANCE;
        StringQualifier pictureUriQualifier = registry.getRootScopeQualifier();
        List pictureUriTypes = CollectionsKt.emptyList();
        BeanDefinition pictureUriDefinition = new BeanDefinition(pictureUriQualifier, Reflection.getOrCreateKotlinClass(PictureUriProvider.class), null, pictureUriProviderFactory, singletonKind, pictureUriTypes);
        SingleInstanceFactory pictureUriFactory = new SingleInstanceFactory(pictureUriDefinition);
        moduleDefinition.indexPrimaryType(pictureUriFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(pictureUriFactory);

        new KoinDefinition<>(moduleDefinition, pictureUriFactory);
        // CoverArtworkService is registered before CoverImageService, but order does not affect
        // resolution because CoverImageServiceFactory looks it up only when it builds its service.
        CoverArtworkServiceFactory coverArtworkServiceFactory = CoverArtworkServiceFactory.INSTANCE;
        StringQualifier coverArtworkQualifier = registry.getRootScopeQualifier();
        List coverArtworkTypes = CollectionsKt.emptyList();
        BeanDefinition coverArtworkDefinition = new BeanDefinition(coverArtworkQualifier, Reflection.getOrCreateKotlinClass(CoverArtworkService.class), null, coverArtworkServiceFactory, singletonKind, coverArtworkTypes);
        SingleInstanceFactory coverArtworkFactory = new SingleInstanceFactory(coverArtworkDefinition);
        moduleDefinition.indexPrimaryType(coverArtworkFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(coverArtworkFactory);

        new KoinDefinition<>(moduleDefinition, coverArtworkFactory);
        // CoverImageService receives the CoverArtworkService singleton registered above, so both
        // use one shared CoverArtworkService.
        CoverImageServiceFactory coverImageServiceFactory = CoverImageServiceFactory.INSTANCE;
        StringQualifier coverImageQualifier = registry.getRootScopeQualifier();
        List coverImageTypes = CollectionsKt.emptyList();
        BeanDefinition coverImageDefinition = new BeanDefinition(coverImageQualifier, Reflection.getOrCreateKotlinClass(CoverImageService.class), null, coverImageServiceFactory, singletonKind, coverImageTypes);
        SingleInstanceFactory coverImageFactory = new SingleInstanceFactory(coverImageDefinition);
        moduleDefinition.indexPrimaryType(coverImageFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(coverImageFactory);

        new KoinDefinition<>(moduleDefinition, coverImageFactory);
        // DisplayIconService needs the unqualified ApiClientFactory, which this module does not
        // register; another loaded module must supply it.
        DisplayIconServiceFactory displayIconServiceFactory = DisplayIconServiceFactory.INSTANCE;
        StringQualifier displayIconQualifier = registry.getRootScopeQualifier();
        List displayIconTypes = CollectionsKt.emptyList();
        BeanDefinition displayIconDefinition = new BeanDefinition(displayIconQualifier, Reflection.getOrCreateKotlinClass(DisplayIconService.class), null, displayIconServiceFactory, singletonKind, displayIconTypes);
        SingleInstanceFactory displayIconFactory = new SingleInstanceFactory(displayIconDefinition);
        moduleDefinition.indexPrimaryType(displayIconFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(displayIconFactory);

        new KoinDefinition<>(moduleDefinition, displayIconFactory);
        // IconService is registered as a singleton and built by IconServiceFactory.
        IconServiceFactory sessionStoreFactory = IconServiceFactory.INSTANCE;
        StringQualifier iconServiceQualifier = registry.getRootScopeQualifier();
        List iconServiceTypes = CollectionsKt.emptyList();
        BeanDefinition iconServiceDefinition = new BeanDefinition(iconServiceQualifier, Reflection.getOrCreateKotlinClass(IconService.class), null, sessionStoreFactory, singletonKind, iconServiceTypes);
        SingleInstanceFactory iconServiceFactory = new SingleInstanceFactory(iconServiceDefinition);
        moduleDefinition.indexPrimaryType(iconServiceFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(iconServiceFactory);

        new KoinDefinition<>(moduleDefinition, iconServiceFactory);
        // TokenStore is a singleton, so the one instance built by TokenStoreFactory is shared by
        // every class that resolves it.
        TokenStoreFactory tokenStoreFactory = TokenStoreFactory.INSTANCE;
        StringQualifier tokenStoreQualifier = registry.getRootScopeQualifier();
        List tokenStoreTypes = CollectionsKt.emptyList();
        BeanDefinition tokenStoreDefinition = new BeanDefinition(tokenStoreQualifier, Reflection.getOrCreateKotlinClass(TokenStore.class), null, tokenStoreFactory, singletonKind, tokenStoreTypes);
        SingleInstanceFactory tokenStoreInstanceFactory = new SingleInstanceFactory(tokenStoreDefinition);
        moduleDefinition.indexPrimaryType(tokenStoreInstanceFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(tokenStoreInstanceFactory);

        new KoinDefinition<>(moduleDefinition, tokenStoreInstanceFactory);
    }

    @Override
    public Object invoke(Object o) {
        // Koin's module() calls through this erased Function1 entry point, which casts to Module
        // and returns Unit.
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
