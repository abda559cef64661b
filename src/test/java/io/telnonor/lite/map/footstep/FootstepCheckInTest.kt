package io.telnonor.lite.map.footstep

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.personal.PersonalWorldFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People.texts
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.footstep.fragment.BatchUnknownFootstepSignFragment
import io.telnonor.lite.map.footstep.fragment.FootStepSignFragment
import io.telnonor.lite.map.footstep.fragment.FootstepFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 23: checking in at a stay the app could not place signs it, with the other unknown stays the user keeps chosen; her
 * Me page shows a card of those stays, which opens her world.
 */
@RunWith(RobolectricTestRunner::class)
class FootstepCheckInTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun meCardShowsHerUnknownStays() {
        val eve = People.signUp("+86-13900002102", "Eve")
        val now = System.currentTimeMillis()
        StubServer.footsteps.stay(eve.id, now - 5 * 3_600_000L, now - 4 * 3_600_000L, 39.9906, 116.1880)
        StubServer.footsteps.stay(eve.id, now - 3_600_000L, now - 600_000L, 39.9999, 116.2755)
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var v: View? = null
        waitFor("the Me button") { v = all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById<View>(R.id.mapUser)?.takeIf { it.isShown }; v != null }
        v!!.performClick()
        // Her world's cards: one for the stays she has not checked in yet.
        waitFor("the card of her stays") {
            val cards = all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(R.id.worldViewContainer)?.getChildAt(0)
                ?.findViewById<RecyclerView>(R.id.recyclerView)
            v = cards?.let { r -> (0 until r.childCount).map(r::getChildAt) }?.firstOrNull { it.isShown && i18nArgs("map_world_mark", 2) in texts(it) }
            v != null
        }
        v!!.performClick()
        waitFor("her world") { all(fm).any { it is PersonalWorldFragment && it.isResumed } }
    }

    @Test
    fun unknownStaysAreCheckedIn() {
        val ann = People.signUp("+86-13900000231", "Ann")
        val now = System.currentTimeMillis()
        // Her phone reported two stays that no place was given to.
        StubServer.footsteps.stay(ann.id, now - 5 * 3_600_000L, now - 4 * 3_600_000L, 31.2200, 121.4700)
        StubServer.footsteps.stay(ann.id, now - 3_600_000L, now - 600_000L, 31.2304, 121.4737)

        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // The map shows her unknown stays as quick-sign cards; she taps sign on the newest.
        val unknown = runBlocking { (TelnonorRepo.api.fetchUnknownFootstep(31.2304, 121.4737) as ApiResult.Success).data }
        assertEquals(2, unknown.size)
        NavService.mapNav.openFootstep(
            listData = arrayListOf(unknown[0]), data = FootstepSimpleUserInfo.createSelf(host.requireContext())!!,
            unknownList = ArrayList(unknown), from = "myworld",
        )
        lateinit var sign: FootStepSignFragment
        waitFor("the check-in page") {
            fm.fragments.filterIsInstance<FootstepFragment>().flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FootStepSignFragment>().firstOrNull { it.view != null }?.also { sign = it } != null
        }
        sign.binding.btnSign.performClick()
        // The unknown stays are offered to sign together, all chosen; she confirms.
        waitFor("the stays to sign") { fm.fragments.any { it is BatchUnknownFootstepSignFragment && it.view != null } }
        (fm.fragments.single { it is BatchUnknownFootstepSignFragment } as BatchUnknownFootstepSignFragment).binding.btnSign.performClick()

        waitFor("both stays signed") { StubServer.footsteps.unknownOf(ann.id).isEmpty() }
    }
}
