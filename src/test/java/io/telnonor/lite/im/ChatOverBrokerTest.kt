package io.telnonor.lite.im

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.MessageBuilder
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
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
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Jobs 59/61: Lin's phone sends Kai a line; Kai answers with four from his chat page's input and send button, a second
 * apart. They go over the MQTT broker to the chat server, whose answers mark them sent. Lin's app was closed: she opens
 * it, its engine pulls what came while she was away, and both chats show the lines in the order sent, her chat list's
 * row Kai's last one.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A sandbox of its own (an instrumented-package list no other test has): OkHttp picks its TLS platform once per
// sandbox, and the tests with Conscrypt on would leave it Conscrypt's, which the Application's first client then fails.
@Config(instrumentedPackages = ["io.telnonor.sandbox.job59"])
class ChatOverBrokerTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val lines = listOf("hi Kai", "one: are you up?", "two: the lake at six", "three: bring the kite", "four: and the dog")

    @After fun signOut() {
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
    }

    /** The person opens the app and their chats from the map's bottom bar. */
    private fun chats(): Pair<FragmentManager, RecyclerView> {
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        return fm to fm.fragments.single { it is IMConversationFragment }.requireView().findViewById(R.id.clvList)
    }

    /** The row of [name]'s chat, once the list shows it. */
    private fun row(list: RecyclerView, name: String): View {
        fun find() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
        waitFor("$name's chat in the list") { find() != null }
        return find()!!
    }

    /** The lines sent that the open chat shows, read from the top (the newest sits at the bottom, position 0). */
    private fun shown(fm: FragmentManager): List<String> {
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        fun line(at: Int): View {
            waitFor("the chat's row $at") { chat.scrollToPosition(at); chat.findViewHolderForAdapterPosition(at) != null }
            return chat.findViewHolderForAdapterPosition(at)!!.itemView
        }
        var shown = emptyList<String>()
        waitFor("all lines in the chat") {
            shown = (chat.adapter!!.itemCount - 1 downTo 0).flatMap { texts(line(it)) }.filter { it in lines }
            shown.size == lines.size
        }
        return shown
    }

    @Test
    fun linesSentShowInOrderOnBothSides() {
        val lin = People.signUp("+86-13900000059", "Lin")
        val kai = People.signUp("+86-13900000061", "Kai")
        StubServer.im.befriend(lin.id, kai.id)

        // Lin's engine, started as MainActivity.initIMService starts it, sends Kai a line as her chat page sends one;
        // then her app is closed.
        People.use(lin)
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        val pulls = StubServer.served("POST /app/im/web/msg/list-offline-msg")
        IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
        waitFor("the connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        // On connecting, MessageModule subscribes its chat topic and then pulls offline messages.
        waitFor("the chat subscription") { StubServer.served("POST /app/im/web/msg/list-offline-msg") > pulls }
        val conv = runBlocking { IMMgr.getModule<SessionModule>().querySingleConv(kai.id, "Kai", null) }!!
        val hi = MessageBuilder.buildMessage(JsonObject().apply { addProperty("text", lines[0]) }, null, 1001, conv)
        runBlocking { IMMgr.getModule<MessageModule>().sendMsg(hi) }
        waitFor("Lin's line sent") { runBlocking { IMMgr.db.messageDao().getMsgByMId(hi.clientMsgId) }!!.state == 3 }
        IMMgr.destroy()

        // Kai opens the app and his chat with Lin; he types four lines and taps send, a second apart, each shown sent.
        People.use(kai)
        val (fm, kaiChats) = chats()
        row(kaiChats, "Lin").findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        waitFor("his connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        val page = fm.fragments.single { it is IMChatFragment }.requireView()
        val input = page.findViewById<EditText>(R.id.et_input)
        val send = page.findViewById<View>(R.id.iv_send)
        lines.drop(1).forEachIndexed { n, text ->
            Thread.sleep(1000) // the send button takes no tap within 800 ms of the last (the real clock)
            input.performClick()
            input.setText(text)
            waitFor("the send button") { send.isShown && send.isEnabled }
            send.performClick()
            waitFor("line ${n + 1} sent") {
                runBlocking { IMMgr.db.messageDao().getAllMessageBySession(conv.session.sessionId) }
                    .count { it.message.senderId == kai.id && it.message.state == 3 } >= n + 1
            }
        }
        assertEquals("Kai's chat", lines, shown(fm))
        IMMgr.destroy()

        // Lin opens the app: Kai's row ends with his last line, and her chat holds all in order.
        People.use(lin)
        val (fm2, linChats) = chats()
        waitFor("Kai's row with his last line") { lines.last() in texts(row(linChats, "Kai")) }
        row(linChats, "Kai").findViewById<View>(R.id.item_conv_container).performClick()
        assertEquals("Lin's chat", lines, shown(fm2))
    }
}
