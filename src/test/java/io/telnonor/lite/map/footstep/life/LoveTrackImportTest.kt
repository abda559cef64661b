package io.telnonor.lite.map.footstep.life

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.lovetrack.LoveTrackMapFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.personal.PersonalWorldFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the love track a user imports where her photos were taken: the page lists them by city, and the kept ones join
 * the love track; the Me page's life footprint opens the same import for her own map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.telnonor.sandbox.lovetrackimport"])
class LoveTrackImportTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    /** A photo in the phone's gallery, taken at [at] when the camera knew where it was. */
    private fun photo(name: String, at: Pair<Double, Double>?) {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        })!!
        val file = File(resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) })
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        at?.let { ExifInterface(file).apply { setLatLong(it.first, it.second); saveAttributes() } }
    }

    /** She lets the app read photos and their places. */
    private fun letReadPhotos() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_MEDIA_LOCATION)

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Taps the view [id] on the page of type [page] once she sees it (shown, enabled, not empty). */
    private fun tap(fm: FragmentManager, page: Class<out Fragment>, id: Int) {
        var v: View? = null
        waitFor("${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)} on ${page.simpleName}") {
            v = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById(id)
            v?.isShown == true && v!!.isEnabled && v!!.width > 0
        }
        v!!.performClick()
    }

    @Test
    fun photosPlacesJoinTheLoveTrack() {
        val ben = People.signUp("+86-13900000245", "Ben")
        val ann = People.signUp("+86-13900000246", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.intimacies.ask(ann.id, ben.id, 0)
        StubServer.intimacies.answer(ben.id, ann.id, true)
        // Ann's gallery: two photos taken in Beijing, one without a place; she lets the app read photos and their places.
        photo("palace", 39.9999 to 116.2755)
        photo("temple", 39.8822 to 116.4066)
        photo("note", null)
        letReadPhotos()
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben as Ann's couple") { runBlocking { IMMgr.getModule<ContactModule>().getCoupleRelation() }?.uid == ben.id }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/love_track?from=push")
        // The love track's import, then the intro's import button.
        tap(fm, LoveTrackMapFragment::class.java, R.id.img_import)
        tap(fm, LifeLoveTrackIntroFragment::class.java, R.id.btnImport)
        waitFor("the photos' places") { fm.fragments.any { it is LifeFootstepFragment && it.view?.findViewById<View>(R.id.btnImport)?.isShown == true } }
        val page = fm.fragments.single { it is LifeFootstepFragment }.requireView()
        waitFor("China with Beijing") { texts(page.findViewById(R.id.recyclerView)).containsAll(listOf("China", "Beijing")) }
        tap(fm, LifeFootstepFragment::class.java, R.id.btnImport)
        waitFor("the love track again") { fm.fragments.none { it is LifeFootstepFragment } && fm.fragments.any { it is LoveTrackMapFragment } }
        assertEquals(2, StubServer.loveTracks.addedBy(ann.id).size)
    }

    /** She leaves the life footprint while her photos' places are still analysed: her upload is dropped and the page closes. */
    @Test
    fun sheLeavesWhileHerPhotosAreAnalysed() {
        val dee = People.signUp("+86-13901160002", "Dee")
        photo("bridge", 39.9999 to 116.2755)
        letReadPhotos()
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(fm, MapMainFragment::class.java, R.id.mapUser)
        tap(fm, MeFragment::class.java, R.id.imgSetting)
        tap(fm, MineFragment::class.java, R.id.itemFootstep)
        waitFor("her photos uploaded") { StubServer.loveTracks.uploadsOf(dee.id).size == 1 }
        tap(fm, LifeFootstepFragment::class.java, R.id.btnLeave)
        fun question() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { question() != null }
        // She reads it (the app drops a tap within 800 ms of the last) while it opens.
        Thread.sleep(850)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        question()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvLeft).performClick()
        // A phone draws a few frames before the page goes, time for the call to leave.
        Thread.sleep(300)
        waitFor("the page closed and her upload dropped") { fm.fragments.none { it is LifeFootstepFragment } && StubServer.loveTracks.uploadsOf(dee.id).isEmpty() }
    }

    /** The Me page's life footprint opens the intro (map/life_footstep_intro), which gives way to the import of her photos' places; kept, they show on her own map. */
    @Test
    fun meOpensTheLifeFootprintImport() {
        val cai = People.signUp("+86-13900000247", "Cai")
        photo("tower", 39.9999 to 116.2755)
        letReadPhotos()
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(fm, MapMainFragment::class.java, R.id.mapUser)
        tap(fm, MeFragment::class.java, R.id.imgSetting)
        tap(fm, MineFragment::class.java, R.id.itemFootstep)
        waitFor("China with Beijing") {
            fm.fragments.lastOrNull()?.let { it is LifeFootstepFragment && texts(it.requireView().findViewById(R.id.recyclerView)).containsAll(listOf("China", "Beijing")) } == true
        }
        tap(fm, LifeFootstepFragment::class.java, R.id.btnImport)
        waitFor("her own map") { fm.fragments.none { it is LifeFootstepFragment || it is LifeFootstepIntroFragment } && fm.fragments.any { it is PersonalWorldFragment && it.isResumed } }
        assertEquals(1, StubServer.loveTracks.footprintOf(cai.id).size)
    }

    /** Asked for her photos, she lets the app read them in its settings page and comes back: the import goes on. */
    @Test
    fun sheAllowsPhotosInSettings() {
        People.signUp("+86-13901160078", "Eve")
        photo("gate", 39.9999 to 116.2755)
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(fm, MapMainFragment::class.java, R.id.mapUser)
        tap(fm, MeFragment::class.java, R.id.imgSetting)
        tap(fm, MineFragment::class.java, R.id.itemFootstep)
        tap(fm, io.telnonor.lite.permission.CommonMediaPermissionFragment::class.java, io.telnonor.lite.modules.common.R.id.settingBnt)
        letReadPhotos()
        MainScreen.opened.last().pause().stop().restart().start().resume()
        waitFor("her photos' places") { fm.fragments.any { it is LifeFootstepFragment } }
    }
}
