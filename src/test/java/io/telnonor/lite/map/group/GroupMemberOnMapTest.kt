package io.telnonor.lite.map.group

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.CreateGroupRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.map.R as MapR

/** A member opens the group's map from the group chat in her chats (without opening the group's page first); members who share their location in the group show on it, one who starts sharing while it is open too. */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off); a sandbox of its own, as the main screen sets up the
// chat engine and the location manager once per process.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.groupmap"])
class GroupMemberOnMapTest {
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

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun sharingMemberShowsOnTheGroupMap() {
        val app = RuntimeEnvironment.getApplication()
        val ann = People.signUp("+86-13900000291", "Ann")
        val cy = People.signUp("+86-13900000293", "Cy")
        val ben = People.signUp("+86-13900000292", "Ben")
        listOf(ann.id to ben.id, ann.id to cy.id, ben.id to cy.id).forEach { StubServer.im.befriend(it.first, it.second) }
        // Ben makes a group with Ann and Cy, shares his location in it, and his phone reports where he is.
        val group = runBlocking {
            val made = TelnonorRepo.imApi.createGroupByUserList(CreateGroupRequest("Hikers", userIds = arrayListOf(ann.id, cy.id)))
            (made as ApiResult.Success).data.groupId.also { UTIMRepo.api.updateGroupPermission(hashMapOf("groupId" to it, "openLocation" to true)) }
        }
        StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(Report(latitude = 31.2304, longitude = 121.4737, dataTime = System.currentTimeMillis())))

        // Ann's phone has a fix in Beijing; she opens the app.
        People.use(ann)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9906; longitude = 116.1880; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("Ann's position") { UserLocationManager.get()?.getMineCacheData() != null }

        // Ann opens her chats from the map's bottom bar: the group Ben made her a member of is among them.
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val list = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Hikers" in texts(it) }
        waitFor("the group among the chats") { row() != null }
        // Its last line is the group's first notice: Ben added her.
        waitFor("the notice in the row") { i18nArgs("circle_other_added_you", "Ben") in texts(row() ?: list) }
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMGroupChatFragment }.requireView()
        // The title shows the group's name once the chat has its group: the title and location buttons act on that group.
        waitFor("the group's name in the title") { "Hikers" in texts(chat.findViewById(R.id.group_tv_title_name)) }

        // The chat's location button asks Ann to share her own location in the group; she agrees and the
        // group's map opens, first time with the earth animation.
        chat.findViewById<View>(R.id.iv_chat_group_location).performClick()
        fun question() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { question()?.let { "circle_share_loaction_title".i18n() in texts(it) } == true }
        question()!!.findViewById<View>(CommonR.id.tvRight).performClick()
        waitFor("the group map") { fm.fragments.any { it is UserGroupMapFragment && it.view != null } }
        val map = fm.fragments.single { it is UserGroupMapFragment } as UserGroupMapFragment
        waitFor("Ben on the map") { "Ben" in texts(map.mBinding.markerWindowLayer) }

        // Cy, in Nanjing, now shares his location in the group too: he shows on Ann's open map.
        StubServer.positions.report(cy.id, ProtoBuf.encodeToByteArray(Report(latitude = 32.0603, longitude = 118.7969, dataTime = System.currentTimeMillis())))
        StubServer.groups.setPermission(cy.id, JsonObject().apply { addProperty("groupId", group); addProperty("openLocation", true) })
        waitFor("Cy on the map") { "Cy" in texts(map.mBinding.markerWindowLayer) }
    }
}
