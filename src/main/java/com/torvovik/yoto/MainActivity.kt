package com.torvovik.yoto

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.card.api.CardRepository
import app.devices.local.DeviceLocalService
import app.library.model.CardCategory
import app.library.model.HardwareVersion
import app.ui.dialogs.PlayerSubListener
import app.ui.main.MainActivityBinding
import galnerix.NfcTagState
import galnerix.SessionFlags
import kotlinx.coroutines.launch
import navigation.MainNavigator
import navigation.NavigationProvider
import navigation.ViewUtils
import org.koin.android.ext.android.inject

/**
 * The shell: bottom tabs, the minimised player bar and the screen area (a NavHostFragment). Screens
 * reach it through MainNavigator, which routes their PlayerListener calls here.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding
    private lateinit var navController: NavController
    private val mainNavigator: MainNavigator by inject()
    private val navigationProvider: NavigationProvider by inject()
    private val cardRepository: CardRepository by inject()
    private val deviceLocalService: DeviceLocalService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        mainNavigator.attach(navController, shell)
        navigationProvider.setModuleNavigator(mainNavigator)

        binding.navigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_library -> mainNavigator.onComplete()
                R.id.tab_players -> mainNavigator.onCollapse()
                R.id.tab_news -> mainNavigator.onExpand()
                R.id.tab_store -> mainNavigator.onPrevious()
                R.id.tab_menu -> mainNavigator.onSeekForward()
            }
            true
        }
        routeLink(intent)
    }

    /** A push notification reopens the running shell (single top) with its data as extras. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        routeLink(intent)
        readTag(intent)
    }

    /** While the shell is in front, a card held to the phone comes to onNewIntent (foreground dispatch). */
    override fun onResume() {
        super.onResume()
        val tagIntent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        NfcAdapter.getDefaultAdapter(this)?.enableForegroundDispatch(this,
            PendingIntent.getActivity(this, 0, tagIntent, PendingIntent.FLAG_MUTABLE), null, null)
    }

    override fun onPause() {
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
        super.onPause()
    }

    /**
     * A card held to the phone. While the phone link sheet is open (SessionFlags) the tag, its UID and
     * the URL it holds go to NfcTagState for the sheet to write; otherwise the card is resolved by its
     * UID (card/resolve) and opened, closing the scan sheet; a card the backend does not know leaves
     * the sheet open for another try.
     */
    private fun readTag(intent: Intent) {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        val uid = tag.id.joinToString("") { "%02X".format(it) }
        if (SessionFlags.INSTANCE.isFlag) {
            val message = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)?.firstOrNull() as NdefMessage?
            NfcTagState.INSTANCE.tag = tag
            NfcTagState.INSTANCE.tagUid = uid
            NfcTagState.INSTANCE.tagPayload = message?.records?.firstOrNull()?.toUri()?.toString() ?: ""
            NfcTagState.INSTANCE.loading.value = true
            return
        }
        lifecycleScope.launch {
            val card = runCatching { cardRepository.resolveCard(deviceLocalService.phoneDeviceId, uid).card }.getOrNull()
                ?: return@launch
            (supportFragmentManager.findFragmentByTag("ScanCardBottomSheetDialog") as DialogFragment?)?.dismiss()
            mainNavigator.onUrlChanged(card.cardId)
        }
    }

    /**
     * Opens the screen a link names: the deeplinkurl extra that SplashActivity forwards and a push
     * message's data may carry. A card share link (https://cards.example/<cardId>, <server>/share/<id>?cardId=)
     * opens the library on that card (sharedCardId); a link.example link (news feed links, https://link.example/navigate/...)
     * names a tab or a library section by its path, or a card to view (card/<cardId>).
     */
    private fun routeLink(intent: Intent?) {
        val url = intent?.getStringExtra("deeplinkurl") ?: return
        val uri = Uri.parse(url)
        val segments = uri.pathSegments.filter { it != "navigate" }
        if (uri.host == "cards.example" || segments.firstOrNull() == "share") {
            val cardId = uri.getQueryParameter("cardId") ?: segments.lastOrNull() ?: return
            navController.navigate(R.id.action_main_to_library, Bundle().apply { putString("sharedCardId", cardId) })
            return
        }
        when (segments.firstOrNull()) {
            "library" -> mainNavigator.onComplete()
            CardCategory.owned.key -> mainNavigator.onVolumeUp()
            CardCategory.discover.key -> mainNavigator.onShuffle()
            CardCategory.podcasts.key -> mainNavigator.onFullscreen()
            CardCategory.sleep.key -> mainNavigator.onNext()
            CardCategory.radio.key -> mainNavigator.onBuffering()
            CardCategory.created.key -> mainNavigator.onError()
            "players" -> mainNavigator.onCollapse()
            "news" -> mainNavigator.onExpand()
            "store" -> mainNavigator.onPrevious()
            "menu" -> mainNavigator.onSeekForward()
            "voice" -> mainNavigator.onRepeat()
            "card" -> segments.getOrNull(1)?.let { mainNavigator.onUrlChanged(it) }
        }
    }

    override fun onDestroy() {
        mainNavigator.detach()
        super.onDestroy()
    }

    /**
     * What MainNavigator forwards from the screens: which bars show, which tab is selected, where to
     * go after setup or sign-in. Its onStop/onResume are not the activity's lifecycle calls.
     */
    private val shell = object : PlayerSubListener {
        /** Full-screen pages hide the bottom tabs; tab pages show them again (onNext). */
        override fun onStop() {
            binding.navigationView.visibility = View.GONE
        }

        /** Full-screen pages hide the minimised player; onReady shows it again. */
        override fun onResume() {
            binding.minimisedPlayerLayout.visibility = View.GONE
            findViewById<View>(R.id.nav_host_fragment)!!.setPadding(0, 0, 0, 0)
        }

        override fun onNext() {
            binding.navigationView.visibility = View.VISIBLE
        }

        override fun onReady() {
            binding.minimisedPlayerLayout.visibility = View.VISIBLE
            findViewById<View>(R.id.nav_host_fragment)!!.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.mini_player_bar_height))
        }

        /** Selects the bottom tab at this index. */
        override fun onIndexChanged(i: Int) {
            val menu = binding.navigationView.menu
            if (i in 0 until menu.size()) menu.getItem(i).isChecked = true
        }

        /** Starts player setup; true when the setup is for joining a family account. */
        override fun onMuteChanged(muted: Boolean) {
            navController.navigate(R.id.setup_navigation, Bundle().apply { putBoolean("joiningFamilyAccount", muted) })
        }

        /** Connects a player of this type to a (new) Wi-Fi network: the setup's turn-on step. */
        override fun onTrackSelected(track: HardwareVersion) {
            val bundle = Bundle().apply {
                putSerializable("playerType", track)
                putBoolean("addNetwork", true)
            }
            navController.navigate(R.id.setup_navigation)
            ViewUtils.navigateSafely(navController, R.id.action_startfragment_to_turnonfragment, bundle)
        }

        /** After sign-in (DidLogin, NavigationScreen): the news sign-up step, which routes on by the screen. */
        override fun onSaveState(bundle: Bundle) {
            navController.navigate(R.id.subscribeToNewsDestination, bundle)
        }
    }
}
