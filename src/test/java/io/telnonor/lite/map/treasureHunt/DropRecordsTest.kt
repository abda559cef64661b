package io.telnonor.lite.map.treasureHunt

import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.Clues
import io.cybezo.data.ReleaseGoldData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldMainFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 43: a dropped gold coin shows in the user's drop records, under review; the same coin can't be dropped twice. */
@RunWith(RobolectricTestRunner::class)
class DropRecordsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun droppedCoinWaitsForReview() {
        People.signUp("+86-13900000431", "Ann")
        // The drop page sends what the person chose: the coin, the place and a text clue.
        val drop = ReleaseGoldData("TH-0431", 121.4737, 31.2304, Clues(emptyMap(), emptyMap(), mapOf(0 to mapOf("en" to "Under the bridge"))), arrayListOf())
        runBlocking {
            assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.Success)
            assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.ApiError)
        }

        val fm = People.host().requireActivity().supportFragmentManager
        NavService.mapNav.openReleaseGoldMain()
        waitFor("the drop records") { fm.fragments.any { it is ReleaseGoldMainFragment && it.view != null } }
        val page = fm.fragments.single { it is ReleaseGoldMainFragment } as ReleaseGoldMainFragment
        val list = page.binding.listView
        waitFor("Ann's drop") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it).containsAll(listOf("TH-0431", i18n("group_under_review"))) } == true
        }
    }
}
