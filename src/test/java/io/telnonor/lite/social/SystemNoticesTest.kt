package io.telnonor.lite.social

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.ui.im.IMNoticeFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.stub.server.StubServer
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notice centre lists the user's system messages, newest first, and tells the server they were seen. */
@RunWith(RobolectricTestRunner::class)
class SystemNoticesTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private fun message(title: String, text: String) = JsonObject().apply {
        addProperty("title", title)
        addProperty("content", text)
    }

    private fun unread(uid: Long) =
        StubServer.social.unread(uid).first { it.asJsonObject["businessType"].asInt == 0 }.asJsonObject["unread"].asInt

    @Test
    fun systemMessagesAreListedAndAcknowledged() {
        val uid = People.signUp("+86-13900000631", "Nia").id
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        val type = NotifyType.NOTIFY_GENERAL_SYSTEM_MESSAGES.type
        StubServer.social.notify(uid, 0, type, message("Maintenance", "The map rests at 3:00"))
        StubServer.social.notify(uid, 0, type, message("New stickers", "Forty new stickers are in"))
        StubServer.social.notify(uid, 2, type, message("Someone liked you", "not a system message"))
        assertEquals(2, unread(uid))

        val host = People.host()
        // As the "notify-list" link opens it: the notifications, business type 0.
        IMNoticeFragment.startNoticeFragment(host)
        shadowOf(Looper.getMainLooper()).idle()
        // A second open of the same list, as a double tap would do, is dropped.
        IMNoticeFragment.startNoticeFragment(host)
        val fm = host.requireActivity().supportFragmentManager
        waitFor("the notice page") { fm.fragments.any { it is IMNoticeFragment && it.view != null } }
        assertEquals(1, fm.fragments.count { it is IMNoticeFragment })
        val list = fm.fragments.single { it is IMNoticeFragment }.requireView().findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the messages") { texts(list).contains("Maintenance") }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.indexOf("New stickers") in 0 until shown.indexOf("Maintenance"))
        assertTrue(shown.contains("The map rests at 3:00"))
        assertTrue(shown.none { it == "Someone liked you" })

        waitFor("the acknowledgement") { StubServer.served("POST /app/im/web/msg/v2/ack-system-msg") > 0 }
        waitFor("the unread count to clear") {
            unread(uid) == 0
        }
    }
}
