package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil loads: it merges the mappers of the app's
 * modules (each module package's DataBinderMapperImpl, with the modules they depend on), loaded by
 * name when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.example.v2setupapi");
        addMapper("com.torvovik.yoto.authentication");
        addMapper("com.torvovik.yoto.cards");
        addMapper("com.torvovik.yoto.cms");
        addMapper("com.torvovik.yoto.composables");
        addMapper("com.torvovik.yoto.connectivity");
        addMapper("com.torvovik.yoto.dalvevia");
        addMapper("com.torvovik.yoto.datamodels");
        addMapper("com.torvovik.yoto.deviceinfo");
        addMapper("com.torvovik.yoto.devices");
        addMapper("com.torvovik.yoto.family");
        addMapper("com.torvovik.yoto.filestorage");
        addMapper("com.torvovik.yoto.galnerix");
        addMapper("com.torvovik.yoto.landing");
        addMapper("com.torvovik.yoto.library");
        addMapper("com.torvovik.yoto.logging");
        addMapper("com.torvovik.yoto.login");
        addMapper("com.torvovik.yoto.menu");
        addMapper("com.torvovik.yoto.mqtt");
        addMapper("com.torvovik.yoto.mylibrary");
        addMapper("com.torvovik.yoto.network");
        addMapper("com.torvovik.yoto.player");
        addMapper("com.torvovik.yoto.players");
        addMapper("com.torvovik.yoto.store");
        addMapper("com.torvovik.yoto.playlists");
        addMapper("com.torvovik.yoto.playersettings");
        addMapper("com.torvovik.yoto.v1setup");
        addMapper("com.torvovik.yoto.v2link");
        addMapper("com.torvovik.yoto.v2setup");
        addMapper("com.torvovik.yoto.voice");
    }
}
