package io.telnonor.lite.map

import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.social.People
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: a friend's reported position reaches the friends map through TelnonorRepo, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendsPositionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun friendsReportedPositionIsFetched() = runBlocking {
        val b = People.signUp("+86-13900000002", "Ben").id
        // B's phone reports its position (the record the app's path/report posts).
        StubServer.positions.report(b, ProtoBuf.encodeToByteArray(Report(latitude = 31.2304, longitude = 121.4737, battery = 80, dataTime = System.currentTimeMillis())))

        val a = People.signUp("+86-13900000001", "Ann").id
        StubServer.im.befriend(a, b)
        val result = TelnonorRepo.api.getUserLocation(mapOf("userIds" to arrayOf(b.toString())))
        assertTrue(result.toString(), result is ApiResult.Success)
        val ben = (result as ApiResult.Success).data.single { it.userId == b }
        assertEquals("Ben", ben.nickname)
        assertEquals(80, ben.battery)
        assertEquals(31.2304, ben.originalLat, 1e-9)
        assertEquals(121.4737, ben.originalLng, 1e-9)
    }
}
