package io.telnonor.lite.map.main

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Vibrator
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.FriendCheersReq
import io.cybezo.net.CheersRepo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.viewmodel.CheersUserManager
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config

/** Ben shakes his phone on his home map; Ann, his nearest friend, is cheered: her phone buzzes and his marker cheers. */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own (see ShowAddressTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.friendcheers"])
@OptIn(ExperimentalSerializationApi::class)
class FriendCheersTest {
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

    private fun at(lat: Double, lng: Double) = ProtoBuf.encodeToByteArray(Report(latitude = lat, longitude = lng, dataTime = System.currentTimeMillis()))

    @Test
    fun friendsShakeCheersTheNearestFriend() {
        val app = RuntimeEnvironment.getApplication()
        val ann = People.signUp("+86-13900000553", "Ann")
        val ben = People.signUp("+86-13900000554", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.positions.report(ann.id, at(30.2700, 120.1450))
        StubServer.positions.report(ben.id, at(30.2741, 120.1551))

        // Ann opens the app; Ben is on her map.
        People.use(ann)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val layer = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
        fun benOnMap(): MarkerDataNew? = layer.getAdapter()!!.items.values.firstOrNull { m -> m.userDataList.orEmpty().plus(m).any { it.userData?.nickname == "Ben" } }
        waitFor("Ben on the map") { benOnMap() != null }

        // Ben shakes his phone on his own map, as his CheersViewModel sends it; the server cheers Ann, his nearest friend.
        People.use(ben)
        val cheered = runBlocking { CheersRepo.api.friendCheers(FriendCheersReq(120.1551, 30.2741)) }
        People.use(ann)
        assertEquals(ann.id, (cheered as ApiResult.Success).data.userId)

        // Ann's phone buzzes and Ben's marker plays the cheer.
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        waitFor("the buzz") { vibrator.milliseconds == 1000L }
        waitFor("Ben's cheer on the map") { CheersUserManager.needPlayCheerAnim(listOf(benOnMap()!!)) }
    }
}
