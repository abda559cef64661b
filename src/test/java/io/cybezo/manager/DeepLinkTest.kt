package io.cybezo.manager

import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import android.view.View
import io.cybezo.data.Clues
import io.cybezo.data.ReleaseGoldData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldMainFragment
import io.telnonor.lite.social.People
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
import org.robolectric.Shadows.shadowOf

/** A tapped web link to a page of the app opens that page through JumpPageManager, with the link's "from"; one to a page it lacks asks to update. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun linkOpensItsPage() {
        People.signUp("+86-13900000061", "Ann")
        runBlocking {
            val drop = ReleaseGoldData("TH-0061", 121.47, 31.23, Clues(emptyMap(), emptyMap(), emptyMap()), arrayListOf())
            assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.Success)
        }
        // Ann has the app open on her home map.
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }

        assertTrue(com.blankj.utilcode.util.ActivityUtils.getTopActivity() is BaseTelnonorActivity)
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/drop-treasure-record?from=push")
        waitFor("the drop records") { fm.fragments.any { it is ReleaseGoldMainFragment && it.view != null } }
        val page = fm.fragments.single { it is ReleaseGoldMainFragment } as ReleaseGoldMainFragment
        assertEquals("push", page.requireArguments().getString("autoFrom"))
        waitFor("Ann's drop") { page.binding.listView.findViewHolderForAdapterPosition(0)?.itemView?.let { "TH-0061" in texts(it) } == true }

        // A link to a page this version lacks asks her to update; its button opens the app's page in the store.
        Thread.sleep(300) // links 300 ms apart (the manager drops a second one sooner)
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/no-such-page?from=push")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor("the update prompt") { app.latestPopupWindow?.let { it.isShowing && i18n("jump_update_txt") in texts(it.contentView) } == true }
        assertTrue(app.latestPopupWindow.contentView.findViewById<View>(io.telnonor.lite.modules.common.R.id.rightTv).performClick())
        assertTrue(generateSequence { app.nextStartedActivity }.any { it.data?.scheme == "market" })
    }
}
