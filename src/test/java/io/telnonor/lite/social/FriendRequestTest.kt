package io.telnonor.lite.social

import android.view.View
import android.widget.TextView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserRepo
import io.cybezo.ui.im.IMConversationFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A friend request made while she was away shows on her chat list. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun aRequestMadeWhileSheWasAwayShowsOnHerChatList() {
        val ann = People.signUp("+86-13900000475", "Ann")
        People.signUp("+86-13900000476", "Ben")
        runBlocking { UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1)) }
        People.use(ann)
        fun chatList(fm: androidx.fragment.app.FragmentManager) {
            waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
            fm.fragments.single { it is MapMainFragment }.requireView()
                .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
            waitFor("Ben's request counted on the chat list") {
                fm.fragments.any { it is IMConversationFragment && it.view?.findViewById<TextView>(R.id.tvImRequestNum)?.let { v -> v.isShown && v.text == "1" } == true }
            }
        }
        chatList(MainScreen.open().supportFragmentManager)
        // Ann, who has no friends yet, opens the app again: Ben's request is still counted.
        MainScreen.close(); IMMgr.destroy()
        val asked = StubServer.served("POST /app/im/web/friend/list-request-incr")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("her requests synced") { StubServer.served("POST /app/im/web/friend/list-request-incr") > asked }
        chatList(fm)
    }
}
