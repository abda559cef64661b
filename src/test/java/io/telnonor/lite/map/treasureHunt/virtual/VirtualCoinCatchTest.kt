package io.telnonor.lite.map.treasureHunt.virtual

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import io.telnonor.lite.map.treasureHunt.coin.CoinLoadFragment
import io.telnonor.lite.map.treasureHunt.view.CoinBtnView
import io.telnonor.lite.modules.map.R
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
import org.robolectric.shadows.ShadowChoreographer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import io.telnonor.lite.map.treasureHunt.virtual.prop.GiftPropFragment
import io.telnonor.lite.map.treasureHunt.virtual.prop.VirtualCatchPropFragment
import androidx.compose.ui.semantics.getOrNull

/** The props' sheet gives a free prop, and a prop thrown over a virtual coin catches it for the prop's card, and the result page shows what the coin is worth. */
@RunWith(RobolectricTestRunner::class)
class VirtualCoinCatchTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun noLocation() { MainScreen.close(); UserLocationManager.onDestroy(); IMMgr.destroy() }

    private fun find(view: View, type: Class<*>): View? = when {
        type.isInstance(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Ann, standing at [lat], [lng], opens her home map, taps the marker of the virtual coin a few metres off, then catch: the catch map opens. */
    private fun catchMap(lat: Double, lng: Double): Pair<androidx.fragment.app.FragmentManager, VirtualCoinCatchMapFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 20f; time = System.currentTimeMillis() })
        // The coin page's blurred backdrop draws anew each frame: frames run as the clock the test moves.
        ShadowChoreographer.setPaused(true)
        val activity = MainScreen.open()
        val fm = activity.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val mapView = generateSequence<View>((fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(mapView.map) as List<*>
        fun coin() = overlays.filterIsInstance<Marker>().lastOrNull { Math.abs(it.position.latitude - lat) < 0.01 && Math.abs(it.position.longitude - lng) < 0.01 && it.isVisible }
        waitFor("the coin on her map") { coin() != null }
        // She taps the coin's icon.
        People.tapMarker(activity, mapView, coin()!!)
        waitFor("the coin's page") {
            fm.fragments.filterIsInstance<CoinLoadFragment>().any { load -> load.childFragmentManager.fragments.any { it is VirtualCoinUnlockFragment && it.view != null } }
        }
        lateinit var catch: View
        waitFor("the catch button") { find(activity.window.decorView, CoinBtnView::class.java)?.findViewById<View>(R.id.btn_catch)?.takeIf { it.isShown && it.isEnabled }?.also { catch = it } != null }
        catch.performClick()
        waitFor("the catch map") { fm.fragments.any { it is VirtualCoinCatchMapFragment && it.view != null } }
        return fm to fm.fragments.single { it is VirtualCoinCatchMapFragment } as VirtualCoinCatchMapFragment
    }

    @Test
    fun propOverTheCoinCatchesIt() {
        // A virtual coin of the hunt running now lies by the tower.
        StubServer.coins.hide("V-38001", "-", 20.0, group = 1, virtual = true, lat = 48.8584, lng = 2.2945)
        val ann = People.signUp("+86-13901218003", "Ann")
        // Her daily check-in earns her a hunt card; she has been through the hunt's guides before.
        runBlocking { assertTrue(TelnonorRepo.api.treasureHuntCheckIn(1) is ApiResult.Success) }
        KVUser.showThGuideVideo = true
        KVUser.showThGuide = true
        KVUser.showVirtualGuideNew = true
        val (fm, map) = catchMap(48.8585, 2.2946)

        // She taps the prop's name: the props' sheet gives her a free prop, and she takes it.
        waitFor("the prop chosen") { map.mBinding.layoutUi.tvPropName.text.toString() == i18n("treasure_hunting_props_5") }
        map.mBinding.layoutUi.tvPropName.performClick()
        waitFor("the gift page") { fm.fragments.any { it is GiftPropFragment && it.view != null } }
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        var take: SemanticsNode? = null
        waitFor("the take button") {
            take = root(fm.fragments.lastOrNull { it is GiftPropFragment }?.view)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == i18n("treasure_hunting_Items_free4") } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
            take != null
        }
        take!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the gift page gone") { fm.fragments.none { it is GiftPropFragment } }
        // The props' sheet stays open and counts her props on the prop in its middle.
        waitFor("the props counted on the sheet") {
            fm.fragments.any { it is VirtualCatchPropFragment && it.view?.isShown == true && People.texts(it.requireView()).any { t -> Regex("x\\d+").matches(t) } }
        }
        // The first prop is chosen for her; she throws it at the map's centre, over the coin.
        val border = map.mBinding.layoutUi.layoutBorder
        waitFor("the prop chosen") { map.mBinding.layoutUi.tvPropName.text.toString() == i18n("treasure_hunting_props_5") }
        border.performClick()
        waitFor("the result page") { fm.fragments.any { it is VirtualCashSucceedFragment && it.view != null } }
        val result = fm.fragments.single { it is VirtualCashSucceedFragment } as VirtualCashSucceedFragment
        assertEquals("+ ¥20", result.mBinding.tvMoney.text.toString())
        // The prop cost her card: the newest card record is one card spent.
        val spent = StubServer.coins.cardHistory(ann.id).first().asJsonObject
        assertEquals(2, spent.get("recordType").asInt)
        assertEquals(1, spent.get("cardNum").asInt)
    }

    @Test
    fun whereHerPropsSearchedShowsOnTheCatchMap() {
        StubServer.coins.hide("V-162", "-", 5.0, group = 1, virtual = true, lat = 48.8606, lng = 2.3376)
        People.signUp("+86-13901218004", "Ann")
        runBlocking {
            assertTrue(TelnonorRepo.api.treasureHuntCheckIn(1) is ApiResult.Success)
            // Her first prop, thrown 300 m north of the coin, missed it.
            val miss = MapRepo.api.catchVirtualCoin(mapOf("coinNo" to "V-162", "virtualItemId" to 1, "markLatitude" to 48.8633, "markLongitude" to 2.3376))
            assertEquals(1000, (miss as ApiResult.Success).data.resultCode)
        }
        KVUser.showThGuideVideo = true
        KVUser.showThGuide = true
        KVUser.showVirtualGuideNew = true
        val map = catchMap(48.8607, 2.3377).second
        // The area that prop searched, 100 m across, shows where she threw it.
        val mapView = generateSequence<View>(map.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(mapView.map) as List<*>
        waitFor("the searched area") { overlays.filterIsInstance<Circle>().any { Math.abs(it.center.latitude - 48.8633) < 1e-4 && it.radius == 50 } }
    }
}
