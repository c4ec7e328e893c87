package com.torvovik.yoto.playlists

import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import recording.MediaRepository
import recording.RecordingRepository
import recording.SelectedAudioProvider

/**
 * The recording store and the selected-audio holder, bound as the voice area's DomainModule binds
 * them, for as long as that module is not in the app's module list yet (the upload services and
 * view models ask Koin for both).
 */
object VoiceBindings {
    @JvmStatic
    fun ensure() {
        val koin = GlobalContext.get()
        if (koin.getOrNull<RecordingRepository>() == null) {
            loadKoinModules(module { single<RecordingRepository> { MediaRepository(get(), get()) } })
        }
        if (koin.getOrNull<SelectedAudioProvider>() == null) {
            loadKoinModules(module { single { SelectedAudioProvider() } })
        }
    }
}
