package io.telnonor.lite.im

import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config

/**
 * Job 17: a friend's ask for the precise location reaches the user's app, which opens the ask showing who asks; accepting
 * it gives that friend the position again.
 */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own (see ShowAddressTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.job17"])
class PreciseLocationGrantTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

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
        // Ann asks for his precise position, as her map's button on his blurred marker does: not shown to her yet.
        assertEquals(ApiResult.Success(false), runBlocking { TelnonorRepo.api.getAccurateLocation(mapOf("userId" to ben.id)) })

        // Ben opens the app: his chat engine pulls the ask, and the app opens it.
        People.use(ben)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the ask") { fm.fragments.any { it is IMPreciseLocationRequestFragment && it.view != null } }
        val page = fm.fragments.single { it is IMPreciseLocationRequestFragment } as IMPreciseLocationRequestFragment
        waitFor("who asks") { page.mBinding.tvMsg.text.toString() == i18nArgs("lbs_request_precise_location", "Ann") }

        waitFor("the allow button") { page.mBinding.btnConfirm.isShown && page.mBinding.btnConfirm.isEnabled }
        page.mBinding.btnConfirm.performClick()
        waitFor("the page closed") { fm.fragments.none { it is IMPreciseLocationRequestFragment } }
        People.use(ann)
        assertEquals(1, bensPositionsSeenByAnn(ben.id))
    }
}
