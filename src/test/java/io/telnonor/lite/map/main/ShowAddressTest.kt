package io.telnonor.lite.map.main

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentManager
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config

/** An address shown on the map opens its card with the address and how far it is; its navigate button shows the route there. */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own, as a process of its own (an
// instrumented-package list no other test has; the package holds no class): the main screen sets up the chat engine,
// WorkManager and the location manager once per process, and a test before it would have left them behind.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.showaddress"])
class ShowAddressTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun addressCardShowsTheAddress() {
        routeShown("+86-13900000161")
        assertTrue(StubServer.served("POST /app/map/server/route/line") > 0)
    }

    /** The home map's close of every page over it but the route (what a zoom drag on its edge does first) leaves the route open. */
    @Test
    fun touchOnTheMapKeepsTheRoute() {
        val fm = routeShown("+86-13900000162")
        (fm.fragments.single { it is MapMainFragment } as MapMainFragment).closeAllWin(needExcept = true, closeByMove = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.any { it is MapNaviFragment })
    }

    /** She opens the address (its own map, with its card) and, from the card, the route there, over that map. */
    private fun routeShown(phone: String): FragmentManager {
        val app = RuntimeEnvironment.getApplication()
        People.signUp(phone, "Ann")
        // The person allowed location all the time and activity recognition earlier, and the phone has a GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9906; longitude = 116.1880; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map and my position on it") {
            fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.getMineCacheData() != null
        }

        NavService.mapNav.showAddress(LatAndLng(39.9999, 116.2755), "Summer Palace, Haidian District")
        waitFor("the address card") { fm.fragments.any { it is TargetPlaceInfoFragment && it.view != null } }
        val card = fm.fragments.single { it is TargetPlaceInfoFragment } as TargetPlaceInfoFragment
        assertEquals("Summer Palace, Haidian District", card.binding.tvTargetInfo.text.toString())
        assertTrue(card.binding.tvNaviDistance.text.isNotBlank())

        // Navigate: the page shows the way there on foot, its time from the route the server worked out.
        waitFor("the navigate button") { card.binding.imgNavi.isShown && card.binding.imgNavi.isEnabled }
        card.binding.imgNavi.performClick()
        waitFor("the walking time") {
            (fm.fragments.lastOrNull { it is MapNaviFragment && it.view != null } as MapNaviFragment?)?.binding?.tvNaviWalk
                ?.run { isShown && text.isNotBlank() } == true
        }
        return fm
    }
}
