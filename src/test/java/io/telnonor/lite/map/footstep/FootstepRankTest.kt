package io.telnonor.lite.map.footstep

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.model.LatLng
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.footstep.rank.FootstepRankFriendsFragment
import io.telnonor.lite.map.footstep.rank.FootstepRankMapFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.personal.PersonalWorldFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The district ranking: from her world's title, the district she is in ranks her and her friends by how much of it they explored,
 * on a map that outlines her city.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.telnonor.sandbox.footsteprank"])
class FootstepRankTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun herDistrictRanksHerAndBen() {
        val ben = People.signUp("+86-13900000234", "Ben")
        val ann = People.signUp("+86-13900000233", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Ann checked in at both Haidian places; Ben at the Summer Palace in Haidian and the Temple of Heaven in Dongcheng.
        listOf(ann.id to (39.9906 to 116.1880), ann.id to (39.9999 to 116.2755), ben.id to (39.9999 to 116.2755), ben.id to (39.8822 to 116.4066))
            .forEach { (id, at) -> StubServer.footsteps.checkIn(id, JsonObject().apply { addProperty("latitude", at.first); addProperty("longitude", at.second) }) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9990; longitude = 116.2750; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the Me button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(R.id.mapUser) }
        tap("her world card") { all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(R.id.worldViewContainer)?.getChildAt(0)
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }
        tap("her world's title") { all(fm).lastOrNull { it is PersonalWorldFragment && it.isResumed }?.view?.findViewById(R.id.mapTitleView) }
        waitFor("the ranking map") { fm.fragments.lastOrNull() is FootstepRankMapFragment }
        val rank = fm.fragments.last().requireView()
        waitFor("Haidian's ranking, Ann first") {
            texts(rank.findViewById(R.id.place_tv)) == listOf("Haidian District") && texts(rank.findViewById(R.id.first_layout)).containsAll(listOf("Ann", "100%"))
        }
        // Her city's outline, round its places from Fragrant Hills to the Temple of Heaven, is drawn on the map.
        val map = generateSequence(rank.findViewById<View>(R.id.mapView)) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        @Suppress("UNCHECKED_CAST")
        fun lngs(p: Polygon) = (Polygon::class.java.getDeclaredField("points").apply { isAccessible = true }.get(p) as List<LatLng>).map { it.longitude }
        waitFor("her city's outline") { overlays.filterIsInstance<Polygon>().any { p -> p.isVisible && lngs(p).let { it.min() < 116.1880 && it.max() > 116.4066 } } }
        tap("the ranking") { rank.findViewById(R.id.click_view) }
        waitFor("Ann then Ben") {
            fm.fragments.lastOrNull { it is FootstepRankFriendsFragment }?.view?.let { texts(it.findViewById(R.id.recyclerView)) }
                ?.filter { it in listOf("Ann", "Ben", "100%", "50%") }?.distinct() == listOf("Ann", "100%", "Ben", "50%")
        }
    }

    @Test
    fun theRankingMapsCloseButtonTakesHerBackToHerWorld() {
        val ann = People.signUp("+86-13900000235", "Ann")
        StubServer.footsteps.checkIn(ann.id, JsonObject().apply { addProperty("latitude", 39.9999); addProperty("longitude", 116.2755) })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9990; longitude = 116.2750; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the Me button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(R.id.mapUser) }
        tap("her world card") { all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(R.id.worldViewContainer)?.getChildAt(0)
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }
        tap("her world's title") { all(fm).lastOrNull { it is PersonalWorldFragment && it.isResumed }?.view?.findViewById(R.id.mapTitleView) }
        waitFor("the ranking map") { fm.fragments.lastOrNull() is FootstepRankMapFragment }
        tap("the close button") { fm.fragments.last().view?.findViewById(R.id.close_iv) }
        waitFor("her world again") { fm.fragments.none { it is FootstepRankMapFragment } && all(fm).any { it is PersonalWorldFragment && it.isResumed } }
    }
}
