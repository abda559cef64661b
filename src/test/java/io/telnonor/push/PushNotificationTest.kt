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

/** Job 89: a pushed chat message shows a notification whose tap opens that chat in the main screen; none for the chat open now. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val texts get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .associateBy { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }

    /** The push SDK hands a pass-through message to the app's receiver, its payload under "custom". */
    private fun push(content: String, jumpPage: String) {
        val payload = JsonObject().apply {
            addProperty("content", content)
            addProperty("jumpPage", jumpPage)
            add("ext", JsonObject().apply { addProperty("contentType", 1001); addProperty("nickname", "Ben") })
        }
        JPushReceiver().onMessage(app, CustomMessage().apply { extra = JsonObject().apply { addProperty("custom", payload.toString()) }.toString() })
    }

    @After fun leaveChat() = TelnonorNotificationManager.clearSessionId()

    @Test
    fun chatPushShowsButNotForTheOpenChat() {
        People.signUp("+86-13900000892", "Cid")
        // No chat page is open (an open one turns notices off until the chat list shows again).
        TelnonorNotificationManager.isShowNotification = true
        // Cid has the chat with Ben open (the chat page tells the push manager its session).
        TelnonorNotificationManager.setCurrSessionId("s-ben")
        push("hi there", "https://www.app-link.example/app/private-chat?sessionId=s-ben&senderId=892001")
        push("other chat", "https://www.app-link.example/app/private-chat?sessionId=s-dee&senderId=892002")
        waitFor("the other chat's notification") { "Ben:other chat" in texts }
        assertTrue("Ben:hi there" !in texts)
        // The tap starts the main screen with that chat's link.
        val tap = shadowOf(texts.getValue("Ben:other chat").contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
        assertEquals("/app/private-chat", tap.data!!.path)
        assertEquals("s-dee", tap.data!!.getQueryParameter("sessionId"))
        assertEquals("notification_open", tap.data!!.getQueryParameter("pushType"))
    }
}
