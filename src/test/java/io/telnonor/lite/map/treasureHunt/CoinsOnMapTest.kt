package io.telnonor.lite.map.treasureHunt

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.model.LatLng
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 37: the coins of the hunt running now that lie near a user show as markers on her home map, those far away don't;
 * the areas where the hunt's coins lie show too.
 */
@RunWith(RobolectricTestRunner::class)
class CoinsOnMapTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun aCoinNearAnnShowsOnHerMap() {
        val app = RuntimeEnvironment.getApplication()
        People.signUp("+86-13900000371", "Ann")
        StubServer.coins.hide("N-371", "c1", 8.0, group = 1, lat = 30.2710, lng = 120.1460)
        StubServer.coins.hide("N-372", "c2", 9.0, group = 1, lat = 39.9, lng = 116.4)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The coin shows as the map's marker and circle there (the map stand-in keeps what is drawn on it).
        val page = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val map = generateSequence<View>(page.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        fun near(lat: Double, at: LatLng?) = at != null && Math.abs(at.latitude - lat) < 0.01
        waitFor("the coin near Ann") { overlays.filterIsInstance<Circle>().any { near(30.271, it.center) && it.radius == 100 } }
        assertTrue(overlays.filterIsInstance<Marker>().any { near(30.271, it.position) })
        assertFalse(overlays.any { near(39.9, (it as? Marker)?.position ?: (it as? Circle)?.center) })
        // The hunt's areas where its coins lie are drawn too, one round the near coin.
        @Suppress("UNCHECKED_CAST")
        fun corners(p: Polygon) = Polygon::class.java.getDeclaredField("points").apply { isAccessible = true }.get(p) as List<LatLng>
        waitFor("the near coin's area") { overlays.filterIsInstance<Polygon>().any { p -> corners(p).map { it.latitude }.let { it.min() < 30.271 && it.max() > 30.271 } } }
    }
}
