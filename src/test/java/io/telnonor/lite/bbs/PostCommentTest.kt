package io.telnonor.lite.bbs

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 76: a comment typed under someone's post is sent and shows at the top of the post's comments. */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun typedCommentIsSentAndShown() {
        val ann = People.signUp("+86-13900000761", "Ann").id
        val postId = StubServer.boards.publish(ann, JsonObject().apply { addProperty("content", "Picnic at five?") })["postId"] as Long
        People.signUp("+86-13900000762", "Ben")

        // The app's screen, as MainActivity sets it up: its layout in the window, pages opened into its container.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        NavService.init(activity.supportFragmentManager, container.id)
        val fm = activity.supportFragmentManager
        NavService.nowNav.startChatBoardDetails(postId, 0.0, 0.0, enterAnim = false)
        waitFor("the post page") { fm.fragments.any { it is ChatBoardDetailsFragment && it.view != null } }
        val details = fm.fragments.single { it is ChatBoardDetailsFragment }
        waitFor("the comments") { details.childFragmentManager.fragments.any { it is CommentFragment && it.view != null } }
        val comments = details.childFragmentManager.fragments.single { it is CommentFragment }.requireView()
        val count = comments.findViewById<TextView>(R.id.tv_comment_count)
        // No comments yet: the count is left out of the title.
        waitFor("the empty comments") { count.text.toString() == "now_comments_title".i18nArgs("") }

        val page = details.requireView()
        page.findViewById<EditText>(R.id.et_comment).setText("Count me in")
        page.findViewById<View>(R.id.btn_send).performClick()

        val list = comments.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the comment in the list") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { "Count me in" in texts(it) } == true
        }
        assertEquals("now_comments_title".i18nArgs("1"), count.text.toString())

        // A second comment, once the send button takes taps again, goes on top of the first; scrolled to, both show.
        waitFor("the send button back") { page.findViewById<View>(R.id.btn_send).isClickable }
        Thread.sleep(850)
        page.findViewById<EditText>(R.id.et_comment).setText("Bring snacks")
        page.findViewById<View>(R.id.btn_send).performClick()
        fun row(i: Int): View? { list.scrollToPosition(i); return list.findViewHolderForAdapterPosition(i)?.itemView }
        waitFor("the new comment on top") { row(0)?.let { "Bring snacks" in texts(it) } == true }
        waitFor("the first one below it") { row(1)?.let { "Count me in" in texts(it) } == true }
        // A like on the first comment counts on the server and on its row.
        row(1)!!.findViewById<View>(R.id.view_tread_like).findViewById<View>(R.id.iv_like).performClick()
        waitFor("the like on the server") { StubServer.boards.commentScore(postId, "Count me in") == 1 }
        waitFor("the like on the row") { row(1)?.let { "1" in texts(it.findViewById(R.id.view_tread_like)) } == true }
        assertEquals("now_comments_title".i18nArgs("2"), count.text.toString())
    }
}
