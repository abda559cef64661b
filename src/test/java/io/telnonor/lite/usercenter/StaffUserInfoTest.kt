package io.telnonor.lite.usercenter

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.user.InfoFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import io.telnonor.lite.sinkmodule.R

/** A staff member (the config's auth 1) holds the avatar on a card for 3 s and sees that user's sign-up and last phone. */
@RunWith(RobolectricTestRunner::class)
class StaffUserInfoTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun staffHoldsTheAvatarAndSeesTheUsersPhone() {
        val sam = People.signUp("+86-13900000785", "Sam").id
        StubServer.content.grant(sam, 1)
        val main = MainScreen.open()
        fun shown(page: Class<*>, id: Int): View? =
            main.supportFragmentManager.fragments.lastOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown }
        // The Me page sets the long press up for a staff member from the config the start fetches.
        waitFor("his avatar on the map and his staff config") {
            shown(MapMainFragment::class.java, R.id.mapUser) != null && ConfigUtil.config?.auth?.contains(1) == true
        }
        shown(MapMainFragment::class.java, R.id.mapUser)!!.performClick()
        fun avatar() = shown(MeFragment::class.java, R.id.userCardHead)?.findViewById<View>(R.id.imgAvatar)?.takeIf { it.isShown }
        // The card shows a blank avatar at once, and his name with the hold set up once his profile answers.
        fun name() = shown(MeFragment::class.java, R.id.userCardHead)?.findViewById<TextView>(R.id.tvNickname)?.text?.toString()
        waitFor("his avatar and name on the Me page and his phone's report") { avatar() != null && name() == "Sam" && StubServer.accounts.deviceOf(sam)?.has("model") == true }
        val avatar = avatar()!!
        val down = SystemClock.uptimeMillis()
        avatar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        waitFor("the info page after 3 s") { shown(InfoFragment::class.java, R.id.tvNickname) != null }
        avatar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        fun text(id: Int) = (shown(InfoFragment::class.java, id) as TextView).text.toString()
        waitFor("his name") { text(R.id.tvNickname) == "Sam" }
        assertEquals("$sam", text(R.id.tvID))
        assertTrue(text(R.id.tvLastOnlineDevice), StubServer.accounts.deviceOf(sam)!!.get("model").asString in text(R.id.tvLastOnlineDevice))
    }
}
