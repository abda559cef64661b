package io.telnonor.lite.permission

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 82: the activity-recognition page asks for the permission; granted at the prompt, it closes and answers granted. */
@RunWith(RobolectricTestRunner::class)
class ActivityPermissionTest {
    @After fun close() = MainScreen.close()

    @Test
    fun grantedAtThePromptThePageClosesWithTheGrant() {
        val map = People.host()
        val activity = map.requireActivity()
        val fm = activity.supportFragmentManager
        // The map waits for the page's answer, as LocationPermissionViewModel sets it up, then opens it.
        var granted: Boolean? = null
        map.setFragmentResultListener { granted = it.getBoolean("result") }
        NavService.commonNav.openUserActivityPermission()
        waitFor("the permission page") { fm.fragments.any { it is UserActivityPermissionFragment && it.view != null } }
        fm.fragments.single { it is UserActivityPermissionFragment }.requireView().findViewById<View>(R.id.settingBnt).performClick()

        waitFor("the system prompt") { shadowOf(activity).lastRequestedPermission != null }
        val prompt = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), prompt.requestedPermissions.toList())
        // The person allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        waitFor("the page's answer") { granted != null }
        assertEquals(true, granted)
        assertTrue(fm.fragments.none { it is UserActivityPermissionFragment })
    }
}
