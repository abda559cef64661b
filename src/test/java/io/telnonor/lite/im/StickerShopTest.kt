package io.telnonor.lite.im

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Job 66: a sticker pack's shop lists its offers with their prices; buying one orders it, and the unpaid order is reported. */
@RunWith(RobolectricTestRunner::class)
class StickerShopTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun packOffersAreListedAndAnUnpaidBuyFails() {
        People.signUp("+86-13900000661", "Ann")
        StubServer.stickers.addProduct(7, "sticker_7_month", 30, "1.99", "$")
        StubServer.stickers.addProduct(8, "sticker_8_month", 30, "2.99", "$")

        // Animations run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // As a locked pack's buy button opens it.
        NavService.imNav.openIMStickerPay("sticker_panel", 7)
        waitFor("the shop") { fm.fragments.any { it is IMBuyStickerFragment && it.view != null } }
        val list = fm.fragments.single { it is IMBuyStickerFragment }.requireView().findViewById<RecyclerView>(R.id.rvCommodity)
        waitFor("the offer") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "$1.99" in texts(it) } == true }
        // Only pack 7's offer.
        assertEquals(1, (list.adapter as BaseQuickAdapter<*, *>).data.size)

        val orders = StubServer.served("POST /app/trade-center/order/inapp/create-inapp-order")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the payment's end") { ShadowToast.getLatestToast() != null }
        assertEquals(orders + 1, StubServer.served("POST /app/trade-center/order/inapp/create-inapp-order"))
        val told = ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)
        assertTrue(told.text.isNotEmpty())
    }
}
