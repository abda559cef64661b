package io.telnonor.lite.permission

import android.Manifest
import android.app.Activity
import android.provider.Settings
import android.view.View
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.main.ReqLocationPermissionFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The map's location guide sends the person to the system settings; back without location allowed it stays, back with it allowed, it plays its last step and closes. */
@RunWith(RobolectricTestRunner::class)
class LocationGuideSettingsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun allowedInSettingsTheGuideCloses() {
        People.signUp("+86-13900000821", "Lu")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("the location guide") { fm.fragments.any { it is ReqLocationPermissionFragment && it.isResumed } }
        val guide = fm.fragments.single { it is ReqLocationPermissionFragment }
        fun toSettingsAndBack(allow: Boolean) {
            val go = guide.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.gotoSettingBnt)
            waitFor("the settings button") { go.isShown && go.isEnabled }
            go.performClick()
            val settings = shadowOf(main).nextStartedActivityForResult
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
            // The screen goes to the background while the settings show, as the platform takes it there and back.
            ReflectionHelpers.callInstanceMethod<Unit>(main, "performPause")
            // In the settings the person allows location all the time (or not), and comes back.
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
            ReflectionHelpers.callInstanceMethod<Unit>(main, "performResume",
                ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "settings"))
        }
        // Back without allowing it, the guide stays.
        toSettingsAndBack(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(guide.isResumed && fm.fragments.contains(guide))
        Thread.sleep(850)
        toSettingsAndBack(true)
        waitFor("the guide closed") { fm.fragments.none { it is ReqLocationPermissionFragment } }
        assertTrue(KVUser.hasAllLocationPermission)
    }
}
