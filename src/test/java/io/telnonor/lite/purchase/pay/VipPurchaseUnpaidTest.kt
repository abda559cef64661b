package io.telnonor.lite.purchase.pay

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.telnonor.lite.inAppPurchase.net.PayRepo
import io.telnonor.lite.pay.PayChannel
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import io.telnonor.lite.modules.common.R

/** A VIP plan bought through TelnonorPay with Alipay ends unpaid, and the user stays a non-member. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseUnpaidTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun alipayPurchaseReportsNotPaidAndMembershipStaysOff() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+86-13900000083"
        val center = UserCenter.getInstance(app)
        runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
            assertTrue(center.authorizeLoginByPhone("PHONE", phone, code, "", "", "") is ApiResult.Success)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = BaseFragment()
        activity.supportFragmentManager.beginTransaction().add(page, "vip").commitNow()

        var outcome: Pair<String, Boolean>? = null
        TelnonorPay(page).initiateATransaction(PayChannel.ALIPAY, center.currUser!!.profile.userId, "vip_month", "") { orderNo, paid ->
            outcome = orderNo to paid
        }
        val deadline = System.currentTimeMillis() + 15_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull("the purchase path never answered", outcome)
        val (orderNo, paid) = outcome!!
        assertFalse("the payment must not count as paid", paid)
        assertTrue(orderNo.isNotEmpty())
        // The user is told the payment did not go through.
        val toast = ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(R.id.accountToastTx)
        assertTrue(toast.text.isNotEmpty())

        runBlocking {
            val query = PayRepo.payApi.queryOrderInapp(orderNo)
            assertEquals(false, (query as ApiResult.Success).data)
            val member = PayRepo.payApi.memberInfo()
            assertFalse((member as ApiResult.Success).data!!.isMember())
        }
        assertFalse(center.isMember())
    }
}
