package io.telnonor.lite.ad

import android.os.Looper
import android.view.View
import android.widget.TextView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.treasureHunt.treasureHuntCard.TreasureHuntCardChildFragment
import io.telnonor.lite.map.treasureHunt.treasureHuntCard.TreasureHuntCardV1Fragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.TreasureHuntActivityMainFragment
import io.telnonor.lite.utils.KVUser
import android.Manifest
import android.location.Location
import android.location.LocationManager
import io.telnonor.lite.social.People
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A reward ad for a hunt card that no ad network fills ends the wait with a notice, and no ad is counted; an
 * app-open ad that nothing fills hides the main screen for no more than its 5 s.
 */
@RunWith(RobolectricTestRunner::class)
class RewardAdNoFillTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun unfilledRewardAdIsNotCounted() {
        val ann = People.signUp("+86-13901177041", "Ann")
        KVUser.showThGuideVideo = true // she has been through the hunt's guides before
        KVUser.showThGuide = true
        // Her phone knows where she is: the home map goes on to fetch the hunt's settings.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        // The hunt's icon over her map opens the hunt's page, whose cards entry opens its card page.
        // The icon opens the hunt that the config the start fetches says is running.
        tap("the hunt's icon on the map") { page(MapMainFragment::class.java)?.findViewById<View>(R.id.img_treasure_icon)?.takeIf { ConfigUtil.getTreasureActivityId() == 1L } }
        tap("the hunt's cards entry") { page(TreasureHuntActivityMainFragment::class.java)?.findViewById(R.id.acquireBnt) }
        val hunt = ConfigUtil.getTreasureActivityId()
        var tasks: View? = null
        waitFor("the card page's ad task") {
            tasks = main.supportFragmentManager.fragments.filterIsInstance<TreasureHuntCardV1Fragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<TreasureHuntCardChildFragment>()?.firstOrNull()?.view
            tasks?.findViewById<View>(R.id.adRootView)?.isShown == true
        }
        val finished = StubServer.served("POST /app/coin/user-card-task/exec-finish-task")

        tasks!!.findViewById<View>(R.id.adBnt).performClick()
        waitFor("the no-ad notice") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)
                ?.text?.toString() == i18n("treasure_hunting_product_17")
        }
        assertFalse("still loading", ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(finished, StubServer.served("POST /app/coin/user-card-task/exec-finish-task"))
        assertEquals(0, StubServer.coins.adTask(ann.id, hunt)["adsFinishedCount"])
    }

    // A process of its own (an instrumented-package list no other test has): the app starts its ad service once a process.
    @Test @Config(instrumentedPackages = ["io.telnonor.sandbox.openappad"])
    fun unfilledOpenAppAdGivesTheMainScreenBack() {
        StubServer.ads.set("telnonor", category = 1, showType = ADDataItem.SHOW_TYPE_ONLY_AGGREGATION)
        People.signUp("+86-13900000092", "Bob")
        // Agreeing to the privacy policy, as its dialog does, starts what waits for it.
        PrivacyReady.setReady()
        waitFor("the ad config") { ADRepo.adConfig?.aggAdsData?.any { it.category == 1 } == true }
        val opened = System.currentTimeMillis()
        val root = MainScreen.open().findViewById<View>(cn.telnonor.main.R.id.rootMainActivity)
        // The app counts the 5 s on the wall clock from the screen's creation: a creation that took them all (a loaded
        // machine, a sandbox's first screen) gives the screen back at once, never hidden.
        if (System.currentTimeMillis() - opened < 5000) waitFor("the main screen hidden for the ad") { root.visibility == View.INVISIBLE }
        // The app-open ad has 5 s; none fills, and the main screen is back when they are up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, root.visibility)
    }
}
