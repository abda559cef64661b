package io.telnonor.lite.im.group

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.discover.DiscoverMainFragment
import io.telnonor.lite.map.discover.GroupFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.msghub.MsgHub
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import io.telnonor.lite.modules.map.R as MapR

/** A group she is brought into while her app runs sends her its lines live, in her chats and in its open chat. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.groupchat"])
class GroupJoinedLaterTest {
    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun aGroupSheJoinsSendsItsLinesLive() {
        StubServer.start()
        StubBroker.start()
        val ben = People.signUp("+86-13900000932", "Ben")
        val cal = People.signUp("+86-13900000933", "Cal")
        val ann = People.signUp("+86-13900000931", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cal.id)
        fun ids(vararg id: Long) = JsonArray().apply { id.forEach { add(it) } }
        val hikers = StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", ids(ben.id)) }).get("groupId").asLong
        People.use(cal)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        waitFor("his connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        // Ann adds Cal in Hikers' settings (her phone's add-user call); the server tells the members, Cal's phone among them.
        val added = StubServer.groups.addUsers(ann.id, JsonObject().apply { addProperty("groupId", hikers); add("userIds", ids(cal.id)) })
        check(added.getAsJsonArray("successUserIds").single().asLong == cal.id)
        // Her lines go out once his phone has taken the notice in (it follows the group's channel from then on).
        waitFor("the notice taken in on his phone") { runBlocking { IMMgr.db.groupDao().getGroupById(hikers) } != null }
        fun say(text: String) = StubBroker.tell(ann.id, hikers, 1001, JsonObject().apply { addProperty("text", text) }, sessionType = 1)
        say("welcome Cal")
        val rows = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Hikers" in texts(it) }
        waitFor("Hikers among his chats") { row()?.isShown == true }
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.isResumed } }
        val list = fm.fragments.single { it is IMGroupChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        say("the trail is clear")
        waitFor("Ann's line in his open chat") { "the trail is clear" in texts(list) }
    }

    /** Joining by request: she finds Ben's public Hikers in Discover's groups and asks to join with a word; once he agrees she is in. */
    @Test
    fun sheAsksToJoinAGroupSheFound() {
        StubServer.start()
        StubBroker.start()
        val ben = People.signUp("+86-13900000941", "Ben")
        People.signUp("+86-13900000942", "Ann")
        // Made on the create page: public, its owner approves each joiner.
        val hikers = StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); addProperty("recommend", 1); addProperty("openAudit", true) }).get("groupId").asLong
        val fm = MainScreen.open().supportFragmentManager
        fun all(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(v: View?) = v?.takeIf { it.isShown && it.isEnabled }
        fun tap(what: String, find: () -> View?) { var v: View? = null; waitFor(what) { v = shown(find()); v != null }; v!!.performClick() }
        fun on(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)
        tap("the nearby tab") { on(MapMainFragment::class.java, R.id.tv_normal_tab_1) }
        tap("explore") { on(MapMainFragment::class.java, R.id.img_discover) }
        tap("the groups tab") { all(fm).lastOrNull { it is DiscoverMainFragment }?.view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(1)?.view }
        // The page's member avatars fall frame by frame (GravityLayout): frames follow the clock the test moves.
        ShadowChoreographer.setPaused(true)
        tap("Hikers in the groups") { on(GroupFragment::class.java, R.id.recyclerView)?.let { it as RecyclerView; (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { "Hikers" in texts(it) } } }
        waitFor("Hikers' page") { on(JoinGroupFragment::class.java, R.id.tvGroupName)?.let { "Hikers" in texts(it) } == true }
        tap("join") { on(JoinGroupFragment::class.java, R.id.btn_join) }
        fun box() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the box for her word") { shown(box()?.findViewById(R.id.edit)) != null }
        box()!!.findViewById<EditText>(R.id.edit).setText("I walk every weekend")
        tap("send") { box()?.findViewById(R.id.btnConfirm) }
        fun request() = StubServer.groups.requestList(ben.id, hikers, null).singleOrNull()
        waitFor("her request with Ben") { request()?.get("reason")?.asString == "I walk every weekend" }
        // The page closes on its pending toast; she taps Hikers again once the groups show.
        waitFor("Hikers' page closed") { all(fm).none { it is JoinGroupFragment } }
        // Ben agrees in his list of requests (his phone's deal-request); Hikers' page then offers her its chat.
        StubServer.groups.dealRequest(ben.id, JsonObject().apply { addProperty("groupId", hikers); add("id", request()!!.get("id")); addProperty("agree", true) })
        tap("Hikers in the groups") { on(GroupFragment::class.java, R.id.recyclerView)?.let { it as RecyclerView; (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { "Hikers" in texts(it) } } }
        tap("message") { on(JoinGroupFragment::class.java, R.id.btn_join)?.takeIf { i18n("circle_message_button") in texts(it) } }
        waitFor("Hikers' chat") { on(IMGroupChatFragment::class.java, R.id.group_tv_title_name)?.let { "Hikers" in texts(it) } == true }
    }

    /** Joining from the map: her friend Ben's Hikers, set near her, shows on her home map; she taps it and joins. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun sheJoinsAFriendsGroupFromHerMap() {
        StubServer.start()
        StubBroker.start()
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000951", "Ben")
        val ann = People.signUp("+86-13900000952", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); addProperty("latitude", 30.2712); addProperty("longitude", 120.1458) })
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
        // The map shows it where its position falls on the map's own grid, a few hundred metres off.
        fun hikers() = overlays.filterIsInstance<Marker>().firstOrNull { Math.abs(it.position.latitude - 30.2712) < 0.01 }
        waitFor("Hikers on her map") { hikers()?.isVisible == true }
        // She taps it where the map shows it; the page's member avatars fall frame by frame, as the clock the test moves.
        ShadowChoreographer.setPaused(true)
        val (x, y) = mapView.map.projection.toScreenLocation(hikers()!!.position).let { p ->
            IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - 4 } }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        fun on(id: Int) = fm.fragments.lastOrNull { it is JoinGroupFragment }?.view?.findViewById<View>(id)
        waitFor("Hikers' page") { on(R.id.tvGroupName)?.let { "Hikers" in texts(it) } == true }
        waitFor("join") { on(R.id.btn_join)?.let { it.isShown && it.isEnabled } == true }
        on(R.id.btn_join)!!.performClick()
        waitFor("her in Hikers") { ann.id in StubServer.groups.ownedBy(ben.id).single().members }
    }
}
