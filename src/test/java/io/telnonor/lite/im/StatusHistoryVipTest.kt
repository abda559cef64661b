package io.telnonor.lite.im

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.user.UserSettingFragment
import io.cybezo.utwidget.UTSwitchView
import io.telnonor.lite.im.userStatus.UserStatusAmendFragment
import io.telnonor.lite.im.userStatus.UserStatusHistoryFragment
import io.telnonor.lite.im.userStatus.UserStatusOthersManageFragment
import io.telnonor.lite.im.userStatus.UserStatusReceiveRequestFragment
import io.telnonor.lite.map.footstep.fragment.FootstepFragment
import io.telnonor.lite.map.footstep.fragment.FootstepHomeFragment
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.purchase.fragment.VipIntroductionFra
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * From her chat with a friend, a user opens his status timeline: his stays of the last three days show (not the
 * one five days ago); seeing more asks for membership, which stays unbought here, so the job ends at the VIP page.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.statushistory"])
class StatusHistoryVipTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        // Her screens go: one left open lays its window out again at the next test's start, before that test's app exists.
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun aFriendsTimelineShowsThreeDaysThenAsksForVip() {
        val ben = People.signUp("+86-13900000542", "Ben")
        val ann = People.signUp("+86-13900000543", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // They chatted yesterday and today (Ben wrote to her): their chat's title shows the spark, which opens his timeline.
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ben.id, ann.id, java.time.LocalDate.now().minusDays(it)) }
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val hours = 3_600_000L
        StubServer.footsteps.stay(ben.id, now - 5 * day - 2 * hours, now - 5 * day - hours, 31.23, 121.47)
        StubServer.footsteps.stay(ben.id, now - day, now - day + 2 * hours, 31.24, 121.48)
        fun clock(at: Long) = java.text.SimpleDateFormat("HH:mm").format(java.util.Date(at))
        val fm = MainScreen.open().supportFragmentManager
        val page = timeline(fm, ben.id)
        // The footer's button, under the notes on what a non-member sees (3 days) and how to see more.
        fun unlock(v: View = page): View? = if (v.id == io.telnonor.lite.modules.im.R.id.btnNotice && texts(v) == listOf(i18n("status_go_unlock_button"))) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { unlock(g.getChildAt(it)) } }
        waitFor("the unlock button") { unlock()?.isShown == true }
        assertTrue(i18n("status_only_3") in texts(page))
        val list = page.findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerView)
        waitFor("yesterday's stay") { clock(now - day) in texts(list) }
        assertFalse(clock(now - 5 * day - 2 * hours) in texts(list))
        unlock()!!.performClick()
        waitFor("the membership offer") { fm.fragments.any { it is VipIntroductionFra && it.view != null } }
    }

    /** Ann, a member, asks to see more of Ben's status from his timeline; asking again offers to recall the waiting ask, and she does. */
    @Test
    fun sheRecallsHerWaitingAskToSeeMore() {
        val ben = People.signUp("+86-13901161008", "Ben")
        val ann = People.signUp("+86-13901161009", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ben.id, ann.id, java.time.LocalDate.now().minusDays(it)) }
        StubServer.footsteps.stay(ben.id, System.currentTimeMillis() - 7_200_000L, System.currentTimeMillis() - 3_600_000L, 31.24, 121.48)
        // She bought a month's membership; the payment provider's confirmation is the test's own call.
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, com.google.gson.JsonObject().apply { addProperty("productId", "101") }).get("orderNo").asString)
        runBlocking { People.center.fetchProfile() }
        val fm = MainScreen.open().supportFragmentManager
        val page = timeline(fm, ben.id)
        fun ask(v: View = page): View? = if (v.id == io.telnonor.lite.modules.im.R.id.btnNotice && texts(v) == listOf(i18n("vip_30_unlock_button"))) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { ask(g.getChildAt(it)) } }
        val app = RuntimeEnvironment.getApplication()
        fun popup(id: Int, text: String) = org.robolectric.Shadows.shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
            ?.findViewById<TextView>(id)?.takeIf { it.isShown && it.text == i18n(text) }
        waitFor("the ask button") { ask()?.isShown == true }
        ask()!!.performClick()
        waitFor("the ask's question") { popup(io.telnonor.lite.modules.common.R.id.tvRight, "common_confirm_title") != null }
        popup(io.telnonor.lite.modules.common.R.id.tvRight, "common_confirm_title")!!.performClick()
        waitFor("her ask kept") { ann.id to ben.id in StubServer.social.statusAsks }
        Thread.sleep(1_000) // the button takes one tap in 800 ms
        ask()!!.performClick()
        waitFor("the question again") { popup(io.telnonor.lite.modules.common.R.id.tvRight, "common_confirm_title") != null }
        popup(io.telnonor.lite.modules.common.R.id.tvRight, "common_confirm_title")!!.performClick()
        waitFor("the offer to recall it") { popup(io.telnonor.lite.modules.common.R.id.tvLeft, "common_cancel_request") != null }
        popup(io.telnonor.lite.modules.common.R.id.tvLeft, "common_cancel_request")!!.performClick()
        waitFor("her ask recalled") { ann.id to ben.id !in StubServer.social.statusAsks }
    }

    /** Opens [friend]'s timeline as she does: their chat (its push link), then the title's status button. */
    private fun timeline(fm: FragmentManager, friend: Long): View {
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The chat reads their spark (its title's status button) once, as it opens: the start's spark sync comes first.
        waitFor("the friend among her contacts, with their spark") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(friend) != null && (IMMgr.db.contactDao().getContactExtension(friend)?.sparkNum ?: 0) > 0 } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=$friend")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView()
        val status = chat.findViewById<View>(R.id.vSparkView)
        // The button opens the timeline of the friend the chat has loaded; his status under the input shows that it has.
        waitFor("his status under the input") { chat.findViewById<View>(R.id.view_input_user_status).let { it.isShown && texts(it).any(String::isNotEmpty) } }
        waitFor("the title's status button") { status.isShown && status.isEnabled }
        status.performClick()
        waitFor("the friend's timeline") { fm.fragments.any { it is UserStatusHistoryFragment && it.view != null } }
        return fm.fragments.single { it is UserStatusHistoryFragment }.requireView()
    }

    /** From Ben's timeline she opens his stay at a cafe: his footstep shows it, and the stand-in counts her look. */
    @Test
    fun sheOpensAFriendsFootstep() {
        val ben = People.signUp("+86-13900000546", "Ben")
        val ann = People.signUp("+86-13900000547", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ben.id, ann.id, java.time.LocalDate.now().minusDays(it)) }
        val start = System.currentTimeMillis() - 7_200_000L
        val stay = StubServer.footsteps.stay(ben.id, start, start + 1_800_000L, 31.2304, 121.4737)
        StubServer.footsteps.checkIn(ben.id, com.google.gson.JsonObject().apply { addProperty("unknownId", stay); addProperty("name", "Lakeside Cafe") })
        val fm = MainScreen.open().supportFragmentManager
        val list = timeline(fm, ben.id).findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerView)
        var row: View? = null
        waitFor("his stay at the cafe") { row = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.isShown && "Lakeside Cafe" in texts(it) }; row != null }
        row!!.performClick()
        waitFor("his footstep at the cafe") {
            fm.fragments.filterIsInstance<FootstepFragment>().flatMap { it.childFragmentManager.fragments }.filterIsInstance<FootstepHomeFragment>()
                .any { it.view?.findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tvPlace)?.let { t -> t.isShown && t.text == "Lakeside Cafe" } == true }
        }
        waitFor("her look counted") { StubServer.footsteps.visits[stay] == setOf(ann.id) }
    }

    /** Ben put his stay at a cafe afterwards: his timeline marks it amended, and the mark opens the stay as it was. */
    @Test
    fun sheSeesHowAFriendAmendedHisStay() {
        val ben = People.signUp("+86-13900001243", "Ben")
        val ann = People.signUp("+86-13900001244", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ben.id, ann.id, java.time.LocalDate.now().minusDays(it)) }
        val start = System.currentTimeMillis() - 7_200_000L
        val stay = StubServer.footsteps.stay(ben.id, start, start + 1_800_000L, 31.2304, 121.4737)
        StubServer.footsteps.checkIn(ben.id, com.google.gson.JsonObject().apply { addProperty("unknownId", stay); addProperty("name", "Lakeside Cafe") })
        val fm = MainScreen.open().supportFragmentManager
        val list = timeline(fm, ben.id).findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerView)
        fun amend() = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.isShown && "Lakeside Cafe" in texts(it) }
            ?.findViewById<View>(io.telnonor.lite.modules.im.R.id.imgAmend)?.takeIf { it.isShown }
        waitFor("his stay marked amended") { amend() != null }
        amend()!!.performClick()
        val was = java.text.SimpleDateFormat("HH:mm").format(java.util.Date(start))
        waitFor("his stay as it was, at no place") {
            fm.fragments.filterIsInstance<UserStatusAmendFragment>().any { f -> f.view?.findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerViewBefore)
                ?.let { it.isShown && it.childCount == 1 && was in texts(it) && "Lakeside Cafe" !in texts(it) } == true }
        }
    }

    /** Ben's phone reported two uses ten minutes apart: his timeline folds them into one row, which she unfolds. */
    @Test
    fun sheUnfoldsAFriendsPhoneUses() {
        val ben = People.signUp("+86-13900001245", "Ben")
        val ann = People.signUp("+86-13900001246", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ben.id, ann.id, java.time.LocalDate.now().minusDays(it)) }
        // Unlocked (0) and screen off (1), twice.
        val at = listOf(0, 5, 10, 12).map { System.currentTimeMillis() - 3 * 3_600_000L + it * 60_000L }
        val events = at.mapIndexed { i, t -> """{"reportType":1,"eventTime":$t,"data":"{\"type\":${i % 2}}"}""" }
        StubServer.accounts.reportEvents(ben.id, com.google.gson.JsonParser.parseString("""{"userId":${ben.id},"events":[${events.joinToString(",")}]}""").asJsonObject)
        val fm = MainScreen.open().supportFragmentManager
        val list = timeline(fm, ben.id).findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerView)
        fun row() = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.isShown && i18n("monitor_phone_using") in texts(it) }
        waitFor("his phone uses in one row") { row() != null }
        row()!!.findViewById<View>(io.telnonor.lite.modules.im.R.id.llItem1).performClick()
        val clocks = listOf(at[0], at[2]).map { java.text.SimpleDateFormat("HH:mm").format(java.util.Date(it)) }
        waitFor("each use unfolded") {
            row()?.findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerItem)?.let { it.isShown && it.childCount == 2 && texts(it).containsAll(clocks) } == true
        }
    }

    /** Ben asks to see Ann's status history (from his phone, through the stand-in); she agrees in their chat. */
    @Test
    fun sheLetsAFriendSeeHerStatus() {
        val ben = People.signUp("+86-13900000544", "Ben")
        val ann = People.signUp("+86-13900000545", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.social.askStatus(ben.id, com.google.gson.JsonObject().apply { addProperty("friendUserId", ann.id) })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val list = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        waitFor("Ben's ask in her chat") { list.findViewById<View>(R.id.btnAgree)?.let { it.isShown && it.isEnabled } == true }
        list.findViewById<View>(R.id.btnAgree).performClick()
        waitFor("the ask's page") { fm.fragments.any { it is UserStatusReceiveRequestFragment && it.view != null } }
        val accept = fm.fragments.single { it is UserStatusReceiveRequestFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.im.R.id.btn_accept)
        assertTrue(accept.isShown && accept.isEnabled)
        accept.performClick()
        waitFor("the page closed") { fm.fragments.none { it is UserStatusReceiveRequestFragment } }
        assertEquals(setOf(ben.id), StubServer.social.statusPerms[ann.id])
    }

    /** Ben asks Ann (from his phone, through the stand-in) to be his best friend; she agrees on the ask's card in their chat. */
    @Test
    fun sheAgreesToBeHisBestFriendInTheirChat() {
        val ben = People.signUp("+86-13901209001", "Ben")
        val ann = People.signUp("+86-13901209002", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.intimacies.ask(ben.id, ann.id, 1)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val list = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        waitFor("Ben's ask in her chat") { list.findViewById<View>(R.id.btnAgree)?.let { it.isShown && it.isEnabled } == true && i18n("user_re_apply_bff") in texts(list) }
        list.findViewById<View>(R.id.btnAgree).performClick()
        waitFor("best friends on the server") { StubServer.intimacies.between(ann.id, ben.id) == 1 }
        waitFor("the card says so") { i18n("user_re_bff_now") in texts(list) && list.findViewById<View>(R.id.btnAgree)?.isShown != true }
    }

    /** Ann and Ben are a couple; from their chat she taps "miss you" and sends it from the couple's panel: it reaches Ben's phone. */
    @Test
    fun sheSendsHerCoupleAMissYou() {
        val ben = People.signUp("+86-13901209003", "Ben")
        val ann = People.signUp("+86-13901209004", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.intimacies.ask(ben.id, ann.id, 0)
        StubServer.intimacies.answer(ann.id, ben.id, true)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        fun all(m: FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        waitFor("miss you under the chat") { shown(IMChatFragment::class.java, R.id.imChatBottomMissYou) != null }
        shown(IMChatFragment::class.java, R.id.imChatBottomMissYou)!!.performClick()
        waitFor("the couple's panel") { shown(io.cybezo.ui.im.IMCoupleMissFragment::class.java, R.id.vSendMissImage) != null }
        shown(io.cybezo.ui.im.IMCoupleMissFragment::class.java, R.id.vSendMissImage)!!.performClick()
        // A second after her last tap the message goes.
        waitFor("her miss you at Ben's") { StubBroker.offlineMessages(ben.id, com.google.gson.JsonObject()).any { it["contentType"].asInt == 1057 && it["content"].asJsonObject["text"].asString == "1" } }
    }

    /** Ben let Ann see his status history; from his card's settings she gives it up, and the stand-in no longer lets her. */
    @Test
    fun sheGivesUpSeeingAFriendsStatus() {
        val ben = People.signUp("+86-13900000546", "Ben")
        val ann = People.signUp("+86-13900000547", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.social.statusPerms[ben.id] = linkedSetOf(ann.id)
        val fm = MainScreen.open().supportFragmentManager
        bensNotifications(fm)
        // The switch shows that she may see his status; she turns it off (its track takes the tap).
        val status = { shown(fm, UserStatusOthersManageFragment::class.java, R.id.switchStatus30) as UTSwitchView? }
        waitFor("his status allowed") { status()?.getCurrentState() == true }
        (status() as ViewGroup).getChildAt(0).performClick()
        waitFor("no longer allowed") { ann.id !in StubServer.social.statusPerms[ben.id]!! && status()?.getCurrentState() == false }
    }

    /** On Ben's notifications Ann turns on those of his new Nows; the page, opened again, shows them on as the stand-in keeps them. */
    @Test
    fun herNoticeOfHisNowsSticks() {
        val ben = People.signUp("+86-13900001241", "Ben")
        val ann = People.signUp("+86-13900001242", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        val nows = { (shown(fm, UserStatusOthersManageFragment::class.java, R.id.newNow) as ViewGroup?)?.findViewById<UTSwitchView>(R.id.switchView) }
        bensNotifications(fm)
        waitFor("the page loaded, his Nows off") { fm.fragments.any { it is UserStatusOthersManageFragment && it.childFragmentManager.fragments.isNotEmpty() } && nows()?.getCurrentState() == false }
        (nows() as ViewGroup).getChildAt(0).performClick()
        waitFor("kept on") { StubServer.social.statusSetting(ann.id, ben.id)["nowNotifySettingList"].toString().contains("\"onOff\":true") }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the page closed") { fm.fragments.none { it is UserStatusOthersManageFragment } }
        Thread.sleep(1_000) // a second look at his settings (the item takes one tap in 800 ms)
        tap(fm, UserSettingFragment::class.java, R.id.itemNotification)
        waitFor("his Nows on again") { nows()?.getCurrentState() == true }
    }

    private fun shown(fm: FragmentManager, page: Class<*>, id: Int) =
        fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
    private fun tap(fm: FragmentManager, page: Class<*>, id: Int) {
        waitFor(RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)) { shown(fm, page, id) != null }
        shown(fm, page, id)!!.performClick()
    }

    /** Opens Ben's notifications as she does: the map's Me, her friends, his card, its settings. */
    private fun bensNotifications(fm: FragmentManager) {
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(fm, MapMainFragment::class.java, R.id.mapUser)
        tap(fm, MeFragment::class.java, R.id.imgContact)
        fun benRow() = (shown(fm, ContactFragment::class.java, R.id.rvContacts) as ViewGroup?)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }?.firstOrNull { "Ben" in texts(it) }
        waitFor("Ben among her friends") { benRow() != null }
        benRow()!!.findViewById<View>(R.id.root_view).performClick()
        tap(fm, UserInfoFragment::class.java, R.id.imgSetting)
        tap(fm, UserSettingFragment::class.java, R.id.itemNotification)
    }

    /** Ben's phone last reported his mobile network; the title of Ann's chat with him shows its name. */
    @Test
    fun herChatShowsHisNetwork() {
        val ben = People.signUp("+86-13900000548", "Ben")
        val ann = People.signUp("+86-13900000549", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.accounts.reportEvents(ben.id, com.google.gson.JsonParser.parseString(
            """{"userId":${ben.id},"events":[{"reportType":3,"eventTime":1,"data":"{\"netType\":1,\"netName\":\"Orange\"}"}]}""").asJsonObject)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val net = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<View>(R.id.vWifiView)
        waitFor("his network in the title") { net.isShown && texts(net) == listOf("Orange") }
    }
}

