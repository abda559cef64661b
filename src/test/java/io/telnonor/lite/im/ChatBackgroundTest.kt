package io.telnonor.lite.im

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.background.IMBackgroundPreviewFragment
import io.telnonor.lite.im.background.IMBackgroundSettingFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import io.telnonor.lite.modules.im.R as ImR

/**
 * In the chat with a friend, a user mutes the chat on its settings page, and
 * picks a featured background by a long press on the chat, then the plain one again; the server keeps each. Once he is
 * no friend of hers, a background is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBackgroundTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun muteAndBackgroundAreKeptForTheChat() {
        val ben = People.signUp("+86-13900000642", "Ben")
        val ann = People.signUp("+86-13900000641", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // A push's link from Ben opens her chat with him, once her friends are synced.
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView()

        // The chat's settings page (once the chat shows Ben) mutes it.
        // The name comes first from her local contact; the more button shows once the server's profile is in (its tap needs it).
        waitFor("Ben's name on the chat") { "Ben" in texts(chat) && chat.findViewById<View>(R.id.iv_chat_user_more).isShown }
        chat.findViewById<View>(R.id.iv_chat_user_more).performClick()
        waitFor("the chat's settings") { fm.fragments.any { it is IMUserChatSettingFragment && it.view != null } }
        val mute = fm.fragments.single { it is IMUserChatSettingFragment }.requireView().findViewById<View>(ImR.id.tvMute)
        waitFor("the mute item") { mute.isShown && i18n("im_mute_title") in texts(mute) }
        mute.performClick()
        waitFor("muted on the server") { StubServer.im.setting(ann.id, ben.id, "mute") == true }
        waitFor("the item now unmutes") { i18n("im_unmute_title") in texts(mute) }
        screen.onBackPressedDispatcher.onBackPressed()
        waitFor("the chat again") { fm.fragments.none { it is IMUserChatSettingFragment } }

        // A long press on the chat opens its backgrounds: the plain default first, then the featured pictures.
        fun choose(position: Int) {
            val list = chat.findViewById<RecyclerView>(R.id.rv_message_list)
            val down = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, list.width / 2f, list.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_UP, list.width / 2f, list.height / 2f, 0))
            waitFor("the backgrounds") { fm.fragments.any { it is IMBackgroundSettingFragment && it.view != null } }
            val grid = fm.fragments.single { it is IMBackgroundSettingFragment }.requireView().findViewById<RecyclerView>(ImR.id.recyclerView)
            waitFor("the featured pictures") { grid.adapter!!.itemCount == 4 }
            fun tile() = grid.findViewHolderForAdapterPosition(position.also { grid.scrollToPosition(it) })?.itemView
            waitFor("the tile") { tile() != null }
            tile()!!.performClick()
            waitFor("the preview") { fm.fragments.any { it is IMBackgroundPreviewFragment && it.view != null } }
            fm.fragments.single { it is IMBackgroundPreviewFragment }.requireView().findViewById<View>(ImR.id.btnSave).performClick()
            waitFor("the pages closed") { fm.fragments.none { it is IMBackgroundPreviewFragment || it is IMBackgroundSettingFragment } }
        }
        choose(2)
        assertEquals(StubServer.start() + "/files/background-beach", StubServer.backgrounds.of(ann.id, ben.id))
        choose(0)
        assertNull(StubServer.backgrounds.of(ann.id, ben.id))
        // Ben has since deleted her as a friend: the beach again is refused, she is told they are friends no more.
        StubServer.im.unfriend(ben.id, ann.id)
        choose(2)
        waitFor("the note that they are not friends") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf(i18n("common_unfriend_toast")) }
        assertNull(StubServer.backgrounds.of(ann.id, ben.id))
    }
}
