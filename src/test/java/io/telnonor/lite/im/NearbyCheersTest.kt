package io.telnonor.lite.im

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import io.cybezo.MainScreen
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.permission.PhoneBookPermissionFragment
import io.cybezo.data.NearbyCheersReq
import io.cybezo.net.CheersRepo
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.modules.common.R as CommonR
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

/** Shaking the phone on the cheers page (from the map's menu, add friends) meets the user who shook nearby a moment before. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as a process of its own (an instrumented-package list no other test has; the package holds no
// class): the app's location manager is made once per process and keeps the Application of the first test that made it.
@Config(instrumentedPackages = ["io.telnonor.sandbox.nearbycheers"])
class NearbyCheersTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    // Native graphics: her screen's window shows, as a phone's does (the legacy mode's reports itself gone, where the
    // meeting animation waits to be seen and never ends).
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun shakingMeetsTheUserWhoShookNearby() {
        val app = RuntimeEnvironment.getApplication()
        // Ben shook his phone a street away a moment ago; nobody else was shaking, so he met no one.
        val ben = People.signUp("+86-13901220001", "Ben")
        runBlocking { CheersRepo.api.nearbyCheers(NearbyCheersReq(121.4740, 31.2310)) }

        // Ann's phone has a GPS fix and an accelerometer; she opens the app on the map where she is.
        val ann = People.signUp("+86-13901220002", "Ann")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val sensors = shadowOf(main.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val fm = main.supportFragmentManager
        fun shown(page: Class<*>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun menuItem() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(CommonR.id.rl_add_user)
        fun tap(page: Class<*>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        waitFor("the home map where she is") { fm.fragments.any { it is MapMainFragment && it.isResumed } && LocationManage.getInstance(app).lastLoc?.latitude == 31.2304 }

        // The map's menu, its add friends; the page first asks for the phone book, and she goes back without giving it;
        // then she taps cheers.
        tap(MapMainFragment::class.java, CommonR.id.iv_menu)
        waitFor("add friends in the menu") { menuItem()?.isShown == true }
        menuItem()!!.performClick()
        waitFor("the phone book question") { fm.fragments.any { it is PhoneBookPermissionFragment && it.isResumed } }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("add friends again") { fm.fragments.none { it is PhoneBookPermissionFragment } }
        tap(AddFriendsFragment::class.java, R.id.itemCheers)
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
        // The search ends; the server has Ann's shake where she stands. The meeting animation plays to its end and
        // the result page opens with the user she met.
        assertEquals(View.GONE, page.binding.searchCheersRoot.visibility)
        assertEquals(31.2304 to 121.4737, StubServer.cheers.lastOf(ann.id))
        waitFor("the result page") { fm.fragments.any { it is IMCheersResultFragment && it.isResumed } }
        assertEquals(ben.id, (fm.fragments.single { it is IMCheersResultFragment } as IMCheersResultFragment).cheersRes!!.userId)
    }
}
