package io.telnonor.lite.im

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.msghub.MsgHub
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.UUID

/**
 * Jobs 59/61: user A's IM engine sends a chat message to user B through MessageModule; it goes over
 * the MQTT broker to the chat server and on to B's topic, where the broker keeps it while B is away,
 * and B's engine, connecting again, receives it and stores it in B's message table.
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

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private suspend fun signIn(phone: String): Long {
        UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
        val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
        val center = UserCenter.getInstance(app)
        center.authorizeLoginByPhone("PHONE", phone, code, "", "", "")
        return center.currUser!!.id
    }

    /** Starts the engine as MainActivity.initIMService does and waits until its chat topic is subscribed. */
    private fun startEngine() {
        val pulls = StubServer.served("POST /app/im/web/msg/list-offline-msg")
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
        waitFor("the connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        // On connecting, MessageModule subscribes its chat topic and then pulls offline messages.
        waitFor("the chat subscription") { StubServer.served("POST /app/im/web/msg/list-offline-msg") > pulls }
    }

    @Test
    fun messageFromAOverTheBrokerIsStoredForB() = runBlocking {
        val b = signIn("+86-13900000061")
        startEngine()
        IMMgr.destroy()

        val a = signIn("+86-13900000059")
        startEngine()
        val clientMsgId = UUID.randomUUID().toString()
        val text = JsonObject().apply { addProperty("text", "hello over mqtt") }
        IMMgr.getModule<MessageModule>().sendMsg(ReqChatData(clientMsgId, b, 0, 1001, text, a))
        // The chat server's answer comes back over the broker and marks A's copy as sent.
        waitFor("the send result") { runBlocking { IMMgr.db.messageDao().getMsgByMId(clientMsgId) }!!.state == 3 }
        IMMgr.destroy()

        signIn("+86-13900000061")
        startEngine()
        waitFor("the message at B") { runBlocking { IMMgr.db.messageDao().getMsgByMId(clientMsgId) } != null }
        val stored = IMMgr.db.messageDao().getMsgByMId(clientMsgId)!!
        assertEquals(a, stored.senderId)
        assertEquals(ReqChatData.getSessionId(0, b, a), stored.sessionId)
        assertTrue(stored.msgSeq > 0)
        assertEquals("hello over mqtt", JsonParser.parseString(stored.content).asJsonObject["text"].asString)
        // B's conversation with A now lists it.
        waitFor("B's conversation with A") { runBlocking { IMMgr.db.sessionDao().getSingleSessionByUid(a) } != null }
        assertEquals(stored.sessionId, IMMgr.db.sessionDao().getSingleSessionByUid(a)!!.sessionId)
        IMMgr.destroy()
    }
}
