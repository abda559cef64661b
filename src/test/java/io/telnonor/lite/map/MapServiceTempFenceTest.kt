package io.telnonor.lite.map

import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserType
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The map service other modules load sets temporary fences round two friends, finds none before, finds each, and removes one. */
@RunWith(RobolectricTestRunner::class)
class MapServiceTempFenceTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
    }

    /** A caller's coroutine, off the main thread, while the main looper runs (the service comes back to it). */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        waitFor("the map service") { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun tempFenceRoundAFriendIsSetFoundAndRemoved() {
        val ben = People.signUp("+86-13900000972", "Ben").id
        val cid = People.signUp("+86-13901214041", "Cid").id
        val ann = People.signUp("+86-13900000971", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ann, cid)
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        waitFor("Ben and Cid among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getContactByUserType(UserType.USER.value) }.map { it.uid }.containsAll(listOf(ben, cid)) }

        val map = ServiceLoader.mapService
        assertNull(call { map.getTempFenceByUserId(ben) })
        val id = call { map.createTempFence(ben, LatAndLng(31.2304, 121.4737)) }
        assertNotNull(id)
        val fence = call { map.getTempFenceByUserId(ben) }!!
        assertEquals(id, fence.fenceId)
        assertEquals(31.2304, fence.latitude, 1e-9)
        assertEquals(350, fence.distanceValue)
        // A second fence, round Cid, stays when Ben's goes.
        val cids = call { map.createTempFence(cid, LatAndLng(31.24, 121.49)) }
        assertEquals(31.24, call { map.getTempFenceByUserId(cid) }!!.latitude, 1e-9)

        assertEquals(id, call { map.deleteTempFence(id!!, ben) })
        assertNull(call { map.getTempFenceByUserId(ben) })
        assertTrue(StubServer.tempFences.of(ann, ben).isEmpty())
        assertEquals(cids, call { map.getTempFenceByUserId(cid) }!!.fenceId)
    }
}
