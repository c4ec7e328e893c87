/*
 * Checks that starting the Application enqueues the connection listener as unique work. The test
 * then runs ConnectionWorker directly, with parameters built here rather than by WorkManager. Next
 * it clears the active network in Robolectric's ConnectivityManager shadow and tells each
 * registered network callback that network was lost. Finally it reads ConnectionService from Koin
 * and expects a disconnected state with type Unknown.
 */
package com.torvovik.yoto.connectivity

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import connection.ConnectionService
import connection.NetworkType
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.Executors

/** The app schedules ConnectionWorker, which publishes going offline to ConnectionService. */
@RunWith(RobolectricTestRunner::class)
class ConnectionWorkerTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun goingOfflineIsPublishedToConnectionService() {
        val app: Context = RuntimeEnvironment.getApplication()
        // single() fails unless exactly one work entry exists under this unique name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("YotoConnectionListener").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        val executor = Executors.newSingleThreadExecutor()
        // The run attempt count and generation are both 0. The factory creates no worker, and the
        // progress and foreground updaters return futures that are never completed.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker? = null
            },
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // Runs before the network change, so the callbacks that doWork registers are among
        // networkCallbacks when onLost is sent.
        ConnectionWorker(app, parameters).doWork()

        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = Shadow.extract<ShadowConnectivityManager>(manager)
        // Reads the network before clearing it, so each onLost call receives the network that was
        // active.
        val network = manager.activeNetwork
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(network!!) }
        // Runs the work the callbacks posted to the main looper, so ConnectionService has its new
        // state before it is read.
        ShadowLooper.idleMainLooper()

        // The !! fails the test if no state was ever published.
        val state = GlobalContext.get().get<ConnectionService>().connectionState.value!!
        assertFalse(state.isConnected)
        assertEquals(NetworkType.Unknown, state.type)
    }
}
