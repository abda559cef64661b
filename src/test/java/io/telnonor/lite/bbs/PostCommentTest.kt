package io.telnonor.lite.bbs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * On a post opened from the board, Ben reads the rest of a comment's replies, comments (the newest shows on
 * top), likes a comment, answers one and deletes his own from its long-press menu.
 */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun comment(uid: Long, postId: Long, text: String, rootId: Long? = null) = StubServer.boards.comment(uid, JsonObject().apply {
        addProperty("postId", postId); addProperty("content", text); rootId?.let { addProperty("rootId", it) }
    })

    @Test
    fun commentsRepliesLikesAndDeletes() {
        val ann = People.signUp("+86-13900000761", "Ann").id
        val postId = StubServer.boards.publish(ann, JsonObject().apply { addProperty("content", "Picnic at five?") })["postId"] as Long
        val ask = (comment(ann, postId, "Who brings a ball?")["comment"] as Map<*, *>)["id"] as Long
        comment(ann, postId, "Tom does", ask)
        comment(ann, postId, "And a kite", ask)
        People.signUp("+86-13900000762", "Ben")

        val (fm, post) = BoardBrowseTest().openBoard(postId, "Picnic at five?")
        post()!!.performClick()
        waitFor("the post page") { fm.fragments.any { it is ChatBoardDetailsFragment && it.view != null } }
        val details = fm.fragments.single { it is ChatBoardDetailsFragment }
        waitFor("the comments") { details.childFragmentManager.fragments.any { it is CommentFragment && it.view != null } }
        val comments = details.childFragmentManager.fragments.single { it is CommentFragment }.requireView()
        val count = comments.findViewById<TextView>(R.id.tv_comment_count)
        val list = comments.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(i: Int): View? { list.scrollToPosition(i); return list.findViewHolderForAdapterPosition(i)?.itemView }

        // Ann's comment shows its first reply and how many more there are; "more" brings the rest from the server.
        waitFor("the comment with its first reply") { row(0)?.let { "Who brings a ball?" in texts(it) && "Tom does" in texts(it) } == true }
        assertEquals("now_comments_title".i18nArgs("3"), count.text.toString())
        // (The replies' own list, below the comment, is scrolled to the row looked at; "more" is at its end.)
        fun reply(i: Int? = null): View? = row(0)?.findViewById<View>(R.id.reply_view)?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.run { val at = i ?: (adapter!!.itemCount - 1); scrollToPosition(at); findViewHolderForAdapterPosition(at)?.itemView }
        waitFor("more replies") { reply()?.let { "now_comments_more".i18nArgs(1) in texts(it) } == true }
        reply()!!.findViewById<View>(R.id.rl_view_more).performClick()
        waitFor("the second reply") { reply(1)?.let { "And a kite" in texts(it) } == true }

        // Two comments: the newer goes on top; each send waits for the send button to take taps again.
        val page = details.requireView()
        fun send(text: String) {
            waitFor("the send button") { page.findViewById<View>(R.id.btn_send).isClickable }
            Thread.sleep(850)
            page.findViewById<EditText>(R.id.et_comment).setText(text)
            waitFor("the send button shown") { page.findViewById<View>(R.id.btn_send).let { it.isShown && it.isEnabled } }
            page.findViewById<View>(R.id.btn_send).performClick()
        }
        // 550 letters written; the keyboard turns the last word "hello" into "hellos": 551, under the 555 limit.
        val field = page.findViewById<EditText>(R.id.et_comment)
        field.setText("a".repeat(545) + "hello")
        field.text.replace(545, 550, "hellos")
        assertEquals("a".repeat(545) + "hellos", field.text.toString())
        // Spaces only: no send button shows.
        page.findViewById<EditText>(R.id.et_comment).setText("   ")
        assertFalse(page.findViewById<View>(R.id.btn_send).isShown)
        send("Count me in")
        waitFor("the comment on top") { row(0)?.let { "Count me in" in texts(it) } == true }
        send("Bring snacks")
        waitFor("the new comment on top") { row(0)?.let { "Bring snacks" in texts(it) } == true }
        waitFor("the first one below it") { row(1)?.let { "Count me in" in texts(it) } == true }
        assertEquals("now_comments_title".i18nArgs("5"), count.text.toString())

        // A like on a comment counts on the server and on its row (its own like, not one of a reply list it no longer shows).
        fun likes(row: View) = (row as ViewGroup).children.single { it.id == R.id.view_tread_like }
        likes(row(1)!!).findViewById<View>(R.id.iv_like).performClick()
        waitFor("the like on the server") { StubServer.boards.commentScore(postId, "Count me in") == 1 }
        waitFor("the like on the row") { row(1)?.let { "1" in texts(likes(it)) } == true }
        // A tread after his like turns it: -1 on the server and on the row.
        Thread.sleep(850)
        likes(row(1)!!).findViewById<View>(R.id.iv_tread).performClick()
        waitFor("the tread on the server") { StubServer.boards.commentScore(postId, "Count me in") == -1 }
        waitFor("the tread on the row") { row(1)?.let { "-1" in texts(likes(it)) } == true }

        // A tap on Ann's comment answers it: the reply shows under it.
        waitFor("Ann's comment") { row(2)?.let { "Who brings a ball?" in texts(it) } == true }
        row(2)!!.performClick()
        send("Tom has one")
        waitFor("the reply under Ann's comment") { row(2)?.let { "Tom has one" in texts(it.findViewById(R.id.reply_view)) } == true }
        assertEquals(ask, (StubServer.boards.replyList(0, JsonObject().apply { addProperty("postId", postId); addProperty("rootId", ask) })["list"] as List<*>)
            .map { it as Map<*, *> }.single { it["content"] == "Tom has one" }["rootId"])

        // Ben deletes his newest comment from its long-press menu: it goes from the page and the server.
        waitFor("his newest comment") { row(0)?.let { "Bring snacks" in texts(it) } == true }
        row(0)!!.performLongClick()
        waitFor("the menu") { fm.fragments.any { it is MenuFragment && it.isResumed } }
        val menu = fm.fragments.single { it is MenuFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        menu.children.single { "common_delete_title".i18n() in texts(it) }.performClick()
        waitFor("the comment gone") { row(0)?.let { "Count me in" in texts(it) } == true }
        assertEquals("now_comments_title".i18nArgs("5"), count.text.toString())
        assertNull(StubServer.boards.commentScore(postId, "Bring snacks"))
    }
}
