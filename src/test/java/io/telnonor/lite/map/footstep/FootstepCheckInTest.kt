package io.telnonor.lite.map.footstep

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.TextResMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.personal.PersonalWorldFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.map.footstep.fragment.BatchUnknownFootstepSignFragment
import io.telnonor.lite.map.footstep.fragment.FootStepSignFragment
import io.telnonor.lite.map.footstep.fragment.FootstepFragment
import io.telnonor.lite.map.footstep.fragment.FootstepHomeFragment
import io.telnonor.lite.map.place.ChoosePlaceFragment
import io.telnonor.lite.map.place.ChoosePlaceNearFragment
import io.telnonor.lite.map.place.PlaceTypeListFragment
import io.cybezo.ui.footsetp.widget.SearchLayout
import android.view.inputmethod.EditorInfo
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.Bitmap
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import io.telnonor.lite.map.data.footstep.FootstepInfo
import org.robolectric.annotation.Config

/**
 * Checking in at a stay the app could not place signs it, with the other unknown stays the user keeps chosen; her
 * Me page shows a card of those stays, which opens her world.
 */
@RunWith(RobolectricTestRunner::class)
class FootstepCheckInTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun meCardShowsHerUnknownStays() {
        val eve = People.signUp("+86-13900002102", "Eve")
        val now = System.currentTimeMillis()
        StubServer.footsteps.stay(eve.id, now - 5 * 3_600_000L, now - 4 * 3_600_000L, 39.9906, 116.1880)
        StubServer.footsteps.stay(eve.id, now - 3_600_000L, now - 600_000L, 39.9999, 116.2755)
        // Her world's cards: one for the stays she has not checked in yet.
        myWorld { i18nArgs("map_world_mark", 2) in texts(it) }
    }

    private val fm by lazy { MainScreen.open().supportFragmentManager }
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Map -> Me -> the card of her world that [card] picks -> her world. */
    private fun myWorld(card: (View) -> Boolean): View {
        var v: View? = null
        waitFor("the Me button") { v = all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById<View>(R.id.mapUser)?.takeIf { it.isShown }; v != null }
        v!!.performClick()
        waitFor("the card of her world") {
            val cards = all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(R.id.worldViewContainer)?.getChildAt(0)
                ?.findViewById<RecyclerView>(R.id.recyclerView)
            v = cards?.let { r -> (0 until r.childCount).map(r::getChildAt) }?.firstOrNull { it.isShown && card(it) }
            v != null
        }
        v!!.performClick()
        waitFor("her world") { all(fm).any { it is PersonalWorldFragment && it.isResumed } }
        return all(fm).single { it is PersonalWorldFragment }.requireView()
    }

    /** A friend's look at her footstep shows on it when she opens it from her world. */
    @Test
    fun herFootstepShowsAFriendLooked() {
        val ann = People.signUp("+86-13900002106", "Ann")
        val ben = People.signUp("+86-13900002107", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val start = System.currentTimeMillis() - 7_200_000L
        val stay = StubServer.footsteps.stay(ann.id, start, start + 1_800_000L, 39.9906, 116.1880)
        StubServer.footsteps.checkIn(ann.id, JsonObject().apply { addProperty("unknownId", stay); addProperty("name", "Lakeside Cafe") })
        // Ben opened it on his phone.
        StubServer.footsteps.visit(ben.id, JsonObject().apply { addProperty("userId", ann.id); addProperty("footstepId", stay) })
        People.use(ann)
        openStay(start)
        waitFor("one friend looked") {
            all(fm).lastOrNull { it is FootstepFragment }?.view?.findViewById<TextView>(R.id.tv_visit_count)
                ?.let { it.isShown && it.text == i18nArgs("view_footmark_friend_number", 1) } == true
        }
    }

    /** Her phone at the stay; Me -> her world -> the footstep of the stay from [start] (its row showing [label]). */
    private fun openStay(start: Long, label: String = SimpleDateFormat("HH:mm").format(Date(start))) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9906; longitude = 116.1880; accuracy = 20f; time = System.currentTimeMillis() })
        val steps = myWorld { true }.findViewById<RecyclerView>(R.id.list_foot_step)
        var row: View? = null
        waitFor("her footstep") { row = (0 until steps.childCount).map(steps::getChildAt).firstOrNull { it.isShown && label in texts(it) }; row != null }
        row!!.performClick()
    }

    /** Her footstep where she stays now counts the time up, until her phone tells that she left: then it shows her stay. */
    @Test
    fun herStayNowEndsWhenSheLeaves() {
        val ann = People.signUp("+86-13901169001", "Ann")
        val start = System.currentTimeMillis() - 40 * 60_000L - 30_000L
        val stay = StubServer.footsteps.stay(ann.id, start, 0, 39.9906, 116.1880)
        StubServer.footsteps.checkIn(ann.id, JsonObject().apply { addProperty("unknownId", stay); addProperty("name", "Lakeside Cafe") })
        TextResMgr.init(mapOf("common_location_share_note3" to "@{0} stayed @{1} min"))
        // The staying-now row's ripple runs forever: frames follow the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        openStay(start, "common_location_stay_note3")
        fun stayed() = all(fm).lastOrNull { it is FootstepHomeFragment }?.view?.findViewById<TextView>(R.id.tv_stay_time)?.takeIf { it.isShown }?.text?.toString()
        waitFor("her stay so far") { stayed() == "Ann stayed 40 min" }
        // She left 20 minutes after she came; the page asks again a minute on.
        StubServer.footsteps.leave(ann.id, start + 20 * 60_000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFor("her stay") { stayed() == "Ann stayed 20 min" }
        TextResMgr.init(emptyMap())
    }

    private fun tap(page: Class<*>, id: Int) {
        var v: View? = null
        waitFor("$id on ${page.simpleName}") { v = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById(id); v?.isShown == true && v!!.isEnabled }
        v!!.performClick()
    }

    /** The stay where she spent the night (a lodging place) is checked in as her home, named as she names it. */
    @Test
    fun herNightStayIsCheckedInAsHerHome() {
        val fay = People.signUp("+86-13900002108", "Fay")
        val start = System.currentTimeMillis() - 8 * 3_600_000L
        StubServer.footsteps.stay(fay.id, start, start + 7 * 3_600_000L, 39.9906, 116.1880)
        // Me -> her world -> the stay among her footsteps -> check-in page: she taps the place and names it under Home.
        openStay(start)
        tap(FootStepSignFragment::class.java, R.id.layout_place_info_content)
        fun page() = all(fm).lastOrNull { it is ChoosePlaceFragment && it.view != null }?.view
        waitFor("the search box") { page()?.findViewById<SearchLayout>(R.id.layout_place_search)?.editInput?.isShown == true }
        page()!!.findViewById<SearchLayout>(R.id.layout_place_search).editInput!!.apply { setText("Maple Flat") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        fun create(id: Int) = page()?.findViewById<View>(R.id.layout_create_place)?.findViewById<View>(id)?.takeIf { it.isShown }
        waitFor("the offer to make it") { create(R.id.img_place_icon) != null }
        create(R.id.img_place_icon)!!.performClick()
        fun type() = all(fm).lastOrNull { it is PlaceTypeListFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { r ->
            (0 until r.childCount).map(r::getChildAt).firstOrNull { it.isShown && "Home" in texts(it) } }
        // Her tap comes more than a moment after her last on a list (the lists share an 800 ms throttle).
        waitFor("the categories") { type() != null && System.currentTimeMillis() - io.telnonor.lite.utils.ex.lastClickTime > 800 }
        type()!!.performClick()
        waitFor("her home's name") { create(R.id.tv_place_name)?.let { "Maple Flat" in texts(it) } == true }
        create(R.id.tv_place_name)!!.performClick()
        tap(ChoosePlaceNearFragment::class.java, R.id.btn_confirm)
        tap(FootStepSignFragment::class.java, R.id.btn_sign)
        waitFor("her footstep at her home") {
            all(fm).lastOrNull { it is FootstepHomeFragment }?.view?.findViewById<TextView>(R.id.tvPlace)?.let { it.isShown && it.text == "Maple Flat" } == true
        }
        assertEquals(listOf("Maple Flat" to "Home"), StubServer.places.ownOf(fay.id))
    }

    /** On a phone-sized screen: on the default one her tap does not reach her stay's marker, as for the coins in CoinsOnMapTest. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun unknownStaysAreCheckedIn() {
        val ann = People.signUp("+86-13901186001", "Ann")
        val now = System.currentTimeMillis()
        // Her phone reported two stays a hundred metres apart that no place was given to.
        StubServer.footsteps.stay(ann.id, now - 5 * 3_600_000L, now - 4 * 3_600_000L, 31.2314, 121.4737)
        StubServer.footsteps.stay(ann.id, now - 3_600_000L, now - 600_000L, 31.2304, 121.4737)

        // Her home map, a few hundred metres south of them, shows her stays as markers; she taps one.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2270; longitude = 121.4737; accuracy = 20f; time = System.currentTimeMillis() })
        waitFor("the home map") { all(fm).any { it is MapMainFragment && it.isResumed } }
        val page = all(fm).first { it is MapMainFragment } as MapMainFragment
        val mapView = page.mBinding.mapView
        val map = generateSequence<View>(mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        fun stays() = overlays.toList().filterIsInstance<Marker>().filter { it.isVisible && page.mapMarkerManager.getMarkerData(it.id) is FootstepInfo }
        waitFor("her stays on the map") { stays().isNotEmpty() }
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } // the map settles on her
        // She taps the middle of the topmost one's icon.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val stay = stays().last()
        val icon = stay.icon.field("bitmap") as Bitmap
        val p = map.projection.toScreenLocation(stay.position).apply { y -= stay.field("yOffset") as Int }
        val (x, y) = IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - icon.height / 2 }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            page.requireActivity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        // Its check-in page: she picks the first place near it and signs.
        tap(FootStepSignFragment::class.java, R.id.layout_place_info_content)
        fun place() = all(fm).lastOrNull { it is ChoosePlaceFragment }?.view?.findViewById<RecyclerView>(R.id.list_place)?.getChildAt(0)
        waitFor("a place in the list") { place()?.let { it.isShown && it.height > 0 && texts(it).any { t -> t.isNotBlank() } } == true }
        place()!!.performClick()
        tap(ChoosePlaceNearFragment::class.java, R.id.btn_confirm)
        tap(FootStepSignFragment::class.java, R.id.btn_sign)
        // The unknown stays are offered to sign together, all chosen; she confirms.
        fun confirm() = all(fm).filterIsInstance<BatchUnknownFootstepSignFragment>().lastOrNull { it.isResumed }?.binding?.btnSign?.takeIf { it.isShown && it.isEnabled }
        waitFor("the stays to sign") { confirm() != null }
        confirm()!!.performClick()

        waitFor("both stays signed") { StubServer.footsteps.unknownOf(ann.id).isEmpty() }
    }
}
