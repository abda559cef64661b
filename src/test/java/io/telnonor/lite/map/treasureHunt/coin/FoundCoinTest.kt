package io.telnonor.lite.map.treasureHunt.coin

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Tapping a coin that someone already found opens its page locked, naming the finder and the amount. */
@RunWith(RobolectricTestRunner::class)
class FoundCoinTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    /** On a phone-sized screen: on the default one the placeholder map buttons cover the coin. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun foundCoinShowsItsFinder() {
        // A coin of the hunt running now, which Ben found.
        StubServer.coins.hide("C-37001", "3701", 50.0, group = 1, lat = 29.8680, lng = 121.5440)
        People.signUp("+86-13901218001", "Ben")
        runBlocking { assertTrue(MapRepo.api.cashCoin(mapOf("coinNo" to "C-37001", "redeemCode" to "3701")) is ApiResult.Success) }
        People.signUp("+86-13901218002", "Ann")
        // Ann has been through the hunt's guide video and guide before; she stands a hundred metres from the coin.
        KVUser.showThGuideVideo = true
        KVUser.showThGuide = true
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.8670; longitude = 121.5430; accuracy = 20f; time = System.currentTimeMillis() })
        // The coin page's blurred backdrop draws anew each frame: frames run as the clock the test moves.
        ShadowChoreographer.setPaused(true)
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val page = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val mapView = generateSequence<View>(page.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(mapView.map) as List<*>
        fun coin() = overlays.filterIsInstance<Marker>().firstOrNull { Math.abs(it.position.latitude - 29.8680) < 0.01 && it.isVisible }
        waitFor("the coin near Ann") { coin() != null }
        // She taps the coin's icon on her map.
        People.tapMarker(screen, mapView, coin()!!)
        waitFor("the coin's page") {
            fm.fragments.filterIsInstance<CoinLoadFragment>().any { load -> load.childFragmentManager.fragments.any { it is CoinLockFragment && it.view?.isShown == true } }
        }
        val lock = fm.fragments.filterIsInstance<CoinLoadFragment>().single().childFragmentManager.fragments.single { it is CoinLockFragment } as CoinLockFragment
        assertEquals("Ben", lock.mBinding.tvName.text.toString())
        assertEquals("¥50", lock.mBinding.tvMoney.text.toString())
    }
}
