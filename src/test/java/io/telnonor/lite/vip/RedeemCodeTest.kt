package io.telnonor.lite.vip

import android.view.View
import android.widget.EditText
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.vip.fragment.MemberRedemptionFra
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 84: a redeem code is sent from seven characters on; a code the server never issued is refused and no membership comes of it. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun unknownCodeIsRefused() {
        val uid = People.signUp("+86-13900000841", "Rae").id
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.vipNav.openVipRedemption()
        waitFor("the redeem page") { fm.fragments.any { it is MemberRedemptionFra && it.view != null } }
        val page = fm.fragments.single { it is MemberRedemptionFra }.requireView()
        val input = page.findViewById<EditText>(R.id.friend_search_edit)
        val redeem = page.findViewById<View>(R.id.redemptionIm)

        input.setText("ABC123")
        assertFalse(redeem.isEnabled)
        input.setText("ABCD1234")
        assertTrue(redeem.isEnabled)
        redeem.performClick()

        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the refusal") { popup()?.let { i18n("setting_redeemcode_null") in texts(it) } == true }
        assertEquals(1, StubServer.served("POST /app/mapi/server/trade/center/redeem/consume"))
        assertEquals("ABCD1234", input.text.toString())
        assertEquals(false, StubServer.purchases.memberInfo(uid)["member"])
    }
}
