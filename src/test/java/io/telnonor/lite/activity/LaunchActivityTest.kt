package io.telnonor.lite.activity

import io.telnonor.lite.user.PrivacyReady
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 2: the launcher icon opens the launch screen, which asks a new user for privacy consent before sign-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun server() {
            StubServer.start()
        }
    }

    @Test
    fun firstStartShowsSignInBehindThePrivacyDialog() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertFalse(PrivacyReady.isReady())
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull(popup)
        assertTrue(popup.isShowing)
        assertNotNull(popup.contentView.findViewById(io.telnonor.lite.modules.usercenter.R.id.tvP1))
    }
}
