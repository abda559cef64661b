package io.telnonor.lite.mine

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import io.cybezo.MainActivity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.utils.UTSPStore
import io.cybezo.updateIcon
import io.telnonor.lite.app.IconSwitcher
import io.telnonor.lite.common.Constant
import io.telnonor.lite.data.AppIcon
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 81: the launcher icon is switched by its activity alias; a members' icon is taken back from a non-member. */
@RunWith(RobolectricTestRunner::class)
class ChangeIconTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun enabledIcons() = (1..12).filter {
        app.packageManager.getComponentEnabledSetting(ComponentName(app, "io.cybezo.ui.login.LaunchActivityIcon$it")) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    @Test
    fun everyonesIconIsSwitchedInFromItsCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NavService.init(activity.supportFragmentManager, android.R.id.content)
        val icon = AppIcon(6, "icon 6", 1, 0, 0, "", acquired = false)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChangeIconFragment().apply { arguments = bundleOf("iconInfo" to icon) }).commitNow()
        ShadowLooper.idleMainLooper()

        activity.findViewById<View>(R.id.btn_icon_use).performClick()
        assertEquals(listOf(6), enabledIcons())
        assertEquals(6, UTSPStore.getInt(Constant.iconKey, 0))
    }

    @Test
    fun membersIconGoesBackToTheFirstForANonMember() {
        val phone = "+86-13900000081"
        runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
            val signIn = UserCenter.getInstance(app).authorizeLoginByPhone("PHONE", phone, code, "", "", "")
            assertTrue(signIn.toString(), signIn is ApiResult.Success)
        }
        assertTrue(IconSwitcher.switchIcon(app, 3))
        UTSPStore.put(Constant.iconKey, 3)

        runBlocking { Robolectric.buildActivity(MainActivity::class.java).get().updateIcon(3) }
        assertEquals(listOf(1), enabledIcons())
        assertEquals(1, UTSPStore.getInt(Constant.iconKey, 0))
    }
}
