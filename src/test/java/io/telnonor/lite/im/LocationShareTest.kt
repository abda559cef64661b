package io.telnonor.lite.im

import android.graphics.Bitmap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.stub.server.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 69: a user picks a friend to share a place with, adds a line, and the place (its map picture uploaded) and the line go to the chat with that friend. */
@RunWith(RobolectricTestRunner::class)
class LocationShareTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun placeGoesToThePickedFriendsChat() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000691", "Ben").id
        val ann = People.signUp("+86-13900000692", "Ann").id
        StubServer.im.befriend(ann, ben)
        // The chat engine starts as the main screen starts it, and syncs Ann's friends.
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) } != null }
        // The map's picture of the place, as the map's snapshot saves it.
        val picture = File(app.cacheDir, "share-map.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val fm = People.host().requireActivity().supportFragmentManager

        // As the map's share button on a place opens it.
        NavService.imNav.openIMShareSelectSendMessageFragment(PlaceInfo(userPathName = "Fragrant Hills", longitude = 116.19, latitude = 39.99), picture.path)
        fun row() = fm.fragments.firstOrNull { it is ShareSelectSendMessageFragment }?.view?.findViewById<RecyclerView>(R.id.rv_list)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Ben" in texts(it) } }
        waitFor("Ben to pick") { row() != null }
        row()!!.performClick()
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the line to add") { popup() != null }
        popup()!!.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.edtContent).setText("Meet here at ten")
        popup()!!.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.tvRight).performClick()

        val chat = ReqChatData.getSessionId(0, ben, ann)
        fun last(type: Int) = runBlocking { IMMgr.db.messageDao().getLastMessageByMessageType(chat, type) }
        waitFor("the place with its uploaded picture") { last(1008)?.content?.contains("screenshotUrl") == true }
        val place = JsonParser.parseString(last(1008)!!.content).asJsonObject
        assertEquals(39.99, place["latitude"].asDouble, 1e-9)
        val uploaded = place["screenshotUrl"].asString.substringAfterLast("/files/")
        assertArrayEquals(picture.readBytes(), StubServer.files.get(uploaded)!!.bytes)
        waitFor("the line") { last(1001) != null }
        assertEquals("Meet here at ten", JsonParser.parseString(last(1001)!!.content).asJsonObject["text"].asString)
    }
}
