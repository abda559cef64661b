package io.telnonor.lite.im

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * In her chat with a friend, a user long-presses a line she sent and picks what to do with it: copy puts its
 * text on the clipboard, delete takes it from the chat, recall takes it back (a notice stands in its place and the
 * friend gets the recall).
 */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own (see ShowAddressTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.messageactions"])
class MessageActionsTest {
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
    fun aLongPressedLineIsCopiedDeletedAndRecalled() {
        val ben = People.signUp("+86-13900000612", "Ben")
        val ann = People.signUp("+86-13900000611", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView()
        var line = "see you at six"
        val sid = ReqChatData.getSessionId(0, ben.id, ann.id)
        fun stored() = runBlocking { IMMgr.db.messageDao().getAllMessageBySession(sid) }.filter { line in it.message.content }
        fun send() {
            chat.findViewById<EditText>(R.id.et_input).apply { performClick(); setText(line) }
            val send = chat.findViewById<View>(R.id.iv_send)
            // Her second send comes more than a moment after the first (the button takes one tap in 800 ms).
            waitFor("the send button") { send.isShown && send.isEnabled && System.currentTimeMillis() - send.lastClickTime > 800 }
            send.performClick()
            // Her own line comes back from the server to her phone (as to her other phones); only then is it settled
            // there: deleted before, it would be stored again when the echo lands.
            waitFor("the server's copy of the line") { stored().any { it.message.msgSeq > 0 } }
        }
        send()
        fun shown(v: View): TextView? = when (v) {
            is EditText -> null
            is TextView -> v.takeIf { it.text.toString() == line && it.isShown }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it)) }
            else -> null
        }

        val list = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        fun pick(action: String) {
            waitFor("the line in the chat") { list.scrollToPosition(list.adapter!!.itemCount - 1); shown(list) != null }
            shown(list)!!.performLongClick()
            waitFor("the line's actions") { fm.fragments.any { it is IMMessageLongClickActionFragment && it.view != null } }
            val actions = fm.fragments.single { it is IMMessageLongClickActionFragment }.requireView()
            waitFor("$action among them") { i18n(action) in texts(actions) }
            fun find(v: View): View? = if (v is TextView && v.text == i18n(action)) v else
                (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            (find(actions)!!.parent as View).findViewById<View>(io.telnonor.lite.modules.im.R.id.btnPhotos).performClick()
            waitFor("the actions closed") { fm.fragments.none { it is IMMessageLongClickActionFragment } }
        }
        pick("common_copy_hover_notice")
        assertEquals(line, ClipboardUtils.getText().toString())
        pick("common_delete_title")
        waitFor("the line gone from the chat") { stored().isEmpty() && shown(list) == null }
        line = "no, at seven"
        send()
        pick("im_withdraw")
        // She scrolls to the newest line (each row here fills the list, which may rest on an older one).
        waitFor("the recall notice in its place") { list.scrollToPosition(0); shown(list) == null && texts(list).any { it.startsWith(i18n("im_withdraw_note2")) } && "see you at six" !in texts(list) }
        assertEquals(1018, StubBroker.offlineMessages(ben.id, JsonObject()).last().get("contentType").asInt)
    }

    /** Ben nudges Ann: the wake-up card shows in their chat, and her tap on its close button takes it from the chat. */
    @Test
    fun aClosedWakeUpCardLeavesTheChat() {
        val ben = People.signUp("+86-13900000618", "Ben")
        val ann = People.signUp("+86-13900000617", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubBroker.tell(ben.id, ann.id, 1013)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val list = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        fun close(): View? = list.findViewById<View>(R.id.itemChatCardIvClose)?.takeIf { it.isShown }
        waitFor("the wake-up card") { list.scrollToPosition(0); close() != null }
        close()!!.performClick()
        val sid = ReqChatData.getSessionId(0, ben.id, ann.id)
        waitFor("the card gone from the chat") {
            close() == null && runBlocking { IMMgr.db.messageDao().getAllMessageBySession(sid) }.none { it.message.msgType == 1013 }
        }
    }
}
