package io.cybezo.ui.now.comment

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.ui.now.NowPosts
import io.cybezo.ui.now.feed.AddEmojiDialog
import io.cybezo.ui.now.feed.NowFeedFragment
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Boxes
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The person taps this view once it is shown and enabled. */
private fun View.tapShown() { waitFor("${runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")} shown") { isShown && isEnabled }; performClick() }

/** A friend comments on a Now from the feed; each comment is listed at once and counted on the Now; she deletes one of hers; she sends an emoji, and the poster sees who sent which; "more replies" lists the rest of a comment's replies; she unlocks an emoji slot there. */
@RunWith(RobolectricTestRunner::class)
class NowCommentTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    // The utility library's list of screens listens on the application its provider started with (People.host starts
    // none: an earlier test's), so it would keep this screen, gone, as its top one: it listens here as the screen goes.
    @After fun stop() { Utils.init(RuntimeEnvironment.getApplication()); MainScreen.close(); IMMgr.destroy() }

    @Test
    fun commentIsSentListedAndCounted() {
        val ann = People.signUp("+86-13900000721", "Ann")
        val ben = People.signUp("+86-13900000722", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("sunset", 0)
        People.use(ann)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fm = NowPosts.openFromNowTab("sunset", "Ben")
        val feed = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        fun nowRow() = feed.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("Ben's Now") { nowRow()?.let { "sunset" in texts(it) } == true }
        val listCalls = StubServer.served("POST /app/im/web/pg/list-comment")
        nowRow()!!.findViewById<View>(R.id.commentBnt).tapShown()

        waitFor("the comments") { fm.fragments.any { it is CommentFragment && it.view != null } }
        val page = fm.fragments.single { it is CommentFragment }
        waitFor("the comment list") { StubServer.served("POST /app/im/web/pg/list-comment") > listCalls }
        // Spaces only: no send button shows.
        fun send() = page.requireView().rootView.findViewById<View>(R.id.sendBnt)
        page.requireView().rootView.findViewById<EditText>(R.id.editView).setText("   ")
        assertFalse(send().isShown)
        page.requireView().rootView.findViewById<EditText>(R.id.editView).setText("What a sky!")
        waitFor("the send button") { send().isShown && send().isEnabled }
        send().performClick()

        waitFor("the comment on the server") { StubServer.nows.commentsOn(now).isNotEmpty() }
        val sent = StubServer.nows.commentsOn(now).single()
        assertEquals(ann.id to "What a sky!", sent.uid to sent.content)
        val comments = page.requireView().findViewById<RecyclerView>(R.id.commentList)
        fun listed(text: String) = (0 until comments.adapter!!.itemCount).any { i ->
            comments.findViewHolderForAdapterPosition(i)?.itemView?.let { text in texts(it) } == true
        }
        waitFor("the comment listed") { listed("What a sky!") }
        // A second comment under the same Now, typed after the send button's 800 ms guard (on the wall clock): the
        // list lays its rows out again, their views attached anew.
        Thread.sleep(1_000)
        page.requireView().rootView.findViewById<EditText>(R.id.editView).setText("Stay warm")
        waitFor("the send button again") { send().isShown && send().isEnabled }
        send().performClick()
        waitFor("the second comment on the server") { StubServer.nows.commentsOn(now).size == 2 }
        waitFor("the second comment listed") { listed("Stay warm") }
        // The list shows the new comment; the first one is further down, where the person scrolls.
        comments.scrollToPosition(comments.adapter!!.itemCount - 1)
        waitFor("the first comment listed below it") { listed("What a sky!") }
        // The feed's row counts both.
        waitFor("the count on the Now") { nowRow()?.findViewById<TextView>(R.id.commentCountTv)?.text?.toString() == "2" }
        assertEquals(View.VISIBLE, nowRow()!!.findViewById<View>(R.id.commentCountTv).visibility)
    }

    @Test
    fun herCommentIsDeleted() {
        val ann = People.signUp("+86-13900000723", "Ann")
        val ben = People.signUp("+86-13900000724", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("sunset", 0)
        for ((uid, text) in listOf(ben.id to "Thanks all", ann.id to "Wrong photo?")) {
            StubServer.nows.comment(uid, JsonObject().apply { addProperty("emotionId", now); addProperty("content", text) })
        }
        People.use(ann)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fm = NowPosts.openFromNowTab("sunset", "Ben")
        val feed = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("Ben's Now") { feed.findViewHolderForAdapterPosition(0)?.itemView?.let { "sunset" in texts(it) } == true }
        feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commentBnt).tapShown()

        waitFor("the comments") { fm.fragments.any { it is CommentFragment && it.view != null } }
        val comments = fm.fragments.single { it is CommentFragment }.requireView().findViewById<RecyclerView>(R.id.commentList)
        fun row(text: String) = (0 until comments.adapter!!.itemCount).mapNotNull { comments.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { text in texts(it) }
        // Newest first: hers, then Ben's. She presses on hers and deletes it.
        waitFor("her comment") { row("Wrong photo?") != null }
        assertEquals(true, row("Wrong photo?")!!.findViewById<View>(R.id.contentTv).performLongClick())
        waitFor("the comment's menu") { fm.fragments.any { it is CommentMoreFragment && it.view?.findViewById<View>(R.id.delTv)?.isShown == true } }
        fm.fragments.single { it is CommentMoreFragment }.requireView().findViewById<View>(R.id.delTv).tapShown()

        waitFor("the comment gone from the server and the menu closed") {
            StubServer.nows.commentsOn(now).size == 1 && fm.fragments.none { it is CommentMoreFragment }
        }
        assertEquals("Thanks all", StubServer.nows.commentsOn(now).single().content)
        waitFor("Ben's comment in its place") { row("Wrong photo?") == null && row("Thanks all") != null }
    }

    @Test
    fun moreRepliesAreListed() {
        val ann = People.signUp("+86-13900000729", "Ann")
        val ben = People.signUp("+86-13900000730", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("sunset", 0)
        val root = StubServer.nows.comment(ben.id, JsonObject().apply { addProperty("emotionId", now); addProperty("content", "Thanks all") })
            .getAsJsonObject("comment").get("id").asLong
        for (text in listOf("Lovely", "Where is it?", "By the lake")) {
            StubServer.nows.comment(ann.id, JsonObject().apply { addProperty("emotionId", now); addProperty("rootId", root); addProperty("content", text) })
        }
        People.use(ann)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fm = NowPosts.openFromNowTab("sunset", "Ben")
        val feed = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("Ben's Now") { feed.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.commentBnt)?.isShown == true }
        feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commentBnt).tapShown()

        waitFor("the comments") { fm.fragments.any { it is CommentFragment && it.view != null } }
        val comments = fm.fragments.single { it is CommentFragment }.requireView().findViewById<RecyclerView>(R.id.commentList)
        fun row() = (0 until comments.adapter!!.itemCount).mapNotNull { comments.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { "Thanks all" in texts(it) }
        // Two replies shown, one more offered.
        waitFor("his comment, two replies and one more") { row()?.findViewById<View>(R.id.moreRoot)?.isShown == true }
        assertEquals(listOf("Lovely", "Where is it?"), texts(row()!!).filter { it in listOf("Lovely", "Where is it?", "By the lake") })
        assertEquals(i18nArgs("now_comments_more", 1L), row()!!.findViewById<TextView>(R.id.moreCountView).text.toString())
        row()!!.findViewById<View>(R.id.moreRoot).tapShown()

        waitFor("all three replies, none more") { row()?.let { "By the lake" in texts(it) && !it.findViewById<View>(R.id.moreRoot).isShown } == true }
    }

    @Test
    fun sheSendsAnEmojiFromTheFeed() {
        val ann = People.signUp("+86-13900000725", "Ann")
        val ben = People.signUp("+86-13900000726", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("sunset", 0)
        People.use(ann)
        val fm = NowPosts.openFromNowTab("sunset", "Ben")
        val feed = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        fun nowRow() = feed.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { "sunset" in texts(it) }
        waitFor("Ben's Now, no emoji yet") { nowRow()?.findViewById<View>(R.id.emojiBnt)?.isShown == true }
        assertEquals(View.GONE, nowRow()!!.findViewById<View>(R.id.emojiCountTv).visibility)
        nowRow()!!.findViewById<View>(R.id.emojiBnt).tapShown()

        // The emoji bar: her first quick emoji, as the server lists them.
        fun bar() = (ShadowDialog.getLatestDialog() as? AddEmojiDialog)?.takeIf { it.isShowing }?.findViewById<ViewGroup>(R.id.faceContainer)
        waitFor("the quick emoji") { bar()?.getChildAt(0)?.isShown == true }
        bar()!!.getChildAt(0).tapShown()

        waitFor("her emoji on the server") { StubServer.nows.reactionsOn(now) == listOf(ann.id to 101) }
        waitFor("the count on the Now") { nowRow()?.findViewById<TextView>(R.id.emojiCountTv)?.let { it.isShown && it.text.toString() == "1" } == true }
    }

    @Test
    fun herPosterSeesWhoSentEmojis() {
        val ann = People.signUp("+86-13900000727", "Ann")
        val ben = People.signUp("+86-13900000728", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("sunset", 0)
        // Ann sends the same emoji twice, through the route her phone calls.
        repeat(2) { StubServer.nows.react(ann.id, JsonObject().apply { addProperty("dataId", now); addProperty("emojiId", 102); addProperty("type", 1) }) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fm = NowPosts.openFromNowTab("sunset")
        val feed = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("his Now") { feed.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.commentBnt)?.isShown == true }
        feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commentBnt).tapShown()

        waitFor("the comments") { fm.fragments.any { it is CommentFragment && it.view != null } }
        val page = fm.fragments.single { it is CommentFragment }.requireView()
        waitFor("one who sent emojis") { page.findViewById<TextView>(R.id.emojiTitle)?.text == i18nArgs("now_reacts_title1", 1) }
        val senders = page.findViewById<RecyclerView>(R.id.mEmojiList)
        waitFor("Ann, twice") { senders.isShown && senders.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it) == listOf("Ann", "x2") } == true }
    }

    @Test
    fun sheUnlocksAnEmojiSlotAndSendsItsEmoji() {
        val ann = People.signUp("+86-13900000729", "Ann")
        val ben = People.signUp("+86-13900000730", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val now = NowPosts.post("sunset", 0)
        StubServer.nows.react(ann.id, JsonObject().apply { addProperty("dataId", now); addProperty("emojiId", 101); addProperty("type", 1) })
        People.use(ann)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fm = NowPosts.openFromNowTab("sunset", "Ben")
        val feed = fm.fragments.single { it is NowFeedFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("Ben's Now") { feed.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.commentBnt)?.isShown == true }
        feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commentBnt).tapShown()

        // Her emoji heads the Now's emoji list; "more" after it opens the emoji panel, and she swipes to the second slot.
        waitFor("the comments") { fm.fragments.any { it is CommentFragment && it.view != null } }
        val page = fm.fragments.single { it is CommentFragment }.requireView()
        waitFor("more emojis") { page.findViewById<View>(R.id.moreImage)?.isShown == true }
        page.findViewById<View>(R.id.moreImage).tapShown()
        waitFor("the emoji panel") { fm.fragments.any { it is FaceFragment && it.view != null } }
        val pager = fm.fragments.single { it is FaceFragment }.requireView().findViewById<ViewPager2>(R.id.viewPager)
        waitFor("the slots") { pager.isShown && pager.adapter?.itemCount == Boxes.SLOTS.size }
        pager.currentItem = 1
        fun slot() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView
        waitFor("the locked slot's unlock button, a friend made") { slot()?.findViewById<View>(R.id.addBtn)?.isShown == true }
        slot()!!.findViewById<View>(R.id.addBtn).tapShown()

        fun emoji() = slot()?.findViewById<RecyclerView>(R.id.rvEmote)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgEmote)
        waitFor("the slot open, its unlock button gone") { slot()?.findViewById<View>(R.id.addBtn)?.isShown == false && emoji()?.run { isShown && height > 0 } == true }
        assertEquals(true, 201 in StubServer.boxes.fastEmoji(ann.id))
        emoji()!!.tapShown()
        waitFor("its emoji on the server") { StubServer.nows.reactionsOn(now) == listOf(ann.id to 101, ann.id to 201) }
    }
}
