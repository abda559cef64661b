package io.telnonor.lite.map.treasureHunt

import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.treasureHuntCard.TreasureHuntCardChildFragment
import io.telnonor.lite.map.treasureHunt.treasureHuntCard.TreasureHuntCardV1Fragment
import io.telnonor.lite.purchase.fragment.VipIntroductionFra
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the card page of the hunt running now, the daily check-in earns one hunt card a day; a friend's share code
 * earns the friend a card; the card count opens the card records, which list the check-in's card; the share button opens
 * her invitation to the hunt. A member claims her member's card there once a day; one who is not is offered membership.
 */
@RunWith(RobolectricTestRunner::class)
class HuntCardCheckInTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun checkInEarnsOneCardADay() {
        val ben = People.signUp("+86-13900000422", "Ben")
        People.signUp("+86-13900000421", "Ann")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map and the hunt running now") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getTreasureActivityId() == 1L }
        // The card page's link names no hunt: it shows the one running now, as the config the start fetches names it.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-card")
        fun page() = fm.fragments.filterIsInstance<TreasureHuntCardV1Fragment>().firstOrNull()?.takeIf { it.isResumed }
        fun child() = page()?.childFragmentManager?.fragments?.filterIsInstance<TreasureHuntCardChildFragment>()?.firstOrNull()?.takeIf { it.isResumed }
        waitFor("Ann's cards") { page()?.binding?.maxCardNumber?.text?.toString() == "0 >" && child()?.mBinding?.checkInBnt?.isShown == true }
        // Ann checks in; once a day.
        child()!!.mBinding.checkInBnt.performClick()
        waitFor("her card") { page()!!.binding.maxCardNumber.text.toString().replace(" ", "") == "1>" }
        runBlocking {
            val again = TelnonorRepo.api.treasureHuntCheckIn(1)
            assertTrue(again.toString(), again is ApiResult.Success && !again.data.success)
        }
        // By mistake she types her own code: she is told it is no friend's, and her code box stays.
        child()!!.mBinding.codeInputView.setText(child()!!.mBinding.codeTv.text)
        child()!!.mBinding.submitCodeBnt.performClick()
        waitFor("the refusal") { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)?.text?.toString() == i18n("treasure_hunting_code_6") }
        assertTrue(child()!!.mBinding.codeInputRootView.isShown)
        Thread.sleep(1000) // the button takes one tap in 800 ms of the clock
        // She types Ben's share code: Ben gains a card, and her code box goes.
        child()!!.mBinding.codeInputView.setText("C1-${ben.id}")
        child()!!.mBinding.submitCodeBnt.performClick()
        waitFor("the code taken") { !child()!!.mBinding.codeInputRootView.isShown }
        assertEquals(listOf(6), StubServer.coins.cardHistory(ben.id).map { it.asJsonObject.get("way").asInt })
        // The card count opens her card records.
        page()!!.binding.maxCardNumber.performClick()
        waitFor("the card records") { fm.fragments.any { it is TreasureHuntCardRecordFragment && it.isResumed } }
        val records = fm.fragments.single { it is TreasureHuntCardRecordFragment } as TreasureHuntCardRecordFragment
        val list = records.binding.listView
        waitFor("the check-in's card") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "+1" in texts(it) } == true }
        assertEquals(2, list.adapter!!.itemCount) // the one card, and the list's footer
    }

    @Test
    fun shareButtonOpensHerInvitation() {
        People.signUp("+86-13900000423", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map and the hunt running now") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getTreasureActivityId() == 1L }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-card")
        fun child() = fm.fragments.filterIsInstance<TreasureHuntCardV1Fragment>().firstOrNull()?.takeIf { it.isResumed }
            ?.childFragmentManager?.fragments?.filterIsInstance<TreasureHuntCardChildFragment>()?.firstOrNull()?.takeIf { it.isResumed }
        waitFor("the share button") { child()?.mBinding?.shareFriendBnt?.let { it.isShown && it.isEnabled } == true }
        child()!!.mBinding.shareFriendBnt.performClick()
        // The hunt's share page opens with her invitation to the hunt running now.
        waitFor("her invitation") { fm.fragments.any { it is TreasureHuntShareFragment && it.isResumed && it.groupId == 1L && "Ann" in texts(it.requireView()) } }
    }

    /** Ann, on the card page of the hunt running now, taps the member's card button. */
    private fun tapMembersCard(): Pair<TreasureHuntCardV1Fragment, TreasureHuntCardChildFragment> {
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map and the hunt running now") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getTreasureActivityId() == 1L }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-card")
        fun page() = fm.fragments.filterIsInstance<TreasureHuntCardV1Fragment>().firstOrNull()?.takeIf { it.isResumed }
        fun child() = page()?.childFragmentManager?.fragments?.filterIsInstance<TreasureHuntCardChildFragment>()?.firstOrNull()?.takeIf { it.isResumed }
        waitFor("the member's card button") { page()?.binding?.maxCardNumber?.text?.toString() == "0 >" && child()?.mBinding?.vipBnt?.let { it.isShown && it.isEnabled } == true }
        child()!!.mBinding.vipBnt.performClick()
        return page()!! to child()!!
    }

    @Test
    fun aMemberClaimsHerCardOnceADay() {
        val ann = People.signUp("+86-13901162002", "Ann")
        // She paid for a month's membership.
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonParser.parseString("{productId: 101}").asJsonObject).get("orderNo").asString)
        val (page, child) = tapMembersCard()
        waitFor("her card") { page.binding.maxCardNumber.text.toString().replace(" ", "") == "1>" && child.mBinding.vipBnt.text == i18n("treasure_hunting_card_29") }
        assertEquals(listOf(1), StubServer.coins.cardHistory(ann.id).map { it.asJsonObject.get("way").asInt })
        runBlocking { assertTrue(TelnonorRepo.api.getTreasureHuntCardByVip().let { it is ApiResult.Success && !it.data.success }) }
    }

    @Test
    fun oneWhoIsNotAMemberIsOfferedMembership() {
        val ann = People.signUp("+86-13901162003", "Ann")
        val fm = tapMembersCard().first.parentFragmentManager
        waitFor("the membership offer") { fm.fragments.any { it is VipIntroductionFra && it.view != null } }
        assertEquals(0, StubServer.coins.cardHistory(ann.id).size())
    }
}
