package io.telnonor.lite.im

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMConversationFragment
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.MessageModule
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.UUID

/**
 * Jobs 59/61: Ben's chat engine sends Ann two messages; they go over the MQTT broker to the chat server, whose answers
 * mark Ben's copies sent. Ann's engine never connected on this phone, so the broker keeps nothing for her: she opens the
 * app, its engine pulls what came while she was away, and her chat with Ben holds both, the second as its last line.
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

    @After fun signOut() {
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
    }

    @Test
    fun messagesSentWhileAwayShowInTheChat() {
        val ann = People.signUp("+86-13900000059", "Ann")
        val ben = People.signUp("+86-13900000061", "Ben")
        StubServer.im.befriend(ann.id, ben.id)

        // Ben's engine, started as MainActivity.initIMService starts it, sends the two; each comes back sent. A chat lists
        // its messages in the order of their client ids (MessageDao's queries): these are given ids in the order they go.
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        val pulls = StubServer.served("POST /app/im/web/msg/list-offline-msg")
        IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
        waitFor("the connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        // On connecting, MessageModule subscribes its chat topic and then pulls offline messages.
        waitFor("the chat subscription") { StubServer.served("POST /app/im/web/msg/list-offline-msg") > pulls }
        val sent = listOf("Are you home?", "Call me when you are")
        val ids = List(sent.size) { UUID.randomUUID().toString() }.sorted()
        sent.forEachIndexed { n, text ->
            runBlocking { IMMgr.getModule<MessageModule>().sendMsg(ReqChatData(ids[n], ann.id, 0, 1001, JsonObject().apply { addProperty("text", text) }, ben.id)) }
            waitFor("the send result") { runBlocking { IMMgr.db.messageDao().getMsgByMId(ids[n]) }!!.state == 3 }
        }
        IMMgr.destroy()

        // Ann opens the app, and her chats from the map's bottom bar: Ben's row ends with his second message, both unread.
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val list = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Ben" in texts(it) }
        waitFor("Ben's chat with his last message") { row()?.let { texts(it).containsAll(listOf(sent[1], "2")) } == true }

        // Her chat with Ben holds both.
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        // The person scrolls up the chat, whose newest message sits at the bottom (position 0), and reads down.
        fun line(at: Int): View {
            waitFor("the chat's row $at") { chat.scrollToPosition(at); chat.findViewHolderForAdapterPosition(at) != null }
            return chat.findViewHolderForAdapterPosition(at)!!.itemView
        }
        waitFor("both messages in the chat, in order") {
            (chat.adapter!!.itemCount - 1 downTo 0).flatMap { texts(line(it)) }.filter { it in sent } == sent
        }
    }
}
