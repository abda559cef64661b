package io.telnonor.lite.login.mobile

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.ui.login.mobile.CodeFragment
import io.cybezo.ui.login.mobile.PhoneFragment
import io.telnonor.lite.modules.usercenter.R
import io.cybezo.MainScreen
import io.telnonor.lite.AccountFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import org.junit.After
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user moves the account to a new phone number with the code sent to it; a wrong code moves nothing. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun signOut() { MainScreen.close(); UserCenter.getInstance(app).logout(); IMMgr.destroy() }

    private inline fun <reified F : Fragment> PhoneRegisterActivity.page(): View =
        supportFragmentManager.fragments.first { it is F }.requireView()

    private suspend fun phone() = (UserRepo.api.getUserInfo() as ApiResult.Success).data.userInfo.phone

    @Test
    fun newNumberIsBoundWithItsCode() {
        val old = "+86-13901174006"
        People.signUp(old, "Cy")
        val main = MainScreen.open()
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = main.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
        tap("account") { page(MineFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemAccount) }
        tap("her phone") { page(AccountFragment::class.java)?.findViewById(R.id.lytMobile) }
        tap("change the number") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(io.telnonor.lite.modules.common.R.id.tvOk) }
        val register = Robolectric.buildActivity(PhoneRegisterActivity::class.java, shadowOf(main).nextStartedActivity).also { MainScreen.opened += it }.setup().get()
        tap("the number field") { register.page<PhoneFragment>().findViewById<EditText>(R.id.edtPhone) }
        register.page<PhoneFragment>().findViewById<EditText>(R.id.edtPhone).setText("13901174007")
        tap("next") { register.page<PhoneFragment>().findViewById(R.id.imgNext) }
        waitFor("the code page") { register.findViewById<ViewPager2>(R.id.viewPager2).currentItem == 1 }
        val sent = Regex("""\d{4}""").find(StubServer.smsTo("+86-13901174007")!!)!!.value
        val codeInput = register.page<CodeFragment>().findViewById<EditText>(R.id.edtCode)

        codeInput.setText(if (sent == "0000") "1111" else "0000")
        waitFor("the wrong-code answer") { StubServer.served("POST /app/user/binding") == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(old, runBlocking { phone() })

        codeInput.setText(sent)
        waitFor("the change result") { register.isFinishing }
        assertEquals(ChangeResultActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        assertEquals("+86-13901174007", runBlocking { phone() })
    }
}
