package io.telnonor.lite.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After sign-up the profile page goes on only with both a name and a gender, and sends them. */
@RunWith(RobolectricTestRunner::class)
class CompleteProfileTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun nameAndGenderFinishTheSignUp() {
        val phone = "+86-13900000031"
        runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
            assertTrue(People.center.authorizeLoginByPhone("PHONE", phone, code, "", "", "") is ApiResult.Success)
        }
        val uid = People.center.currUser!!.id

        val page = Robolectric.buildActivity(CompleteActivity::class.java).setup().get()
        val next = page.findViewById<View>(R.id.btn_login)
        page.findViewById<EditText>(R.id.edt_name).setText("Zoe")
        // A name alone does not let the person go on.
        assertEquals(View.GONE, next.visibility)
        page.findViewById<View>(R.id.btnOther).performClick()
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()

        waitFor("the profile to be saved") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val profile = StubServer.accounts.profile(uid)
        assertEquals("Zoe", profile["nickname"].asString)
        assertEquals("OTHER", profile["sex"].asString)
        assertEquals("FINISHED", profile["signupStatus"].asString)
    }
}
