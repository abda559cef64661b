package io.telnonor.lite.purchase.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.modules.purchase.R
import io.telnonor.lite.social.People
import io.telnonor.lite.vip.fragment.VipMarkFra
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** From the Me page's settings hub, its VIP row, the members' mark is shown and the plans on sale are listed; the first, paid with Alipay, stays unpaid and the user a non-member. */
@RunWith(RobolectricTestRunner::class)
class VipSubscribeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): View? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isResumed }?.view

    @Test
    fun alipayPlanStaysUnpaid() {
        val me = People.signUp("+86-13901174012", "Vi").id
        val main = MainScreen.open()
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("her avatar on the map") { main.page<MapMainFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { main.page<MeFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
        tap("the VIP row") { main.page<MineFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.goVip) }

        waitFor("the VIP page, open to subscribe") { main.page<VipIntroductionFra>()?.findViewById<View>(R.id.receiveVip)?.isEnabled == true }
        // Its first feature (below the header), the members' mark, shows her name as a member's would be.
        tap("the mark feature") { main.page<VipIntroductionFra>()?.findViewById<RecyclerView>(R.id.vip_content_rv)?.findViewHolderForAdapterPosition(1)?.itemView }
        waitFor("her name marked") { main.page<VipMarkFra>()?.findViewById<TextView>(io.telnonor.lite.modules.vip.R.id.superUserName)?.text?.toString() == "Vi" }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the VIP page again") { main.page<VipMarkFra>() == null && main.page<VipIntroductionFra>() != null }
        Thread.sleep(850)
        tap("subscribe") { main.page<VipIntroductionFra>()?.findViewById(R.id.receiveVip) }
        waitFor("the plans") { main.page<VipComboFra>()?.findViewById<RecyclerView>(R.id.comboRv)?.adapter?.itemCount == 3 }
        val plans = main.page<VipComboFra>()!!.findViewById<RecyclerView>(R.id.comboRv)
        waitFor("the first plan's price") { plans.findViewHolderForAdapterPosition(0)?.itemView?.let { "18.00" in texts(it) } == true }

        tap("become a member") { main.page<VipComboFra>()?.findViewById(R.id.beComeVip) }
        tap("Alipay") { main.page<VipSubscribeWayFra>()?.findViewById(R.id.alipayWay) }
        waitFor("the order on the server") { StubServer.purchases.ordersOf(me).isNotEmpty() }
        // Alipay answers "not paid", and the person is told so.
        waitFor("the refusal") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)?.text?.isNotEmpty() == true
        }
        assertEquals(listOf(false), StubServer.purchases.ordersOf(me).values.toList())
        assertFalse(StubServer.purchases.memberInfo(me)["member"] as Boolean)
    }
}
