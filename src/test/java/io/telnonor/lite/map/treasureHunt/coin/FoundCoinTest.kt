package io.telnonor.lite.map.treasureHunt.coin

import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37: tapping a coin that someone already found opens its page locked, naming the finder and the amount. */
@RunWith(RobolectricTestRunner::class)
class FoundCoinTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun foundCoinShowsItsFinder() {
        val id = StubServer.coins.hide("C-37001", "3701", 50.0, group = 37)
        People.signUp("+86-13900000371", "Ben")
        runBlocking { assertTrue(MapRepo.api.cashCoin(mapOf("coinNo" to "C-37001", "redeemCode" to "3701")) is ApiResult.Success) }
        People.signUp("+86-13900000372", "Ann")
        // Ann has been through the hunt's guide video and guide before.
        KVUser.showThGuideVideo = true
        KVUser.showThGuide = true

        val fm = People.host().requireActivity().supportFragmentManager
        // She taps the coin's marker on the map.
        THRouteUtils.routeTreasureHunt(CoinData(id), "map_main")
        waitFor("the coin's page") {
            fm.fragments.filterIsInstance<CoinLoadFragment>().any { load -> load.childFragmentManager.fragments.any { it is CoinLockFragment && it.view != null } }
        }
        val lock = fm.fragments.filterIsInstance<CoinLoadFragment>().single().childFragmentManager.fragments.single { it is CoinLockFragment } as CoinLockFragment
        assertEquals("Ben", lock.mBinding.tvName.text.toString())
        assertEquals("¥50", lock.mBinding.tvMoney.text.toString())
    }
}
