package io.telnonor.lite.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.net.IMErrorCode
import io.cybezo.ui.mine.blacklist.BlacklistFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 51: the blacklist page lists the users one blocked; unblocking one removes the row and lets them ask again. */
@RunWith(RobolectricTestRunner::class)
class BlacklistTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private fun requestTo(uid: Long) = runBlocking { UserRepo.api.addFriendByUserId(mapOf("userId" to uid)) }

    @Test
    fun unblockingRemovesTheRow() {
        val tom = People.signUp("+86-13900000511", "Tom")
        val kim = People.signUp("+86-13900000512", "Kim")
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        runBlocking { assertTrue(IMMgr.getModule<ContactModule>().blockUser(tom.id) is ApiResult.Success) }
        // Tom's requests no longer reach Kim.
        People.use(tom)
        assertEquals(IMErrorCode.BLOCK_BY_OTHER.code, (requestTo(kim.id) as ApiResult.ApiError).code)

        People.use(kim)
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // As the privacy page opens it.
        host.navToFrag(BlacklistFragment())
        waitFor("the page") { fm.fragments.any { it is BlacklistFragment && it.view != null } }
        val list = fm.fragments.single { it is BlacklistFragment }.requireView().findViewById<RecyclerView>(R.id.blacklist_rv)
        waitFor("Tom's row") { texts(list).contains("Tom") }

        list.getChildAt(0).findViewById<View>(R.id.blacklist_icon).performClick()
        waitFor("the row to go") { !texts(list).contains("Tom") }
        assertTrue(StubServer.social.blockList(kim.id, com.google.gson.JsonObject())["content"].asJsonArray.size() == 0)
        People.use(tom)
        assertTrue(requestTo(kim.id) is ApiResult.Success)
    }
}
