package io.telnonor.lite.check

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.ui.mine.position.PowerModeFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Once the user turns usage records on, the phone's screen-off and unlock reach the server as lock events; wake-ups and sleep are reported. */
@RunWith(RobolectricTestRunner::class)
class ScreenReportTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    @Test
    fun screenOffAndUnlockAreReportedOnceUsageRecordsAreOn() {
        val phone = "+86-13900000092"
        val uid = runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
            val signIn = UserCenter.getInstance(app).authorizeLoginByPhone("PHONE", phone, code, "", "", "")
            assertTrue(signIn.toString(), signIn is ApiResult.Success)
            ConfigUtil.updateConfig()
            (signIn as ApiResult.Success).data.id
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NavService.init(activity.supportFragmentManager, android.R.id.content)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PowerModeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen is not watched before the user agrees.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(clickable(activity.findViewById(R.id.itemPowerSave1))!!.performClick())
        waitFor("usage records on") { UserCenter.getInstance(app).currUser!!.profile.configData?.usePhoneRecord == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        waitFor("the lock events") { StubServer.accounts.phoneEvents[uid].orEmpty().count { it.get("reportType").asInt == 1 } == 2 }
        val lock = StubServer.accounts.phoneEvents[uid]!!.filter { it.get("reportType").asInt == 1 }.map { it.get("data").asString }
        assertEquals(listOf("""{"type":1}""", """{"type":0}"""), lock)
    }

    @Test
    fun wakeUpAndSleepAreReported() {
        val uid = io.telnonor.lite.social.People.signUp("+86-13900000093", "Ivo").id
        val reports = StubServer.served("POST /app/map/server/user/health/report")
        // The platform wakes the phone (an explicit broadcast), then its sleep detection reports a sleep update.
        app.sendBroadcast(Intent(app, io.telnonor.lite.sleep.WakeupReceiver::class.java))
        waitFor("the wake-up report") { StubServer.served("POST /app/map/server/user/health/report") > reports && StubServer.health.of(uid)?.asleep == false }
        app.sendBroadcast(Intent("io.telnonor.lite.SleepUpdate").setPackage(app.packageName))
        waitFor("the sleep report") { StubServer.health.of(uid)?.asleep == true }
        assertEquals(java.util.TimeZone.getDefault().id, StubServer.health.of(uid)!!.zoneId)
    }
}
