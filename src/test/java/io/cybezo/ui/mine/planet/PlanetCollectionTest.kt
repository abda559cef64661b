package io.cybezo.ui.mine.planet

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.MotionEvent
import android.os.SystemClock
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.media.select.CommentSelectMediaPreviewFragment
import io.telnonor.lite.media.select.CommonMediaSelectFragment
import io.telnonor.lite.media.edit.UTEditImageFragment
import io.telnonor.lite.mine.MeFragment
import io.cybezo.ui.now.NowPosts
import io.telnonor.lite.sinkmodule.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user's planet collection lists the planets they joined, in the order joined, and offers to sort them once there
 * are two, on a page that lists them all, where the one she drags up comes first; a planet's album shows the Nows they posted there. Into a tag of her album she
 * puts a photo from her gallery, cropped square on the crop page, sees it there, and deletes it again. A photo tapped there opens the preview of its tag's photos.
 */
@RunWith(RobolectricTestRunner::class)
class PlanetCollectionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    /** The main screen the test opened, its pages, and a view on one of them that the person sees and may tap. */
    private lateinit var main: io.cybezo.MainActivity
    private fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun shown(page: Class<*>, id: Int) = all(main.supportFragmentManager).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
    private fun tap(page: Class<*>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }

    @Test
    fun joinedPlanetsAreListed() {
        val ben = People.signUp("+86-13900000352", "Ben").id
        val ann = People.signUp("+86-13900000351", "Ann").id
        StubServer.planets.join(ann, 303)
        StubServer.planets.join(ann, 301)
        StubServer.planets.join(ben, 302)
        NowPosts.post("jazz night", 1, 303)
        NowPosts.post("hill top", 1, 301)
        NowPosts.post("at home", 1)
        main = MainScreen.open()
        val fm = main.supportFragmentManager
        // Map -> Me -> her planets.
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        waitFor("her planets card") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)
        waitFor("the collection") { all(fm).any { it is PlanetCollectionFragment && it.view != null } }
        val page = all(fm).single { it is PlanetCollectionFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rvPlanets)
        // The planet names as a person scrolls through the rows.
        fun names() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.widget.TextView>(R.id.tvPlanetName)?.text?.toString()
        }
        waitFor("Ann's planets") { names() == listOf("Jazz Corner", "Hill Walkers") }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.imgTransfer).visibility)
        // Her sort page lists all the planets she joined, in the order joined.
        page.findViewById<View>(R.id.imgTransfer).performClick()
        waitFor("the sort page") { all(fm).any { it is PlanetSortFragment && it.view != null } }
        val sort = (all(fm).single { it is PlanetSortFragment } as PlanetSortFragment).binding.rvPlanet
        fun sorted() = (0 until (sort.adapter?.itemCount ?: 0)).mapNotNull { position ->
            sort.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            sort.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.widget.TextView>(R.id.tvName)?.text?.toString()
        }
        waitFor("her planets to sort") { sorted() == listOf("Jazz Corner", "Hill Walkers") }
        // Back on her collection, she opens Jazz Corner's album (its add tile, her album being empty): her Now posted there.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the collection again") { all(fm).none { it is PlanetSortFragment } }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0).performClick()
        waitFor("the album") { all(fm).any { it is PlanetAlbumFragment && it.view != null } }
        val album = (all(fm).single { it is PlanetAlbumFragment } as PlanetAlbumFragment).getNowListView()
        fun shown() = (0 until (album.adapter?.itemCount ?: 0)).flatMap { position ->
            album.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            album.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it) }.orEmpty()
        }
        waitFor("her Now in Jazz Corner") { "jazz night" in shown() }
        assertEquals(listOf("jazz night"), shown().filter { it in listOf("jazz night", "hill top", "at home") })
    }

    @Test
    fun planetDraggedUpOnHerSortPageComesFirst() {
        val ann = People.signUp("+86-13901159031", "Ann").id
        StubServer.planets.join(ann, 303)
        StubServer.planets.join(ann, 301)
        main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun names(list: RecyclerView?, id: Int) = list?.let { l -> (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); l.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString() } }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // Her planets card answers a tap once the Me page's drawer has her data from the server.
        waitFor("her planets card") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)
        tap(PlanetCollectionFragment::class.java, R.id.imgTransfer)
        fun sort() = (all(fm).lastOrNull { it is PlanetSortFragment && it.isResumed } as PlanetSortFragment?)?.binding?.rvPlanet
        waitFor("her planets to sort") { names(sort(), R.id.tvName) == listOf("Jazz Corner", "Hill Walkers") }
        // She holds Hill Walkers and drags it above Jazz Corner.
        val list = sort()!!
        val (top, second) = list.getChildAt(0) to list.getChildAt(1)
        val x = second.width / 2f
        val t0 = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, dt: Long) = list.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + dt, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, second.top + second.height / 2f, 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700))
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, second.top + second.height / 2f - (second.top - top.top + second.height / 2f) * it / 10, 700L + 16 * it) }
        touch(MotionEvent.ACTION_UP, top.top.toFloat(), 900)
        waitFor("her new order on the server") { StubServer.planets.allJoined(ann).map { it["plantName"] } == listOf("Hill Walkers", "Jazz Corner") }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("Hill Walkers first in her collection") { names(shown(PlanetCollectionFragment::class.java, R.id.rvPlanets) as RecyclerView?, R.id.tvPlanetName) == listOf("Hill Walkers", "Jazz Corner") }
    }

    @Test
    fun albumPhotoOpensInThePreviewWithTheTagsOthers() {
        val ann = People.signUp("+86-13901159011", "Ann").id
        StubServer.planets.join(ann, 301)
        // Two photos she put into Hill Walkers' Landmarks before, and one into Friends.
        for (tag in listOf(1, 1, 2)) StubServer.planets.upload(ann, com.google.gson.JsonObject().apply { addProperty("plantId", 301); addProperty("tagId", tag) }, StubServer.start() + "/files/none")
        main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        waitFor("her planets card") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)
        waitFor("Hill Walkers") { shown(PlanetCollectionFragment::class.java, R.id.rvPlanets)?.let { texts(it) }?.contains("Hill Walkers") == true }
        (shown(PlanetCollectionFragment::class.java, R.id.rvPlanets) as RecyclerView).getChildAt(0).findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0).performClick()
        fun landmarks() = (all(fm).lastOrNull { it is PlanetAlbumFragment && it.isResumed } as PlanetAlbumFragment?)?.headerView
            ?.let { h -> (0 until h.childCount).map { h.getChildAt(it) } }?.firstNotNullOfOrNull { it.findViewById<android.view.ViewGroup>(R.id.albumContainer) }
            ?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }?.firstOrNull { "Landmarks" in texts(it) }?.findViewById<RecyclerView>(R.id.recyclerView)
        fun photo() = landmarks()?.let { r -> r.scrollToPosition(2); shadowOf(Looper.getMainLooper()).idle(); r.findViewHolderForAdapterPosition(2)?.itemView }
            ?.takeIf { it.findViewById<View>(R.id.imgAlbum).isShown }
        waitFor("her second Landmarks photo") { photo() != null }
        photo()!!.performClick()
        // The preview pages through her Landmarks photos, each loaded in full, under the planet's name, from the one she tapped.
        fun preview() = all(fm).lastOrNull { it is PlanetPreviewFragment && it.isResumed } as PlanetPreviewFragment?
        waitFor("the preview of her two Landmarks photos") {
            val pager = preview()?.mBinding?.viewPager?.getChildAt(0) as RecyclerView?
            pager?.adapter?.itemCount == 2 && pager.findViewHolderForAdapterPosition(1)?.itemView?.let { page ->
                page.findViewById<TextView>(R.id.planetTv).let { it.isShown && it.text == "Hill Walkers" } && !page.findViewById<View>(R.id.defaultView).isShown
            } == true
        }
        assertEquals(1, preview()!!.mBinding.viewPager.currentItem)
    }

    @Test
    fun albumPhotoIsUploadedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // A photo in her phone's gallery, which she lets the app read.
        val jpeg = java.io.ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 96) for (y in 0 until 64) setPixel(x, y, (x * 131 + y * 7919) or -0x1000000) }
                .compress(Bitmap.CompressFormat.JPEG, 90, out)
        }.toByteArray()
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "tower.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.WIDTH, 96); put(MediaStore.MediaColumns.HEIGHT, 64); put(MediaStore.MediaColumns.SIZE, jpeg.size)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        })!!
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        java.io.File(path).apply { parentFile!!.mkdirs() }.writeBytes(jpeg)
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val ann = People.signUp("+86-13900000353", "Ann").id
        StubServer.planets.join(ann, 301)
        main = MainScreen.open()
        val fm = main.supportFragmentManager
        // Map -> Me -> her planets -> Hill Walkers' album.
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        waitFor("her planets card") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.itemPlanets)
        waitFor("Hill Walkers") { shown(PlanetCollectionFragment::class.java, R.id.rvPlanets)?.let { texts(it) }?.contains("Hill Walkers") == true }
        (shown(PlanetCollectionFragment::class.java, R.id.rvPlanets) as RecyclerView).getChildAt(0).findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0).performClick()
        // Its "Landmarks" row: the add tile, then her photos.
        fun landmarks() = (all(fm).lastOrNull { it is PlanetAlbumFragment && it.isResumed } as PlanetAlbumFragment?)?.headerView
            ?.let { h -> (0 until h.childCount).map { h.getChildAt(it) } }?.firstNotNullOfOrNull { it.findViewById<android.view.ViewGroup>(R.id.albumContainer) }
            ?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }?.firstOrNull { "Landmarks" in texts(it) }?.findViewById<RecyclerView>(R.id.recyclerView)
        // The row's tiles as she scrolls along it.
        fun tiles() = landmarks()?.let { r -> (0 until (r.adapter?.itemCount ?: 0)).mapNotNull { r.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); r.findViewHolderForAdapterPosition(it)?.itemView } }.orEmpty()
        fun photos() = tiles().filter { it.findViewById<View>(R.id.imgAlbum).visibility == View.VISIBLE }
        waitFor("the add tile") { tiles().singleOrNull()?.findViewById<View>(R.id.imgAdd)?.isShown == true }
        tiles().single().performClick()
        waitFor("the gallery") { all(fm).any { it is CommonMediaSelectFragment && it.view != null } }
        val gallery = all(fm).single { it is CommonMediaSelectFragment }.requireView()
        val grid = gallery.findViewById<RecyclerView>(io.telnonor.lite.modules.common.R.id.listView)
        waitFor("her photo") { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        gallery.findViewById<View>(io.telnonor.lite.modules.common.R.id.selectBnt).performClick()
        // She crops it square: the crop page lists its six shapes, she picks 1:1 and confirms.
        tap(CommentSelectMediaPreviewFragment::class.java, R.id.imgCrop)
        fun shape(i: Int) = (shown(UTEditImageFragment::class.java, R.id.toolsList) as RecyclerView?)?.findViewHolderForAdapterPosition(i)?.itemView
        waitFor("the shapes") { (0 until 6).all { shape(it) != null } }
        assertEquals("1:1", texts(shape(3)!!).single())
        shape(3)!!.performClick()
        Thread.sleep(850)
        tap(UTEditImageFragment::class.java, R.id.okBnt)
        waitFor("the preview again") { all(fm).none { it is UTEditImageFragment } }
        tap(CommentSelectMediaPreviewFragment::class.java, R.id.sendBnt)
        waitFor("her photo in Landmarks") { photos().size == 1 && StubServer.planets.photos(ann, 301).size == 1 }
        assertEquals("Landmarks", StubServer.planets.photos(ann, 301).single()["tagName"])
        // The photo the server got is square: 64 by 64.
        val sent = StubServer.files.get(StubServer.planets.photos(ann, 301).single()["imgUrl"].toString().substringAfterLast("/files/"))!!.bytes
        assertEquals(64 to 64, android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.size).let { it.width to it.height })
        // A long press offers to delete it; she confirms.
        photos().single().performLongClick()
        waitFor("the menu") { all(fm).any { it is UTMenuSelectorDialog && it.isResumed } }
        val menu = all(fm).single { it is UTMenuSelectorDialog }.requireView().findViewById<RecyclerView>(R.id.utMenuDialogRv)
        waitFor("delete") { menu.childCount > 0 }
        menu.getChildAt(0).performClick()
        fun confirm() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight)
        waitFor("the confirmation") { confirm()?.isShown == true }
        confirm()!!.performClick()
        waitFor("the photo gone") { StubServer.planets.photos(ann, 301).isEmpty() && photos().isEmpty() && tiles().size == 1 }
    }
}
