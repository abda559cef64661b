package io.telnonor.lite.social

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.MainScreen
import io.cybezo.ui.im.IMChatFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import kotlinx.coroutines.runBlocking
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat list shows the notifications entry with its unread count and newest message; a tap opens them. */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() {
        MainScreen.close()
        People.center.logout()
        IMMgr.destroy()
    }

    @Test
    fun noticeEntryShowsTheUnreadAndOpensThem() {
        val uid = People.signUp("+86-13900000601", "Lea").id
        IMMgr.destroy() // an engine an earlier screen started in this JVM belongs to another user
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        // Two system messages (business type 0, the notice centre's own list).
        for (title in listOf("Maps rest tonight", "New stickers are in")) {
            StubServer.social.notify(uid, 0, NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type, JsonObject().apply { addProperty("title", title) })
        }

        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // As the map's chat button opens it.
        IMConversationFragment.startConversationFragment(host)
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val list = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        // The entry sits below the list's header: the person scrolls down to it.
        waitFor("the notifications entry") {
            list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }
            rows().any { texts(it).containsAll(listOf("New stickers are in", "2")) }
        }

        rows().single { "New stickers are in" in texts(it) }.findViewById<View>(R.id.item_conv_notice_container).performClick()
        waitFor("the notifications") {
            fm.fragments.any { it is IMNoticeFragment && it.view?.let { v -> "Maps rest tonight" in texts(v) } == true }
        }
    }

    @Test
    fun searchFindsAFriendAndOpensTheirChat() {
        val ben = People.signUp("+86-13900000603", "Ben")
        val bea = People.signUp("+86-13901215001", "Bea")
        val ann = People.signUp("+86-13900000602", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, bea.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val page = fm.fragments.single { it is IMConversationFragment }.requireView()
        page.findViewById<View>(R.id.tvSearch).performClick()
        // A name she has no friend by finds nothing, and the page says so; "Be" finds Ben and Bea.
        page.findViewById<EditText>(R.id.et_search).setText("Zed")
        waitFor("nothing found") { i18n("club_search_notFound_title") in texts(page) }
        page.findViewById<EditText>(R.id.et_search).setText("Be")
        val found = page.findViewById<RecyclerView>(R.id.rv_contact)
        fun row(name: String = "Ben") = (0 until found.childCount).map { found.getChildAt(it) }.firstOrNull { name in texts(it) }
        waitFor("Ben among the results") { row() != null && i18n("club_search_notFound_title") !in texts(page) }
        // She scrolls down to Bea and back up to Ben.
        for ((name, by) in listOf("Bea" to 1, "Ben" to -1)) waitFor("$name among the results") { row(name) != null || false.also { found.scrollBy(0, by * found.height / 2) } }
        row()!!.findViewById<View>(R.id.tv_name).performClick()
        waitFor("the chat with Ben") { fm.fragments.any { it is IMChatFragment && it.view?.let { v -> "Ben" in texts(v) } == true } }
    }

    /** A new user's first start: the robot staff set to guide new users becomes her contact, and its greeting shows in her chat list; she deletes that chat. */
    @Test
    fun guideRobotsGreetingShowsForANewUser() {
        val bot = People.signUp("+86-13901166003", "Guide").id
        StubServer.social.guide(bot)
        val mia = People.signUp("+86-13901166004", "Mia").id
        // Her profile just completed: the completion page marks her a new user for this start.
        KVUser.userRegister = true
        StubBroker.tell(bot, mia, 1001, JsonObject().apply { addProperty("text", "Hi Mia, tap me to start") }, sessionType = 2)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        var list = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).containsAll(listOf("Guide", "Hi Mia, tap me to start")) }
        waitFor("the robot's greeting") { row() != null }
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the chat with the robot") { fm.fragments.any { it is IMChatFragment && it.view?.let { v -> "Hi Mia, tap me to start" in texts(v) } == true } }
        // Back from the robot's chat she is on her map: she opens her chats again, deletes the robot's chat by its row's
        // delete and confirms: the row and the chat leave her phone.
        fm.fragments.single { it is IMChatFragment }.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("her map") { fm.fragments.none { it is IMChatFragment || it is IMConversationFragment } && fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        list = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById(R.id.clvList)
        waitFor("the robot's row") { row()?.findViewById<View>(R.id.delete)?.isShown == true }
        row()!!.findViewById<View>(R.id.delete).performClick()
        fun confirm() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(io.telnonor.lite.modules.common.R.id.rightTv)
        waitFor("the question") { confirm()?.isShown == true }
        confirm()!!.performClick()
        waitFor("the robot's chat gone") { row() == null && runBlocking { IMMgr.db.sessionDao().getRobotSessionByUid(bot) } == null }
    }
}
