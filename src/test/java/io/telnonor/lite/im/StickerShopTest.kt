package io.telnonor.lite.im

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.telnonor.lite.modules.im.R
import io.cybezo.ui.im.IMStickerFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import io.telnonor.stub.server.Stickers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import io.telnonor.lite.sinkmodule.R as SinkR

/**
 * The chat's sticker panel has a tab for the system emoji and one for each of the server's packs, and an emoji
 * picked there is sent; a sticker pack's shop lists its offers with their prices; buying one orders it, and the unpaid
 * order is reported.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (an instrumented-package list no other test has), as a new process: screens that earlier
// tests in this JVM left open take no part in this one.
@Config(instrumentedPackages = ["io.telnonor.sandbox.stickershop"])
class StickerShopTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun packOffersAreListedAndAnUnpaidBuyFails() {
        val ben = People.signUp("+86-13901177031", "Ben")
        People.signUp("+86-13901177032", "Ann").also { StubServer.im.befriend(it.id, ben.id) }
        StubServer.stickers.addProduct(7, "sticker_7_month", 30, "1.99", "$")
        StubServer.stickers.addProduct(8, "sticker_8_month", 30, "2.99", "$")

        val fm = MainScreen.open().supportFragmentManager
        // In her chat with Ben she opens the sticker panel and its Cats tab: the pack is sold, and its unlock button opens its shop.
        val chat = People.openChat(fm, ben.id, "Ben")
        // A friend's chat opens in voice input once it has read their conversation: she taps the sticker button after.
        waitFor("the voice input") { listOf(SinkR.id.switch_root_view, SinkR.id.viewVoice).all { chat.findViewById<View>(it).isShown } }
        chat.findViewById<View>(SinkR.id.iv_sticker).performClick()
        val tabs = chat.findViewById<RecyclerView>(SinkR.id.rvStickerTab)
        // The tabs run off the panel's side: she swipes to the last one.
        waitFor("the Cats tab") {
            tabs.scrollToPosition(2); tabs.findViewHolderForAdapterPosition(2)?.itemView?.isShown == true }
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        fun unlock() = (fm.fragments + fm.fragments.flatMap { it.childFragmentManager.fragments }).filterIsInstance<IMStickerFragment>()
            .firstOrNull { it.mStickerObjInfo?.id == 7L && it.isResumed }?.view?.findViewById<View>(SinkR.id.btnStickerLock)
            ?.takeIf { it.isShown && it.isEnabled && i18n("map_rail_go_unlock_button") in texts(it) }
        waitFor("the pack's unlock button") { unlock() != null }
        // Animations run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        unlock()!!.performClick()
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

    @Test
    fun systemEmojiIsSentFromTheChatPanel() {
        val ben = People.signUp("+86-13900000663", "Ben")
        val ann = People.signUp("+86-13900000662", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        // A push's link from Ben opens her chat with him, once her friends are synced.
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView()
        // A friend's chat opens in voice input once it has read their conversation: she taps the sticker button after.
        waitFor("the voice input") { listOf(SinkR.id.switch_root_view, SinkR.id.viewVoice).all { chat.findViewById<View>(it).isShown } }

        chat.findViewById<View>(SinkR.id.iv_sticker).performClick()
        val tabs = chat.findViewById<RecyclerView>(SinkR.id.rvStickerTab)
        // The system emoji first, then the packs Hello and Cats.
        waitFor("the panel's tabs") { tabs.adapter?.itemCount == 1 + Stickers.PACKS.size }
        // The panel shows the cached packs first, then the server's: the emoji are looked up as they show.
        fun first() = chat.findViewById<RecyclerView>(SinkR.id.rvImSystemEmoji)?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the system emoji") { first()?.isShown == true }
        val picked = texts(first()!!).single()
        first()!!.performClick()
        waitFor("the emoji in the input") { picked in chat.findViewById<EditText>(SinkR.id.et_input).text.toString() }
        chat.findViewById<View>(SinkR.id.iv_send).performClick()
        val list = chat.findViewById<RecyclerView>(SinkR.id.rv_message_list)
        // A non-member's first words bring the membership notice under them, which can push them off the short list: she swipes up.
        waitFor("the emoji in the chat") { (0 until list.childCount).any { picked in texts(list.getChildAt(it)) }.also { if (!it) list.scrollBy(0, -list.height / 2) } }
    }
}
