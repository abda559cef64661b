package io.telnonor.lite.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.login.mobile.CodeFragment
import io.cybezo.ui.login.mobile.PhoneFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.AccountFragment
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.usercenter.R as UserR
import io.telnonor.lite.sinkmodule.R

/** She deletes her account from the account page; signing in again, she is told so and takes the deletion back. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
        PrivacyReady.setAgree(false)
    }

    private fun popup(id: Int): View? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(id)

    /** The person taps the view that [find] finds once it is shown and enabled. */
    private fun tap(what: String, find: () -> View?) {
        waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
        find()!!.performClick()
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(id: Int): View? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isResumed }?.view?.findViewById(id)

    @Test
    fun sheDeletesHerAccountAndTakesItBackAtTheNextSignIn() {
        val ada = People.signUp("+86-13900000781", "Ada")
        val main = MainScreen.open()
        tap("her avatar on the map") { main.page<MapMainFragment>(R.id.mapUser) }
        tap("settings on the Me page") { main.page<MeFragment>(R.id.imgSetting) }
        tap("account in the settings hub") { main.page<MineFragment>(R.id.itemAccount) }
        tap("delete account") { main.page<AccountFragment>(UserR.id.tvDelete) }
        tap("confirm") { popup(CommonR.id.tvRight) }
        waitFor("the sign-in screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LaunchActivity::class.java.name }
        assertFalse(UserCenter.getInstance(app).isLogin())

        // She signs in again by phone with a new code.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(main).nextStartedActivity).also { MainScreen.opened += it }.setup().get()
        popup(UserR.id.btnPositive)?.takeIf { it.isShown }?.performClick()
        launch.findViewById<View>(UserR.id.continueBtn)?.takeIf { it.isShown }?.performClick()
        tap("sign in by phone") { launch.findViewById(UserR.id.lytPhone) }
        tap("the terms") { popup(UserR.id.btn_ok) }
        waitFor("the phone sign-in") { shadowOf(launch).peekNextStartedActivity() != null }
        val ask = shadowOf(launch).nextStartedActivity
        val register = Robolectric.buildActivity(PhoneRegisterActivity::class.java, ask)
            .also { MainScreen.opened += it }.setup().get()
        register.page<PhoneFragment>(UserR.id.edtPhone).let { it as EditText }.setText("13900000781")
        tap("next") { register.page<PhoneFragment>(UserR.id.imgNext) }
        waitFor("the code page") { register.findViewById<ViewPager2>(UserR.id.viewPager2).currentItem == 1 && register.page<CodeFragment>(UserR.id.edtCode)?.isShown == true }
        val code = Regex("""\d{4}""").find(StubServer.smsTo("+86-13900000781")!!)!!.value
        (register.page<CodeFragment>(UserR.id.edtCode) as EditText).setText(code)
        waitFor("she is told her account is deleted") { popup(CommonR.id.tvTitle)?.let { it as TextView }?.text == i18n("common_account_deleted_title") }
        tap("take the deletion back") { popup(CommonR.id.tvRight) }
        waitFor("the deletion taken back") { StubServer.served("POST /public/user/recoveryAccount") == 1 }
        tap("next, with the same code") { register.page<CodeFragment>(UserR.id.imgNext) }
        waitFor("the sign-in") { register.isFinishing }
        shadowOf(launch).receiveResult(ask, shadowOf(register).resultCode, shadowOf(register).resultIntent)
        waitFor("her main screen") {
            shadowOf(launch).peekNextStartedActivity()?.let { app.packageManager.resolveActivity(it, 0)!!.activityInfo.name } == MainActivity::class.java.name
        }
        assertEquals(ada.id, UserCenter.getInstance(app).currUser!!.id)
        assertEquals("Ada", UserCenter.getInstance(app).currUser!!.profile.nickname)
    }
}
