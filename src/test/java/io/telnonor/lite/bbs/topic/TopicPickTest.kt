package io.telnonor.lite.bbs.topic

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.bbs.BbsEditFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 75: writing a board post, the person picks a topic from the recommended ones, and the post page shows it. */
@RunWith(RobolectricTestRunner::class)
class TopicPickTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): View? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isResumed }?.view

    @Test
    fun pickedTopicShowsOnThePost() {
        People.signUp("+86-13900000751", "Ty")
        val main = MainScreen.open()
        waitFor("the home map") { main.page<MapMainFragment>() != null }
        // The board banner's link opens the post page.
        JumpPageManager.handleJumpPageData(TelnonorRepo.shareUrl + "/app/post-publish?from=bbs_banner")
        waitFor("the post page") { main.page<BbsEditFragment>() != null }
        main.page<BbsEditFragment>()!!.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.topicRootView).performClick()
        waitFor("the topics") { main.page<TopicSelectFragment>() != null }
        val list = main.page<TopicSelectFragment>()!!.findViewById<RecyclerView>(io.telnonor.lite.modules.now.R.id.recyclerView)
        // Below the "no topic" header, the recommended topics.
        fun row(i: Int): View? { list.scrollToPosition(i); return list.findViewHolderForAdapterPosition(i)?.itemView }
        waitFor("the weekend topic") { row(2)?.let { "weekend" in texts(it) } == true }
        row(2)!!.findViewById<View>(io.telnonor.lite.modules.now.R.id.btn).performClick()
        waitFor("the topic on the post page") {
            main.page<BbsEditFragment>()?.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.topicTv)?.text.toString() == "weekend"
        }
    }
}
