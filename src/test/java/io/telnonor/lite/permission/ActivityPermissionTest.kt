package io.telnonor.lite.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.main.ReqLocationPermissionFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.social.People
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * On the day's first start, once the location guide is done, the map asks for activity recognition on its
 * page; granted at the prompt, the page closes and the map goes on.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityPermissionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** On the map's location guide she goes to the system settings, allows location all the time and comes back. */
    private fun allowInSettings(main: MainActivity) {
        val fm = main.supportFragmentManager
        waitFor("the location guide") { fm.fragments.any { it is ReqLocationPermissionFragment && it.isResumed } }
        val go = fm.fragments.single { it is ReqLocationPermissionFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.gotoSettingBnt)
        waitFor("the settings button") { go.isShown && go.isEnabled }
        go.performClick()
        val settings = shadowOf(main).nextStartedActivityForResult
        ReflectionHelpers.callInstanceMethod<Unit>(main, "performPause")
        shadowOf(app).grantPermissions(*location)
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        ReflectionHelpers.callInstanceMethod<Unit>(main, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "settings"))
        waitFor("the guide closed") { fm.fragments.none { it is ReqLocationPermissionFragment } }
    }

    @Test
    fun grantedAtThePromptThePageClosesWithTheGrant() {
        People.signUp("+86-13901174005", "Ada")
        // The day's first start: the guide, and then the activity page.
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        allowInSettings(main)
        waitFor("the activity permission page") { fm.fragments.any { it is UserActivityPermissionFragment && it.isResumed } }
        val allow = fm.fragments.single { it is UserActivityPermissionFragment }.requireView().findViewById<View>(R.id.settingBnt)
        waitFor("its button") { allow.isShown && allow.isEnabled }
        allow.performClick()

        waitFor("the system prompt") { shadowOf(main).lastRequestedPermission != null }
        val prompt = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), prompt.requestedPermissions.toList())
        // The person allows it.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        waitFor("the page closed, the map on") { fm.fragments.none { it is UserActivityPermissionFragment } && fm.fragments.any { it is MapMainFragment && it.isResumed } }
    }
}
