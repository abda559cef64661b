package io.telnonor.lite.map.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import io.telnonor.lite.im.location.CommonWorker
import io.telnonor.lite.installProviders
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With the phone saving power, the periodic background worker takes one fix and posts it to the server. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as a process of its own (an instrumented-package list no other test has; the package holds no
// class): WorkManager and the app's location manager are set up once per process and keep the Application of the
// first test that made them.
@Config(instrumentedPackages = ["io.telnonor.sandbox.workerposition"])
class WorkerReportsPositionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun workerPostsTheFix() {
        // As at process start: the manifest's providers (androidx.startup starts WorkManager).
        installProviders()
        val app = RuntimeEnvironment.getApplication()
        val ann = People.signUp("+86-13900000201", "Ann")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone saves power (the app follows it into its battery-saving mode) and has a GPS fix.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9906; longitude = 116.1880; accuracy = 20f; time = System.currentTimeMillis() })

        CommonWorker.runCommonWorkerPeriodic(app)
        waitFor("the position on the server") { StubServer.positions.lastOf(ann.id) != null }
        val at = StubServer.positions.lastOf(ann.id)!!
        assertEquals(39.9906, at.latitude, 1e-6)
        assertEquals(116.1880, at.longitude, 1e-6)
    }

    /** Started to run all the time (as a run does) in the normal mode with the app in the background, the worker keeps running past its 5 s checks. */
    @Test
    @Config(instrumentedPackages = ["io.telnonor.sandbox.workercontinuous"])
    fun continuousWorkerKeepsRunning() {
        installProviders()
        val app = RuntimeEnvironment.getApplication()
        People.signUp("+86-13900000202", "Ann")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LongTimeLocWorker.startLongTimeLocWorker(app, LongTimeLocWorker.CONTINUES_RUNNING_TIME)
        waitFor("the worker running") { LongTimeLocWorker.isWorkerRunning(app) }
        val end = System.currentTimeMillis() + 12_000
        waitFor("12 s") { System.currentTimeMillis() > end }
        assertTrue(LongTimeLocWorker.isWorkerRunning(app))
    }
}
