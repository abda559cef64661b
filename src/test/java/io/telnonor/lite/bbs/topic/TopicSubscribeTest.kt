package io.telnonor.lite.bbs.topic

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.telnonor.lite.bbs.BoardBrowseTest
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

/** The person taps this view once it is shown and enabled. */
private fun View.tapShown() { waitFor("${runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")} shown") { isShown && isEnabled }; performClick() }

/** A topic page shows the topic; its bell subscribes the user on the server, and the page opened again shows the topic subscribed. */
@RunWith(RobolectricTestRunner::class)
class TopicSubscribeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun bellSubscribesToTheTopic() {
        val ann = People.signUp("+86-13901174008", "Ann").id
        val post = StubServer.boards.publish(ann, JsonObject().apply { addProperty("content", "Park run"); addProperty("topicId", 2L) })["postId"] as Long
        val uid = People.signUp("+86-13901174009", "Tia").id
        // From the post's topic label on the board.
        val (fm, row) = BoardBrowseTest().openBoard(post, "Park run")
        fun open(): View {
            val before = fm.fragments.count { it is TopicFragment }
            waitFor("the topic label") { row()?.findViewById<View>(R.id.view_topic)?.let { it.isShown && it.isEnabled } == true }
            row()!!.findViewById<View>(R.id.view_topic).tapShown()
            waitFor("the topic page") { fm.fragments.count { it is TopicFragment && it.isResumed } > before }
            val page = fm.fragments.last { it is TopicFragment }.requireView()
            waitFor("the topic") { page.findViewById<TextView>(R.id.tvName).text.toString() == "weekend" }
            // The bell's state comes with the server's answer, after the topic's name (both animations show until then).
            waitFor("her subscription state") { listOf(R.id.viewLottie1, R.id.viewLottie2).count { page.findViewById<View>(it).visibility == View.VISIBLE } == 1 }
            return page
        }

        val page = open()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.viewLottie1).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.viewLottie2).visibility)
        waitFor("the bell") { page.findViewById<View>(R.id.ivAnim).let { it.isShown && it.isEnabled } }
        page.findViewById<View>(R.id.ivAnim).tapShown()
        waitFor("the subscription on the server") { StubServer.boards.isSubscribed(uid, 2L) }
        // Back on the board, she opens the topic again a moment later (the label takes one tap in 800 ms).
        MainScreen.opened.last().get().onBackPressedDispatcher.onBackPressed()
        waitFor("the topic page gone") { fm.fragments.none { it is TopicFragment } }
        Thread.sleep(1_000)

        val again = open()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.viewLottie2).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.viewLottie1).visibility)
    }

    /** From a post's topic label on the board, Ben opens the topic; its "new" tab lists the topic's posts, newest first. */
    @Test
    fun newTabListsTheTopicsLatestPosts() {
        val ann = People.signUp("+86-13900000752", "Ann").id
        fun post(text: String, topic: Long) = StubServer.boards.publish(ann, JsonObject().apply { addProperty("content", text); addProperty("topicId", topic) })["postId"] as Long
        post("Hike on Saturday", 2)
        post("Exam tips", 1)
        val last = post("Market on Sunday", 2)
        People.signUp("+86-13900000753", "Ben")
        val (fm, row) = BoardBrowseTest().openBoard(last, "Market on Sunday")
        row()!!.findViewById<View>(R.id.view_topic).tapShown()
        // The tabs are set up once the topic's details come from the server.
        waitFor("the topic page and its tabs") { fm.fragments.any { it is TopicFragment && it.isResumed && it.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount == 2 } }
        val topic = fm.fragments.single { it is TopicFragment }
        topic.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.tapShown()
        waitFor("the new tab") { topic.childFragmentManager.fragments.any { it is BBSTopicNewListFragment && it.isResumed } }
        val list = (topic.childFragmentManager.fragments.single { it is BBSTopicNewListFragment } as BBSTopicNewListFragment).binding.recyclerView
        fun shown() = (0 until (list.adapter?.itemCount ?: 0)).flatMap { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> texts(v) }.orEmpty() }
        waitFor("the topic's posts, newest first") { shown().filter { it in listOf("Hike on Saturday", "Exam tips", "Market on Sunday") } == listOf("Market on Sunday", "Hike on Saturday") }
    }
}
