package io.telnonor.lite.social

import android.view.View
import android.widget.TextView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMUserRequestFragment
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 47: a user accepts a friend request on its card and the requester becomes a friend, on the server and in the contacts. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun acceptedRequesterBecomesAFriend() {
        val ann = People.signUp("+86-13900000471", "Ann")
        val ben = People.signUp("+86-13900000472", "Ben")
        runBlocking {
            val sent = UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1))
            assertTrue(sent.toString(), sent is ApiResult.Success)
        }
        People.use(ann)
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        // The request as Ann's request list has it.
        val requestId = runBlocking { (UTIMRepo.api.getFriendRequestList() as ApiResult.Success).data.unHandleList!!.single() }
            .also { assertTrue(it.userId == ben.id) }.friendRequestId!!

        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        IMUserRequestFragment.startIMUserRequestFragment(host, ben.id, requestId.toString())
        waitFor("Ben's card") { fm.fragments.any { it is IMUserRequestFragment && it.view?.let { v -> texts(v).any { t -> "Ben" in t } } == true } }
        fm.fragments.single { it is IMUserRequestFragment }.requireView().findViewById<View>(R.id.btn_accept).performClick()
        // Accepting goes on to the sharing settings for the new friend; "accept" sends it.
        waitFor("the settings") {
            fm.fragments.any { it is RequestSettingFragment && it.view?.findViewById<View>(R.id.tvSend)?.hasOnClickListeners() == true }
        }
        fm.fragments.single { it is RequestSettingFragment }.requireView().findViewById<View>(R.id.tvSend).performClick()

        waitFor("the friendship") { ben.id in StubServer.im.friendsOf(ann.id) }
        waitFor("Ben in Ann's contacts") {
            runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) }?.relation == UserRelation.Friend.value
        }
        waitFor("the card to close") { fm.fragments.none { it is IMUserRequestFragment || it is RequestSettingFragment } }
        assertTrue(runBlocking { (UTIMRepo.api.getFriendRequestList() as ApiResult.Success).data.unHandleList!!.isEmpty() })
    }

    @Test
    fun aRequestMadeWhileSheWasAwayShowsOnHerChatList() {
        val ann = People.signUp("+86-13900000475", "Ann")
        People.signUp("+86-13900000476", "Ben")
        runBlocking { UserRepo.api.addFriendByUserId(mapOf("userId" to ann.id, "remark" to "", "locationAuthType" to 1)) }
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("Ben's request counted on the chat list") {
            fm.fragments.any { it is IMConversationFragment && it.view?.findViewById<TextView>(R.id.tvImRequestNum)?.let { v -> v.isShown && v.text == "1" } == true }
        }
    }
}
