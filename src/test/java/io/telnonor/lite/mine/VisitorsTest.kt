package io.telnonor.lite.mine

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.main.view.VisitorTipsLayout
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.telnonor.lite.im.IMSearchContactFragment
import io.telnonor.lite.sinkmodule.R as S
import io.telnonor.lite.net.DomainRepo
import io.telnonor.lite.usercenter.DrawerFragmentV2
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A non-member sees each visit of their profile without the visitor's name. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as a process of its own (an instrumented-package list no other test has; the package holds no
// class): after the whole suite the list, in the shared sandbox, never lays out its rows.
@Config(instrumentedPackages = ["io.telnonor.sandbox.visitors"])
class VisitorsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun visitsAreListedAnonymouslyForNonMembers() {
        val ann = People.signUp("+86-13900000521", "Ann")
        for ((phone, name) in listOf("+86-13900000522" to "Ben", "+86-13900000523" to "Cid")) {
            People.signUp(phone, name)
            // As their opening of Ann's profile reports it.
            runBlocking { assertTrue(DomainRepo.api.uploadVisitor(mapOf("userId" to ann.id, "type" to 0)) is ApiResult.Success) }
        }
        People.use(ann)
        // Map -> Me -> the drawer's visitors.
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun shown(page: Class<out Fragment>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, io.telnonor.lite.modules.map.R.id.mapUser)
        // Her visitors card answers a tap once the drawer has her data from the server.
        waitFor("her visitors card") { shown(DrawerFragmentV2::class.java, R.id.itemVisitor)?.hasOnClickListeners() == true }
        tap(DrawerFragmentV2::class.java, R.id.itemVisitor)
        waitFor("the visitor list") { fm.fragments.any { it is VisitorListFragment && it.view != null } }
        val list = fm.fragments.single { it is VisitorListFragment }.requireView().findViewById<RecyclerView>(R.id.rvVisitor)
        // The person scrolls to each row in turn.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i.also { list.scrollToPosition(it) })?.itemView
        for (i in 0..1) {
            waitFor("visit ${i + 1}") { row(i)?.let { i18n("visitor_your_profile") in texts(it) } == true }
            val shown = texts(row(i)!!)
            assertTrue(shown.toString(), i18n("visitor_unknown_user") in shown && "Ben" !in shown && "Cid" !in shown)
        }
    }

    /** Ben opens her card; her drawer's visit count carries the new-visit arrow until she has looked at her visitors. */
    @Test
    fun newVisitMarkedUntilSheLooksAtHerVisitors() {
        val ann = People.signUp("+86-13900000524", "Ann")
        People.signUp("+86-13900000525", "Ben")
        // Ben finds her by her ID: map -> friends -> add friends -> search.
        val benMain = MainScreen.open()
        val benFm = benMain.supportFragmentManager
        fun benShown(page: Class<out Fragment>, id: Int) = all(benFm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun benTap(page: Class<out Fragment>, id: Int) { waitFor(benMain.resources.getResourceEntryName(id)) { benShown(page, id) != null }; benShown(page, id)!!.performClick() }
        benTap(MapMainFragment::class.java, io.telnonor.lite.modules.map.R.id.btn_friends)
        waitFor("the add-friends entry") { (benShown(DiscoverFriendsFr::class.java, S.id.recentInteractionsRv) as ViewGroup?)?.getChildAt(0) != null }
        (benShown(DiscoverFriendsFr::class.java, S.id.recentInteractionsRv) as ViewGroup).getChildAt(0).performClick()
        benTap(AddFriendsFragment::class.java, S.id.friend_search_txt)
        waitFor("the search page") { benShown(IMSearchContactFragment::class.java, S.id.friend_search_edit) != null }
        (benShown(IMSearchContactFragment::class.java, S.id.friend_search_edit) as android.widget.EditText).setText("${ann.id}")
        benTap(IMSearchContactFragment::class.java, S.id.searchBtn)
        waitFor("Ann's card") { benFm.fragments.any { it is UserInfoFragment && it.view != null } }
        waitFor("Ben's visit") { StubServer.visits.record(ann.id).get("totalVisitNum").asLong == 1L && StubServer.visits.behaviors(ann.id, 1) == 1 }
        MainScreen.close()
        IMMgr.destroy()

        People.use(ann)
        val main = MainScreen.open()
        fun shown(page: Class<out Fragment>, id: Int) = all(main.supportFragmentManager).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        fun arrow() = (shown(DrawerFragmentV2::class.java, R.id.tvVisitorCount) as TextView?)?.takeIf { it.text.endsWith("1") }?.compoundDrawables?.get(2)
        tap(MapMainFragment::class.java, io.telnonor.lite.modules.map.R.id.mapUser)
        waitFor("one new visit") { arrow() != null }
        tap(DrawerFragmentV2::class.java, R.id.itemVisitor)
        waitFor("Ben's visit in her list") { shown(VisitorListFragment::class.java, R.id.rvVisitor)?.let { i18n("visitor_your_profile") in texts(it) } == true }
        tap(VisitorListFragment::class.java, R.id.btnBack)
        waitFor("the arrow gone") { shown(VisitorListFragment::class.java, R.id.btnBack) == null && arrow() == null && shown(DrawerFragmentV2::class.java, R.id.tvVisitorCount) != null }
    }

    /** A link to her visit summary (visitor_link, opened as a pushed link) counts her visits, her friends' apart, with the latest visitor. */
    @Test
    fun visitSummaryLinkCountsHerVisits() {
        val ann = People.signUp("+86-13901170001", "Ann")
        People.signUp("+86-13901170002", "Cid")
        runBlocking { assertTrue(DomainRepo.api.uploadVisitor(mapOf("userId" to ann.id, "type" to 0)) is ApiResult.Success) }
        val ben = People.signUp("+86-13901170003", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        repeat(2) { runBlocking { assertTrue(DomainRepo.api.uploadVisitor(mapOf("userId" to ann.id, "type" to 0)) is ApiResult.Success) } }
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/visitor_link?from=push")
        fun page() = fm.fragments.lastOrNull { it is VisitorFragment && it.view != null }?.view
        waitFor("her three visits") { page()?.let { "3" in texts(it.findViewById(io.telnonor.lite.sinkmodule.R.id.stvChecked)) } == true }
        waitFor("Ben as her latest visitor") { "Ben" in texts(page()!!.findViewById(io.telnonor.lite.sinkmodule.R.id.imgAvatar)) }
    }

    /** Ben visited her page; her home map shows the new visitors' bubble with him, and her tap on it opens her visitors. */
    @Test
    fun newVisitorBubbleOnTheMapOpensHerVisitors() {
        val ann = People.signUp("+86-13901170004", "Ann")
        People.signUp("+86-13901170005", "Ben")
        runBlocking { assertTrue(DomainRepo.api.uploadVisitor(mapOf("userId" to ann.id, "type" to 0)) is ApiResult.Success) }
        People.use(ann)
        val app = RuntimeEnvironment.getApplication()
        IMMgr.init(app, false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun find(v: View): View? = v.takeIf { it is VisitorTipsLayout } ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        fun bubble() = fm.fragments.firstOrNull { it is MapMainFragment }?.view?.let { find(it) as ViewGroup? }?.getChildAt(0)
        waitFor("the new visitors' bubble with Ben") { bubble()?.let { it.isShown && "Ben" in texts(it) && (it as ViewGroup).getChildAt(0).alpha == 1f } == true }
        val at = IntArray(2).also { bubble()!!.getLocationInWindow(it) }
        val (x, y) = at[0] + bubble()!!.width / 2f to at[1] + bubble()!!.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        waitFor("Ben's visit in her list") { fm.fragments.lastOrNull { it is VisitorListFragment && it.view != null }?.view?.let { i18n("visitor_your_profile") in texts(it) } == true }
    }
}
