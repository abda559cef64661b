package io.telnonor.lite.vip

import android.view.View
import android.widget.EditText
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.AccountFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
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

/** A redeem code is sent from seven characters on; a code the server never issued is refused and no membership comes of it. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun unknownCodeIsRefused() {
        val uid = People.signUp("+86-13901174002", "Rae").id
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
        tap("account") { page(MineFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemAccount) }
        tap("redeem a code") { page(AccountFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.memberRedemption) }
        waitFor("the redeem page") { fm.fragments.any { it is MemberRedemptionFra && it.view != null } }
        val page = fm.fragments.single { it is MemberRedemptionFra }.requireView()
        val input = page.findViewById<EditText>(R.id.friend_search_edit)
        val redeem = page.findViewById<View>(R.id.redemptionIm)

        input.setText("ABC123")
        assertFalse(redeem.isEnabled)
        input.setText("ABCD1234")
        assertTrue(redeem.isEnabled)
        tap("redeem") { redeem }

        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the refusal") { popup()?.let { i18n("setting_redeemcode_null") in texts(it) } == true }
        assertEquals(1, StubServer.served("POST /app/mapi/server/trade/center/redeem/consume"))
        assertEquals("ABCD1234", input.text.toString())
        assertEquals(false, StubServer.purchases.memberInfo(uid)["member"])
    }
}
