package io.telnonor.lite.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.now.NowPosts
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.pin.PlacePinDetailFragment
import io.telnonor.lite.map.place.PlaceGroupFragment
import io.telnonor.lite.map.place.PlaceInfoFragment
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.telnonor.lite.sinkmodule.R as SinkR
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A long press on the home map pins the spot; a place near the pin opens its page with its visitors' ranking, the friends who went and its Nows. */
@RunWith(RobolectricTestRunner::class)
class PlaceDetailTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun pinnedPlaceShowsItsRankAndNows() {
        val ann = People.signUp("+86-13900000215", "Ann")
        val ben = People.signUp("+86-13900000216", "Ben")
        val cy = People.signUp("+86-13900000217", "Cy")
        StubServer.im.befriend(ann.id, ben.id)
        // Ben checked in at the park twice, Cy once; Ben posted a Now for everyone there.
        fun checkIn(uid: Long) = StubServer.footsteps.checkIn(uid, JsonObject().apply {
            addProperty("placeId", 501); addProperty("placeType", 1); addProperty("latitude", 39.9906); addProperty("longitude", 116.1880)
        })
        listOf(ben.id, ben.id, cy.id).forEach { checkIn(it) }
        People.use(ben)
        NowPosts.post("Red leaves", 1, at = 39.9907 to 116.1881)

        People.use(ann)
        val fm = openThePark()

        // The park's page: its name, Ben and Cy ranked by their visits, Ben among the friends who went, Ben's Now.
        fun page() = all(fm).lastOrNull { it is PlaceInfoFragment && it.view != null }?.view
        waitFor("the ranking") { page()?.findViewById<View>(R.id.list_rank)?.let { it.isShown && "Cy" in texts(it) } == true }
        val page = page()!!
        assertTrue("Fragrant Hills Park" in texts(page.findViewById(R.id.tv_place_name)))
        assertTrue(texts(page.findViewById(R.id.list_rank)).containsAll(listOf("01", "Ben", "2", "02", "Cy", "1")))
        assertTrue("Ben" in texts(page.findViewById(R.id.list_friends)))
        waitFor("Ben's Now") { page.findViewById<RecyclerView>(R.id.list_now).let { it.isShown && "Red leaves" in texts(it) } }
    }

    /** Groups at a place: the park's page offers more of the public groups set there; she opens them and joins one. */
    @Test
    fun sheJoinsAGroupSetAtThePark() {
        val ben = People.signUp("+86-13900000218", "Ben")
        val ann = People.signUp("+86-13900000219", "Ann")
        fun make(name: String, lat: Double, lng: Double) = StubServer.groups.create(ben.id, JsonObject().apply {
            addProperty("groupName", name); addProperty("recommend", 1); addProperty("latitude", lat); addProperty("longitude", lng) })
        listOf("Hikers", "Painters", "Birders", "Runners").forEach { make(it, 39.9907, 116.1881) }
        make("Rowers", 39.9999, 116.2755)
        val fm = openThePark()
        fun on(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        waitFor("more groups") { on(PlaceInfoFragment::class.java, R.id.tv_group_more) != null }
        on(PlaceInfoFragment::class.java, R.id.tv_group_more)!!.performClick()
        fun row(name: String) = (on(PlaceGroupFragment::class.java, R.id.list_group) as RecyclerView?)?.let { r -> (0 until r.childCount).map(r::getChildAt).firstOrNull { name in texts(it) } }
        waitFor("the park's four groups") { listOf("Hikers", "Painters", "Birders", "Runners").all { row(it)?.isShown == true } }
        assertTrue(row("Rowers") == null)
        // Hikers' page drops its member avatars frame by frame: frames follow the clock the test moves.
        ShadowChoreographer.setPaused(true)
        row("Hikers")!!.findViewById<View>(R.id.btn_join).performClick()
        waitFor("Hikers' page") { on(JoinGroupFragment::class.java, SinkR.id.tvGroupName)?.let { "Hikers" in texts(it) } == true }
        on(JoinGroupFragment::class.java, SinkR.id.btn_join)!!.performClick()
        waitFor("her in Hikers") { ann.id in StubServer.groups.ownedBy(ben.id).first { it.name == "Hikers" }.members }
    }

    /** She stands at Fragrant Hills Park, presses and holds her home map beside her marker and taps the park near the pin. */
    private fun openThePark(): FragmentManager {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9906; longitude = 116.1880; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // Ann presses and holds the map beside her own marker.
        val map = fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(R.id.mapView)
        val (x, y) = IntArray(2).also { map.getLocationInWindow(it) }.let { it[0] + map.width * 3 / 4f to it[1] + map.height / 2f }
        val down = SystemClock.uptimeMillis()
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_UP, x, y, 0))

        // The pin's places list the park; she taps it.
        fun rows() = all(fm).lastOrNull { it is PlacePinDetailFragment && it.view != null }?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the park near the pin") { rows()?.let { r -> (0 until r.childCount).any { "Fragrant Hills Park" in texts(r.getChildAt(it)) } } == true }
        rows()!!.let { r -> (0 until r.childCount).map(r::getChildAt).first { "Fragrant Hills Park" in texts(it) } }.performClick()
        return fm
    }
}
