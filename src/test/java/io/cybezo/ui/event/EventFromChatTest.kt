package io.cybezo.ui.event

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.mine.active.ActiveDateFragment
import io.cybezo.ui.mine.active.ActiveNameFragment
import io.cybezo.ui.mine.active.ActivePostFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.place.ChoosePlaceFragment
import io.telnonor.lite.modules.map.R as MapR
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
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
import java.time.Duration

/**
 * In her chat with a friend a user opens the event item (more -> event), names the event (a name with a word
 * staff refuse is marked; another passes the check), picks its place near her and posts it; the server holds it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.event"])
class EventFromChatTest {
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

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun view(fm: FragmentManager, page: Class<out Fragment>, id: Int): View {
        fun v() = all(fm).lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)
        waitFor("${page.simpleName}'s view") { v()?.let { it.isShown && it.isEnabled } == true }
        return v()!!
    }

    @Test
    fun anEventIsNamedPlacedAndPostedFromTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000583", "Ben")
        val ann = People.signUp("+86-13900000584", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.places.refuse("gamble")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.99; longitude = 116.19; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        view(fm, IMChatFragment::class.java, R.id.iv_chat_more).performClick()
        view(fm, IMChatFragment::class.java, R.id.tv_imc_chat_select_event).performClick()

        val name = view(fm, ActiveNameFragment::class.java, R.id.edtName) as EditText
        name.setText("Gamble night")
        view(fm, ActiveNameFragment::class.java, R.id.btn_next).performClick()
        view(fm, ActiveNameFragment::class.java, R.id.tvError)
        // She reads the mark and names it again.
        Thread.sleep(1000)
        name.setText("Picnic")
        view(fm, ActiveNameFragment::class.java, R.id.btn_next).performClick()

        view(fm, ActiveDateFragment::class.java, R.id.lytLocation).performClick()
        fun place() = (view(fm, ChoosePlaceFragment::class.java, MapR.id.list_place) as RecyclerView).getChildAt(0)
        waitFor("the places near her") { place()?.let { "Fragrant Hills Park" in texts(it) } == true }
        // A tap picks the place (the page shows no confirm button for events).
        place()!!.performClick()
        // Back on the date page: the place shows, and once its map picture is uploaded, the next button.
        val date = all(fm).single { it is ActiveDateFragment }.requireView()
        waitFor("the place and its picture") { "Fragrant Hills Park" in texts(date) && !date.findViewById<View>(R.id.tvNext).isShown }
        view(fm, ActiveDateFragment::class.java, R.id.btn_next).performClick()
        view(fm, ActivePostFragment::class.java, R.id.btn_next).performClick()

        // The posted note; its OK closes the event pages, back to the chat.
        fun note() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the posted note") { note()?.let { i18n("event_pub_sus") in texts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        note()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvOk).performClick()
        waitFor("back in the chat") { all(fm).none { it is ActiveNameFragment || it is ActiveDateFragment || it is ActivePostFragment } }
        val event = StubServer.events.postedBy(ann.id).single()
        assertEquals("Picnic" to "Fragrant Hills Park", event.title to event.address)
    }
}
