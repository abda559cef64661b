package io.telnonor.lite.im

import android.Manifest
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.marker.UserMarker
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Ann taps her friend's blurred marker and asks for his precise location; the ask reaches his app, which opens it
 * showing who asks; accepting it shows her his position precisely.
 */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own (see ShowAddressTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
// On a phone-sized screen: on the default 320x470 the map's placeholder controls reach down over the marker she taps.
@Config(instrumentedPackages = ["io.telnonor.sandbox.preciselocation"], qualifiers = "w411dp-h891dp")
class PreciseLocationGrantTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun acceptingTheAskSharesThePosition() {
        val app = RuntimeEnvironment.getApplication()
        val ann = People.signUp("+86-13900000171", "Ann")
        val ben = People.signUp("+86-13900000172", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(Report(latitude = 30.27, longitude = 120.175, dataTime = System.currentTimeMillis())))
        // Ben shows Ann his position blurred.
        StubServer.locationPerms.set(ben.id, JsonParser.parseString("{userIds:[${ann.id}],locationAuthType:3}").asJsonObject)
        // Cal, south of Ben, blurs his to her too.
        val cal = People.signUp("+86-13901222001", "Cal")
        StubServer.im.befriend(ann.id, cal.id)
        StubServer.positions.report(cal.id, ProtoBuf.encodeToByteArray(Report(latitude = 30.25, longitude = 120.165, dataTime = System.currentTimeMillis())))
        StubServer.locationPerms.set(cal.id, JsonParser.parseString("{userIds:[${ann.id}],locationAuthType:3}").asJsonObject)

        // Ann went through the walkie-talkie intro before.
        StubServer.guides.save(ann.id, 1)
        // Her map shows Ben's blurred marker 3 km east of her; she taps it, then its blur, and asks for his precise position.
        People.use(ann)
        // She was reminded of her phone's storage this week.
        UserCenter.showPhoneAvailableMemoryPopTime = System.currentTimeMillis()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        waitFor("the home map") { screen.supportFragmentManager.fragments.any { it is MapMainFragment && it.isResumed } }
        var map = (screen.supportFragmentManager.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding
        fun ben(name: String = "Ben") = listOf(map.focusMarkerLayer, map.markerWindowLayer).flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .filterIsInstance<UserMarker>().filter { it.currData?.userData?.nickname == name }.map { it.binding }
        // She taps the middle of a view that the screen shows whole.
        fun tap(view: View) = Rect().also { view.getGlobalVisibleRect(it) }.let { r ->
            check(r.width() >= view.width && r.height() >= view.height) { "only part of it shows: $r" }
            val (x, y) = r.centerX() to r.centerY()
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
            }
        }
        fun rest() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        waitFor("his marker") { ben().any { it.markerBg.isShown } }
        // Animations run frame by frame as the clock the test moves, as vsync follows time (the blur's shadows come forever).
        ShadowChoreographer.setPaused(true)
        repeat(3) { rest() } // the map settles on her
        tap(ben().first { it.markerBg.isShown }.markerBg)
        waitFor("his blurred marker") { ben().any { it.fuzzyLayout.isShown } }
        rest() // the map moves to it, the copy lays out
        tap(ben().first { it.fuzzyLayout.isShown }.fuzzyLayout)
        fun pop() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the ask button") { pop()?.let { "lbs_precise_request_button" in People.texts(it) } == true }
        rest() // she reads it while it opens
        tap(pop()!!.findViewById(R.id.confirm_tv))
        waitFor("the ask sent") { pop()?.let { "lbs_precise_request_label" in People.texts(it) } == true }
        rest()
        tap(pop()!!.findViewById(R.id.confirm_tv))
        waitFor("the note closed") { pop() == null }
        // Later she opens the app again and asks Cal the same way.
        MainScreen.close()
        val again = MainScreen.open().supportFragmentManager
        waitFor("the home map again") { again.fragments.any { it is MapMainFragment && it.isResumed } }
        map = (again.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding
        waitFor("Cal's marker") { ben("Cal").any { it.markerBg.isShown } }
        repeat(3) { rest() }
        tap(ben("Cal").first { it.markerBg.isShown }.markerBg)
        waitFor("Cal's blurred marker") { ben("Cal").any { it.fuzzyLayout.isShown } }
        rest()
        tap(ben("Cal").first { it.fuzzyLayout.isShown }.fuzzyLayout)
        waitFor("the ask button for Cal") { pop()?.let { "lbs_precise_request_button" in People.texts(it) } == true }
        rest()
        tap(pop()!!.findViewById(R.id.confirm_tv))
        waitFor("the ask to Cal sent") { pop()?.let { "lbs_precise_request_label" in People.texts(it) } == true }
        MainScreen.close()
        IMMgr.destroy()

        // Ben opens the app on his phone: his chat engine connects, pulls the ask, and the app opens it.
        People.use(ben)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the ask") { fm.fragments.any { it is IMPreciseLocationRequestFragment && it.view != null } }
        val page = fm.fragments.single { it is IMPreciseLocationRequestFragment } as IMPreciseLocationRequestFragment
        waitFor("who asks") { page.mBinding.tvMsg.text.toString() == i18nArgs("lbs_request_precise_location", "Ann") }

        waitFor("the allow button") { page.mBinding.btnConfirm.isShown && page.mBinding.btnConfirm.isEnabled }
        page.mBinding.btnConfirm.performClick()
        waitFor("the page closed") { fm.fragments.none { it is IMPreciseLocationRequestFragment } }
        assertEquals(listOf(ann.id), StubServer.locationPerms.lists(ben.id)["precise"])
        MainScreen.close()
        IMMgr.destroy()

        // Cal's app opens Ann's ask too; he closes it, and she stays blurred to him.
        People.use(cal)
        val calFm = MainScreen.open().supportFragmentManager
        waitFor("Ann's ask to Cal") { calFm.fragments.any { it is IMPreciseLocationRequestFragment && it.view != null } }
        val ask = calFm.fragments.single { it is IMPreciseLocationRequestFragment } as IMPreciseLocationRequestFragment
        waitFor("who asks Cal") { ask.mBinding.tvMsg.text.toString() == i18nArgs("lbs_request_precise_location", "Ann") }
        ask.mBinding.ivClose.performClick()
        waitFor("Cal's page closed") { calFm.fragments.none { it is IMPreciseLocationRequestFragment } }
        assertEquals(listOf(ann.id), StubServer.locationPerms.lists(cal.id)["fuzzy"])
    }
}
