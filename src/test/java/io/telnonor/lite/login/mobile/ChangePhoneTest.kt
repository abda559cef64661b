package io.telnonor.lite.login.mobile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.ui.login.mobile.CodeFragment
import io.cybezo.ui.login.mobile.PhoneFragment
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.social.People.waitFor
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

/** Job 79: a signed-in user moves the account to a new phone number with the code sent to it; a wrong code moves nothing. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private inline fun <reified F : Fragment> PhoneRegisterActivity.page(): View =
        supportFragmentManager.fragments.first { it is F }.requireView()

    private suspend fun phone() = (UserRepo.api.getUserInfo() as ApiResult.Success).data.userInfo.phone

    @Test
    fun newNumberIsBoundWithItsCode() {
        val old = "+86-13900000079"
        runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to old))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(old)!!)!!.value
            assertTrue(UserCenter.getInstance(app).authorizeLoginByPhone("PHONE", old, code, "", "", "") is ApiResult.Success)
        }
        // As the account page opens it for "change phone".
        val intent = Intent(app, PhoneRegisterActivity::class.java).putExtra("KEY_TYPE", "TYPE_CHANGE_BIND")
        val register = Robolectric.buildActivity(PhoneRegisterActivity::class.java, intent).setup().get()
        register.page<PhoneFragment>().findViewById<EditText>(R.id.edtPhone).setText("13800000079")
        assertTrue(register.page<PhoneFragment>().findViewById<View>(R.id.imgNext).performClick())
        waitFor("the code page") { register.findViewById<ViewPager2>(R.id.viewPager2).currentItem == 1 }
        val sent = Regex("""\d{4}""").find(StubServer.smsTo("+86-13800000079")!!)!!.value
        val codeInput = register.page<CodeFragment>().findViewById<EditText>(R.id.edtCode)

        codeInput.setText(if (sent == "0000") "1111" else "0000")
        waitFor("the wrong-code answer") { StubServer.served("POST /app/user/binding") == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(old, runBlocking { phone() })

        codeInput.setText(sent)
        waitFor("the change result") { register.isFinishing }
        assertEquals(ChangeResultActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        assertEquals("+86-13800000079", runBlocking { phone() })
    }
}
