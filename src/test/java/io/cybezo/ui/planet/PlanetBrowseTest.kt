package io.cybezo.ui.planet

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.planet.MapPlanetFragment
import io.telnonor.lite.map.discover.CampusFragment
import io.telnonor.lite.map.discover.DiscoverMainFragment
import io.telnonor.lite.map.marker.PlaceMarker
import io.telnonor.lite.map.place.PlaceInfoFragment
import io.telnonor.lite.map.planet.PlanetMemberFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import io.telnonor.lite.map.fragments.ChooseDateFragment
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.descendants
import io.telnonor.lite.bbs.ChatBoardDiscoverListFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.ui.planet.certificate.AuthenticationMethodFragment
import io.cybezo.ui.planet.certificate.AuthenticationSubmitFragment
import io.cybezo.ui.planet.certificate.ChooseSchoolFragment
import io.cybezo.ui.planet.certificate.SchoolInformationFragment
import io.cybezo.ui.planet.certificate.StudentIdentityFragment
import io.cybezo.ui.planet.certificate.SubmitFeedbackFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.map.planet.StudentInfoEditFragment
import java.time.LocalDate
import io.telnonor.lite.modules.common.R as CommonR
import android.Manifest
import android.location.Location
import android.location.LocationManager
import io.cybezo.ui.now.NowPosts
import io.cybezo.ui.now.feed.NowFeedFragment
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.stub.server.Report
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Discover's campus tab lists the campus planets, those of the schools nearest her first, and opens one on her map.
 * The planet list, opened from a planet's name on its map, has a tab per category from the server; each tab lists that category's planets only.
 * A planet's link opens it on the home map; joining it there makes the user a member and adds one to its count, its member count lists the other
 * members, quitting there takes the one off, and the map closes on back. The planet's map shows the Nows posted in it, and close in its members where they last were;
 * a Now tapped there opens the feed of the planet's Nows in its district, and a place staff put on it, zoomed in to and tapped, its page.
 * Joining a campus planet (found on Discover's campus tab) asks for the student's entry year and class, refuses a class name the staff refuse, and
 * keeps the ones given, telling a verified student she joined; a member changes hers from the planet's members page. From the Me page a student asks to be verified at her school, with her year from the picker, or asks
 * for a school the directory lacks, with its type, region, site and a picture.
 */
@RunWith(RobolectricTestRunner::class)
class PlanetBrowseTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun eachCategoryListsItsPlanets() {
        People.signUp("+86-13900000321", "Pia")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        // On a planet's map, the planet's name opens the planet list.
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=302")
        tap("the planet's name") { fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()?.view?.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_planet_name)?.takeIf { it.text == "Night Cyclists" } }
        fun page() = fm.fragments.firstOrNull { it is PlanetListFragment }?.view
        waitFor("the category tabs") {
            page()?.findViewById<TabLayout>(R.id.tabLayout)?.let { tabs ->
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView?.let(::texts).orEmpty().joinToString() }
            } == listOf("Outdoors", "Music")
        }
        val pager = page()!!.findViewById<ViewPager2>(R.id.viewPager)
        fun shown(): Set<String> {
            val list = (fm.fragments.single { it is PlanetListFragment }.childFragmentManager.fragments
                .filterIsInstance<PlanetTypeListFragment>().firstOrNull { it.isResumed && it.arguments?.getLong("key_category_id") == pager.currentItem + 1L }
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)) ?: return emptySet()
            // The rows as a person scrolls through them.
            return (0 until (list.adapter?.itemCount ?: 0)).flatMap { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts).orEmpty()
            }.toSet()
        }
        waitFor("the outdoor planets") { shown().containsAll(setOf("Hill Walkers", "Night Cyclists")) && "Jazz Corner" !in shown() }
        pager.currentItem = 1
        waitFor("the music planets") { "Jazz Corner" in shown() && "Hill Walkers" !in shown() }
        // The header's campus entry lists the campus planets (those of the nearest schools first, from wherever the
        // phone last was).
        page()!!.findViewById<View>(R.id.rlJoinCampusPlanet).performClick()
        waitFor("the campus page") { fm.fragments.any { it is CampusPlanetListFragment && it.view != null } }
        val campus = (fm.fragments.single { it is CampusPlanetListFragment } as CampusPlanetListFragment).binding.rvPlanetTop
        fun campuses() = (0 until (campus.adapter?.itemCount ?: 0)).flatMap { position ->
            campus.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            campus.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts).orEmpty()
        }.filter { it.endsWith("Campus") }
        waitFor("the campus planets") { campuses().toSet() == setOf("Hillcrest Campus", "Lakeside Campus") }
    }

    @Test
    fun planetLinkOpensItOnTheMapToJoin() {
        val rex = People.signUp("+86-13900000323", "Rex")
        StubServer.planets.join(rex.id, 302)
        val pia = People.signUp("+86-13900000322", "Pia")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map where she is") { fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.currentLocation != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=302")
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()?.view
        waitFor("the planet's name") { planet()?.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_planet_name)?.takeIf { it.isShown }?.text == "Night Cyclists" }
        val join = planet()!!.findViewById<View>(io.telnonor.lite.modules.map.R.id.img_planet_join)
        waitFor("the join button") { join.isShown && join.isEnabled }
        fun count() = planet()!!.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_planet_member_count).text.toString().toInt()
        val others = count()
        join.performClick()
        waitFor("Pia a member") { StubServer.planets.status(pia.id, 302).get("joined").asBoolean && !join.isShown }
        // The planet's map counts her too.
        assertEquals(others + 1, count())
        // Joining put her on the planet's map where she is, so its members find her near there.
        val near = com.google.gson.JsonObject().apply { addProperty("plantId", 302); addProperty("latitude", 30.2705); addProperty("longitude", 120.1452); addProperty("distance", 500) }
        waitFor("Pia on the planet's map") { StubServer.planets.membersNear(rex.id, near, StubServer.accounts).any { it["userId"] == pia.id } }
        // The member count opens the planet's members: Rex, who joined before her.
        planet()!!.findViewById<View>(io.telnonor.lite.modules.map.R.id.tv_planet_member_count).performClick()
        fun members() = fm.fragments.filterIsInstance<PlanetMemberFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(io.telnonor.lite.modules.map.R.id.listPlanetMember)
        waitFor("Rex among the members") {
            members()?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).any { list.findViewHolderForAdapterPosition(it)?.itemView?.let(::texts)?.contains("Rex") == true } } == true
        }
        // She quits there; back on the planet's map, it counts her no more.
        tap("quit") { fm.fragments.filterIsInstance<PlanetMemberFragment>().firstOrNull()?.view?.findViewById(io.telnonor.lite.modules.map.R.id.btnPlanetAlreadyJoin) }
        tap("the confirmation") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(CommonR.id.tvRight) }
        waitFor("Pia no member") { !StubServer.planets.status(pia.id, 302).get("joined").asBoolean }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the members page closed") { members() == null }
        assertEquals(others, count())
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the home map again") { planet() == null }
    }

    @Test
    fun planetMapShowsItsNowsAndMembers() {
        // Rex, a member of Night Cyclists, posted a Now there and put himself on its map near it, by Pia.
        val rex = People.signUp("+86-13900000324", "Rex")
        StubServer.planets.join(rex.id, 302)
        NowPosts.post("night ride", 1, 302, at = 30.2706 to 120.1456)
        StubServer.planets.place(rex.id, com.google.gson.JsonObject().apply { addProperty("plantId", 302); addProperty("latitude", 30.2702); addProperty("longitude", 120.1448); addProperty("timestamp", System.currentTimeMillis()) })
        People.signUp("+86-13900000325", "Pia")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map where she is") { fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.currentLocation != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=302")
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()
        waitFor("the planet's map") { planet()?.view != null }
        fun markers() = planet()!!.mBinding.markerWindowLayer.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it.isShown }.map { it.javaClass.simpleName to texts(it) } }
        waitFor("his Now on the planet's map") { ("PlanetNowMarker" to listOf("Rex")) in markers() }
        zoomIn(main, planet()!!)
        waitFor("Rex where he was") { markers().any { it.first == "UserMarker" && "Rex" in it.second } }
    }

    /** She zooms in with one finger along the planet map's right edge: in from the edge, then up a fifth of the screen. */
    private fun zoomIn(main: android.app.Activity, planet: MapPlanetFragment) {
        val tv = planet.mBinding.touchView
        val (left, top) = IntArray(2).also { tv.getLocationInWindow(it) }.let { it[0].toFloat() to it[1].toFloat() }
        val down = SystemClock.uptimeMillis()
        val edge = tv.width - 60f * tv.resources.displayMetrics.density
        val path = listOf(tv.width - 10f to tv.height / 2f) + (0..8).map { edge to tv.height / 2f - tv.height * it / 40f }
        path.forEachIndexed { i, (x, y) ->
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, left + x, top + y, 0))
        }
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * path.size, MotionEvent.ACTION_UP, left + path.last().first, top + path.last().second, 0))
    }

    @Test
    fun planetNowOpensTheFeedOfItsDistrict() {
        // Rex and Ben posted in Night Cyclists by the Summer Palace and at the Temple of Heaven, across the city.
        People.signUp("+86-13900000326", "Rex")
        NowPosts.post("palace ride", 1, 302, at = 39.9990 to 116.2740)
        People.signUp("+86-13900000327", "Ben")
        NowPosts.post("lake loop", 1, 302, at = 39.9950 to 116.2700)
        NowPosts.post("temple lap", 1, 302, at = 39.8822 to 116.4066)
        NowPosts.post("no planet", 1, at = 39.9960 to 116.2720)
        People.signUp("+86-13900000328", "Pia")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9970; longitude = 116.2730; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map where she is") { fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.currentLocation != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=302")
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()
        fun now() = planet()?.mBinding?.markerWindowLayer?.children?.firstOrNull { it.isShown && "Ben" in texts(it) }
            ?.findViewById<View>(io.telnonor.lite.modules.map.R.id.nowBg)?.takeIf { it.isShown }
        // The map shows Ben's Now by the lake (his other lies off the screen, Rex's under it).
        waitFor("Ben's Now on the planet's map") { now() != null }
        now()!!.performClick()
        // The feed opens at his Now, then the planet's others in its district.
        waitFor("the feed") { fm.fragments.any { it is NowFeedFragment && it.view != null } }
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseBindAdapter<NowLocationResult, *>
        waitFor("the district's Nows") { adapter.data.map { it.text } == listOf("lake loop", "palace ride") }
        waitFor("Rex's row") { list.findViewHolderForAdapterPosition(1.also { list.scrollToPosition(it) })?.itemView?.let { "palace ride" in texts(it) && "Rex" in texts(it) } == true }
    }

    @Test
    fun planetMapShowsItsPlacesAndOneOpensItsPage() {
        // Staff put Fragrant Hills Park on Night Cyclists' map; Pia stands by it.
        StubServer.planets.pin(302, 501)
        People.signUp("+86-13900000329", "Pia")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9910; longitude = 116.1890; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map where she is") { fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.currentLocation != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=302")
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()
        fun park() = planet()?.mBinding?.markerWindowLayer?.children?.firstOrNull { it is PlaceMarker && it.isShown }
        waitFor("the park on the planet's map") { park() != null }
        // A dot from afar: she zooms in and taps it.
        zoomIn(main, planet()!!)
        fun tile() = park()?.findViewById<View>(io.telnonor.lite.modules.map.R.id.place_layout)?.takeIf { it.isShown }
        waitFor("the park close up") { tile() != null }
        tile()!!.performClick()
        fun page() = fm.fragments.filterIsInstance<PlaceInfoFragment>().firstOrNull()?.view?.findViewById<View>(io.telnonor.lite.modules.map.R.id.tv_place_name)
        waitFor("the park's page") { page()?.let { it.isShown && "Fragrant Hills Park" in texts(it) } == true }
    }

    @Test
    fun discoverListsTheNearestCampusesFirstAndOneOpensOnTheMap() {
        // Rex joined Lakeside Campus; Pia's phone last reported by Hillcrest College.
        StubServer.planets.join(People.signUp("+86-13901159001", "Rex").id, 304)
        val pia = People.signUp("+86-13901159002", "Pia")
        StubServer.positions.report(pia.id, ProtoBuf.encodeToByteArray(Report(latitude = 39.91, longitude = 116.41, dataTime = System.currentTimeMillis())))
        val fm = MainScreen.open().supportFragmentManager
        val rows = campusRows(fm)
        waitFor("Hillcrest first, then Lakeside with its member") {
            rows().map { texts(it).filter { t -> t.endsWith("Campus") } } == listOf(listOf("Hillcrest Campus"), listOf("Lakeside Campus"))
                && rows()[1].findViewById<View>(io.telnonor.lite.modules.map.R.id.tv_members).isShown && !rows()[0].findViewById<View>(io.telnonor.lite.modules.map.R.id.tv_members).isShown
        }
        tap("Lakeside Campus") { rows().getOrNull(1) }
        waitFor("its map") { fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()?.view?.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_planet_name)?.takeIf { it.isShown }?.text == "Lakeside Campus" }
    }

    private fun all(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun tap(what: String, find: () -> View?) { var v: View? = null; waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }; v!!.performClick() }

    /** Map -> nearby -> explore -> the campus tab: its rows, as she scrolls through them. */
    private fun campusRows(fm: FragmentManager): () -> List<View> {
        tap("the nearby tab") { all(fm).lastOrNull { it is MapMainFragment }?.view?.findViewById(R.id.tv_normal_tab_1) }
        tap("explore") { all(fm).lastOrNull { it is MapMainFragment }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.img_discover) }
        tap("the campus tab") { all(fm).lastOrNull { it is DiscoverMainFragment }?.view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(3)?.view }
        fun list() = all(fm).lastOrNull { it is CampusFragment && it.isResumed }?.view?.findViewById<RecyclerView>(io.telnonor.lite.modules.map.R.id.recyclerView)
        return { list()?.let { l -> (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); l.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> v.findViewById<View>(io.telnonor.lite.modules.map.R.id.tv_members) != null } } }.orEmpty() }
    }

    @Test
    fun campusPlanetJoinsWithTheStudentsYearAndClass() {
        val app = RuntimeEnvironment.getApplication()
        // Ann is a verified student of Lakeside University.
        val ann = People.signUp("+86-13901194001", "Ann")
        StubServer.schools.submit(ann.id, com.google.gson.JsonObject().apply { addProperty("schoolId", 9101); addProperty("authType", "4"); addProperty("email", "ann@lakeside.edu") }, StubServer.planets::ofSchool)
        StubServer.schools.confirm("ann@lakeside.edu")
        StubServer.places.refuse("spam")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        val rows = campusRows(fm)
        tap("Lakeside Campus") { rows().firstOrNull { "Lakeside Campus" in texts(it) } }
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()?.view
        waitFor("the campus planet") { planet()?.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_planet_name)?.takeIf { it.isShown }?.text == "Lakeside Campus" }
        val join = planet()!!.findViewById<View>(io.telnonor.lite.modules.map.R.id.img_planet_join)
        tap("the join button") { join }
        // Joining a campus planet asks for her student info; the school is the planet's.
        fun edit() = fm.fragments.filterIsInstance<StudentInfoEditFragment>().firstOrNull()?.takeIf { it.isResumed }?.binding
        waitFor("the student info page") { edit()?.tvStudentInfoSchool?.text?.toString() == "Lakeside University" && edit()!!.tvStudentInfoYear.isEnabled }
        edit()!!.tvStudentInfoYear.performClick()
        waitFor("the year picker") { fm.fragments.any { it is ChooseDateFragment && it.isResumed } }
        (fm.fragments.single { it is ChooseDateFragment } as ChooseDateFragment).binding.tvSure.performClick()
        val year = LocalDate.now().year.toString()
        waitFor("her year") { edit()?.tvStudentInfoYear?.text?.toString() == year }
        // A class name the staff refuse is not taken: the page warns and stays.
        edit()!!.edStudentInfoClass.setText("Spam 3")
        val confirm = edit()!!.btnStudentInfoConfirm
        waitFor("the confirm button") { confirm.isShown && confirm.isEnabled }
        confirm.performClick()
        fun warning() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(CommonR.id.tvOk)
        waitFor("the warning") { warning()?.isShown == true }
        warning()!!.performClick()
        // She reads it a moment (the button takes one tap in 800 ms of the clock).
        Thread.sleep(1000)
        assertFalse(StubServer.planets.status(ann.id, 304).get("joined").asBoolean)
        edit()!!.edStudentInfoClass.setText("Class 3")
        confirm.performClick()
        // She is told she joined (verified at the school, she is not asked to be), and the join button is gone.
        fun note() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(CommonR.id.titleView)?.text?.toString()
        waitFor("the joined note") { note() == io.cybezo.utwidget.utils.i18n("common_planet_join_success") && edit() == null && !join.isShown }
        assertTrue(StubServer.planets.status(ann.id, 304).get("joined").asBoolean)
        assertEquals(mapOf("entryYear" to year, "majorClass" to "Class 3"), StubServer.planets.studentInfo(ann.id, 304))
    }

    @Test
    fun campusMemberChangesHerClassFromTheMembersPage() {
        val ann = People.signUp("+86-13901159041", "Ann")
        // She joined Lakeside Campus as a student of Class 3, entered in 2024.
        StubServer.planets.join(ann.id, 304)
        StubServer.planets.saveStudentInfo(ann.id, com.google.gson.JsonObject().apply { addProperty("plantId", 304); addProperty("entryYear", "2024"); addProperty("majorClass", "Class 3") })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=304")
        fun <T : Fragment> on(type: Class<T>, id: Int) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(type: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { on(type, id) != null }; on(type, id)!!.performClick() }
        tap(MapPlanetFragment::class.java, io.telnonor.lite.modules.map.R.id.tv_planet_member_count)
        fun self() = on(PlanetMemberFragment::class.java, io.telnonor.lite.modules.map.R.id.listPlanetMember)?.let { texts(it) }.orEmpty()
        waitFor("her own row with her class") { "2024Class 3" in self() }
        tap(PlanetMemberFragment::class.java, io.telnonor.lite.modules.map.R.id.imgPlanetStudentInfo)
        fun edit() = fm.fragments.filterIsInstance<StudentInfoEditFragment>().firstOrNull()?.takeIf { it.isResumed }?.binding
        waitFor("her year and class to change") { edit()?.edStudentInfoClass?.let { it.isEnabled && it.text.toString() == "Class 3" } == true && edit()!!.tvStudentInfoYear.text.toString() == "2024" }
        edit()!!.edStudentInfoClass.setText("Class 5")
        waitFor("the confirm button") { edit()!!.btnStudentInfoConfirm.let { it.isShown && it.isEnabled } }
        edit()!!.btnStudentInfoConfirm.performClick()
        waitFor("her new class kept and on her row") { StubServer.planets.studentInfo(ann.id, 304)["majorClass"] == "Class 5" && edit() == null && "2024Class 5" in self() }
    }

    @Test
    fun studentVerifiesAtHerSchoolByEmail() {
        val ivy = People.signUp("+86-13900000332", "Ivy")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun <T : Fragment> page(type: Class<T>) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }?.view
        fun <T : Fragment> shown(type: Class<T>, id: Int) = page(type)?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(type: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(type, id) != null }; shown(type, id)!!.performClick() }
        fun <T : Fragment> pick(type: Class<T>, list: Int, row: String) {
            waitFor(row) { (page(type)?.findViewById<RecyclerView>(list)?.children?.firstOrNull { row in texts(it) }) != null }
            page(type)!!.findViewById<RecyclerView>(list).children.first { row in texts(it) }.performClick()
        }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // Me -> her identity -> verify: she picks her school and her entry year, gives her name and class.
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.tvSchool)
        tap(StudentIdentityFragment::class.java, R.id.btnCertify)
        tap(SchoolInformationFragment::class.java, R.id.tvSchool)
        pick(ChooseSchoolFragment::class.java, R.id.rvSchool, "Lakeside University")
        // She taps on once the sheet has slid away (its close pops the top page: a picker opened under it would go)
        // and the page's loading has gone (the school's answers then fill the form, year and class too).
        waitFor("the school list closed and the form filled") { all(fm).none { it is ChooseSchoolFragment } && ShadowDialog.getLatestDialog()?.isShowing != true }
        tap(SchoolInformationFragment::class.java, R.id.tvYear)
        tap(ChooseDateFragment::class.java, io.telnonor.lite.modules.map.R.id.tvSure)
        val year = LocalDate.now().year.toString()
        waitFor("her year") { (shown(SchoolInformationFragment::class.java, R.id.tvYear) as TextView?)?.text?.toString() == year && all(fm).none { it is ChooseDateFragment } }
        page(SchoolInformationFragment::class.java)!!.findViewById<EditText>(R.id.edtName).setText("Ivy Lee")
        page(SchoolInformationFragment::class.java)!!.findViewById<EditText>(R.id.edtClass).setText("Class 2")
        tap(SchoolInformationFragment::class.java, R.id.btn_next)
        // By her school email.
        tap(AuthenticationSubmitFragment::class.java, R.id.tvAuthType)
        pick(AuthenticationMethodFragment::class.java, R.id.recycler_view, "School email")
        waitFor("the email field") { shown(AuthenticationSubmitFragment::class.java, R.id.edtEmail) != null && all(fm).none { it is AuthenticationMethodFragment } }
        (shown(AuthenticationSubmitFragment::class.java, R.id.edtEmail) as EditText).setText("ivy@lakeside.edu")
        tap(AuthenticationSubmitFragment::class.java, R.id.btn_next)
        waitFor("her verification") { StubServer.schools.audits(ivy.id, ivy.id).isNotEmpty() }
        val profile = StubServer.schools.audits(ivy.id, ivy.id).single()["studentProfile"] as com.google.gson.JsonObject
        assertEquals(listOf(year, "Ivy Lee", "Class 2", "ivy@lakeside.edu"), listOf("entryYear", "realName", "majorClass", "email").map { profile.get(it).asString })
    }

    // In a sandbox of its own: in the shared one, later classes met what it left behind (found in CI order).
    @Test @Config(instrumentedPackages = ["io.telnonor.sandbox.schoolask"])
    fun studentAsksForASchoolTheDirectoryLacks() {
        val app = RuntimeEnvironment.getApplication()
        // A photo of her student card in her phone's gallery (of some kilobytes: the gallery leaves out smaller files), which she lets the app read.
        val random = java.util.Random(59)
        val jpeg = java.io.ByteArrayOutputStream().also { out -> android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { for (x in 0 until 64) for (y in 0 until 64) setPixel(x, y, random.nextInt() or -0x1000000) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out) }.toByteArray()
        val shot = app.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues().apply {
            put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "card.jpg"); put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(android.provider.MediaStore.MediaColumns.WIDTH, 64); put(android.provider.MediaStore.MediaColumns.HEIGHT, 64); put(android.provider.MediaStore.MediaColumns.SIZE, jpeg.size)
            put(android.provider.MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        })!!
        java.io.File(app.contentResolver.query(shot, arrayOf(android.provider.MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) })
            .apply { parentFile!!.mkdirs() }.writeBytes(jpeg)
        app.contentResolver.update(shot, android.content.ContentValues().apply { put(android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE, android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val ivy = People.signUp("+86-13901159021", "Ivy")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun <T : Fragment> page(type: Class<T>) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }?.view
        fun <T : Fragment> shown(type: Class<T>, id: Int) = page(type)?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(type: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(type, id) != null }; shown(type, id)!!.performClick() }
        // A row of a picker drawn with compose, by its text.
        fun roots(v: View): List<androidx.compose.ui.platform.ViewRootForTest> =
            (if (v is androidx.compose.ui.platform.ViewRootForTest) listOf(v) else emptyList()) + ((v as? android.view.ViewGroup)?.children?.flatMap { roots(it) }?.toList() ?: emptyList())
        fun option(text: String) = roots(main.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
        fun choose(text: String) { waitFor(text) { option(text) != null }; option(text)!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke() }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.tvSchool)
        tap(StudentIdentityFragment::class.java, R.id.btnCertify)
        tap(SchoolInformationFragment::class.java, R.id.tvSchool)
        // Her school is not in the directory: she asks for it.
        waitFor("the school search") { page(ChooseSchoolFragment::class.java)?.findViewById<io.cybezo.ui.footsetp.widget.SearchLayout>(R.id.edtSearch)?.editInput != null }
        page(ChooseSchoolFragment::class.java)!!.findViewById<io.cybezo.ui.footsetp.widget.SearchLayout>(R.id.edtSearch).editInput!!.setText("Oakwood Institute")
        waitFor("no school found, and the offer to ask for it") { (shown(ChooseSchoolFragment::class.java, R.id.emptySchool) != null) && (shown(ChooseSchoolFragment::class.java, R.id.tvName) as TextView?)?.text == "Oakwood Institute" }
        tap(ChooseSchoolFragment::class.java, R.id.imgSubmit)
        waitFor("its name on the ask") {
 (shown(SubmitFeedbackFragment::class.java, R.id.tvSchoolName) as TextView?)?.text == "Oakwood Institute" }
        tap(SubmitFeedbackFragment::class.java, R.id.tvSchoolType)
        choose("College")
        waitFor("its type") { (shown(SubmitFeedbackFragment::class.java, R.id.tvSchoolType) as TextView?)?.text == "College" }
        tap(SubmitFeedbackFragment::class.java, R.id.tvSchoolRegion)
        choose("Beijing")
        waitFor("its region") { (shown(SubmitFeedbackFragment::class.java, R.id.tvSchoolRegion) as TextView?)?.text == "Beijing" }
        page(SubmitFeedbackFragment::class.java)!!.findViewById<EditText>(R.id.edtSite).setText("oakwood.edu")
        // Without a picture the ask can't be sent.
        assertFalse(page(SubmitFeedbackFragment::class.java)!!.findViewById<View>(R.id.btnSubmit).isEnabled)
        page(SubmitFeedbackFragment::class.java)!!.findViewById<io.cybezo.ui.planet.view.SelectImageView>(R.id.selectImageView).mBinding.rvSchoolImage.getChildAt(0).performClick()
        waitFor("the gallery") { all(fm).any { it is io.telnonor.lite.media.select.CommonMediaSelectFragment && it.view != null } }
        val gallery = all(fm).single { it is io.telnonor.lite.media.select.CommonMediaSelectFragment }.requireView()
        val photos = gallery.findViewById<RecyclerView>(CommonR.id.listView)
        waitFor("her card") { photos.childCount > 0 }
        photos.getChildAt(0).performClick()
        gallery.findViewById<View>(CommonR.id.selectBnt).performClick()
        tap(SubmitFeedbackFragment::class.java, R.id.btnSubmit)
        waitFor("her ask with the staff") { StubServer.schools.asks.any { it.first == ivy.id } && all(fm).none { it is SubmitFeedbackFragment } }
        val ask = StubServer.schools.asks.single { it.first == ivy.id }.second
        assertEquals(listOf("Oakwood Institute", "2", "CN-BJ", "oakwood.edu"), listOf("schoolName", "schoolType", "schoolArea", "schoolSite").map { ask.get(it).asString })
        assertEquals(ivy.id, StubServer.files.get(ask.getAsJsonArray("schoolProveImgs").single().asString)!!.owner)
    }

    /** A student of Lakeside Campus posts on the board; the post's page, opened while it goes out, shows her school, verified. */
    @Test
    fun herPostShowsHerCampusWhileItGoesOut() {
        val ann = People.signUp("+86-13901171001", "Ann")
        StubServer.planets.join(ann.id, 304)
        StubServer.schools.submit(ann.id, com.google.gson.JsonObject().apply { addProperty("schoolId", 9101); addProperty("authType", "4"); addProperty("email", "ann@lakeside.edu") }, StubServer.planets::ofSchool)
        StubServer.schools.confirm("ann@lakeside.edu")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2300; longitude = 121.4700; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun <T : Fragment> page(type: Class<T>) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }
        fun <T : Fragment> tap(type: Class<T>, id: Int) {
            fun v() = page(type)?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
            waitFor(main.resources.getResourceEntryName(id)) { v() != null }; v()!!.performClick()
        }
        waitFor("the home map where she is") { fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.currentLocation != null }
        // Nearby -> explore -> Discover's board tab, and its publish menu's board post.
        tap(MapMainFragment::class.java, R.id.tv_normal_tab_1)
        tap(MapMainFragment::class.java, io.telnonor.lite.modules.map.R.id.img_discover)
        waitFor("the discover page") { page(DiscoverMainFragment::class.java)?.view != null }
        page(DiscoverMainFragment::class.java)!!.requireView().findViewById<TabLayout>(io.telnonor.lite.modules.map.R.id.tabLayout).getTabAt(2)!!.view.performClick()
        waitFor("the board") { page(ChatBoardDiscoverListFragment::class.java) != null }
        tap(DiscoverMainFragment::class.java, io.telnonor.lite.modules.map.R.id.viewMore)
        fun bbs() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(io.telnonor.lite.modules.map.R.id.rl_publish_bbs)
        waitFor("the publish menu") { bbs()?.isShown == true }
        bbs()!!.performClick()
        waitFor("the post page") { page(io.cybezo.ui.bbs.BbsEditFragment::class.java)?.view != null }
        page(io.cybezo.ui.bbs.BbsEditFragment::class.java)!!.requireView().findViewById<EditText>(R.id.editView).setText("Study group tonight?")
        fun release() = page(io.telnonor.lite.bbs.ChatBoardReleaseFragment::class.java)?.view
        // The server is slow to take her post (the test holds the board's state): she opens it from the board's upload row meanwhile.
        synchronized(StubServer.boards) {
            tap(io.cybezo.ui.bbs.BbsEditFragment::class.java, R.id.sendBnt)
            fun row() = page(ChatBoardDiscoverListFragment::class.java)?.view?.let { v -> (v as android.view.ViewGroup).descendants }
                ?.filterIsInstance<io.telnonor.lite.bbs.view.PostView>()?.firstOrNull()?.binding?.recyclerView?.getChildAt(0)?.takeIf { it.isShown }
            waitFor("her post going out on the board") { page(io.cybezo.ui.bbs.BbsEditFragment::class.java) == null && row() != null }
            row()!!.performClick()
            waitFor("her post's page") { release() != null }
        }
        fun cell() = release()?.findViewById<View>(io.telnonor.lite.modules.now.R.id.view_cell)?.let { texts(it) }.orEmpty()
        waitFor("her post out, with her school") {
            "Study group tonight?" in cell() && "Lakeside University" in cell() &&
                release()!!.findViewById<TextView>(io.telnonor.lite.modules.now.R.id.uploadDec).text == io.cybezo.utwidget.utils.i18n("bbs_post_success_toast")
        }
        // The mark by her school's name: verified.
        val badge = release()!!.findViewById<android.view.ViewGroup>(io.telnonor.lite.modules.now.R.id.view_cell).descendants
            .filterIsInstance<io.telnonor.lite.view.AnonymAvatarLayout>().single().descendants.filterIsInstance<android.widget.ImageView>().last { it.isShown }
        assertEquals(io.telnonor.lite.component.utils.BusinessUtils.getSchoolAuthImg(true), shadowOf(badge.drawable).createdFromResId)
    }
}
