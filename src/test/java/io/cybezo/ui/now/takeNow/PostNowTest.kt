package io.cybezo.ui.now.takeNow

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.MediaCodecInfo
import android.os.Environment
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.util.Range
import android.util.Size
import android.util.SizeF
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.camera.CommonBeautyCameraFragment
import io.cybezo.ui.im.selectFriend.CommonSelectFriendFragment
import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.media.select.CommonMediaSelectFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import java.io.ByteArrayOutputStream
import io.cybezo.utwidget.utils.i18n
import org.junit.After
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** A picture from the album (whose preview offers no crop: only a camera shot's does), with a typed caption (cut at 555 characters, with a notice), reaches the server as a Now at the phone's position, whose district the post page shows, shared with a friend she picks, whom the next post page offers. */
@RunWith(RobolectricTestRunner::class)
// NATIVE graphics: the picked picture is decoded through its content:// address, and the drawn preview (what the Now
// uploads) is copied as on a phone; the legacy stand-ins do neither.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostNowTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() { StubServer.start(); StubBroker.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    // The screen closes (its observers go with it); IMMgr is left running: once started it stays counted as started in
    // this sandbox (SignInToMainTest's too), and a later MainActivity finds its modules only if they were not cleared.
    @After fun signOut() { MainScreen.close(); UserCenter.getInstance(app).logout() }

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
        app.contentResolver.openOutputStream(uri)!!.use { it.write(jpeg) }
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
    }


    /** The phone's camera [id], facing [facing]: the device the CameraX Camera2 path opens. */
    private fun camera(id: String, facing: Int) {
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        val sizes = listOf(Size(1920, 1080), Size(1440, 1080), Size(1280, 720), Size(640, 480), Size(320, 240), Size(176, 144))
        val map = StreamConfigurationMapBuilder.newBuilder().apply {
            // The HAL's formats, as the map holds them: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888.
            for (f in listOf(0x21, 0x22, 0x23)) sizes.forEach { addOutputSize(f, it) }
        }.build()
        Shadow.extract<ShadowCameraCharacteristics>(c).apply {
            set(CameraCharacteristics.LENS_FACING, facing)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
            set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, SizeF(5.6f, 4.2f))
            set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4.2f))
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraMetadata.LENS_FACING_BACK)
            set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 4f))
            set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(0, 1, 3, 4))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0, 1, 2, 3))
            set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(0, 1))
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, c)
    }

    /** The phone's video and audio encoders, which CameraX's recorder asks about. */
    private fun encoders() {
        fun encoder(name: String, format: MediaFormat, level: CodecProfileLevel, colors: IntArray) = ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true).setMediaFormat(format)
                    .setProfileLevels(arrayOf(level)).setColorFormats(colors).build(),
            ).build(),
        )
        encoder("c2.video.avc.encoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080),
            CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 },
            intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
        encoder("c2.audio.aac.encoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2),
            CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC }, intArrayOf())
    }

    private inline fun <reified F> FragmentActivity.shown(): F? =
        (supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .firstOrNull { it is F && it.view != null } as F?

    /** The top page's view [id], once shown and enabled, tapped. */
    private fun tap(main: MainActivity, id: Int) {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun v() = all(main.supportFragmentManager).filter { it.isResumed }.reversed().firstNotNullOfOrNull { it.view?.findViewById<View>(id)?.takeIf { v -> v.isShown && v.isEnabled } }
        waitFor(main.resources.getResourceEntryName(id)) { v() != null }
        v()!!.performClick()
    }

    /** From the camera to the preview of the album's first picture. */
    private fun preview(main: MainActivity) {
        // The map's nearby tab, its discover button, and the discover page's publish menu's Now.
        listOf(io.telnonor.lite.modules.map.R.id.tv_normal_tab_1, io.telnonor.lite.modules.map.R.id.img_discover).forEach { tap(main, it) }
        tap(main, io.telnonor.lite.modules.map.R.id.viewMore)
        fun now() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(io.telnonor.lite.modules.map.R.id.rl_publish_now)
        waitFor("the publish menu") { now()?.isShown == true }
        now()!!.performClick()
        waitFor("the camera") { main.shown<CommonBeautyCameraFragment>() != null }
        fun album() = main.shown<CommonBeautyCameraFragment>()!!.requireView().findViewById<IMCameraTakePhotoWithVideoView>(io.telnonor.lite.sinkmodule.R.id.mTakePhotoView).photoBnt
        waitFor("the album button") { album()?.let { it.isShown && it.isEnabled } == true }
        album()!!.performClick()
        waitFor("the album") { main.shown<CommonMediaSelectFragment>() != null }
        val grid = main.shown<CommonMediaSelectFragment>()!!.requireView().findViewById<RecyclerView>(io.telnonor.lite.modules.common.R.id.listView)
        fun tile() = grid.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the picture") { tile() != null }
        tile()!!.performClick()
        Thread.sleep(850)
        tap(main, io.telnonor.lite.modules.common.R.id.selectBnt)
        waitFor("the preview") { main.shown<TakeNowPreviewFragment>() != null }
    }

    /** On the post page she taps [view], picks Ben in the friend picker and sees his avatar in place of the "share with" title. */
    private fun pickBen(main: MainActivity, view: View) {
        waitFor("the share line") { view.isShown && view.isEnabled }
        view.performClick()
        waitFor("the friend picker") { main.shown<CommonSelectFriendFragment>() != null }
        val list = main.shown<CommonSelectFriendFragment>()!!.requireView().findViewById<RecyclerView>(io.telnonor.lite.sinkmodule.R.id.mRecyclerView)
        fun benRow() = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            list.scrollToPosition(i)
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { "Ben" in texts(it) }
        }
        waitFor("Ben in the picker") { benRow() != null }
        benRow()!!.performClick()
        tap(main, io.telnonor.lite.sinkmodule.R.id.addBtn)
        val edit = main.shown<NowEditFragment>()!!.requireView()
        waitFor("Ben on the post page") { main.shown<CommonSelectFriendFragment>() == null && edit.findViewById<RecyclerView>(io.telnonor.lite.sinkmodule.R.id.shareFriendList).childCount == 1 }
        assertTrue(edit.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.shareFriendListRootView).isShown)
    }

    @Test
    fun albumPictureWithCaptionIsPostedWhereIAm() {
        val ben = People.signUp("+86-13900000709", "Ben")
        val ann = People.signUp("+86-13900000701", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        photo("lake")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone's storage is mounted (the Now's picture is saved in the app's external cache to upload).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        camera("0", CameraMetadata.LENS_FACING_BACK)
        camera("1", CameraMetadata.LENS_FACING_FRONT)
        encoders()
        IMMgr.init(app, false) // as a first start does; MainActivity starts it only if no test did before
        // The phone has a GPS fix by the Summer Palace.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9999; longitude = 116.2755; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        waitFor("my position") { UserLocationManager.get()?.currentLocation != null }
        preview(main)
        Thread.sleep(850)
        tap(main, io.telnonor.lite.sinkmodule.R.id.sendBnt)
        waitFor("the post page") { main.shown<NowEditFragment>() != null }
        val edit = main.shown<NowEditFragment>()!!.requireView()
        waitFor("the district") { edit.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.locationText).text.toString() == "Haidian District" }
        assertTrue(edit.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.sendBnt).isEnabled)
        // She shares it with Ben.
        pickBen(main, edit.findViewById(io.telnonor.lite.sinkmodule.R.id.shareFriendRootView))
        // The caption is typed on its own page and comes back to the post page.
        tap(main, io.telnonor.lite.sinkmodule.R.id.editView)
        waitFor("the caption page") { main.shown<EditNowTextFragment>() != null }
        val caption = main.shown<EditNowTextFragment>()!!.requireView()
        // Over 555 characters she is told so and the caption is cut there.
        caption.findViewById<EditText>(io.telnonor.lite.sinkmodule.R.id.editView).setText("Sunset ".repeat(90))
        waitFor("the length notice") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf(i18n("now_comments_wordlimit_toast")) }
        assertEquals(555, caption.findViewById<EditText>(io.telnonor.lite.sinkmodule.R.id.editView).text.length)
        caption.findViewById<EditText>(io.telnonor.lite.sinkmodule.R.id.editView).setText("Sunset by the lake")
        tap(main, io.telnonor.lite.sinkmodule.R.id.okBnt)
        waitFor("the caption on the post page") { main.shown<NowEditFragment>()?.view?.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.editView)?.text.toString() == "Sunset by the lake" }
        Thread.sleep(850)
        tap(main, io.telnonor.lite.sinkmodule.R.id.sendBnt)
        waitFor("the Now on the server") { StubServer.nows.postsOf(ann.id).isNotEmpty() }
        val now = StubServer.nows.postsOf(ann.id).single()
        assertEquals(39.9999 to 116.2755, now.lat to now.lon)
        assertEquals("Sunset by the lake", now.text)
        assertEquals(listOf(ben.id), now.shareFriends)
        // The next post page offers Ben, with whom she last shared a Now; she taps that line and picks him.
        waitFor("the post page closed") { main.shown<NowEditFragment>() == null }
        // The map is back on its friends tab, with her Now; the tabs take no switch within two seconds of the last.
        waitFor("the friends tab") { main.findViewById<View>(io.telnonor.lite.modules.map.R.id.tv_normal_tab_0).isSelected }
        Thread.sleep(2000)
        preview(main)
        Thread.sleep(850)
        tap(main, io.telnonor.lite.sinkmodule.R.id.sendBnt)
        // Its send button is on before the page has her place (as the first post, wait for the district).
        waitFor("the next post page") { main.shown<NowEditFragment>()?.view?.let { it.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.sendBnt).isEnabled && it.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.locationText).text.toString() == "Haidian District" } == true }
        val last = main.shown<NowEditFragment>()!!.requireView().findViewById<View>(io.telnonor.lite.sinkmodule.R.id.shareFriendLastList)
        waitFor("Ben offered") { texts(last).any { it.endsWith("Ben") } }
        pickBen(main, last)
        // She picks its place by hand: Fragrant Hills Park among the places near her.
        Thread.sleep(850)
        tap(main, io.telnonor.lite.sinkmodule.R.id.dynamicLocation)
        fun palace() = main.shown<io.telnonor.lite.map.place.ChoosePlaceFragment>()?.view?.findViewById<RecyclerView>(io.telnonor.lite.modules.map.R.id.list_place)
            ?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { it.isShown && "Fragrant Hills Park" in texts(it) } }
        waitFor("the park among the places") { palace() != null }
        palace()!!.performClick()
        tap(main, io.telnonor.lite.modules.map.R.id.btn_confirm)
        waitFor("the place on the post page") { main.shown<NowEditFragment>()?.view?.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.locationText)?.text.toString() == "Fragrant Hills Park" }
        Thread.sleep(850)
        tap(main, io.telnonor.lite.sinkmodule.R.id.sendBnt)
        waitFor("her second Now on the server") { StubServer.nows.postsOf(ann.id).size == 2 }
        assertEquals(listOf(ben.id), StubServer.nows.postsOf(ann.id).last().shareFriends)
        assertEquals(39.9906 to 116.1880, StubServer.nows.postsOf(ann.id).last().let { it.lat to it.lon })
    }
}
