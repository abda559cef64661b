package io.telnonor.lite.map.lovetrack

import android.widget.TextView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import io.telnonor.stub.server.StubServer

/** With a couple agreed on, the love-track link opens the couple's love track with the places both went to. */
@RunWith(RobolectricTestRunner::class)
class LoveTrackLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun loveTrackLinkOpensTheCouplesTrack() {
        val ben = People.signUp("+86-13900000243", "Ben")
        val ann = People.signUp("+86-13900000244", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Ann asked Ben to be her couple and he agreed; both checked in at the Summer Palace, Ann also at the Temple of Heaven.
        StubServer.intimacies.ask(ann.id, ben.id, 0)
        StubServer.intimacies.answer(ben.id, ann.id, true)
        listOf(ann.id to 502, ben.id to 502, ann.id to 504).forEach { (uid, place) ->
            StubServer.footsteps.checkIn(uid, JsonObject().apply {
                addProperty("placeId", place); addProperty("placeType", 1); addProperty("latitude", 39.9999); addProperty("longitude", 116.2755)
            })
        }

        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts as her couple") { runBlocking { IMMgr.getModule<ContactModule>().getCoupleRelation() }?.uid == ben.id }
        // A love-track notice's link.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/love_track?from=push")
        waitFor("the love track") { fm.fragments.any { it is LoveTrackMapFragment && it.view != null } }
        val page = fm.fragments.single { it is LoveTrackMapFragment }.requireView()
        waitFor("one place, one city") {
            page.findViewById<TextView>(R.id.tv_place_count).text.toString() == "1" && page.findViewById<TextView>(R.id.tv_city_count).text.toString() == "1"
        }
    }
}
