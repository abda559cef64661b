package io.telnonor.lite.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import io.cybezo.MainActivity
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.ui.login.mobile.CodeFragment
import io.cybezo.ui.login.mobile.PhoneFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.installProviders
import io.telnonor.lite.login.CompleteActivity
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.StartProgram
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A new user agrees to privacy, signs in by phone (turning the phone on the way) with the SMS code, fills in the new profile
 * (after a mistyped one is refused) and lands on the main screen with the home map.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as the start draws; a sandbox apart from the chat test, whose IMMgr stays counted as initialised
class SignInToMainTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun tap(root: View, id: Int) = assertTrue(root.findViewById<View>(id).performClick())

    private inline fun <reified F : Fragment> FragmentActivity.page(): View =
        supportFragmentManager.fragments.first { it is F }.requireView()

    /** The screen [from] started last, brought up as the system would. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands [screen]'s result back to [to], as the system does when [screen] finishes. */
    private fun returnResult(screen: Activity, to: Activity) {
        assertTrue(screen.isFinishing)
        val started = shadowOf(to).nextStartedActivityForResult
        shadowOf(to).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent ?: Intent())
        shadowOf(Looper.getMainLooper()).idle()
    }


    /** The user signs out and the chat engine stops; the agreement, kept in memory, goes as with a new process. */
    @After fun signOut() {
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
        PrivacyReady.setAgree(false)
    }

    @Test
    fun newUserSignsInByPhoneAndSeesTheHomeMap() {
        installProviders()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The privacy dialog: agree.
        tap(shadowOf(app).latestPopupWindow.contentView, R.id.btnPositive)
        // Past the intro, to the phone sign-in, agreeing to the terms it asks for.
        launch.findViewById<View>(R.id.continueBtn).takeIf { it.visibility == View.VISIBLE }?.performClick()
        tap(launch.window.decorView, R.id.lytPhone)
        tap(shadowOf(app).latestPopupWindow.contentView, R.id.btn_ok)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // She turns the phone on the phone sign-in: the screen is made again.
        val register = Robolectric.buildActivity(PhoneRegisterActivity::class.java, shadowOf(launch).nextStartedActivity).setup().recreate().get()
        val phonePage = register.page<PhoneFragment>()
        phonePage.findViewById<EditText>(R.id.edtPhone).setText("13800000024")
        tap(phonePage, R.id.imgNext)
        waitFor("the code page") { register.findViewById<ViewPager2>(R.id.viewPager2).currentItem == 1 }
        val code = Regex("""\d{4}""").find(StubServer.smsTo("+86-13800000024")!!)!!.value
        val codePage = register.page<CodeFragment>()
        // A mistyped code is refused: the page says so, and its OK empties the field for another try.
        codePage.findViewById<EditText>(R.id.edtCode).setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitFor("the wrong-code notice") { shadowOf(app).latestPopupWindow?.let { it.isShowing && i18n("common_wrong_code") in texts(it.contentView) } == true }
        Thread.sleep(800) // she reads it (the app drops a tap within 800 ms of the last)
        tap(shadowOf(app).latestPopupWindow.contentView, io.telnonor.lite.modules.common.R.id.tvOk)
        assertEquals("", codePage.findViewById<EditText>(R.id.edtCode).text.toString())
        // The fourth digit sends the code.
        codePage.findViewById<EditText>(R.id.edtCode).setText(code)
        waitFor("the sign-in") { register.isFinishing }
        returnResult(register, launch)

        // A new user completes the profile.
        val complete = next(launch) as CompleteActivity
        complete.findViewById<EditText>(R.id.edt_name).setText("Mia")
        tap(complete.window.decorView, R.id.btn_female)
        tap(complete.window.decorView, R.id.btn_login)
        waitFor("the profile") { complete.isFinishing }
        returnResult(complete, launch)

        val main = next(launch)
        assertEquals(MainActivity::class.java, main.javaClass)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        val map = (main as MainActivity).supportFragmentManager.fragments.single { it is MapMainFragment }
        assertTrue(map.isResumed && map.requireView().isShown)
        // The map's location guide opens over the home map first: the person goes on past its first page.
        tap(main.window.decorView, io.telnonor.lite.modules.map.R.id.confirmBnt)
        shadowOf(Looper.getMainLooper()).idle()
        // The start (README) goes on to here: a picture of the main screen.
        println("Showing ${main.javaClass.name}: ${StartProgram.shoot(main)}")
    }
}
