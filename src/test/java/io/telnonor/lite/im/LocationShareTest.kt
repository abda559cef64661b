package io.telnonor.lite.im

import android.Manifest
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.marker.Place3DMarker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.map.main.TargetPlaceInfoFragment
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** From her own place on the home map (its share button) a user picks a friend to share the place with, adds a line, and the place (its map picture uploaded) and the line go to the chat with that friend; his tap on it there opens its address card. */
@RunWith(RobolectricTestRunner::class)
// Ben's app gets the place over the broker (Conscrypt off), in a sandbox of its own (see ShowAddressTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.locationshare"])
class LocationShareTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start(); StubBroker.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    /** On a phone-sized screen, as the map tests that tap markers. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun placeGoesToThePickedFriendsChat() {
        val app = RuntimeEnvironment.getApplication()
        val benUser = People.signUp("+86-13901186011", "Ben")
        val ben = benUser.id
        val ann = People.signUp("+86-13901186012", "Ann").id
        StubServer.im.befriend(ann, ben)
        // Her home, where she checked in; she is at work, 4 km north of it (nearer, her own marker covers it at the map's zoom).
        val nameId = StubServer.places.checkName("Maple Flat", "12")["nameId"]
        val home = StubServer.places.create(ann, JsonParser.parseString("{name: 'Maple Flat', nameId: '$nameId', categoryId: 1, latitude: 39.99, longitude: 116.19}").asJsonObject)
        StubServer.footsteps.checkIn(ann, JsonParser.parseString("{name: 'Maple Flat', placeId: ${home["id"]}, placeType: 2, categoryId: 1, latitude: 39.99, longitude: 116.19}").asJsonObject)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.026; longitude = 116.19; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("Ben among Ann's contacts") { IMMgr.isInit() && runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) } != null }

        // Her home on the map: she taps it, then its share button.
        fun find(v: View): Place3DMarker? = v as? Place3DMarker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun home() = fm.fragments.firstOrNull { it is MapMainFragment && it.isResumed }?.view?.let(::find)?.takeIf { it.isShown && "Maple Flat" in texts(it) }
        waitFor("her home on the map") { home() != null }
        fun content(v: View) = (v as ViewGroup).getChildAt(0) as ViewGroup
        content(home()!!).getChildAt(1).performClick()
        fun share() = home()?.let { content(it).getChildAt(0) as ViewGroup }?.let { a -> (0 until a.childCount).map(a::getChildAt) }
            ?.firstOrNull { it.isShown && i18n("common_share") in texts(it) }
        waitFor("her home's share button") { share() != null }
        share()!!.performClick()

        // The share page, with the map's picture of the place.
        fun row() = fm.fragments.firstOrNull { it is ShareSelectSendMessageFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && "Ben" in texts(it) } }
        waitFor("Ben to pick") { row() != null }
        row()!!.performClick()
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the line to add") { popup() != null }
        // Her line runs past what the box takes (100 characters): the box keeps the first 100.
        val line = "Meet here at ten" + ", by the big gate".repeat(6)
        popup()!!.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.edtContent).setText(line)
        assertEquals(line.take(100), popup()!!.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.edtContent).text.toString())
        popup()!!.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.tvRight).performClick()

        val chat = ReqChatData.getSessionId(0, ben, ann)
        fun last(type: Int) = runBlocking { IMMgr.db.messageDao().getLastMessageByMessageType(chat, type) }
        waitFor("the place with its uploaded picture") { last(1008)?.content?.contains("screenshotUrl") == true }
        val place = JsonParser.parseString(last(1008)!!.content).asJsonObject
        assertEquals(39.99, place["latitude"].asDouble, 1e-9)
        assertEquals("Maple Flat", place["name"].asString)
        val uploaded = StubServer.files.get(place["screenshotUrl"].asString.substringAfterLast("/files/"))!!.bytes
        val map = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.mapView
        assertEquals(map.width, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width)
        waitFor("the line") { last(1001) != null }
        assertEquals(line.take(100), JsonParser.parseString(last(1001)!!.content).asJsonObject["text"].asString)

        // In Ben's chat with Ann, a tap on the place opens its address card.
        MainScreen.close()
        IMMgr.destroy()
        People.use(benUser)
        val benFm = MainScreen.open().supportFragmentManager
        waitFor("his home map") { benFm.fragments.any { it is MapMainFragment && it.isResumed } }
        benFm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("his chats") { benFm.fragments.any { it is io.cybezo.ui.im.IMConversationFragment && it.view != null } }
        val chats = benFm.fragments.single { it is io.cybezo.ui.im.IMConversationFragment }.requireView().findViewById<RecyclerView>(io.telnonor.lite.sinkmodule.R.id.clvList)
        fun annRow() = (0 until chats.childCount).map(chats::getChildAt).firstOrNull { "Ann" in texts(it) }
        waitFor("Ann's chat among his") { annRow() != null }
        annRow()!!.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.item_conv_container).performClick()
        waitFor("the chat") { benFm.fragments.any { it is io.cybezo.ui.im.IMChatFragment && it.view != null } }
        val benChat = benFm.fragments.single { it is io.cybezo.ui.im.IMChatFragment }.requireView()
        // The place's row, by its name, and the place on it that takes the tap.
        fun placeIn(v: View): View? = v.takeIf { it.id == io.telnonor.lite.sinkmodule.R.id.tv_location_content && it.isShown && "Maple Flat" in texts(it) }
            ?.let { (it.parent as View).findViewById<View>(io.telnonor.lite.sinkmodule.R.id.clLocationRootView).takeIf { p -> p.isShown } }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { placeIn(g.getChildAt(it)) } }
        waitFor("the place in Ben's chat") { placeIn(benChat) != null }
        placeIn(benChat)!!.performClick()
        waitFor("the address card") { benFm.fragments.any { it is TargetPlaceInfoFragment && it.view != null } }
        assertEquals("Maple Flat", (benFm.fragments.single { it is TargetPlaceInfoFragment } as TargetPlaceInfoFragment).binding.tvTargetInfo.text.toString())
    }
}
