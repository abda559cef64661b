package io.telnonor.lite.im

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import io.cybezo.MainScreen
import io.cybezo.data.NearbyCheersReq
import io.cybezo.net.CheersRepo
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** Job 55: shaking the phone on the cheers page (from add friends) meets the user who shook nearby a moment before. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as a process of its own (an instrumented-package list no other test has; the package holds no
// class): the app's location manager is made once per process and keeps the Application of the first test that made it.
@Config(instrumentedPackages = ["io.telnonor.sandbox.job55"])
class NearbyCheersTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun shakingMeetsTheUserWhoShookNearby() {
        val app = RuntimeEnvironment.getApplication()
        // Ben shook his phone a street away a moment ago; nobody else was shaking, so he met no one.
        val ben = People.signUp("+86-13900000551", "Ben")
        runBlocking { CheersRepo.api.nearbyCheers(NearbyCheersReq(121.4740, 31.2310)) }

        // Ann's phone has a GPS fix, and the app's location client has taken it.
        val ann = People.signUp("+86-13900000552", "Ann")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; accuracy = 20f; time = System.currentTimeMillis() })
        val location = LocationManage.getInstance(app)
        location.startLocation()
        waitFor("Ann's fix") { location.lastLoc?.latitude == 31.2304 }

        // Ann opens add friends and taps cheers; her phone has an accelerometer.
        val activity = People.host().requireActivity()
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val fm = activity.supportFragmentManager
        NavService.appNav.startAddFriends()
        waitFor("add friends") { fm.fragments.any { it is io.cybezo.ui.mine.social.tab.AddFriendsFragment && it.view != null } }
        // The page first asks for the phone book; she goes back without giving it.
        waitFor("the phone book question") { fm.fragments.any { it is io.telnonor.lite.permission.PhoneBookPermissionFragment && it.isResumed } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("add friends again") { fm.fragments.none { it is io.telnonor.lite.permission.PhoneBookPermissionFragment } }
        fm.fragments.single { it is io.cybezo.ui.mine.social.tab.AddFriendsFragment }.requireView().findViewById<View>(R.id.itemCheers).performClick()
        waitFor("the cheers page") { fm.fragments.any { it is IMCheersFragment && it.view != null } }
        val page = fm.fragments.single { it is IMCheersFragment } as IMCheersFragment

        // She shakes the phone: the acceleration swings back and forth, a tenth of a second apart.
        repeat(8) { i ->
            val swing = if (i % 2 == 0) 0f else 80f
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(swing, swing, swing)).setTimestamp(System.nanoTime()).build())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(60)
        }

        waitFor("the meeting") { page.mNearbyCheersRes != null }
        assertEquals(ben.id, page.mNearbyCheersRes!!.userId)
        assertEquals(31.2310, page.mNearbyCheersRes!!.latitude, 1e-9)
        // The search ends and the meeting animation plays; the server has Ann's shake where she stands.
        assertEquals(View.VISIBLE, page.binding.mLottieAnimationView1.visibility)
        assertEquals(View.GONE, page.binding.searchCheersRoot.visibility)
        assertEquals(31.2304 to 121.4737, StubServer.cheers.lastOf(ann.id))
    }
}
