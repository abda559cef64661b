package io.telnonor.lite.map

import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.net.TelnonorRepo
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
import org.robolectric.RuntimeEnvironment

/** A friend's reported position reaches the friends map through TelnonorRepo, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendsPositionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private suspend fun signUp(phone: String, name: String): Long {
        val center = UserCenter.getInstance(RuntimeEnvironment.getApplication())
        UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
        val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
        assertTrue(center.authorizeLoginByPhone("PHONE", phone, code, "", "", "") is ApiResult.Success)
        assertTrue(TelnonorRepo.userApi.registerUserInfo(hashMapOf("nickname" to name)) is ApiResult.Success)
        assertTrue(center.fetchProfile() is ApiResult.Success)
        assertTrue(center.isFullLogin())
        return center.currUser!!.id
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun friendsReportedPositionIsFetched() = runBlocking {
        val b = signUp("+86-13900000002", "Ben")
        // B's phone reports its position (the record the app's path/report posts; its sender is not in the build yet).
        StubServer.positions.report(b, ProtoBuf.encodeToByteArray(Report(latitude = 31.2304, longitude = 121.4737, battery = 80, dataTime = System.currentTimeMillis())))

        val a = signUp("+86-13900000001", "Ann")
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
