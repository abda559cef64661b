package io.telnonor.lite.bbs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.TextResMgr
import io.cybezo.ui.im.PhotoPreviewFragment
import io.cybezo.ui.im.PhotoViewFragment
import io.cybezo.ui.player.TelnonorPlayerFragment
import io.cybezo.view.PreviewRootView
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.discover.DiscoverMainFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.permission.CommonMediaPermissionFragment
import io.telnonor.lite.share.ShareFragmentPopup
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.widget.UTDialog
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.net.URL

/** The person taps this view once it is shown and enabled. */
private fun View.tapShown() { waitFor("${runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")} shown") { isShown && isEnabled }; performClick() }

/** The board tab of the map's discover page lists a nearby post; a like and a vote there count on the server, as the post's page shows. */
@RunWith(RobolectricTestRunner::class)
class BoardBrowseTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun likedPostCountsOnItsPage() {
        val ann = People.signUp("+86-13900000731", "Ann").id
        val postId = StubServer.boards.publish(ann, JsonObject().apply {
            addProperty("content", "Lost cat by the park")
            addProperty("voteTitle", "Where to look?")
            add("votes", JsonParser.parseString("""[{"itemName":"Park"},{"itemName":"Lake"}]"""))
        })["postId"] as Long
        People.signUp("+86-13900000732", "Ben")

        val (fm, row) = openBoard(postId, "Lost cat by the park")

        // A like on the row counts at once, and the server keeps it: the post's page, loaded anew, shows it.
        fun likes(v: View): List<String> = texts(v.findViewById(R.id.view_tread_like))
        val sent = StubServer.served("POST /app/bbs/interaction/post/like")
        assertEquals(listOf("0"), likes(row()!!))
        row()!!.findViewById<View>(R.id.view_tread_like).findViewById<View>(R.id.iv_like).tapShown()
        waitFor("the count in the row") { likes(row()!!) == listOf("1") }
        waitFor("the like on the server") { StubServer.served("POST /app/bbs/interaction/post/like") == sent + 1 }
        // His vote for the lake, the second option, counts, and the row shows its count.
        fun choice(i: Int) = row()!!.findViewById<View>(R.id.view_vote).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(i)?.itemView
        waitFor("the lake in the row") { choice(1) != null }
        People.tap(choice(1)!!)
        waitFor("the vote's count in the row") { choice(1)?.let(::texts) == listOf("1", "Lake") }
        row()!!.tapShown()
        waitFor("the post page") { fm.fragments.any { it is ChatBoardDetailsFragment && it.view != null } }
        val details = fm.fragments.single { it is ChatBoardDetailsFragment }
        // The comments come in once the server's answer is drawn.
        waitFor("the post from the server") { details.childFragmentManager.fragments.any { it is CommentFragment } }
        assertEquals(listOf("1"), likes(details.requireView()))
        val vote = details.requireView().findViewById<View>(R.id.view_vote).findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the vote on the post's page, whole") { vote.findViewHolderForAdapterPosition(1)?.itemView?.let { texts(it) == listOf("1", "Lake") && People.shownWhole(it) } == true }
    }

    /** Ben opens the discover page from the map's bottom bar and picks its board tab; the row of the post (below the topics, scrolled into view). PostCommentTest goes this way too. */
    fun openBoard(postId: Long, text: String): Pair<FragmentManager, () -> View?> {
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The discover button shows on the map's nearby tab.
        for (id in listOf(io.telnonor.lite.modules.map.R.id.tv_normal_tab_1, io.telnonor.lite.modules.map.R.id.img_discover)) {
            val v = fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(id)
            waitFor("${v.resources.getResourceEntryName(id)} on the map") { v.isShown && v.isEnabled }
            v.performClick()
        }
        waitFor("the discover page") { fm.fragments.any { it is DiscoverMainFragment && it.view != null } }
        val discover = fm.fragments.single { it is DiscoverMainFragment }
        discover.requireView().findViewById<TabLayout>(io.telnonor.lite.modules.map.R.id.tabLayout).getTabAt(2)!!.view.tapShown()
        waitFor("the board list") { discover.childFragmentManager.fragments.any { it is ChatBoardDiscoverListFragment && it.view != null } }
        val board = discover.childFragmentManager.fragments.single { it is ChatBoardDiscoverListFragment } as ChatBoardListFragment
        val row = fun(): View? {
            val at = board.findChatBoardItemByPostId(postId).takeIf { it >= 0 }?.plus(board.adapter.headerLayoutCount) ?: return null
            board.binding.recyclerView.scrollToPosition(at)
            return board.binding.recyclerView.findViewHolderForAdapterPosition(at)?.itemView
        }
        waitFor("the post in the list") { row()?.let { text in texts(it) } == true }
        return fm to row
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Ben opens the post's picture and taps its download button. */
    private fun download(fm: FragmentManager, row: () -> View?) {
        fun picture() = row()?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the post's picture") { picture()?.isShown == true }
        picture()!!.tapShown()
        waitFor("the preview") { fm.fragments.any { it is PhotoPreviewFragment && it.isResumed } }
        val preview = fm.fragments.single { it is PhotoPreviewFragment }
        waitFor("the picture's page") { preview.childFragmentManager.fragments.any { it is PhotoViewFragment && it.isResumed } }
        preview.childFragmentManager.fragments.single { it is PhotoViewFragment }.requireView().findViewById<View>(io.telnonor.lite.sinkmodule.R.id.btnDownload).tapShown()
    }

    /** Her Me page shows how many posts she has on the board; her board lists them under their count, and she deletes one from its menu. */
    @Test
    fun herBoardOnHerPageAndAPostDeleted() {
        val ann = People.signUp("+86-13900000735", "Ann").id
        fun post(text: String) = StubServer.boards.publish(ann, JsonObject().apply { addProperty("content", text) })["postId"] as Long
        post("Old bike for sale")
        val gone = post("Moving day on Sunday")
        // The phone's text for the count (the build has no string table; the key comes back without its number).
        TextResMgr.init(mapOf("common_bbs_num" to "@{0} posts"))
        val main = MainScreen.open()
        fun shown(id: Int) = all(main.supportFragmentManager).filter { it.isResumed }.reversed().firstNotNullOfOrNull { it.view?.findViewById<View>(id)?.takeIf { v -> v.isShown && v.isEnabled } }
        fun tap(id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(id) != null }; shown(id)!!.performClick() }
        tap(R.id.mapUser)
        waitFor("her post count on her page") { all(main.supportFragmentManager).any { it is MeFragment && it.isResumed } && shown(R.id.itemChatBoard)?.let { texts(it) } == listOf("2 posts") }
        tap(R.id.itemChatBoard)
        waitFor("her board") { all(main.supportFragmentManager).any { it is ChatBoardUserListFragment && it.isResumed } }
        val board = all(main.supportFragmentManager).single { it is ChatBoardUserListFragment } as ChatBoardUserListFragment
        fun rows() = (0 until board.adapter.itemCount).mapNotNull { board.binding.recyclerView.scrollToPosition(it); board.binding.recyclerView.findViewHolderForAdapterPosition(it)?.itemView }
        fun count() = shown(R.id.tvCount)?.let { texts(it) }
        waitFor("her two posts under their count") { rows().map { texts(it) }.let { "Moving day on Sunday" in it[0] && "Old bike for sale" in it[1] } && count() == listOf("2 posts") }
        // Her newest post's menu: delete, and she confirms.
        rows()[0].findViewById<View>(R.id.rl_menu).tapShown()
        waitFor("the menu") { all(main.supportFragmentManager).any { it is MenuFragment && it.isResumed } }
        val menu = all(main.supportFragmentManager).single { it is MenuFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        menu.children.single { "common_delete_title".i18n() in texts(it) }.tapShown()
        fun confirm() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.tvRight)
        waitFor("the confirmation") { confirm()?.isShown == true }
        confirm()!!.tapShown()
        waitFor("the post gone") { rows().none { "Moving day on Sunday" in texts(it) } && count() == listOf("1 posts") }
        assertEquals(1, StubServer.boards.count(ann))
        assertNull(runCatching { StubServer.boards.info(ann, gone, "") }.getOrNull())
        // Back on her Me page, her count has gone down by one too.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("her post count after the delete") { all(main.supportFragmentManager).any { it is MeFragment && it.isResumed } && shown(R.id.itemChatBoard)?.let { texts(it) } == listOf("1 posts") }
        TextResMgr.init(emptyMap())
    }

    /** Ben shares Ann's post by copying its link; the share counts, on his row and on the server. */
    @Test
    fun sharedPostCountsTheShare() {
        val ann = People.signUp("+86-13900000736", "Ann").id
        val postId = StubServer.boards.publish(ann, JsonObject().apply { addProperty("content", "Free piano") })["postId"] as Long
        People.signUp("+86-13900000737", "Ben")
        val (fm, row) = openBoard(postId, "Free piano")
        row()!!.findViewById<View>(R.id.rl_share).tapShown()
        fun sheet() = all(fm).firstOrNull { it is ShareFragmentPopup && it.isResumed }?.view
        waitFor("the share ways") { (sheet()?.findViewById<android.view.ViewGroup>(R.id.shareToWay)?.childCount ?: 0) > 0 }
        sheet()!!.findViewById<View>(R.id.copyLinkShare).tapShown()
        waitFor("the share counted") {
            texts(row()!!.findViewById(R.id.tv_share_count)) == listOf("1") && (StubServer.boards.info(ann, postId, "")["interaction"] as Map<*, *>)["shareCount"] == 1
        }
    }

    /** A picture in a post opens in the preview (app/photo_view), and a tap on it closes the preview. */
    @Test
    fun postPictureOpensInPreview() {
        val ann = People.signUp("+86-13900000733", "Ann").id
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val picture = StubServer.files.put("img", png, ann)
        val postId = StubServer.boards.publish(ann, JsonParser.parseString(
            """{"content":"Our kite","resources":[{"content":"$picture","contentType":1}]}""").asJsonObject)["postId"] as Long
        People.signUp("+86-13900000734", "Ben")
        val (fm, row) = openBoard(postId, "Our kite")

        // Ben taps the post's picture: the preview shows it, the picture the server keeps.
        fun picture() = row()?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the post's picture") { picture()?.isShown == true }
        picture()!!.tapShown()
        waitFor("the preview") { fm.fragments.any { it is PhotoPreviewFragment && it.isResumed } }
        val preview = fm.fragments.single { it is PhotoPreviewFragment }
        waitFor("the picture's page") { preview.childFragmentManager.fragments.any { it is PhotoViewFragment && it.isResumed } }
        val page = preview.childFragmentManager.fragments.single { it is PhotoViewFragment }
        assertEquals("/files/$picture", URL((page.requireArguments().getSerializable("info") as IMPreviewInfo).url).path)
        val photo = (page.requireView().findViewById<PreviewRootView>(io.telnonor.lite.sinkmodule.R.id.previewView)).mPhotoView
        waitFor("the picture shown") { photo.mainView?.isShown == true }

        // A tap on the picture closes the preview.
        photo.mainView.performClick()
        waitFor("the preview closed") { fm.fragments.none { it is PhotoPreviewFragment } }
    }

    /** Saving a post's picture the server no longer has (it answers 404) tells that the save failed. */
    @Test
    fun pictureGoneFromTheServerFailsToSave() {
        val ann = People.signUp("+86-13901207003", "Ann").id
        val picture = StubServer.files.put("img", ByteArray(64), ann)
        val postId = StubServer.boards.publish(ann, JsonParser.parseString(
            """{"content":"Our lost kite","resources":[{"content":"$picture","contentType":1}]}""").asJsonObject)["postId"] as Long
        StubServer.files.remove(picture)
        People.signUp("+86-13901207004", "Ben")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val (fm, row) = openBoard(postId, "Our lost kite")
        download(fm, row)
        waitFor("the failed save told") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf("save error") }
    }

    /** Saving a picture without the photos allowed: he closes their prompt and a dialog says so. */
    @Test
    fun pictureSavedWithoutPhotosAllowedTellsSo() {
        val ann = People.signUp("+86-13901207005", "Ann").id
        val picture = StubServer.files.put("img", ByteArray(64), ann)
        val postId = StubServer.boards.publish(ann, JsonParser.parseString(
            """{"content":"Our red kite","resources":[{"content":"$picture","contentType":1}]}""").asJsonObject)["postId"] as Long
        People.signUp("+86-13901207006", "Ben")
        val (fm, row) = openBoard(postId, "Our red kite")
        download(fm, row)
        waitFor("the photos' prompt") { fm.fragments.any { it is CommonMediaPermissionFragment && it.isResumed } }
        Thread.sleep(800) // he reads it (the app drops a tap within 800 ms of the last)
        fm.fragments.single { it is CommonMediaPermissionFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.common.R.id.closeBnt).tapShown()
        waitFor("the dialog") { fm.fragments.filterIsInstance<UTDialog>().any { d -> d.dialog?.takeIf { it.isShowing }?.window?.decorView?.let(::texts)?.contains(i18n("im_image_access_popup_note")) == true } }
    }

    /** A post's video opens in the preview's player (app/photo_view); its close button closes the preview. */
    @Test
    fun postVideoOpensInThePlayer() {
        val ann = People.signUp("+86-13901207001", "Ann").id
        val video = StubServer.files.put("video", ByteArray(64), ann)
        val postId = StubServer.boards.publish(ann, JsonParser.parseString(
            """{"content":"Our kite flies","resources":[{"content":"$video","contentType":2}]}""").asJsonObject)["postId"] as Long
        People.signUp("+86-13901207002", "Ben")
        val (fm, row) = openBoard(postId, "Our kite flies")

        fun tile() = row()?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the post's video") { tile()?.isShown == true }
        tile()!!.tapShown()
        waitFor("the preview") { fm.fragments.any { it is PhotoPreviewFragment && it.isResumed } }
        val preview = fm.fragments.single { it is PhotoPreviewFragment }
        waitFor("the player") { preview.childFragmentManager.fragments.any { it is TelnonorPlayerFragment && it.isResumed } }
        val player = preview.childFragmentManager.fragments.single { it is TelnonorPlayerFragment }
        assertEquals("/files/$video", URL(player.requireArguments().getString("telnonor_video_url")).path)
        val close = player.requireView().findViewById<View>(io.telnonor.lite.sinkmodule.R.id.endVideo)
        waitFor("the player's close button") { close.isShown && close.isEnabled }
        close.performClick()
        waitFor("the preview closed") { fm.fragments.none { it is PhotoPreviewFragment } }
    }
}
