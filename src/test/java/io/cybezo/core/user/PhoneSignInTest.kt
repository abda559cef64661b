package io.cybezo.core.user

import io.cybezo.core.net.configs.TrustFactory
import io.cybezo.core.net.http.ApiResult
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-in by phone and SMS code through UserRepo and UserCenter, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun phoneAndSmsCodeSignInKeepsTheUser() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        assertNotNull(TrustFactory.getSocketFactory(app))
        val phone = "+86-13800000000"
        // As PhoneFragment asks for the code, and CodeFragment signs in with it.
        val sent = UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
        assertTrue(sent.toString(), sent is ApiResult.Success)
        val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
        val center = UserCenter.getInstance(app)
        val wrong = center.authorizeLoginByPhone("PHONE", phone, if (code == "000000") "000001" else "000000", "", "", "")
        assertTrue(wrong.toString(), wrong is ApiResult.ApiError)
        val result = center.authorizeLoginByPhone("PHONE", phone, code, "", "", "")
        assertTrue(result.toString(), result is ApiResult.Success)
        assertEquals(phone, center.currUser!!.profile.phone)
        assertEquals(UserCenter.SIGNUP_STATUS_USER_INFO, center.currUser!!.profile.signupStatus)
        // A profile change goes through the signed-in session and comes back in the kept user.
        assertTrue(center.changeUsername("Mia") is ApiResult.Success)
        assertEquals("Mia", center.currUser!!.profile.nickname)
        assertEquals("Mia", UserCenter.getUserFromLocalStore()!!.profile.nickname)
    }
}
