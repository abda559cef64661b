package io.telnonor.lite.im

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.purchase.fragment.VipIntroductionFra
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 65: resuming a chat's history from the server asks for a period, and a user who isn't a member is shown the membership instead; nothing is downloaded. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryResumeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun nonMemberIsOfferedMembershipInsteadOfHistory() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000651", "Ben").id
        val ann = People.signUp("+86-13900000652", "Ann").id
        StubServer.im.befriend(ann, ben)
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) } != null }
        // Ann's chat with Ben, as opening it makes it.
        runBlocking { IMMgr.getModule<SessionModule>().querySingleConv(ben, "Ben", null) }
        val fm = People.host().requireActivity().supportFragmentManager

        // The chat's settings, as its menu opens them.
        NavService.imNav.openUserChatSettingFragment(ben, "im_chat")
        waitFor("the chat settings") { fm.fragments.any { it is IMUserChatSettingFragment && it.view != null } }
        fm.fragments.single { it is IMUserChatSettingFragment }.requireView().findViewById<View>(R.id.cLResumeMessage).performClick()
        fun periods() = fm.fragments.firstOrNull { it is IMUserChatResumeSelectFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the periods") { periods()?.findViewHolderForAdapterPosition(0) != null }
        val start = fm.fragments.single { it is IMUserChatResumeSelectFragment }.requireView().findViewById<View>(R.id.btnStart)
        assertFalse(start.isEnabled)
        val month = periods()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(i18n("im_duration_1m"), month.findViewById<TextView>(R.id.tvTime).text.toString())
        month.performClick()
        assertTrue(start.isEnabled)
        start.performClick()

        waitFor("the membership offer") { fm.fragments.any { it is VipIntroductionFra } }
        assertEquals(0, StubServer.served("POST /app/im/web/msg/list-resume-msg"))
    }
}
