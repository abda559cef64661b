package io.cybezo.ui.now.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import io.cybezo.MainScreen
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import io.telnonor.lite.map.discover.DiscoverMainFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.telnonor.lite.im.contact.ContactNode
import io.telnonor.lite.im.adapter.IMContactNodeAdapter
import io.telnonor.lite.im.contact.IMUserRequestListFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.cybezo.core.user.UserRepo
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.ui.now.LikeListFragment
import io.cybezo.ui.now.NowPosts
import io.cybezo.ui.now.ReportNowFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The person taps this view once it is shown and enabled. */
private fun View.tapShown() { waitFor("${runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")} shown") { isShown && isEnabled }; performClick() }

/**
 * A friend's feed opens at the Now tapped, then the older ones the viewer may see, each once; looks are counted; she changes who sees hers, and deletes one; she reports a friend's.
 * One who asked to be her friend has Nows she hasn't seen: his avatar among her requests opens them in the preview,
 * each seen once shown; she sends one of them her quick emoji there, and its emoji button then lists who sent emojis.
 * The poster opens the notice of a friend's emoji from his interactions (one for each friend's): his Now in the preview, its emoji button lists them, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class FriendNowFeedTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    // As in NowCommentTest: the utility library hears this test's screen go (the report and delete menus ask it for the top one).
    @After fun stop() { Utils.init(RuntimeEnvironment.getApplication()); MainScreen.close(); IMMgr.destroy() }

    @Test
    fun feedOpensAtTheTappedNowThenTheRest() {
        val ann = People.signUp("+86-13900000711", "Ann")
        val ben = People.signUp("+86-13900000712", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val run = NowPosts.post("morning run", 0)
        val lunch = NowPosts.post("lunch by the lake", 1)
        NowPosts.post("my diary", 2)
        NowPosts.post("night sky", 0)
        People.use(ann)
        // From her friends list she opens Ben's card, whose Now tab shows his Nows she may see, and taps one of his older ones.
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<*>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(io.telnonor.lite.mine.MeFragment::class.java, R.id.imgContact)
        fun benRow() = (shown(io.cybezo.ui.mine.user.ContactFragment::class.java, R.id.rvContacts) as ViewGroup?)?.children?.firstOrNull { "Ben" in texts(it) }
        waitFor("Ben among her friends") { benRow() != null }
        benRow()!!.findViewById<View>(R.id.root_view).tapShown()
        fun tiles() = shown(io.telnonor.lite.mine.NewMeNowFragment::class.java, io.telnonor.lite.modules.user.R.id.nowRv) as RecyclerView?
        // His three Nows she may see (not his diary, his only), newest first: she taps the second.
        waitFor("his Nows on his card") { tiles()?.adapter?.itemCount == 3 && tiles()!!.findViewHolderForAdapterPosition(1)?.itemView?.let { "lunch by the lake" in texts(it) } == true }
        tiles()!!.findViewHolderForAdapterPosition(1)!!.itemView.tapShown()
        waitFor("the feed") { fm.fragments.any { it is NowFeedFragment && it.view != null } }
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseBindAdapter<NowLocationResult, *>
        waitFor("the Nows") { adapter.data.isNotEmpty() }
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i.also { list.scrollToPosition(it) })?.itemView
        waitFor("the first row") { row(0)?.let { "lunch by the lake" in texts(it) } == true }
        assertTrue(texts(row(0)!!).toString(), "Ben" in texts(row(0)!!))
        waitFor("the second row") { row(1)?.let { "morning run" in texts(it) } == true }
        // Ann scrolled to the end: the older Nows she may see, each once.
        waitFor("the end of the feed") { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(listOf("lunch by the lake", "morning run"), adapter.data.map { it.text })
        waitFor("Ann's looks") { ann.id in StubServer.nows.viewers(lunch) && ann.id in StubServer.nows.viewers(run) }
    }

    @Test
    fun sheMakesHerNowOnlyHers() {
        val ann = People.signUp("+86-13900000713", "Ann")
        NowPosts.post("beach day", 0)
        NowPosts.post("new shoes", 1)
        // On her Me page's Now tab she taps her beach day.
        val fm = NowPosts.openFromNowTab("beach day")
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "beach day" in texts(it) }
        waitFor("her Now, seen by friends") { row()?.findViewById<TextView>(R.id.visibleTitle)?.text == i18n("now_feed_visible_friends") }
        row()!!.findViewById<View>(R.id.moreImage).tapShown()
        fun menu() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the Now's menu") { menu()?.findViewById<View>(R.id.meTv)?.isShown == true }
        menu()!!.findViewById<View>(R.id.meTv).tapShown()

        waitFor("only her on the server") { StubServer.nows.postsOf(ann.id).first().visibleType == 2 }
        waitFor("the Now marked as hers only") { row()?.findViewById<TextView>(R.id.visibleTitle)?.text == i18n("now_feed_visible_me") }
        assertEquals(1, StubServer.nows.postsOf(ann.id).last().visibleType)
    }

    @Test
    fun sheDeletesHerNow() {
        val ann = People.signUp("+86-13900000714", "Ann")
        NowPosts.post("new shoes", 1)
        NowPosts.post("beach day", 0)
        val fm = NowPosts.openFromNowTab("beach day")
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "beach day" in texts(it) }
        waitFor("her Now") { row()?.findViewById<View>(R.id.moreImage)?.isShown == true }
        row()!!.findViewById<View>(R.id.moreImage).tapShown()
        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the Now's menu") { popup()?.findViewById<TextView>(R.id.contentTv)?.takeIf { it.isShown }?.text == i18n("common_delete_title") }
        popup()!!.findViewById<View>(R.id.contentTv).tapShown()
        waitFor("the question") { popup()?.findViewById<View>(R.id.rightTv)?.isShown == true }
        popup()!!.findViewById<View>(R.id.rightTv).tapShown()

        waitFor("her Now gone from the server") { StubServer.nows.postsOf(ann.id).map { it.text } == listOf("new shoes") }
        waitFor("the older one in its place") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "new shoes" in texts(it) } == true }
    }

    @Test
    fun sheReportsAFriendsNow() {
        val ann = People.signUp("+86-13901174010", "Ann")
        val ben = People.signUp("+86-13901174011", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("free coins here", 0)
        People.use(ann)
        // Her phone lets the app locate her; she finds his Now on the discover page's Now tab, and taps it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.ACTIVITY_RECOGNITION)
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("the nearby tab") { fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.tv_normal_tab_1) }
        tap("the discover button") { fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.img_discover) }
        waitFor("the discover page") { fm.fragments.any { it is DiscoverMainFragment && it.isResumed } }
        val discover = fm.fragments.single { it is DiscoverMainFragment }
        tap("the Now tab") { discover.requireView().findViewById<TabLayout>(io.telnonor.lite.modules.map.R.id.tabLayout).getTabAt(0)?.view }
        fun tiles() = discover.childFragmentManager.fragments.lastOrNull { it is io.telnonor.lite.map.discover.NowFragment && it.isResumed }?.view
            ?.findViewById<RecyclerView>(io.telnonor.lite.modules.map.R.id.recyclerView)
        tap("his Now's tile") { tiles()?.children?.firstOrNull { "free coins here" in texts(it) }?.findViewById(io.telnonor.lite.modules.map.R.id.iv_cover) }
        waitFor("the feed") { fm.fragments.any { it is NowFeedFragment && it.view != null } }
        val list = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("his Now") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "free coins here" in texts(it) && it.findViewById<View>(R.id.moreImage).isShown } == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreImage).tapShown()
        fun menu() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the report entry") { menu()?.findViewById<TextView>(R.id.contentTv)?.takeIf { it.isShown }?.text == i18n("common_report_title") }
        menu()!!.findViewById<View>(R.id.contentTv).tapShown()

        waitFor("the report page") { fm.fragments.any { it is ReportNowFragment && it.view != null } }
        val page = fm.fragments.single { it is ReportNowFragment }.requireView()
        val reasons = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Nothing chosen yet: the submit button stays off.
        waitFor("the reasons") { reasons.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        assertEquals(false, page.findViewById<View>(R.id.submitBnt).isEnabled)
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.tapShown()
        waitFor("the submit button on") { page.findViewById<View>(R.id.submitBnt).let { it.isShown && it.isEnabled } }
        // A few words typed and deleted again: her reason still lets her submit.
        page.findViewById<TextView>(R.id.inputEd).text = "spam"
        page.findViewById<TextView>(R.id.inputEd).text = ""
        assertEquals(true, page.findViewById<View>(R.id.submitBnt).isEnabled)
        page.findViewById<View>(R.id.submitBnt).tapShown()

        waitFor("the report on the server, the page closed") { StubServer.nows.reportsOn(now).isNotEmpty() && fm.fragments.none { it is ReportNowFragment } }
        assertEquals(listOf(ann.id to i18n("rcp_violation_r1")), StubServer.nows.reportsOn(now))
    }

    @Test
    fun aRequestersNowsOpenInThePreview() {
        val ann = People.signUp("+86-13901158003", "Ann")
        val ben = People.signUp("+86-13901158004", "Ben")
        NowPosts.post("first light", 1)
        val lake = NowPosts.post("lake view", 1)
        assertTrue(runBlocking { UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1)) } is ApiResult.Success)
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the chat button") { fm.fragments.firstOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.btn_chat_msg) }
        tap("her requests") { fm.fragments.lastOrNull { it is io.cybezo.ui.im.IMConversationFragment }?.view?.findViewById(R.id.imLlRequests) }
        fun requests() = fm.fragments.lastOrNull { it is IMUserRequestListFragment }?.view?.findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.rv_list)
        // Below the list's title (as tall as the list in its placeholder), she scrolls to Ben's request.
        tap("Ben's avatar") { requests()?.let { l -> (l.adapter as IMContactNodeAdapter).data.indexOfFirst { (it as? ContactNode)?.uid == ben.id }
            .takeIf { it > 0 }?.let { i -> l.scrollToPosition(i); l.findViewHolderForAdapterPosition(i) } }?.itemView?.findViewById(io.telnonor.lite.modules.im.R.id.item_friend_list_avatar) }

        // The preview opens at his newest, which she hasn't seen; shown, his Nows count as seen.
        fun preview() = fm.fragments.lastOrNull { it is NowPreviewFragmentV110 }?.view
        waitFor("his lake view in the preview") { preview()?.let { "lake view" in texts(it) } == true }
        waitFor("his Nows seen") { ann.id in StubServer.nows.viewers(lake) && StubServer.nows.ofUser(ann.id, ben.id).getAsJsonArray("imageInfos").all { it.asJsonObject.get("read").asBoolean } }
    }

    @Test
    fun sheSendsHerEmojiInThePreviewAndSeesWhoSentEmojis() {
        val ann = People.signUp("+86-13901165001", "Ann")
        val ben = People.signUp("+86-13901165002", "Ben")
        val lake = NowPosts.post("lake view", 1)
        assertTrue(runBlocking { UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1)) } is ApiResult.Success)
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the chat button") { fm.fragments.firstOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.btn_chat_msg) }
        tap("her requests") { fm.fragments.lastOrNull { it is io.cybezo.ui.im.IMConversationFragment }?.view?.findViewById(R.id.imLlRequests) }
        fun requests() = fm.fragments.lastOrNull { it is IMUserRequestListFragment }?.view?.findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.rv_list)
        tap("Ben's avatar") { requests()?.let { l -> (l.adapter as IMContactNodeAdapter).data.indexOfFirst { (it as? ContactNode)?.uid == ben.id }
            .takeIf { it > 0 }?.let { i -> l.scrollToPosition(i); l.findViewHolderForAdapterPosition(i) } }?.itemView?.findViewById(io.telnonor.lite.modules.im.R.id.item_friend_list_avatar) }
        fun preview() = fm.fragments.lastOrNull { it is NowPreviewFragmentV110 }?.view
        waitFor("his lake view in the preview") { preview()?.let { "lake view" in texts(it) } == true }

        // Her quick emoji under the Now: sent, and counted on it.
        tap("her quick emoji") { preview()?.findViewById<ViewGroup>(R.id.faceReplyView)?.findViewById<ViewGroup>(R.id.faceContainer)?.getChildAt(0) }
        waitFor("her emoji on the server") { StubServer.nows.reactionsOn(lake) == listOf(ann.id to 101) }
        waitFor("the count on the Now") { preview()?.findViewById<TextView>(R.id.emojiCountTv)?.let { it.isShown && it.text.toString() == "1" } == true }
        // The emoji button now lists who sent emojis: she alone. Their avatars fall frame by frame (GravityLayout): frames follow the clock the test moves.
        ShadowChoreographer.setPaused(true)
        tap("the emoji button") { preview()?.findViewById(R.id.emojiBnt) }
        fun senders() = fm.fragments.lastOrNull { it is LikeListFragment }?.view?.findViewById<RecyclerView>(R.id.rvLike)
        waitFor("Ann among the senders") { senders()?.findViewHolderForAdapterPosition(0)?.itemView?.let { "Ann" in texts(it) } == true }
        assertEquals(2, senders()!!.adapter!!.itemCount)
    }

    @Test
    fun herPosterOpensHerEmojisNoticeAndSeesWhoSentEmojis() {
        val ann = People.signUp("+86-13901165003", "Ann")
        val cai = People.signUp("+86-13901165005", "Cai")
        val ben = People.signUp("+86-13901165004", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(cai.id, ben.id)
        val lake = NowPosts.post("lake view", 0)
        // Ann, then Cai, send his Now an emoji through the route their phones call (as in the test above).
        for (friend in listOf(ann, cai)) StubServer.nows.react(friend.id, JsonObject().apply { addProperty("dataId", lake); addProperty("emojiId", 102); addProperty("type", 1) })
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the chat button") { fm.fragments.firstOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.btn_chat_msg) }
        // His interactions, below the chat list's header.
        tap("his interactions") { fm.fragments.lastOrNull { it is IMConversationFragment }?.view?.findViewById<RecyclerView>(R.id.clvList)?.let { l ->
            l.adapter?.let { l.scrollToPosition(it.itemCount - 1) }
            (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("common_interactive_title") in texts(it) } }?.findViewById(R.id.item_conv_notice_container) }
        tap("Ann's emoji notice") { fm.fragments.lastOrNull { it is IMNoticeFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
            ?.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { "Ann" in texts(it) } }
        fun preview() = fm.fragments.lastOrNull { it is NowPreviewFragmentV110 }?.view
        waitFor("his lake view in the preview") { preview()?.let { "lake view" in texts(it) } == true }
        ShadowChoreographer.setPaused(true)
        tap("the emoji button") { preview()?.findViewById(R.id.emojiBnt) }
        fun sender(i: Int) = fm.fragments.lastOrNull { it is LikeListFragment }?.view?.findViewById<RecyclerView>(R.id.rvLike)?.findViewHolderForAdapterPosition(i)?.itemView
        waitFor("Cai, then Ann, among the senders") { sender(0)?.let { "Cai" in texts(it) } == true && sender(1)?.let { "Ann" in texts(it) } == true }
    }
}
