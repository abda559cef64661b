package io.cybezo.manager

import android.net.Uri
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.data.LaunchData
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.ui.mine.social.ShareUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ben shares his friend code; Ann taps the share page's link into the app (qrfriend, no camera): they are friends. */
@RunWith(RobolectricTestRunner::class)
class FriendShareLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun openingAFriendsShareLinkMakesThemFriends() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000461", "Ben")
        // Ben's friend QR code / link, as his QR page builds it: base/u/{path}.
        val code = Uri.parse(runBlocking { ShareUtils.buildShareUrl(app, "qr_code", isLoading = false) }).lastPathSegment!!
        val ann = People.signUp("+86-13900000462", "Ann")

        // Ann has the app open; the share page's link takes her into it with Ben's code.
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/qrfriend?shareCode=$code")
        waitFor("Ben as Ann's friend") { ben.id in StubServer.im.friendsOf(ann.id) }
        waitFor("the code used up") { LaunchData.shareCode == "" }
        assertEquals(setOf(ann.id), StubServer.im.friendsOf(ben.id))
    }

    /** Ben's room invite (the 3D room, closed here, made its share); Ann opens its link: Ben gets her request, her notices open. */
    @Test
    fun openingARoomInviteSendsTheSharerHerRequest() {
        val ben = People.signUp("+86-13901170011", "Ben")
        val code = StubServer.shares.path(ben.id, JsonObject().apply { addProperty("businessType", 4); addProperty("content", """{"roomName":"Sea Cabin"}""") })["path"]
        People.signUp("+86-13901170012", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/room-invite?shareRoomCode=$code")
        waitFor("her notices") { fm.fragments.any { it is IMNoticeFragment && it.isResumed } }
        val request = StubServer.social.systemMessages(ben.id, 0, 0).single().asJsonObject
        assertEquals(2304, request["contentType"].asInt)
        assertEquals("Ann", request["content"].asJsonObject["userName"].asString)
        assertEquals("Sea Cabin", request["content"].asJsonObject["roomName"].asString)
    }
}
