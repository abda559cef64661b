package io.telnonor.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import cn.jpush.android.api.CustomMessage
import com.google.gson.JsonObject
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.TextResMgr
import io.telnonor.lite.social.People
import io.telnonor.lite.utils.KVHolder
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

/** A pushed chat message shows a notification whose tap opens that chat in the main screen; none for the chat open now. */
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

    @After fun leaveChat() {
        TelnonorNotificationManager.clearSessionId()
        MainScreen.close()
        StubServer.content.setTexts("en", emptyMap())
        TextResMgr.init(emptyMap())
    }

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

    /** Ben's chat notice comes while Cid's app isn't running: her tap starts it straight at their chat, in her language. */
    @Test
    fun aChatNoticeStartsTheAppInHerLanguage() {
        StubServer.content.setTexts("en", mapOf("im_audio_send" to "Release to send"))
        val ben = People.signUp("+86-13901182011", "Ben")
        val cid = People.signUp("+86-13901182012", "Cid")
        StubServer.im.befriend(cid.id, ben.id)
        TelnonorNotificationManager.isShowNotification = true
        push("hello", "https://www.app-link.example/app/private-chat?sessionId=0_${ben.id}_${cid.id}")
        waitFor("Ben's notification") { "Ben:hello" in texts }
        // Her phone has a fix and the app its location permission; a new process: no launch screen passed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() })
        KVHolder.isEnterLaunch = false
        val fm = MainScreen.open(shadowOf(texts.getValue("Ben:hello").contentIntent).savedIntent).supportFragmentManager
        waitFor("their chat in her language") { fm.fragments.any { it is IMChatFragment && it.view != null && "Release to send" in People.texts(it.requireView()) } }
    }
}
