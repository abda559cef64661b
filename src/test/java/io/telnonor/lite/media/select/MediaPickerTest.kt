package io.telnonor.lite.media.select

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import io.cybezo.MainScreen
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The picker lists the gallery's photos; picks are numbered, held to the limit and handed back in pick order. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A photo the camera app saved to the gallery. */
    private fun photo(name: String) {
        val random = java.util.Random(name.hashCode().toLong())
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 64) for (y in 0 until 64) setPixel(x, y, random.nextInt() or -0x1000000) }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.WIDTH, 64)
            put(MediaStore.MediaColumns.HEIGHT, 64)
            put(MediaStore.MediaColumns.SIZE, jpeg.size)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        })!!
        // The camera app writes the picture where the media store keeps it.
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(jpeg)
        // As the platform's media store files it by its MIME type (Robolectric's stand-in leaves the type out).
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
    }

    @After fun close() = MainScreen.close()

    @Test
    fun picksAreNumberedHeldToTheLimitAndHandedBack() {
        listOf("beach", "dog", "cake").forEach { photo(it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val activity = People.host().requireActivity()
        var picked: List<LocalMedia>? = null
        MediaSelectManger.create(activity).setMaxCount(2).beginSelect(object : MediaSelectListener {
            override fun onResult(result: ArrayList<LocalMedia>) { picked = result }
        })
        val fm = activity.supportFragmentManager
        waitFor("the picker") { fm.fragments.any { it is CommonMediaSelectFragment && it.view != null } }
        val page = fm.fragments.single { it is CommonMediaSelectFragment }.requireView()
        val grid = page.findViewById<RecyclerView>(R.id.listView)
        fun tile(i: Int) = grid.findViewHolderForAdapterPosition(i.also { grid.scrollToPosition(it) })?.itemView
        waitFor("the three photos") { (0..2).all { tile(it) != null } }
        @Suppress("UNCHECKED_CAST")
        val shown = (grid.adapter as BaseQuickAdapter<LocalMedia, *>).data.map { it.fileName }
        // The person taps the second photo, then the first, then the third, a moment apart: a third pick is refused.
        for (i in listOf(1, 0, 2)) {
            waitFor("photo ${i + 1}") { tile(i) != null }
            tile(i)!!.performClick()
            Thread.sleep(850)
        }
        fun badge(i: Int): TextView {
            waitFor("photo ${i + 1}") { tile(i) != null }
            return tile(i)!!.findViewById(R.id.selectIndexTv)
        }
        assertEquals(listOf("2", "1"), listOf(0, 1).map { badge(it).text.toString() })
        assertEquals(View.GONE, badge(2).visibility)
        page.findViewById<View>(R.id.selectBnt).performClick()
        waitFor("the picks") { picked != null }
        assertEquals(listOf(shown[1], shown[0]), picked!!.map { it.fileName })
    }
}
