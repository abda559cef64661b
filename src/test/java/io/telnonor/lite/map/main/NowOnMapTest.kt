package io.telnonor.lite.map.main

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.now.NowPosts
import io.cybezo.ui.now.feed.NowFeedFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.personal.PersonalWorldFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A friend's Now shows on the home map where it was posted; a tap on it opens it in the feed, and it counts as seen.
 * Her world (Me -> her world card) shows her Nows where she posted them; a tap on one opens it in the feed.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: on the default 320x470 the map's placeholder buttons cover the marker (see PreciseLocationGrantTest).
@Config(instrumentedPackages = ["io.telnonor.sandbox.nowonmap"], qualifiers = "w411dp-h891dp")
class NowOnMapTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun friendsNowOnTheMapOpensInTheFeed() {
        // Ben posted a Now for his friends by the lake near Ann, and one only for himself.
        val ben = People.signUp("+86-13900000701", "Ben")
        val lake = NowPosts.post("lake view", 0, at = 30.2760 to 120.1500)
        NowPosts.post("my diary", 2, at = 30.2640 to 120.1400)
        val ann = People.signUp("+86-13900000702", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val page = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val mapView = generateSequence<View>(page.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(mapView.map) as List<*>
        // The map draws his Now by the lake (where the map shows that point), not the one only he sees.
        fun markers() = overlays.filterIsInstance<Marker>().filter { it.isVisible }
        waitFor("Ben's Now on the map") { markers().isNotEmpty() }
        val now = markers().single()
        assertEquals(runBlocking { MapUtils.getShowLatLng(30.2760, 120.1500) }[0], now.position.latitude, 1e-9)

        // She taps it where the map shows it: the feed opens at his Now.
        val (x, y) = mapView.map.projection.toScreenLocation(now.position).let { p ->
            IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - 4 } }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        waitFor("the feed") { fm.fragments.any { it is NowFeedFragment && it.view != null } }
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("his Now in the feed") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "lake view" in texts(it) && "Ben" in texts(it) } == true }
        waitFor("Ann's look") { ann.id in StubServer.nows.viewers(lake) }
    }

    @Test
    fun herWorldShowsHerNows() {
        // Cai posted a Now for her friends by the lake, and one only for herself 3 km south.
        People.signUp("+86-13901158001", "Cai")
        NowPosts.post("lake view", 0, at = 30.2760 to 120.1500)
        NowPosts.post("my diary", 2, at = 30.2490 to 120.1500)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the Me button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.mapUser) }
        tap("her world card") { all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(io.telnonor.lite.modules.map.R.id.worldViewContainer)
            ?.getChildAt(0)?.findViewById<RecyclerView>(io.telnonor.lite.modules.map.R.id.recyclerView)?.getChildAt(0) }
        waitFor("her world") { fm.fragments.any { it is PersonalWorldFragment && it.isResumed } }
        val world = fm.fragments.single { it is PersonalWorldFragment }.requireView()
        val mapView = generateSequence(world.findViewById<View>(io.telnonor.lite.modules.map.R.id.mapView)) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(mapView.map) as List<*>
        fun nowAt(lat: Double) = overlays.filterIsInstance<Marker>().firstOrNull {
            it.isVisible && Math.abs(it.position.latitude - runBlocking { MapUtils.getShowLatLng(lat, 120.1500) }[0]) < 1e-6 }
        waitFor("both her Nows on her world's map") { nowAt(30.2760) != null && nowAt(30.2490) != null }

        // She taps the one by the lake: the feed opens at it.
        val (x, y) = mapView.map.projection.toScreenLocation(nowAt(30.2760)!!.position).let { p ->
            IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - 4 } }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        waitFor("the feed") { fm.fragments.any { it is NowFeedFragment && it.view != null } }
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("the lake Now in the feed") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "lake view" in texts(it) } == true }
    }
}
