package io.cybezo

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.selectFriend.CommonSelectFriendFragment
import io.cybezo.utwidget.utils.i18nArgs
import com.google.gson.JsonParser
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.stub.server.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A photo shared to the app from the gallery goes, after the friend picker, to the friends picked; ten at once are refused. */
@RunWith(RobolectricTestRunner::class)
class SharedPhotoToFriendTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
        UserLocationManager.onDestroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun sharedPhotoGoesToThePickedFriend() {
        val ben = People.signUp("+86-13900000052", "Ben")
        val cat = People.signUp("+86-13901213001", "Cat")
        val ann = People.signUp("+86-13900000051", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cat.id)
        // The phone has a fix and the app its location and media permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            *PermissionHelper.getRedWithWritePermissions().toTypedArray())
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() })
        // The gallery shares one photo to the app.
        val photo = File(app.cacheDir, "beach.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        /** The gallery shares [intent] to the app, which opens to the friend picker; she picks [names] and sends. */
        fun share(intent: Intent, vararg names: String) {
            val main = MainScreen.open(intent)
            var picker: CommonSelectFriendFragment? = null
            waitFor("the friend picker") {
                picker = all(main.supportFragmentManager).filterIsInstance<CommonSelectFriendFragment>().firstOrNull { it.view != null }
                picker != null
            }
            val list = picker!!.requireView().findViewById<RecyclerView>(io.telnonor.lite.sinkmodule.R.id.mRecyclerView)
            names.forEach { name ->
                var row: View? = null
                // The person scrolls down the picker to the friend.
                waitFor("$name in the picker") {
                    row = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                        list.scrollToPosition(i)
                        list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { name in texts(it) }
                    }
                    row != null
                }
                assertTrue(row!!.performClick())
            }
            main.window.decorView.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.addBtn).performClick()
        }
        // First she shares ten photos at once: over the nine a share takes, the app says so and sends none.
        share(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(List(10) { Uri.fromFile(photo) })), "Ben")
        waitFor("the limit notice") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf(i18nArgs("im_send_max", 9)) }
        assertEquals(null, runBlocking { IMMgr.db.sessionDao().getSingleSessionByUid(ben.id) })
        waitFor("Cat among her contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(cat.id) } != null }
        MainScreen.close()
        IMMgr.destroy()
        // Then one photo, to Ben and Cat.
        share(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)), "Ben", "Cat")

        fun chat(uid: Long): String {
            waitFor("Ann's chat with $uid") { runBlocking { IMMgr.db.sessionDao().getSingleSessionByUid(uid) } != null }
            return runBlocking { IMMgr.db.sessionDao().getSingleSessionByUid(uid) }!!.sessionId
        }
        // The photo shows in Ann's chats with Ben and Cat once it is uploaded (the message then goes out over the chat broker).
        fun sent(uid: Long) = runBlocking { IMMgr.db.messageDao().getLastMsgBySid(chat(uid)) }
        waitFor("the photo uploaded") { listOf(ben.id, cat.id).all { sent(it)?.content?.contains("picId") == true } }
        assertEquals(ChatContentType.PICTURE, sent(cat.id)!!.msgType)
        assertEquals(ChatContentType.PICTURE, sent(ben.id)!!.msgType)
        val picture = JsonParser.parseString(sent(ben.id)!!.content).asJsonObject
        assertArrayEquals(photo.readBytes(), StubServer.files.get(picture["picId"].asString)!!.bytes)
        assertEquals(40, picture["width"].asInt)
    }
}
