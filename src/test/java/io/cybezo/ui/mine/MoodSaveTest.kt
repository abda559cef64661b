package io.cybezo.ui.mine

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.mine.view.MyMoodChangeFr
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the home map a user opens Me, picks a mood and saves it: the server keeps it, and her marker shows it. */
@RunWith(RobolectricTestRunner::class)
class MoodSaveTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun pickedMoodIsSavedAndShowsOnTheMap() {
        val app = RuntimeEnvironment.getApplication()
        val uid = People.signUp("+86-13900000531", "Ann").id
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val map = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        fun mine() = map.mBinding.markerWindowLayer.getAdapter()!!.items.values.firstOrNull { it.markerType == MarkerDataNew.TYPE_MINE }
        waitFor("her marker") { mine() != null }
        fun tap(page: Class<out Fragment>, id: Int) {
            var v: View? = null
            waitFor("${app.resources.getResourceEntryName(id)} on ${page.simpleName}") {
                v = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById(id)
                // She taps a view once it answers (the Me page sets its mood button's tap when her profile is in).
                v?.isShown == true && v!!.isEnabled && v!!.hasOnClickListeners()
            }
            v!!.performClick()
        }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.moodImBk)
        waitFor("the mood sheet") { all(fm).any { it is MyMoodFr && it.view != null } }
        val page = all(fm).single { it is MyMoodFr }.requireView()
        val moods = page.findViewById<RecyclerView>(R.id.moodRr)
        // The third of the eight moods, then save.
        waitFor("the moods") { moods.findViewHolderForAdapterPosition(2) != null }
        waitFor("the mood animation") { page.findViewById<LottieAnimationView>(R.id.lottieIm).composition != null }
        moods.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.findViewById<View>(R.id.saveBtn).performClick()

        waitFor("the mood on the server") { StubServer.moods.of(uid) != null }
        assertEquals(3, StubServer.moods.of(uid)!!["emotionCode"].asInt)
        waitFor("the mood on her marker") { mine()!!.let { it.mineData ?: it.userData }?.moodMode == 3 }

        // Her Me card shows the mood; its tap offers to end it: she cancels once, then ends it. Taps 800 ms apart, as the app's taps count.
        waitFor("the mood on her Me card") { all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ImageView>(R.id.moodIm)?.let { it.isShown && it.drawable != null } == true }
        fun question() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        for (answer in listOf(R.id.tvLeft, R.id.tvRight)) {
            Thread.sleep(850)
            if (all(fm).none { it is MyMoodChangeFr }) tap(MeFragment::class.java, R.id.moodImBk)
            Thread.sleep(850)
            tap(MyMoodChangeFr::class.java, R.id.endBtn)
            waitFor("the question") { question()?.findViewById<View>(answer)?.isShown == true }
            question()!!.findViewById<View>(answer).performClick()
        }
        waitFor("the mood ended on the server") { StubServer.moods.of(uid) == null }
        waitFor("her marker without it") { (mine()!!.let { it.mineData ?: it.userData }?.moodMode ?: 0) == 0 }
    }
}
