package io.telnonor.lite

import io.cybezo.core.base.BaseApplication
import io.telnonor.lite.base.BaseModuleApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun manifestApplicationIsTelnonorAppAndStartUpRan() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TelnonorApp)
        assertSame(app, BaseApplication.appContext)
        // The store opened in onCreate: the first read marks the first start, the second sees it.
        assertTrue(BaseModuleApp.isFirstStart)
        assertFalse(BaseModuleApp.isFirstStart)
    }
}
