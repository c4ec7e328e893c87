package com.torvovik.yoto.player

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.RepeatSettings
import app.library.PlaybackPosition
import app.mqtt.PlayerConnectionService
import app.ui.binding.ImagePanelBinding
import cards.local.CardLocalService
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.BackendServer
import standin.MqttBroker

/**
 * The mini player hands what the phone plays to a player of the family: with the card played on
 * the phone from its details (repeating, so the phone still plays it when it is handed over), choosing
 * the player in the mini player's picker asks what to do, and the button that plays the card on the
 * player puts it on at the phone's chapter on the stand-in player; the mini player then shows what the
 * player plays, from the player's events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoutedTransportControls::class])
class HandToPlayerTest {
    private val server = BackendServer()
    private val broker = MqttBroker()
    private val koin get() = GlobalContext.get()

    @After
    fun stop() {
        RepeatSettings.setPhoneRepeat(false)
        koin.get<PlayerConnectionService>().disconnect()
        broker.stop()
        server.stop()
        stopKoin()
    }

    @Test
    fun phoneCardGoesOnToTheChosenPlayer() {
        val player = PlayerServiceHost.signedInWithPlayer(server, broker)
        val shell = PlayerServiceHost.shell as FragmentActivity
        // the phone repeats cards (the full player's repeat), so it still plays when the card is handed over
        PlayerServiceHost.views(PlayerServiceHost.openPlayer(shell, "Moon Stories")).loopCheckBox.performClick()
        shell.onBackPressedDispatcher.onBackPressed()
        // the card's details (its picture in the library), and their play button
        PlayerServiceHost.tapTile(shell, "Moon Stories", R.id.cardImage)
        AppHostAccess.waitFor { ((AppHostAccess.screen(shell) as? TrackListingsFragment)?.view?.findViewById<RecyclerView>(R.id.listRecycler)?.adapter?.itemCount ?: 0) > 0 }
        AppHostAccess.screen(shell).requireView().findViewById<View>(R.id.playButton)!!.performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) // the screen fetches the card after half a second
        AppHostAccess.waitFor { MediaControllerCompat.getMediaController(shell)?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        val card = koin.get<CardLocalService>().currentCard.value!!.cardId

        // the mini player's device button, then the player in its picker
        val mini = shell.supportFragmentManager.findFragmentById(R.id.minimised_player_layout) as MinimisedPlayerFragment
        PlayerServiceHost.pickPlayerInMiniPlayer(mini)
        val play = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.playButton)!!
        assertEquals("Play it on the player", play.text.toString())
        play.performClick()

        AppHostAccess.waitFor { player.cardId == card }
        assertEquals("playing", player.playbackStatus)
        assertEquals(koin.get<PlaybackPosition>().currentChapterKey, player.chapterKey)
        val miniModel = MinimisedPlayerFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(mini) as Lazy<*>
        AppHostAccess.waitFor {
            (miniModel.value as MinimisedPlayerViewModel).playbackState.value == PlayerState.SeekingState &&
                mini.binding.durationView.text?.toString() == "Moon Stories" && mini.binding.somethingPlayingState.visibility == View.VISIBLE
        }
    }

    /** Choosing the player in the mini player's picker takes the selected look off the phone's row. */
    @Test
    fun choosingThePlayerUnmarksThePhoneRow() {
        PlayerServiceHost.signedInWithPlayer(server, broker)
        val mini = (PlayerServiceHost.shell as FragmentActivity).supportFragmentManager.findFragmentById(R.id.minimised_player_layout) as MinimisedPlayerFragment
        PlayerServiceHost.pickPlayerInMiniPlayer(mini)
        val list = mini.requireView().findViewById<RecyclerView>(R.id.devicesRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val phoneRow = DataBindingUtil.getBinding<ImagePanelBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertEquals("phone", phoneRow.model!!.address)
        assertNotEquals(R.drawable.device_item_background_selected, shadowOf(phoneRow.container.background).createdFromResId)
    }
}
