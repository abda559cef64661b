package io.telnonor.lite.im

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.purchase.fragment.VipIntroductionFra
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
import io.telnonor.lite.sinkmodule.R as SinkR

/** Resuming a chat's history from the server asks for a period, and a user who isn't a member is shown the membership instead; nothing is downloaded. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryResumeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); People.center.logout(); IMMgr.destroy() }

    @Test
    fun nonMemberIsOfferedMembershipInsteadOfHistory() {
        val served = StubServer.served("POST /app/im/web/msg/list-resume-msg")
        val ben = People.signUp("+86-13901177001", "Ben").id
        val ann = People.signUp("+86-13901177002", "Ann").id
        StubServer.im.befriend(ann, ben)
        val fm = MainScreen.open().supportFragmentManager
        // She opens her chats from the map's bottom bar, finds Ben by a word of his name and opens their chat.
        val chat = People.openChat(fm, ben, "Ben")
        // The chat's settings, from its ⋯ button (which does nothing until his card is loaded).
        waitFor("the chat settings") {
            if (fm.fragments.none { it is IMUserChatSettingFragment }) chat.findViewById<View>(SinkR.id.iv_chat_user_more).performClick()
            fm.fragments.any { it is IMUserChatSettingFragment && it.view != null }
        }
        fm.fragments.single { it is IMUserChatSettingFragment }.requireView().findViewById<View>(R.id.cLResumeMessage).performClick()
        fun periods() = fm.fragments.firstOrNull { it is IMUserChatResumeSelectFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the periods") { periods()?.findViewHolderForAdapterPosition(0) != null }
        val start = fm.fragments.single { it is IMUserChatResumeSelectFragment }.requireView().findViewById<View>(R.id.btnStart)
        assertFalse(start.isEnabled)
        val month = periods()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(i18n("im_duration_1m"), month.findViewById<TextView>(R.id.tvTime).text.toString())
        month.performClick()
        assertTrue(start.isEnabled)
        start.performClick()

        waitFor("the membership offer") { fm.fragments.any { it is VipIntroductionFra } }
        assertEquals(served, StubServer.served("POST /app/im/web/msg/list-resume-msg"))
    }

    /** Ann, a member, downloads her last month with Ben again on a phone that holds none of it: his lines and hers show in the chat. */
    @Test
    fun memberDownloadsTheMonthIntoTheChat() {
        val ben = People.signUp("+86-13901166001", "Ben")
        val ann = People.signUp("+86-13901166002", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Their chat as the server relayed it to her earlier phone.
        StubBroker.tell(ben.id, ann.id, 1001, JsonObject().apply { addProperty("text", "lunch at noon?") })
        StubBroker.tell(ann.id, ben.id, 1001, JsonObject().apply { addProperty("text", "see you there") })
        // She bought a month's membership; the payment provider's confirmation is the test's own call.
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonObject().apply { addProperty("productId", "101") }).get("orderNo").asString)
        runBlocking { People.center.fetchProfile() }
        val fm = MainScreen.open().supportFragmentManager
        // A push's link from Ben opens her chat with him, once her friends are synced.
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView()
        waitFor("Ben's name on the chat") { "Ben" in texts(chat) }
        assertFalse("lunch at noon?" in texts(chat))
        // The ⋯ button does nothing until his card is loaded: she taps again, as a person would.
        waitFor("the chat's settings") {
            if (fm.fragments.none { it is IMUserChatSettingFragment }) chat.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.iv_chat_user_more).performClick()
            fm.fragments.any { it is IMUserChatSettingFragment && it.view != null }
        }
        fm.fragments.single { it is IMUserChatSettingFragment }.requireView().findViewById<View>(R.id.cLResumeMessage).performClick()
        fun periods() = fm.fragments.firstOrNull { it is IMUserChatResumeSelectFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the periods") { periods()?.findViewHolderForAdapterPosition(0) != null }
        periods()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fm.fragments.single { it is IMUserChatResumeSelectFragment }.requireView().findViewById<View>(R.id.btnStart).performClick()
        waitFor("the download's end") { fm.fragments.none { it is IMUserChatResumeSelectFragment || it is IMChatResumeProgressFragment } }
        fm.fragments.firstOrNull { it is IMUserChatSettingFragment }?.let { MainScreen.opened.last().get().onBackPressedDispatcher.onBackPressed() }
        // Each line in its row, scrolled to.
        val lines = chat.findViewById<RecyclerView>(io.telnonor.lite.sinkmodule.R.id.rv_message_list)
        waitFor("Ben's line") { lines.scrollToPosition(0); "lunch at noon?" in texts(lines) }
        waitFor("her line") { lines.scrollToPosition(lines.adapter!!.itemCount - 1); "see you there" in texts(lines) }
    }
}
