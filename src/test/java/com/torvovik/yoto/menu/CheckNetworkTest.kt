/*
 * Runs the help screen's network test with a signed-in user and Wi-Fi set on the active network,
 * then waits for all four status rows to read passed. The test signs in on the BackendServer and
 * gives the active network Wi-Fi capabilities. It then launches the shell, switches to the menu
 * tab, navigates to help and opens CheckNetworkFragment from its row.
 */
package com.torvovik.yoto.menu

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.Destinations
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvovik.yoto.AppHostAccess
import com.torvovik.yoto.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.BackendServer

/** Signed in, the network test from the help screen runs its four checks against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CheckNetworkTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theFourChecksPassOnWifiWithTheStandInsUp() {
        AppHostAccess.signIn(backend, "network@example.com")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        val shell = AppHostAccess.launch()
        shell.requireViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.tab_menu
        AppHostAccess.nav(shell).navigate(Destinations.help)
        AppHostAccess.screen(shell).requireView().requireViewById<View>(R.id.rowLayout).performClick()
        val test = AppHostAccess.screen(shell) as CheckNetworkFragment
        test.requireView().requireViewById<View>(R.id.startNetworkTestButton).performClick()

        val statuses = listOf(R.id.firstTestStatus, R.id.secondTestStatus, R.id.thirdTestStatus, R.id.fourthTestStatus)
            .map { test.requireView().requireViewById<TextView>(it) }
        // The first row has its own passed string; rows two to four share R.string.passed.
        val passed = listOf(shell.getString(R.string.first_test_passed)) + List(3) { shell.getString(R.string.passed) }
        // Up to 200 rounds, each advancing the main looper by 500 ms and sleeping 20 ms of real
        // time so background threads can answer. That allows about 100 seconds of looper time
        // before giving up.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (statuses.map { it.text.toString() } == passed) break
            Thread.sleep(20)
        }
        // If the loop ran out, this assertion reports which rows did not reach passed.
        assertEquals(passed, statuses.map { it.text.toString() })
    }
}
