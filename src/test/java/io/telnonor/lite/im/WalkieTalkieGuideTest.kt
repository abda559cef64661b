package io.telnonor.lite.im

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.service.InterPhoneService
import io.telnonor.lite.im.view.InterPhoneFloatingWindowView
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.mine.SettingsFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Job 67: finishing the walkie-talkie's guide turns it on (its service's notice says so) and the server keeps the guide
 * as done; with background talk allowed (from the settings page), leaving the app brings up its floating window with a friend.
 */
@RunWith(RobolectricTestRunner::class)
class WalkieTalkieGuideTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun finishedGuideTurnsTheWalkieTalkieOn() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000672", "Ben").id
        val ann = People.signUp("+86-13900000671", "Ann").id
        StubServer.im.befriend(ann, ben)
        // The chat engine as the main screen starts it, with Ann's friends synced.
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) } != null }
        // The walkie-talkie's service, as the main screen starts it, and as the platform then creates it.
        InterPhoneService.startService(app)
        val started = shadowOf(app).nextStartedService
        assertEquals(InterPhoneService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(InterPhoneService::class.java, started).create().startCommand(0, 1)
        try {
            fun notice() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
                ?.contentView?.apply(app, null)?.findViewById<TextView>(R.id.tvNoticeMessage)?.text?.toString()
            assertEquals(i18n("im_talkie_activity_off"), notice())

            // As the map opens it the first time Ann taps a friend.
            val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val fm = People.host(screen).requireActivity().supportFragmentManager
            NavService.imNav.openInterPhoneGuide("")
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

            // Background talk, from the Me page's settings: its page sends Ann to the system's setting, where she lets
            // the app draw over others.
            NavService.userNav.openMineFr("me")
            waitFor("the Me page") { fm.fragments.any { it is MineFragment && it.view != null } }
            fm.fragments.single { it is MineFragment }.requireView().findViewById<View>(io.telnonor.lite.sinkmodule.R.id.itemSettings).performClick()
            waitFor("the settings page") { fm.fragments.any { it is SettingsFragment && it.view != null } }
            fm.fragments.single { it is SettingsFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.user.R.id.flBackstage).performClick()
            waitFor("the background talk page") { fm.fragments.any { it is IMFloatingPermissionGuideFragment && it.view != null } }
            fun enable(v: View): View? = if (v is UTButton && v.textView.text == i18n("im_talkie_floating_enable")) v
                else (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::enable)
            enable(fm.fragments.single { it is IMFloatingPermissionGuideFragment }.requireView())!!.performClick()
            val setting = shadowOf(screen.get()).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.action)
            ShadowSettings.setCanDrawOverlays(true)
            shadowOf(screen.get()).receiveResult(setting, Activity.RESULT_OK, null)

            // Ann leaves the app: the floating window, over whatever she turns to, holds her friend.
            screen.pause().stop()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
            fun window() = windows.views.singleOrNull { it is InterPhoneFloatingWindowView }
            waitFor("the floating window with Ben") { window()?.let { "Ben" in People.texts(it) } == true }
        } finally {
            service.destroy()
        }
    }
}
