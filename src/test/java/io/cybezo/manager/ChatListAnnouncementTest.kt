package io.cybezo.manager

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.data.AnnouncementInfo
import io.cybezo.ui.AnnouncementFragment
import io.cybezo.ui.NetworkConnectionFragment
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.cybezo.ui.planet.CampusPlanetListFragment
import io.cybezo.webview.WebViewFragment
import io.telnonor.lite.map.boot.CommonBootPowerFragment
import io.telnonor.lite.mine.MeFragment
import io.cybezo.ui.im.IMConversationFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.main.view.TopAdView
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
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

/**
 * An announcement put up for the chat list shows over it when the person opens their chats, not on the map before;
 * a notice staff post on the home map (or a start-up guide, popping up once, or a banner on her Me page) shows there and leads where its link points.
 * A chat off the network shows its network bar, whose tap opens the network page.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListAnnouncementTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val posted = ArrayList<Long>()
    private val guides = ArrayList<Long>()
    private var banner = 0L

    @After fun signOut() {
        posted.forEach { StubServer.content.takeDownMapNotice(it) }
        guides.forEach { StubServer.content.takeDownGuide(it) }
        StubServer.content.takeDownBanner(banner)
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun chatListShowsItsAnnouncement() {
        val id = StubServer.content.announce("Group chats are here", "session-list")
        People.signUp("+86-13900000101", "Noa")
        val lists = StubServer.served("GET /app/cybezo-biz/announcement/list")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map and its announcements") {
            fm.fragments.any { it is MapMainFragment && it.isResumed } && StubServer.served("GET /app/cybezo-biz/announcement/list") > lists
        }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        waitFor("the announcement over it") { fm.fragments.any { it is AnnouncementFragment && it.view != null } }
        val shown = fm.fragments.single { it is AnnouncementFragment }.requireArguments().getSerializable("AnnouncementInfoKey") as AnnouncementInfo
        assertEquals(id, shown.id)
    }

    @Test
    fun aChatOffTheNetworkOpensTheNetworkPage() {
        val ben = People.signUp("+86-13901173001", "Ben")
        val noa = People.signUp("+86-13901173002", "Noa")
        StubServer.im.befriend(noa.id, ben.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("Ben among her contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        // A push's link from Ben opens her chat with him; no chat server is reached here, as with her phone offline.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val bar = (fm.fragments.single { it is IMChatFragment } as IMChatFragment).bindingView.chatVNetStatus
        waitFor("the network bar") { bar.isShown }
        bar.performClick()
        waitFor("the network page") { fm.fragments.any { it is NetworkConnectionFragment && it.view != null } }
        assertTrue(i18n("common_network_error_title1") in texts(fm.fragments.single { it is NetworkConnectionFragment }.requireView()))
    }

    /** Noa opens her home map where she is, a staff notice [id] (if any) on it (taken down after her test). */
    private fun openHomeMap(id: Long?): MapMainFragment {
        posted += listOfNotNull(id)
        People.signUp("+86-13900000102", "Noa")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        return fm.fragments.single { it is MapMainFragment } as MapMainFragment
    }

    @Test
    fun homeMapTopNoticeLeadsWhereItsLinkPoints() {
        val map = openHomeMap(StubServer.content.postMapNotice("top", "", "${StubServer.start()}/app/add-friends?from=map_top_banner", 1))
        val ads = map.mBinding.adLayout
        waitFor("the notice at the top") { (ads.getChildAt(0) as? TopAdView)?.isShown == true }
        ads.getChildAt(0).findViewById<View>(io.telnonor.lite.modules.map.R.id.iv_cover).performClick()
        waitFor("the add-friends page") { map.parentFragmentManager.fragments.any { it is AddFriendsFragment && it.isResumed } }
    }

    @Test
    fun homeMapFloatingNoticeOpensItsWebPage() {
        val map = openHomeMap(StubServer.content.postMapNotice("floating", "", "https://main-host.example/summer-hunt", 0))
        val notice = map.mBinding.layoutImportantAds
        waitFor("the floating notice") { notice.isShown }
        tapShownPage(notice.findViewById(io.telnonor.lite.modules.map.R.id.banner_view))
        waitFor("the notice's web page") {
            map.parentFragmentManager.fragments.any { it is WebViewFragment && it.arguments?.getString("url") == "https://main-host.example/summer-hunt" }
        }
    }

    private fun tapShownPage(banner: ViewGroup) {
        val pager = banner.getChildAt(0) as ViewPager
        pager.children.single { it.left == pager.scrollX }.performClick()
    }

    @Test
    fun homeMapEntranceOpensItsPage() {
        val map = openHomeMap(StubServer.content.postMapNotice("entrance", "", "${StubServer.start()}/app/campus-planet-list", 1))
        val banner = map.mBinding.layoutMapTitleFunc.binding.bannerView
        waitFor("the entrance on the map's title") { banner.isShown }
        tapShownPage(banner)
        waitFor("the campus planets") { map.parentFragmentManager.fragments.any { it is CampusPlanetListFragment && it.isResumed } }
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun homeMapMarkerNoticeLeadsWhereItsLinkPoints() {
        val map = openHomeMap(StubServer.content.postMapNotice("marker", "", "${StubServer.start()}/app/add-friends", 1, 30.272 to 120.147))
        // She leaves the app and comes back to it: the map asks for the marker notices around her.
        MainScreen.opened.last().pause().stop().restart().start().resume()
        val mapView = generateSequence<View>(map.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(mapView.map) as List<*>
        // The map shows the notice where its point lies on the map's coordinates.
        val there = runBlocking { MapUtils.getShowLatLng(30.272, 120.147) }
        fun notice() = overlays.filterIsInstance<Marker>().singleOrNull { it.position.latitude == there[0] && it.position.longitude == there[1] }
        waitFor("the notice's marker") { notice() != null }
        // Its icon stands on its point, raised by its offset: she taps its middle.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val icon = notice()!!.icon.field("bitmap") as Bitmap
        val p = mapView.map.projection.toScreenLocation(notice()!!.position).apply { y -= notice()!!.field("yOffset") as Int }
        val (x, y) = IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - icon.height / 2 }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            map.requireActivity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        waitFor("the add-friends page") { map.parentFragmentManager.fragments.any { it is AddFriendsFragment && it.isResumed } }
    }

    @Test
    fun startUpGuidePopsUpOnceAndLeadsWhereItsLinkPoints() {
        guides += StubServer.content.postGuide("Campus planets", "Find your school", "", "${StubServer.start()}/app/campus-planet-list", 1)
        var fm = openHomeMap(null).parentFragmentManager
        fun guide(): View {
            waitFor("the guide") { fm.fragments.any { it is CommonBootPowerFragment && it.isResumed } }
            return fm.fragments.single { it is CommonBootPowerFragment }.requireView()
        }
        fun title(page: View) = page.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.titleView).text.toString()
        assertEquals("Campus planets", title(guide()))
        guide().findViewById<View>(io.telnonor.lite.modules.map.R.id.bntView).also { assertTrue(it.isShown && it.isEnabled) }.performClick()
        waitFor("the campus planets") { fm.fragments.any { it is CampusPlanetListFragment && it.isResumed } }
        // At her next start only the guide staff posted since pops up.
        MainScreen.close()
        guides += StubServer.content.postGuide("Your steps", "Ranked among friends", "", "${StubServer.start()}/app/add-friends", 1)
        fm = MainScreen.open().supportFragmentManager
        assertEquals("Your steps", title(guide()))
        assertEquals(1, guide().findViewById<ViewPager2>(io.telnonor.lite.modules.map.R.id.viewPager).adapter!!.itemCount)
    }

    @Test
    fun meBannerLeadsWhereItsLinkPoints() {
        banner = StubServer.content.postBanner("Campus week", "", "${StubServer.start()}/app/campus-planet-list", 1)
        val map = openHomeMap(null)
        val fm = map.parentFragmentManager
        map.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.mapUser).also { assertTrue(it.isShown && it.isEnabled) }.performClick()
        fun page(): View? = fm.fragments.lastOrNull { it is MeFragment && it.isResumed }?.view
            ?.findViewById<ViewPager2>(io.telnonor.lite.modules.user.R.id.page2)?.let { (it.getChildAt(0) as ViewGroup).getChildAt(0) }
        waitFor("the banner on her Me page") { page()?.isShown == true }
        page()!!.performClick()
        waitFor("the campus planets") { fm.fragments.any { it is CampusPlanetListFragment && it.isResumed } }
    }
}
