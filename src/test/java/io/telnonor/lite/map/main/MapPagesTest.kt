package io.telnonor.lite.map.main

import android.Manifest
import android.content.ClipboardManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.core.user.data.UserRelation
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.contact.IMUserRequestListFragment
import io.cybezo.ui.discover.DiscoverFr
import io.telnonor.lite.map.discover.DiscoverMainFragment
import io.telnonor.lite.map.discover.GroupFragment
import io.telnonor.lite.map.discover.NowFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import android.os.Looper
import io.cybezo.utwidget.UTSwitchView
import io.telnonor.lite.map.fence.fragment.FenceListFragment
import java.time.Duration
import io.cybezo.ui.now.NowPosts
import io.telnonor.lite.map.fence.fragment.FenceManagerFragment
import io.telnonor.lite.map.footstep.fragment.FootStepSignFragment
import io.telnonor.lite.map.footstep.fragment.FootstepHomeFragment
import io.telnonor.lite.map.footstep.fragment.FootstepFragment
import io.telnonor.lite.map.dialog.DeleteTipsDialog
import io.telnonor.lite.map.fence.fragment.FencePlaceListFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.place.ChoosePlaceFenceMapFragment
import io.telnonor.lite.map.place.ChoosePlaceFragment
import io.telnonor.lite.map.place.PlaceManagerFragment
import io.telnonor.lite.map.place.PlaceSignFragment
import io.telnonor.lite.map.share.LocationShareFragment
import io.telnonor.lite.map.place.ChoosePlaceNearFragment
import io.telnonor.lite.map.place.PlaceTypeListFragment
import io.cybezo.ui.footsetp.widget.SearchLayout
import android.view.inputmethod.EditorInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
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

/** Pages reached from the home map's buttons that their layouts kept from working: the friend requests, choosing a place. */
@RunWith(RobolectricTestRunner::class)
class MapPagesTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private lateinit var fm: FragmentManager

    /** Opens the home map; [tap] then taps views on its pages. */
    private fun home() {
        fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
    }

    /** The map has her position (its first fix): the footstep button's page lists the places near it, and none without it. */
    private fun herPosition() = waitFor("her position on the map") { UserLocationManager.get()?.getMineCacheData() != null }

    /** Taps view [id] on the page of type [page] once the person sees it. */
    private fun tap(page: Class<out Fragment>, id: Int) {
        var v: View? = null
        waitFor("${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)} on ${page.simpleName}") {
            v = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById(id)
            v?.isShown == true && v!!.isEnabled
        }
        v!!.performClick()
    }

    /** The chats' request entry lists a friend request as a row the person sees; she accepts it there and the requester becomes a friend, on the server and in her contacts. */
    @Test
    fun friendRequestShowsAsARow() {
        val ann = People.signUp("+86-13900000473", "Ann")
        val ben = People.signUp("+86-13900000474", "Ben")
        runBlocking { assertTrue(UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1)) is ApiResult.Success) }
        // Cal asks her too.
        val cal = People.signUp("+86-13901221006", "Cal")
        runBlocking { assertTrue(UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1)) is ApiResult.Success) }
        People.use(ann)
        home()
        tap(MapMainFragment::class.java, R.id.btn_chat_msg)
        tap(IMConversationFragment::class.java, R.id.imLlRequests)
        fun list() = all(fm).lastOrNull { it is IMUserRequestListFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
        // Under the pending requests' heading; the person swipes up to it.
        waitFor("the pending requests") { list()?.let { it.isShown && it.childCount > 0 } == true }
        fun row(name: String) = list()!!.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.isShown && it.height > 0 && texts(it).any { t -> name in t } } }
        // She swipes up through them, and back to Ben's.
        val seen = mutableSetOf<String>()
        waitFor("Ben's and Cal's requests as rows") { seen += listOf("Ben", "Cal").filter { row(it) != null }; list()!!.scrollBy(0, list()!!.height / 3); seen.size == 2 }
        waitFor("Ben's row") { row("Ben") != null || list()!!.scrollBy(0, -list()!!.height / 3).let { false } }
        // Accepting goes on to the sharing settings for the new friend; "accept" sends it.
        row("Ben")!!.findViewById<View>(R.id.item_friend_list_agree).performClick()
        // The page sets its accept button's tap once it has read his contact row.
        waitFor("the accept button set up") { all(fm).lastOrNull { it is RequestSettingFragment && it.view != null }?.view?.findViewById<View>(R.id.tvSend)?.hasOnClickListeners() == true }
        tap(RequestSettingFragment::class.java, R.id.tvSend)
        waitFor("the friendship") { ben.id in StubServer.im.friendsOf(ann.id) }
        waitFor("Ben in Ann's contacts") {
            runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) }?.relation == UserRelation.Friend.value
        }
        waitFor("the settings to close") { all(fm).none { it is RequestSettingFragment } }
        // Cal's request still waits for her answer.
        assertEquals(listOf(cal.id), StubServer.social.requestsTo(ann.id)["unHandleList"].asJsonArray.map { it.asJsonObject["userId"].asLong })
    }

    /** The map's footstep button opens the choice of a place near the person, with its list of places; she picks one, checks in there and deletes the footstep. */
    @Test
    fun footstepButtonOpensThePlacesNearby() {
        val app = RuntimeEnvironment.getApplication()
        val cai = People.signUp("+86-13900000232", "Cai")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        home()
        herPosition()
        tap(MapMainFragment::class.java, R.id.footprintBnt)
        waitFor("the places nearby") {
            all(fm).any { it is ChoosePlaceFragment && it.parentFragment is ChoosePlaceNearFragment && it.view?.isShown == true && it.requireView().height > 0 }
        }
        fun row() = all(fm).lastOrNull { it is ChoosePlaceFragment }?.view?.findViewById<RecyclerView>(R.id.list_place)?.getChildAt(0)
        waitFor("a place in the list") { row()?.let { it.isShown && it.height > 0 && texts(it).any { t -> t.isNotBlank() } } == true }
        val place = texts(row()!!).first { it.isNotBlank() }
        row()!!.performClick()
        tap(ChoosePlaceNearFragment::class.java, R.id.btn_confirm)
        tap(FootStepSignFragment::class.java, R.id.btn_sign)
        // The sign page gives way to her footstep; the stand-in holds it there (by name: other footsteps of hers may be newer).
        waitFor("her footstep after the check-in") {
            all(fm).none { it is FootStepSignFragment } && all(fm).any { it is FootstepHomeFragment && it.view?.isShown == true }
        }
        assertTrue(StubServer.footsteps.signed(cai.id, cai.id).any { it["userPathName"] == place })
        waitFor("the place's name on her footstep") {
            all(fm).lastOrNull { it is FootstepHomeFragment }?.view?.findViewById<TextView>(R.id.tvPlace)?.let { it.isShown && it.text == place } == true
        }
        // She takes it back: more -> delete, and delete again in the question; the stand-in no longer holds it.
        tap(FootstepFragment::class.java, R.id.img_footstep_more)
        tap(DeleteTipsDialog::class.java, R.id.tvDelete)
        fun question() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { question() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        question()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("her footstep deleted") { StubServer.footsteps.signed(cai.id, cai.id).isEmpty() }
    }

    /** A place that no search near her finds is made her own, under a category she picks, and she checks in there. */
    @Test
    fun herOwnPlaceIsMadeUnderACategory() {
        val app = RuntimeEnvironment.getApplication()
        val dee = People.signUp("+86-13900002101", "Dee")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9910; longitude = 116.1890; accuracy = 20f; time = System.currentTimeMillis() })
        home()
        herPosition()
        tap(MapMainFragment::class.java, R.id.footprintBnt)
        fun page() = all(fm).lastOrNull { it is ChoosePlaceFragment && it.view != null }?.view
        waitFor("the search box") { page()?.findViewById<SearchLayout>(R.id.layout_place_search)?.editInput?.isShown == true }
        page()!!.findViewById<SearchLayout>(R.id.layout_place_search).editInput!!.apply { setText("Grandma's Orchard") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Nothing near has that name: the page offers to make it; she picks its category first, then taps the name.
        fun create(id: Int) = page()?.findViewById<View>(R.id.layout_create_place)?.findViewById<View>(id)?.takeIf { it.isShown && page()!!.findViewById<View>(R.id.tv_empty).isShown }
        waitFor("the offer to make it") { create(R.id.img_place_icon) != null }
        create(R.id.img_place_icon)!!.performClick()
        fun type() = all(fm).lastOrNull { it is PlaceTypeListFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { r ->
            (0 until r.childCount).map(r::getChildAt).firstOrNull { it.isShown && "Home" in texts(it) } }
        waitFor("the categories") { type() != null }
        type()!!.performClick()
        waitFor("her place's name") { create(R.id.tv_place_name)?.let { "Grandma's Orchard" in texts(it) } == true }
        create(R.id.tv_place_name)!!.performClick()
        tap(ChoosePlaceNearFragment::class.java, R.id.btn_confirm)
        tap(FootStepSignFragment::class.java, R.id.btn_sign)
        waitFor("her footstep at her place") {
            all(fm).lastOrNull { it is FootstepHomeFragment }?.view?.findViewById<TextView>(R.id.tvPlace)?.let { it.isShown && it.text == "Grandma's Orchard" } == true
        }
        assertEquals(listOf("Grandma's Orchard" to "Home"), StubServer.places.ownOf(dee.id))
    }

    /** Her own place, where she checked in, is among her check-ins on the friends page's places; she deletes it there. */
    @Test
    fun herOwnPlaceIsDeleted() {
        val gia = People.signUp("+86-13900002105", "Gia")
        val at = JsonObject().apply { addProperty("latitude", 39.9910); addProperty("longitude", 116.1890) }
        val place = StubServer.places.create(gia.id, at.deepCopy().apply {
            addProperty("name", "Grandma's Orchard"); addProperty("categoryId", 1)
            addProperty("nameId", StubServer.places.checkName("Grandma's Orchard", "12")["nameId"] as String)
        })
        StubServer.footsteps.checkIn(gia.id, at.apply { add("placeId", place.get("id")); addProperty("placeType", 2); addProperty("name", "Grandma's Orchard") })
        deleteFromCheckIns("Grandma's Orchard")
        assertEquals(emptyList<Pair<String, String>>(), StubServer.places.ownOf(gia.id))
    }

    /** A public place where she checked in is among her check-ins on the friends page's places; she deletes it there. */
    @Test
    fun herCheckInAtAPublicPlaceIsDeleted() {
        val hal = People.signUp("+86-13901160001", "Hal")
        StubServer.footsteps.checkIn(hal.id, JsonObject().apply {
            addProperty("latitude", 39.9906); addProperty("longitude", 116.1880); addProperty("placeId", 501); addProperty("placeType", 1); addProperty("name", "Fragrant Hills Park")
        })
        deleteFromCheckIns("Fragrant Hills Park")
        assertEquals(emptyList<Any>(), StubServer.footsteps.signed(hal.id, hal.id))
    }

    /** Her phone where she checked in at [place]; the home map -> friends -> places -> her check-ins: she deletes [place] there. */
    private fun deleteFromCheckIns(place: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9910; longitude = 116.1890; accuracy = 20f; time = System.currentTimeMillis() })
        home()
        // The check-ins list reads the places the map has loaded, once: she opens it when her checked-in place is on the map.
        waitFor("her place on the map") {
            runBlocking { fm.fragments.filterIsInstance<MapMainFragment>().single().getPlaceList() }.any { it.sign == true }
        }
        tap(MapMainFragment::class.java, R.id.btn_friends)
        var v: View? = null
        waitFor("the places tab") { v = all(fm).lastOrNull { it is DiscoverFr }?.view?.findViewById<ViewGroup>(R.id.tabLay)?.getChildAt(1)?.takeIf { it.isShown }; v != null }
        v!!.performClick()
        fun row() = all(fm).lastOrNull { it is PlaceSignFragment }?.view?.findViewById<RecyclerView>(R.id.list_place)?.getChildAt(0)
            ?.takeIf { it.isShown && place in texts(it) }
        waitFor("her place among her check-ins") { row()?.findViewById<View>(R.id.img_place_operate)?.isShown == true }
        row()!!.findViewById<View>(R.id.img_place_operate).performClick()
        tap(DeleteTipsDialog::class.java, R.id.tvDelete)
        fun question() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { question() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        question()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("her place gone from the list") { row() == null }
    }

    /** On the friends page's places, the reminders' tab offers a bookmarked place; its reminder map saves a reminder for it. */
    @Test
    fun placeReminderFromThePlacesTab() {
        val eve = People.signUp("+86-13900000225", "Eve")
        runBlocking { assertTrue(MapRepo.api.collectPlace(mapOf("placeId" to 501L)) is ApiResult.Success) }
        home()
        tap(MapMainFragment::class.java, R.id.btn_friends)
        fun shown(v: View?) = v?.takeIf { it.isShown && it.isEnabled }
        var v: View? = null
        // The places tab (the second of the page's tabs), then the place manager's reminders tab.
        waitFor("the places tab") { v = shown(all(fm).lastOrNull { it is DiscoverFr }?.view?.findViewById<ViewGroup>(R.id.tabLay)?.getChildAt(1)); v != null }
        v!!.performClick()
        waitFor("the reminders tab") {
            v = shown((all(fm).lastOrNull { it is PlaceManagerFragment }?.view?.findViewById<TabLayout>(R.id.tabLayout))?.getTabAt(1)?.view); v != null
        }
        v!!.performClick()
        fun row() = all(fm).lastOrNull { it is FencePlaceListFragment }?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        waitFor("the park offered") { row()?.let { it.isShown && it.height > 0 && "Fragrant Hills Park" in texts(it) } == true }
        row()!!.performClick()
        waitFor("the reminder's page on its map") {
            all(fm).any { it is FenceManagerFragment && it.parentFragment is ChoosePlaceFenceMapFragment && it.view?.isShown == true && it.requireView().height > 0 }
        }
        tap(FenceManagerFragment::class.java, R.id.btn_confirm)
        waitFor("the reminder saved") { StubServer.fences.of(eve.id).size == 1 }
    }

    /** Her saved reminder opens from the reminders tab with the friend it watches; she turns off his leaving and saves it. */
    @Test
    fun savedReminderIsSwitched() {
        val ben = People.signUp("+86-13900002103", "Ben")
        val fay = People.signUp("+86-13900002104", "Fay")
        StubServer.im.befriend(fay.id, ben.id)
        val both = JsonArray().apply { (0..1).forEach { t -> add(JsonObject().apply { addProperty("subType", t); addProperty("enabled", true) }) } }
        StubServer.fences.save(fay.id, JsonObject().apply {
            addProperty("placeId", 501); addProperty("placeType", 1); addProperty("distance", 350)
            add("users", JsonArray().apply { add(JsonObject().apply { addProperty("userId", ben.id); add("switches", both) }) })
        })
        home()
        tap(MapMainFragment::class.java, R.id.btn_friends)
        var v: View? = null
        waitFor("the places tab") { v = all(fm).lastOrNull { it is DiscoverFr }?.view?.findViewById<ViewGroup>(R.id.tabLay)?.getChildAt(1)?.takeIf { it.isShown }; v != null }
        v!!.performClick()
        waitFor("the reminders tab") {
            v = (all(fm).lastOrNull { it is PlaceManagerFragment }?.view?.findViewById<TabLayout>(R.id.tabLayout))?.getTabAt(1)?.view?.takeIf { it.isShown }; v != null
        }
        v!!.performClick()
        waitFor("her reminder at the park") {
            v = all(fm).lastOrNull { it is FenceListFragment }?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
            v?.let { it.isShown && "Fragrant Hills Park" in texts(it) } == true
        }
        v!!.performClick()
        // Ben's row, both switches on; she taps his leaving switch.
        fun leave() = all(fm).lastOrNull { it is FenceManagerFragment }?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
            ?.takeIf { it.isShown && "Ben" in texts(it) }?.findViewById<UTSwitchView>(R.id.st_leave)
        waitFor("Ben watched, his leaving on") { leave()?.getCurrentState() == true }
        // Once the switch has slid on, she taps its track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        leave()!!.let { it.getChildAt(it.childCount - 1) }.performClick()
        waitFor("his leaving off") { leave()?.getCurrentState() == false }
        tap(FenceManagerFragment::class.java, R.id.btn_confirm)
        waitFor("the reminder changed") {
            StubServer.fences.list(fay.id, null).map { it.asJsonObject.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("subData").map { s -> s.asJsonObject.get("enabled").asBoolean } } ==
                listOf(listOf(true, false))
        }
    }

    /** The map's explore button opens Discover: its Now tab shows a friend's Now, its groups tab a public group. */
    @Test
    fun exploreTabsShowNowsAndGroups() {
        val ben = People.signUp("+86-13900003101", "Ben")
        NowPosts.post("Lake at dusk", 0)
        StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); addProperty("recommend", 1) })
        StubServer.im.befriend(People.signUp("+86-13900003102", "Ann").id, ben.id)
        home()
        // The explore button stands on the nearby tab.
        tap(MapMainFragment::class.java, R.id.tv_normal_tab_1)
        tap(MapMainFragment::class.java, R.id.img_discover)
        fun shows(page: Class<out Fragment>, text: String) = all(fm).lastOrNull { page.isInstance(it) }?.view?.let { it.isShown && text in texts(it) } == true
        waitFor("Ben's Now") { shows(NowFragment::class.java, "Lake at dusk") }
        var tab: View? = null
        waitFor("the groups tab") { tab = all(fm).lastOrNull { it is DiscoverMainFragment }?.view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(1)?.view; tab?.isShown == true }
        tab!!.performClick()
        waitFor("Ben's public group") { shows(GroupFragment::class.java, "Hikers") }
    }

    /** The map's share button opens the location's share card; its link, copied, leads back to her (no friend row, no send button). */
    @Test
    fun shareButtonOpensTheShareCard() {
        val dan = People.signUp("+86-13900000171", "Dan")
        home()
        tap(MapMainFragment::class.java, R.id.map_share)
        waitFor("the share card's ways") { all(fm).any { it is LocationShareFragment && it.view?.findViewById<ViewGroup>(R.id.shareToWay)?.childCount ?: 0 > 0 } }
        assertTrue("no send button", all(fm).none { it is LocationShareFragment && it.requireView().findViewById<View>(R.id.shareBtn).isShown })
        tap(LocationShareFragment::class.java, R.id.copyLinkShare)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        waitFor("the link copied") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("/u/") == true }
        assertEquals(dan.id, StubServer.shares.resolve(clipboard.primaryClip!!.getItemAt(0).text.toString().substringAfterLast('/'))!!.uid)
    }

    /** Ben and Cid became Ann's friends by opening her share: the home map's invite entrance shows their initials, its third seat free. */
    @Test
    fun friendsSheInvitedShowOnTheInviteEntrance() {
        val ann = People.signUp("+86-13901161001", "Ann")
        val ben = People.signUp("+86-13901161002", "Ben")
        val cid = People.signUp("+86-13901161003", "Cid")
        val path = StubServer.shares.path(ann.id, JsonObject().apply { addProperty("content", "u/${ann.id}") })["path"]
        listOf(ben, cid).forEach { StubServer.shares.addByShare(it.id, JsonObject().apply { addProperty("shareCode", path) }) }
        People.use(ann)
        home()
        MainScreen.opened.last().pause().stop().restart().start().resume() // she leaves the app and comes back to the map
        val invite = { all(fm).single { it is MapMainFragment }.requireView().findViewById<View>(R.id.inviteLay) }
        waitFor("Ben and Cid on the invite entrance") { invite().isShown && texts(invite()) == listOf("B", "C") }
        assertTrue(invite().findViewById<View>(R.id.people3).isShown)
    }
}
