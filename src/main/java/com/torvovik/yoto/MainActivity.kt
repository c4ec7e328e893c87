package com.torvovik.yoto

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.library.model.HardwareVersion
import app.ui.dialogs.PlayerSubListener
import app.ui.main.MainActivityBinding
import navigation.MainNavigator
import navigation.NavigationProvider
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
        }

        override fun onNext() {
            binding.navigationView.visibility = View.VISIBLE
        }

        override fun onReady() {
            binding.minimisedPlayerLayout.visibility = View.VISIBLE
        }

        /** Selects the bottom tab at this index. */
        override fun onIndexChanged(i: Int) {
            val menu = binding.navigationView.menu
            if (i in 0 until menu.size()) menu.getItem(i).isChecked = true
        }

        override fun onMuteChanged(muted: Boolean) {
        }

        override fun onTrackSelected(track: HardwareVersion) {
        }

        override fun onSaveState(bundle: Bundle) {
        }
    }
}
