package io.telnonor.lite.im

import android.app.Activity
import android.app.NotificationManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.children
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.service.InterPhoneService
import io.telnonor.lite.im.view.InterPhoneFloatingWindowView
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.mine.SettingsFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.marker.UserMarker
import io.telnonor.lite.player.im.IMVoicePlayerSensorManager
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Finishing the walkie-talkie's guide turns it on (its service's notice says so) and the server keeps the guide
 * as done; with background talk allowed (from the settings page), leaving the app brings up its floating window with the
 * nearer of her two friends.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalSerializationApi::class)
// Her map loads its markers once her chat client is connected to the broker (Conscrypt off), in a sandbox of its own.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.walkietalkie"])
class WalkieTalkieGuideTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start(); StubBroker.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    /** On a phone with a proximity sensor the walkie-talkie's player listens to it while the main screen is up, and not once she leaves. */
    @Test
    fun theProximitySensorIsLetGoWhenTheMainScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        People.signUp("+86-13901177023", "Ann")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9999; longitude = 116.2405; accuracy = 20f; time = System.currentTimeMillis() })
        MainScreen.open()
        waitFor("the player on the sensor") { sensors.listeners.any { it is IMVoicePlayerSensorManager } }
        MainScreen.close()
        assertTrue(sensors.listeners.none { it is IMVoicePlayerSensorManager })
    }

    @Test
    fun finishedGuideTurnsTheWalkieTalkieOn() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13901177022", "Ben").id
        val cat = People.signUp("+86-13901215002", "Cat").id
        val ann = People.signUp("+86-13901177021", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ann, cat)
        // Ben's phone reported him at the Summer Palace; Ann is 3 km west of him, her phone letting the app locate her. Cat is 10 km east of her.
        StubServer.positions.report(ben, ProtoBuf.encodeToByteArray(Report(latitude = 39.9999, longitude = 116.2755, battery = 64, dataTime = System.currentTimeMillis())))
        StubServer.positions.report(cat, ProtoBuf.encodeToByteArray(Report(latitude = 39.9999, longitude = 116.36, battery = 80, dataTime = System.currentTimeMillis())))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9999; longitude = 116.2405; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        var screen = MainScreen.opened.last()
        var fm = main.supportFragmentManager
        // The walkie-talkie's service, as the main screen starts it once her map has loaded, and as the platform then creates it.
        var started: android.content.Intent? = null
        waitFor("the walkie-talkie's service started") {
            started = started ?: generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == InterPhoneService::class.java.name }
            started != null
        }
        val service = Robolectric.buildService(InterPhoneService::class.java, started).create().startCommand(0, 1)
        try {
            fun notice() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
                ?.contentView?.apply(app, null)?.findViewById<TextView>(R.id.tvNoticeMessage)?.text?.toString()
            assertEquals(i18n("im_talkie_activity_off"), notice())

            // The first time Ann taps a friend on her map, the guide opens.
            waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
            val layer = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
            fun benOnMap() = (0 until layer.childCount).map { layer.getChildAt(it) }.filterIsInstance<UserMarker>()
                .firstOrNull { it.currData?.userData?.nickname == "Ben" }?.binding?.markerBg
            waitFor("Ben's marker shown") { benOnMap()?.isShown == true }
            val (x, y) = IntArray(2).also { benOnMap()!!.getLocationInWindow(it) }.let { it[0] + benOnMap()!!.width / 2 to it[1] + benOnMap()!!.height / 2 }
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
            }
            waitFor("the guide") { fm.fragments.any { it is IMInterPhoneGuideFragment && it.view != null } }
            val next = fm.fragments.single { it is IMInterPhoneGuideFragment }.requireView().findViewById<View>(R.id.tvSubmit)
            // Ann watches the first page's video start (the page plays it 100 ms after it shows) before she taps on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next.performClick()
            waitFor("the second page") { next.let { it as TextView }.text.toString() == i18n("im_talkie_trail_button") }
            // A second tap within a second is taken for the same one: Ann watches the page first.
            Thread.sleep(1100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            next.performClick()

            waitFor("the walkie-talkie on") { notice() == i18n("im_talkie_activity_on") }
            assertTrue(UserCenter.autoPlayVoice())
            waitFor("the guide kept as done") { StubServer.guides.complete(ann, 1)["result"] == true }
            waitFor("the guide closed") { fm.fragments.none { it is IMInterPhoneGuideFragment } }

            // Background talk, from the Me page's settings (she opens the app again: her avatar now opens Ben's card, his
            // marker still focused): its page sends Ann to the system's setting, where she lets the app draw over others.
            MainScreen.close()
            fm = MainScreen.open().supportFragmentManager
            screen = MainScreen.opened.last()
            fun tap(what: String, find: () -> View?) {
                waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
                find()!!.performClick()
            }
            fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
            tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
            tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
            tap("settings") { page(MineFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemSettings) }
            tap("background talk on the settings page") { page(SettingsFragment::class.java)?.findViewById(io.telnonor.lite.modules.user.R.id.flBackstage) }
            waitFor("the background talk page") { fm.fragments.any { it is IMFloatingPermissionGuideFragment && it.view != null } }
            fun enable(v: View): View? = if (v is UTButton && v.textView.text == i18n("im_talkie_floating_enable")) v
                else (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::enable)
            val guide = fm.fragments.single { it is IMFloatingPermissionGuideFragment }.requireView()
            enable(guide)!!.performClick()
            var setting = shadowOf(screen.get()).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.action)
            // She comes back without allowing it: the page still tells her so and offers the setting again; her next tap, a second on, opens it.
            shadowOf(screen.get()).receiveResult(setting, Activity.RESULT_CANCELED, null)
            assertTrue(guide.findViewById<View>(R.id.tvNoPermissionNotice).isShown && enable(guide)!!.isShown)
            Thread.sleep(1100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            enable(guide)!!.performClick()
            setting = shadowOf(screen.get()).nextStartedActivityForResult.intent
            ShadowSettings.setCanDrawOverlays(true)
            shadowOf(screen.get()).receiveResult(setting, Activity.RESULT_OK, null)

            // Ann leaves the app: the floating window, over whatever she turns to, holds her nearer friend, Ben.
            waitFor("both friends' places known") { listOf(ben, cat).all { UserLocationManager.get()?.getLocalCacheUserData(it) != null } }
            screen.pause().stop()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
            fun window() = windows.views.singleOrNull { it is InterPhoneFloatingWindowView }
            waitFor("the floating window with Ben") { window()?.let { "Ben" in People.texts(it) } == true }
            assertTrue("Cat" !in People.texts(window()!!))
        } finally {
            service.destroy()
        }
    }
}
