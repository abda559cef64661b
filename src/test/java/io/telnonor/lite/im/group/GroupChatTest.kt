package io.telnonor.lite.im.group

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.GroupExpansionAnimateFra
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.im.IMChatReadStatusHomeFragment
import io.telnonor.lite.im.IMMessageLongClickActionFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.map.R as MapR

/**
 * Groups: the groups a user saved to her contacts are listed behind her chats' groups entry, a tap
 * opens one's chat; in a group's chat she takes back a line she sent there, and a member's line comes in while she looks.
 */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own: no main screen an earlier
// test left takes part.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.groupchat"])
class GroupChatTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun savedGroupsAreListedAndOpen() {
        val ben = People.signUp("+86-13900000624", "Ben")
        val ann = People.signUp("+86-13900000623", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Ann has Ben in her Hikers, and he has her in his Cooks.
        fun group(owner: Long, member: Long, name: String) = StubServer.groups.create(owner, JsonObject().apply {
            addProperty("groupName", name); add("userIds", JsonArray().apply { add(member) })
        }).get("groupId").asLong
        val hikers = group(ann.id, ben.id, "Hikers")
        group(ben.id, ann.id, "Cooks")
        People.use(ann)
        // On Hikers' about page (its page's ⋯) she saves it to her contacts, then opens the app again.
        var fm = MainScreen.open().supportFragmentManager
        hikersPage(fm).headerBinding.moreImage.performClick()
        waitFor("the group's about page") { fm.fragments.any { it is IMGroupAboutFragment && it.view != null } }
        val about = (fm.fragments.single { it is IMGroupAboutFragment } as IMGroupAboutFragment).binding
        waitFor("the save switch") { about.switchBtnSaveToBook.isShown }
        about.switchBtnSaveToBook.getChildAt(0).performClick()
        waitFor("Hikers saved on the server") { StubServer.groups.syncEntry(ann.id, hikers).getAsJsonObject("permissionConfig").get("contract").asBoolean }
        MainScreen.close()
        fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val chats = fm.fragments.single { it is IMConversationFragment }.requireView()
        waitFor("Cooks among the chats") { "Cooks" in texts(chats) }
        chats.findViewById<View>(R.id.imLlGroupChat).let { waitFor("the groups entry") { it.isShown }; it.performClick() }
        waitFor("her saved groups") { fm.fragments.any { it is IMGroupContractFragment && it.view != null } }
        val saved = fm.fragments.single { it is IMGroupContractFragment }.requireView()
        waitFor("Hikers with its 2 members") { "Hikers" in texts(saved) && i18nArgs("circle_member", 2) in texts(saved) }
        check("Cooks" !in texts(saved)) { "Cooks was not saved" }
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        list(saved)!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.single { "Hikers" in texts(it) } }.performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMGroupChatFragment }.requireView()
        waitFor("Hikers in its title") { "Hikers" in texts(chat.findViewById(R.id.group_tv_title_name)) }
    }

    /** From the home map, her chats, then the Hikers group's row: its chat page, with the group's name in its title. */
    private fun hikersChat(fm: FragmentManager): View {
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val rows = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Hikers" in texts(it) }
        waitFor("the group among the chats") { row() != null }
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMGroupChatFragment }.requireView()
        waitFor("the group's name in the title") { "Hikers" in texts(chat.findViewById(R.id.group_tv_title_name)) }
        return chat
    }

    /** Joining by request: Ann asked to join Ben's Hikers; his chat there shows the request, he agrees in its list and she is in. */
    @Test
    fun theOwnerAgreesToARequest() {
        val ann = People.signUp("+86-13900000644", "Ann")
        val ben = People.signUp("+86-13900000643", "Ben")
        val hikers = StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); addProperty("recommend", 1); addProperty("openAudit", true) }).get("groupId").asLong
        // Her phone's request from the group's page (JoinGroupFragment), with her word.
        StubServer.groups.join(ann.id, JsonObject().apply { addProperty("groupId", hikers); addProperty("joinType", 0); addProperty("reason", "I walk every weekend") })
        val fm = MainScreen.open().supportFragmentManager
        val notice = hikersChat(fm).findViewById<View>(R.id.noticeView)
        waitFor("one new request") { notice.isShown && i18nArgs("group_new_request_count", 1) in texts(notice) }
        notice.findViewById<View>(R.id.root).performClick()
        fun row() = fm.fragments.lastOrNull { it is IMGroupJoinRequestFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)
        waitFor("Ann's request with her word") { row()?.let { it.isShown && "I walk every weekend" in texts(it) } == true }
        row()!!.findViewById<View>(R.id.btnSure).performClick()
        waitFor("approved") { row()?.let { i18n("group_request_approved") in texts(it) } == true }
        val members = StubServer.groups.detail(ben.id, JsonObject().apply { addProperty("groupId", hikers) }).getAsJsonArray("groupUsers")
        check(members.any { it.asJsonObject.get("userId").asLong == ann.id }) { "Ann is not in Hikers" }
    }

    /** In a group, on the phone's first start: with Hikers' chat open, a line Ben sends the group comes in as he sends it. */
    @Test
    fun aMembersLineArrivesLive() {
        val ben = People.signUp("+86-13900000634", "Ben")
        val ann = People.signUp("+86-13900000633", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val hikers = StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ann.id) }) }).get("groupId").asLong
        People.use(ann)
        val chat = hikersChat(MainScreen.open().supportFragmentManager)
        waitFor("her connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        StubBroker.tell(ben.id, hikers, 1001, JsonObject().apply { addProperty("text", "the trail is clear") }, sessionType = 1)
        waitFor("Ben's line in the chat") { "the trail is clear" in texts(chat.findViewById(R.id.rv_message_list)) }
    }

    /** In a group's chat, reached from her chats, she takes back a line she sent there. */
    @Test
    fun aGroupLineIsRecalled() {
        val ben = People.signUp("+86-13900000614", "Ben")
        val ann = People.signUp("+86-13900000613", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val hikers = StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ann.id) }) }).get("groupId").asLong
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        val chat = hikersChat(fm)
        chat.findViewById<EditText>(R.id.et_input).apply { performClick(); setText("lunch on the peak") }
        chat.findViewById<View>(R.id.iv_send).let { send -> waitFor("the send button") { send.isShown && send.isEnabled }; send.performClick() }
        val list = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        fun find(v: View, text: String): TextView? = if (v is TextView && v !is EditText) v.takeIf { it.text.toString() == text && it.isShown } else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        // The newest line stands first in the chat's list; she waits for it to be sent (its row's spinner gone).
        fun row(v: View): View = if (v.parent === list) v else row(v.parent as View)
        waitFor("her line sent") { list.scrollToPosition(0); find(list, "lunch on the peak")?.let { !row(it).findViewById<View>(R.id.progress).isShown } == true }
        // The group's copy of her line comes back to her phone on its channel; only then is it settled there.
        val sid = ReqChatData.getSessionId(1, hikers, ann.id)
        // The list is loaded anew as the copy and the group's details come; she presses her line once it shows again.
        waitFor("the server's copy of her line") { list.scrollToPosition(0); runBlocking { IMMgr.db.messageDao().getAllMessageBySession(sid) }.any { "lunch on the peak" in it.message.content && it.message.msgSeq > 0 } && find(list, "lunch on the peak") != null }
        find(list, "lunch on the peak")!!.performLongClick()
        waitFor("the line's actions") { fm.fragments.any { it is IMMessageLongClickActionFragment && it.view != null } }
        val actions = fm.fragments.single { it is IMMessageLongClickActionFragment }.requireView()
        waitFor("recall among them") { find(actions, i18n("im_withdraw")) != null }
        (find(actions, i18n("im_withdraw"))!!.parent as View).findViewById<View>(io.telnonor.lite.modules.im.R.id.btnPhotos).performClick()
        // She scrolls to the newest lines (each row here fills the list, which may rest on an older one).
        waitFor("the recall notice in its place") { list.scrollToPosition(0); find(list, "lunch on the peak") == null && texts(list).any { it.startsWith(i18n("im_withdraw_note2")) } }
    }

    /** Read status: in a group of three, Ben read her line and Cal did not; its read count opens who read it. */
    @Test
    fun aGroupLineShowsWhoReadIt() {
        val ben = People.signUp("+86-13900000657", "Ben")
        val cal = People.signUp("+86-13900000658", "Cal")
        val ann = People.signUp("+86-13900000656", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(cal.id, ben.id)
        val hikers = StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ann.id); add(cal.id) }) }).get("groupId").asLong
        People.use(ann)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val rows = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun openChat(): View {
            fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Hikers" in texts(it) }
            // Her tap comes more than a moment after her last on a chat row (the rows share an 800 ms throttle).
            waitFor("the group among the chats") { row()?.isShown == true && System.currentTimeMillis() - io.cybezo.utils.ToolsUtils.lastClickTime > 800 }
            row()!!.findViewById<View>(R.id.item_conv_container).performClick()
            waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.isResumed } }
            return fm.fragments.single { it is IMGroupChatFragment }.requireView()
        }
        var chat = openChat()
        chat.findViewById<EditText>(R.id.et_input).apply { performClick(); setText("lunch on the peak") }
        chat.findViewById<View>(R.id.iv_send).let { send -> waitFor("the send button") { send.isShown && send.isEnabled }; send.performClick() }
        // Her line, looked for row by row: the group's share question may come after it.
        var at = 0
        fun line() = chat.findViewById<RecyclerView>(R.id.rv_message_list).let { l ->
            (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { "lunch on the peak" in texts(it) } ?: null.also { at = (at + 1) % l.adapter!!.itemCount.coerceAtLeast(1); l.scrollToPosition(at) }
        }
        waitFor("her line sent") { line()?.findViewById<View>(R.id.progress)?.isShown == false }
        // Ben's phone acks the group's newest line; Cal's doesn't.
        StubServer.groups.ack(ben.id, JsonObject().apply { addProperty("groupId", hikers); addProperty("maxId", StubBroker.newest("1_$hikers")) })
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("back among her chats") { fm.fragments.none { it is IMGroupChatFragment } }
        chat = openChat()
        val count = { line()?.findViewById<TextView>(R.id.tv_read_count) }
        waitFor("1 of 2 read") { count()?.isShown == true && count()!!.text.toString() == "1" }
        // Its tap opens the readers once the chat has read the group (its name in the title), which can come after the lines.
        waitFor("the group's name in the title") { "Hikers" in texts(chat.findViewById(R.id.group_tv_title_name)) }
        count()!!.performClick()
        waitFor("who read it") { fm.fragments.any { it is IMChatReadStatusHomeFragment && it.view != null } }
        val readers = fm.fragments.single { it is IMChatReadStatusHomeFragment }.requireView()
        waitFor("Ben among them") { "Ben" in texts(readers) }
        check("Cal" !in texts(readers)) { "Cal has not read it" }
    }

    /** From Hikers' chat, its page (the group's settings), once its members are listed. */
    private fun hikersPage(fm: FragmentManager): IMGroupSettingFragment {
        hikersChat(fm).findViewById<View>(R.id.iv_chat_group_info_setting).performClick()
        waitFor("the group's page") { fm.fragments.any { it is IMGroupSettingFragment && it.view != null } }
        return (fm.fragments.single { it is IMGroupSettingFragment } as IMGroupSettingFragment).also { page ->
            waitFor("its members") { members(page).any { "Ben" in texts(it) } }
        }
    }

    /** The rows of the page's member list, below its header. */
    private fun members(page: IMGroupSettingFragment) = page.binding.mRecyclerView.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it !== page.headerView.parent } }

    /** Taps the entry [key] of the menu that shows. */
    private fun choose(fm: FragmentManager, key: String) {
        fun entry() = (fm.fragments.lastOrNull { it is UTMenuSelectorDialog }?.view?.findViewById<RecyclerView>(R.id.utMenuDialogRv))
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n(key) in texts(it) } }
        waitFor("the menu's $key") { entry()?.isShown == true }
        entry()!!.performClick()
    }

    /** Ann leaves Ben's group Hikers from its page: the server drops her and the pages close. */
    @Test
    fun sheLeavesAGroup() {
        val ben = People.signUp("+86-13900000672", "Ben")
        val ann = People.signUp("+86-13900000671", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val hikers = StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ann.id) }) }).get("groupId").asLong
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        val page = hikersPage(fm)
        page.headerBinding.moreImage.performClick()
        choose(fm, "circle_leave_title")
        // She confirms, with "delete the chat" ticked as it comes.
        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { popup()?.findViewById<View>(CommonR.id.tvRight)?.isShown == true }
        popup()!!.findViewById<View>(CommonR.id.tvRight).performClick()
        waitFor("back among her chats") { fm.fragments.none { it is IMGroupSettingFragment || it is IMGroupChatFragment } }
        check(ann.id !in StubServer.groups.ownedBy(ben.id).single { it.id == hikers }.members) { "she left on the server" }
    }

    /** On Hikers' page its owner Ann holds Ben's row and removes him: the server drops him, and her list. */
    @Test
    fun theOwnerRemovesAMember() {
        val ben = People.signUp("+86-13900000674", "Ben")
        val cal = People.signUp("+86-13900000675", "Cal")
        val ann = People.signUp("+86-13900000673", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cal.id)
        StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ben.id); add(cal.id) }) })
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        val page = hikersPage(fm)
        members(page).single { "Ben" in texts(it) }.performLongClick()
        choose(fm, "circle_remove")
        waitFor("Ben gone from her list") { members(page).none { "Ben" in texts(it) } }
        check(StubServer.groups.ownedBy(ann.id).single().members == setOf(ann.id, cal.id)) { "Ben removed on the server" }
    }

    /** Ann, who owns Hikers, publishes its notice from its page; it shows there and when she opens it again. */
    @Test
    fun theOwnerPublishesTheNotice() {
        val ben = People.signUp("+86-13900000678", "Ben")
        val ann = People.signUp("+86-13900000677", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ben.id) }) })
        val fm = MainScreen.open().supportFragmentManager
        val page = hikersPage(fm)
        fun row() = page.headerBinding.rvGroupNotice.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("circle_notice_title") in texts(it) } }
        fun sheet() = fm.fragments.lastOrNull { it is IMGroupNoticeFragment }?.view
        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the notice row") { row()?.isShown == true }
        row()!!.performClick()
        waitFor("the notice's editor") { sheet()?.findViewById<View>(R.id.etNoticeContent)?.isShown == true }
        sheet()!!.findViewById<EditText>(R.id.etNoticeContent).setText("Meet at the gate at 8")
        sheet()!!.findViewById<View>(R.id.btnSave).performClick()
        waitFor("the question") { popup()?.findViewById<View>(CommonR.id.tvRight)?.isShown == true }
        popup()!!.findViewById<View>(CommonR.id.tvRight).performClick()
        waitFor("the notice on the group's page") { sheet() == null && row()?.let { "Meet at the gate at 8" in texts(it) } == true }
        row()!!.performClick()
        waitFor("the notice, published") { sheet()?.findViewById<TextView>(R.id.tvNoticeContent)?.let { it.isShown && it.text.toString() == "Meet at the gate at 8" } == true }
        check(StubServer.groups.ownedBy(ann.id).single().notice!!.get("notice").asString == "Meet at the gate at 8") { "the server keeps it" }
    }

    /** Ann, who owns Hikers, writes its intro from its page; back on the page it shows, as the server keeps it. */
    @Test
    fun theOwnerWritesTheIntro() {
        val ben = People.signUp("+86-13900000680", "Ben")
        val ann = People.signUp("+86-13900000679", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ben.id) }) })
        val main = MainScreen.open()
        val page = hikersPage(main.supportFragmentManager)
        fun row() = page.headerBinding.rvGroupNotice.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("gather_set_description") in texts(it) } }
        fun sheet() = main.supportFragmentManager.fragments.lastOrNull { it is IMGroupIntroFragment }?.view
        waitFor("the intro row") { row()?.isShown == true }
        row()!!.performClick()
        waitFor("the intro's editor") { sheet()?.findViewById<View>(R.id.etNoticeContent)?.isShown == true }
        sheet()!!.findViewById<EditText>(R.id.etNoticeContent).setText("We walk the hills on Sundays")
        sheet()!!.findViewById<View>(R.id.btnSave).performClick()
        waitFor("the intro, saved") { sheet()?.findViewById<TextView>(R.id.tvNoticeContent)?.let { it.isShown && it.text.toString() == "We walk the hills on Sundays" } == true }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the intro on the group's page") { sheet() == null && row()?.let { "We walk the hills on Sundays" in texts(it) } == true }
        check(StubServer.groups.ownedBy(ann.id).single().intro == "We walk the hills on Sundays") { "the server keeps it" }
    }

    /** Ann, who owns Hikers, turns on approval of joiners on its about page (its page's ⋯), then dissolves it. */
    @Test
    fun theOwnerTurnsOnApprovalThenDissolvesTheGroup() {
        val ben = People.signUp("+86-13901156002", "Ben")
        val ann = People.signUp("+86-13901156001", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val hikers = StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ben.id) }) }).get("groupId").asLong
        val fm = MainScreen.open().supportFragmentManager
        hikersPage(fm).headerBinding.moreImage.performClick()
        waitFor("the group's about page") { fm.fragments.any { it is IMGroupAboutFragment && it.view != null } }
        val about = (fm.fragments.single { it is IMGroupAboutFragment } as IMGroupAboutFragment).binding
        waitFor("the approval switch") { about.switchBtnInvitationApproval.isShown }
        about.switchBtnInvitationApproval.getChildAt(0).performClick()
        waitFor("the join requests' entry") { about.btnToJoinRequest.isShown }
        check(StubServer.groups.ownedBy(ann.id).single().audit) { "the server asks her before one joins" }
        about.disbandCircleBnt.performClick()
        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { popup()?.findViewById<View>(CommonR.id.tvRight)?.isShown == true }
        popup()!!.findViewById<View>(CommonR.id.tvRight).performClick()
        waitFor("the pages closed") { fm.fragments.none { it is IMGroupAboutFragment || it is IMGroupSettingFragment } }
        check(StubServer.groups.ownedBy(ann.id).isEmpty()) { "Hikers is gone on the server" }
        check(StubServer.groups.syncEntry(ben.id, hikers).get("deleted").asBoolean) { "Ben's sync drops it" }
    }

    /** Ann, a member who owns Hikers, taps its member limit on its page and expands it from 50 to 200. */
    @Test
    fun aMemberOwnerExpandsTheGroup() {
        val ben = People.signUp("+86-13901156004", "Ben")
        val ann = People.signUp("+86-13901156003", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Her membership order, as the payment provider confirms it.
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonObject().apply { addProperty("productId", "101"); addProperty("channel", 4) }).get("orderNo").asString)
        StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ben.id) }) })
        val fm = MainScreen.open().supportFragmentManager
        val page = hikersPage(fm)
        waitFor("her membership") { UserCenter.getInstance(RuntimeEnvironment.getApplication()).currUser?.profile?.member?.isMember() == true }
        // The page's member avatars fall frame by frame (GravityLayout): frames follow the clock the test moves.
        ShadowChoreographer.setPaused(true)
        page.headerBinding.llVipNotice.let { waitFor("the member limit") { it.isShown }; it.performClick() }
        waitFor("the expansion page") { fm.fragments.any { it is GroupExpansionAnimateFra && it.view != null } }
        val expansion = (fm.fragments.single { it is GroupExpansionAnimateFra } as GroupExpansionAnimateFra).binding
        // The count tile shows the limit once the page has set its button up (the counter above shows it before).
        waitFor("the limit of 50") { expansion.nextLevel.isShown && "50" in texts(expansion.bodyContainer) }
        expansion.nextLevel.performClick()
        waitFor("the limit of 200") { "200" in texts(expansion.root) }
        check(StubServer.groups.ownedBy(ann.id).single().uplimit == 200) { "the server keeps it" }
    }

    /** Labels: Ann, who owns Hikers, gives it the staff's "Trail role" labels on its about page, wears "Leader" there, and filters its members by it. */
    @Test
    fun theOwnerGivesTheGroupLabelsAndWearsOne() {
        StubServer.groups.postTagCategory("""{"en":"Trail role"}""", false, listOf("""{"en":"Leader"}""" to "#FF4EE9CA", """{"en":"Sweeper"}""" to "#FFA989FF"))
        val ben = People.signUp("+86-13901156006", "Ben")
        val ann = People.signUp("+86-13901156005", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", JsonArray().apply { add(ben.id) }) })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        val page = hikersPage(fm)
        waitFor("her connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        page.headerBinding.moreImage.performClick()
        waitFor("the group's about page") { fm.fragments.any { it is IMGroupAboutFragment && it.view != null } }
        val about = (fm.fragments.single { it is IMGroupAboutFragment } as IMGroupAboutFragment).binding
        about.llTagPool.let { waitFor("the label pool's entry") { it.isShown }; it.performClick() }
        fun rows(l: RecyclerView) = (0 until l.childCount).map { l.getChildAt(it) }
        waitFor("the label pool") { fm.fragments.any { it is IMGroupLabelPoolFragment && it.view != null } }
        val pool = (fm.fragments.single { it is IMGroupLabelPoolFragment } as IMGroupLabelPoolFragment).binding
        waitFor("the staff's categories") { rows(pool.recyclerView).any { "Trail role" in texts(it) } }
        rows(pool.recyclerView).single { "Trail role" in texts(it) }.performClick()
        waitFor("its labels") { rows(pool.recyclerView).any { "Leader" in texts(it) } && pool.btnSave.isEnabled }
        pool.btnSave.performClick()
        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("saved") { popup()?.findViewById<View>(CommonR.id.tvRight)?.takeIf { it.isShown }?.performClick(); fm.fragments.none { it is IMGroupLabelPoolFragment } }
        waitFor("Trail role on the about page") { "Trail role" in texts(about.tvTagPoolSettings) }
        about.llPersonalLabel.performClick()
        waitFor("the labels she may wear") { fm.fragments.any { it is IMGroupLabelSelectFragment && it.view != null } }
        val select = (fm.fragments.single { it is IMGroupLabelSelectFragment } as IMGroupLabelSelectFragment).binding
        waitFor("Leader among them") { rows(select.recyclerView).any { "Leader" in texts(it) } }
        rows(select.recyclerView).single { "Leader" in texts(it) }.performClick()
        waitFor("her choice to save") { select.btnSave.isShown && select.btnSave.isEnabled }
        select.btnSave.performClick()
        waitFor("Leader on the about page") { fm.fragments.none { it is IMGroupLabelSelectFragment } && "Leader" in texts(about.tvPersonalLabelSettings) }
        check(StubServer.groups.ownedBy(ann.id).single().tags[ann.id] == 100L) { "the server keeps her label" }
        // Back on the group's page she shows only the members who wear Leader: herself, not Ben.
        main.onBackPressedDispatcher.onBackPressed()
        page.headerBinding.llGroupLabelScreen.let { waitFor("the label filter") { fm.fragments.none { it is IMGroupAboutFragment } && it.isShown }; it.performClick() }
        waitFor("the filter page") { fm.fragments.any { it is IMGroupLabelScreenFragment && it.view != null } }
        val filter = (fm.fragments.single { it is IMGroupLabelScreenFragment } as IMGroupLabelScreenFragment).binding
        waitFor("Leader, worn by one") { rows(filter.recyclerView).any { "Leader" in texts(it) && "1" in texts(it) } }
        rows(filter.recyclerView).single { "Leader" in texts(it) }.performClick()
        filter.btnSave.let { waitFor("the filter to save") { it.isEnabled }; it.performClick() }
        waitFor("one member listed, not Ben") { i18nArgs("circle_member", 1) in texts(page.headerBinding.titleView) && members(page).none { "Ben" in texts(it) } }
    }
}
