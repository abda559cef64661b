package io.telnonor.lite.social

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.ui.mine.user.ReportFragment
import io.cybezo.ui.mine.user.UserSettingFragment
import io.cybezo.ui.planet.view.SelectImageView
import io.telnonor.lite.media.select.CommonMediaSelectFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.cybezo.ui.mine.user.ContactFragment
import androidx.fragment.app.Fragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The report page of a user's card lists the reasons the server has; a report with no screenshot can't be sent,
 * one with a screenshot from the gallery reaches the server with the reason, the note and the uploaded picture.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    /** She taps [v] once it is shown and enabled. */
    private fun tapShown(v: View) { waitFor("${v.resources.getResourceEntryName(v.id)} shown") { v.isShown && v.isEnabled }; assertTrue(v.performClick()) }

    @Test
    fun reasonsComeFromTheServerAndAScreenshotIsNeeded() {
        val app = RuntimeEnvironment.getApplication()
        // A screenshot in the phone's gallery (of some kilobytes: the gallery leaves out smaller files), which the person lets the app read.
        val random = java.util.Random(51)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 64) for (y in 0 until 64) setPixel(x, y, random.nextInt() or -0x1000000) }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val shot = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "shot.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.WIDTH, 64); put(MediaStore.MediaColumns.HEIGHT, 64); put(MediaStore.MediaColumns.SIZE, jpeg.size)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        })!!
        val path = app.contentResolver.query(shot, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(jpeg)
        app.contentResolver.update(shot, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val ben = People.signUp("+86-13900000513", "Ben").id
        val ann = People.signUp("+86-13900000514", "Ann").id
        StubServer.im.befriend(ann, ben)
        // From the map she opens the Me page, her friends and Ben's row.
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        People.openFriendsCard(fm, "Ben")
        fun shown(page: Class<out Fragment>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        waitFor("the card") { fm.fragments.any { it is UserInfoFragment && it.view?.findViewById<View>(R.id.imgSetting)?.isShown == true } }
        tapShown(fm.fragments.single { it is UserInfoFragment }.requireView().findViewById(R.id.imgSetting))
        waitFor("the settings") { fm.fragments.any { it is UserSettingFragment && it.view != null } }
        tapShown(fm.fragments.single { it is UserSettingFragment }.requireView().findViewById(R.id.lytReport))
        waitFor("the report page") { fm.fragments.any { it is ReportFragment && it.view != null } }
        val page = fm.fragments.single { it is ReportFragment }.requireView()

        val reasons = page.findViewById<RecyclerView>(R.id.rvReportType)
        // The second reason, as a person scrolls to it.
        waitFor("the reasons") { reasons.scrollToPosition(1); "Harassment" in texts(reasons) }
        (0 until reasons.childCount).map { reasons.getChildAt(it) }.single { "Harassment" in texts(it) }.performClick()
        // Without a screenshot, a note of any length leaves the report unsendable.
        val notes = page.findViewById<EditText>(R.id.edtNotes)
        notes.setText("Rude to me")
        assertFalse(page.findViewById<View>(R.id.btnReport).isEnabled)
        assertTrue(StubServer.social.reports.isEmpty())

        // The add tile opens the gallery; the person picks the screenshot, and once it is uploaded sends the report.
        page.findViewById<SelectImageView>(R.id.selectImageView).mBinding.rvSchoolImage.getChildAt(0).performClick()
        waitFor("the gallery") { fm.fragments.any { it is CommonMediaSelectFragment && it.view != null } }
        val gallery = fm.fragments.single { it is CommonMediaSelectFragment }.requireView()
        val photos = gallery.findViewById<RecyclerView>(io.telnonor.lite.modules.common.R.id.listView)
        waitFor("the screenshot") { photos.childCount > 0 }
        photos.getChildAt(0).performClick()
        tapShown(gallery.findViewById(io.telnonor.lite.modules.common.R.id.selectBnt))
        val send = page.findViewById<View>(R.id.btnReport)
        waitFor("the upload") { send.isShown && send.isEnabled }
        send.performClick()
        waitFor("the report on the server") { StubServer.social.reports.isNotEmpty() }
        val report = StubServer.social.reports.single().body
        assertEquals(ben, report["reportedUserId"].asLong)
        assertEquals(2, report["reportType"].asInt)
        assertEquals("Rude to me", report["reportOther"].asString)
        val image = report["content"].asJsonArray.single().asJsonObject["data"].asString
        assertEquals(ann, StubServer.files.get(image)!!.owner)
    }
}
