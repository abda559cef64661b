package io.cybezo.manager

import android.view.View
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.data.AnnouncementInfo
import io.cybezo.ui.AnnouncementFragment
import io.cybezo.ui.im.IMConversationFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10: an announcement put up for the chat list shows over it when the person opens their chats, not on the map before. */
@RunWith(RobolectricTestRunner::class)
class ChatListAnnouncementTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun chatListShowsItsAnnouncement() {
        val id = StubServer.content.announce("Group chats are here", "session-list")
        People.signUp("+86-13900000101", "Noa")
        val lists = StubServer.served("GET /app/cybezo-biz/announcement/list")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map and its announcements") {
            fm.fragments.any { it is MapMainFragment && it.isResumed } && StubServer.served("GET /app/cybezo-biz/announcement/list") > lists
        }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        waitFor("the announcement over it") { fm.fragments.any { it is AnnouncementFragment && it.view != null } }
        val shown = fm.fragments.single { it is AnnouncementFragment }.requireArguments().getSerializable("AnnouncementInfoKey") as AnnouncementInfo
        assertEquals(id, shown.id)
    }
}
