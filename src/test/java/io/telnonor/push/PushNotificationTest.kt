package io.telnonor.push

import android.app.Notification
import android.app.NotificationManager
import cn.jpush.android.api.CustomMessage
import com.google.gson.JsonObject
import io.cybezo.MainActivity
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.push.jpush.JPushReceiver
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

/** Job 89: a received push shows a notification whose tap opens its page in the main screen; none for the open chat. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The push SDK hands a pass-through message to the app's receiver, its payload under "custom". */
    private fun push(vararg fields: Pair<String, Any>) {
        val payload = JsonObject().apply {
            fields.forEach { (k, v) -> if (v is JsonObject) add(k, v) else addProperty(k, v.toString()) }
        }
        JPushReceiver().onMessage(app, CustomMessage().apply { extra = JsonObject().apply { addProperty("custom", payload.toString()) }.toString() })
    }

    @After fun leaveChat() = TelnonorNotificationManager.clearSessionId()

    @Test
    fun noticePushOpensTheNoticeList() {
        People.signUp("+86-13900000891", "Ann")
        push("title" to "New notice", "content" to "Ben liked your post",
            "jumpPage" to "https://www.app-link.example/app/notify-list?businessType=3")
        waitFor("the notification") { shown.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "New notice" } }
        val n = shown.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "New notice" }
        assertEquals("Ben liked your post", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap starts the main screen with the notice list's link.
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        assertEquals("/app/notify-list", tap.data!!.path)
        assertEquals("3", tap.data!!.getQueryParameter("businessType"))
        assertEquals("notification_open", tap.data!!.getQueryParameter("pushType"))
    }

    @Test
    fun chatPushIsSilentForTheOpenChatOnly() {
        People.signUp("+86-13900000892", "Cid")
        val ext = JsonObject().apply { addProperty("contentType", 1); addProperty("nickname", "Ben") }
        // Cid has the chat with Ben open (the chat page tells the push manager its session).
        TelnonorNotificationManager.setCurrSessionId("s-ben")
        push("content" to "hi there", "ext" to ext, "jumpPage" to "https://www.app-link.example/app/private-chat?sessionId=s-ben&senderId=892001")
        push("content" to "other chat", "ext" to ext, "jumpPage" to "https://www.app-link.example/app/private-chat?sessionId=s-dee&senderId=892002")
        waitFor("the other chat's notification") { shown.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Ben:other chat" } }
        assertTrue(shown.none { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Ben:hi there" })
        val tap = shadowOf(shown.single { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Ben:other chat" }.contentIntent).savedIntent
        assertEquals("/app/private-chat", tap.data!!.path)
        assertEquals("s-dee", tap.data!!.getQueryParameter("sessionId"))
    }
}
