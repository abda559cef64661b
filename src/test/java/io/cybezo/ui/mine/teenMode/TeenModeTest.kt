package io.cybezo.ui.mine.teenMode

import android.widget.EditText
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import io.telnonor.utils.toHex
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 11: with teen mode on, the launch screen gives way to the teen screen, which turns it off only for the password. */
@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun teenScreenReplacesTheAppUntilThePasswordIsGiven() {
        // The launch screen checks teen mode on its signed-out path: no session is left from another test.
        io.cybezo.core.user.UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        KVUser.isOpenTeen = true
        KVUser.teenPassword = MessageDigest.getInstance("MD5").digest("2580".toByteArray()).toHex()

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TeenActivity::class.java.name, next.component!!.className)
        assertTrue(launch.isFinishing)

        val teen = Robolectric.buildActivity(TeenActivity::class.java, next).setup().get()
        teen.findViewById<android.view.View>(R.id.openTeenBnt).performClick()
        ShadowLooper.idleMainLooper()
        val code = teen.findViewById<EditText>(R.id.edtCode)

        code.setText("1111")
        assertTrue(KVUser.isOpenTeen)
        assertEquals("", code.text.toString())

        code.setText("2580")
        assertFalse(KVUser.isOpenTeen)
        assertEquals("", KVUser.teenPassword)
    }
}
