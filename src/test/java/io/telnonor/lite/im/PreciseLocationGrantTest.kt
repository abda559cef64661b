package io.telnonor.lite.im

import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 17: a friend's ask for the precise location shows who asks; accepting it gives that friend the position again. */
@RunWith(RobolectricTestRunner::class)
class PreciseLocationGrantTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() = IMMgr.destroy()

    private fun bensPositionsSeenByAnn(ben: Long) = runBlocking {
        (TelnonorRepo.api.getUserLocation(mapOf("userIds" to arrayOf(ben.toString()))) as ApiResult.Success).data.count { it.userId == ben }
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun acceptingTheAskSharesThePosition() {
        val ann = People.signUp("+86-13900000171", "Ann")
        val ben = People.signUp("+86-13900000172", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(Report(latitude = 48.85, longitude = 2.35, dataTime = System.currentTimeMillis())))
        // Ben had frozen Ann out of his position.
        StubServer.im.freeze(ben.id, ann.id, true)
        People.use(ann)
        assertEquals(0, bensPositionsSeenByAnn(ben.id))

        // Ben's chat engine runs, as the main screen starts it.
        People.use(ben)
        val app = RuntimeEnvironment.getApplication()
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        val fm = People.host().requireActivity().supportFragmentManager
        // Ann's ask arrives in the chat: the app opens the request page for it.
        NavService.imNav.openPreciseLocationRequest(ann.id, "ask-1", 0)
        waitFor("the request page") { fm.fragments.any { it is IMPreciseLocationRequestFragment && it.view != null } }
        val page = fm.fragments.single { it is IMPreciseLocationRequestFragment } as IMPreciseLocationRequestFragment
        waitFor("who asks") { page.mBinding.tvMsg.text.toString() == i18nArgs("lbs_request_precise_location", "Ann") }

        page.mBinding.btnConfirm.performClick()
        waitFor("the page closed") { fm.fragments.none { it is IMPreciseLocationRequestFragment } }
        People.use(ann)
        assertEquals(1, bensPositionsSeenByAnn(ben.id))
    }
}
