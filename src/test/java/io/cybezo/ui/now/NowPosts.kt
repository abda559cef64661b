package io.cybezo.ui.now

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.feed.NowFeedFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.NewMeNowFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** Nows the signed-in user posts through the app's own upload and release calls, for the Now jobs' tests. */
object NowPosts {
    /**
     * The signed-in user posts a picture with [text], seen by [visibleType] (0 friends, 1 everyone, 2 only them), where
     * [at] is, in planet [plantId] when one is named; its id.
     */
    fun post(text: String, visibleType: Int, plantId: Int? = null, at: Pair<Double, Double> = 0.0 to 0.0): Long = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "now-${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val image = UploadRepo.uploadImg(file.absolutePath)
        assertTrue(image.toString(), image is ApiResult.Success)
        val imgId = (image as ApiResult.Success).data.img!!.imgId!!
        val now = TelnonorRepo.imApi.releaseDynamic(mapOf("text" to text, "visibleType" to visibleType, "bgImgId" to imgId, "origin" to 0, "latitude" to at.first, "longitude" to at.second)
            + listOfNotNull(plantId?.let { "plantId" to it }))
        assertTrue(now.toString(), now is ApiResult.Success)
        (now as ApiResult.Success).data.emotionDataId
    }

    /**
     * From the main screen the signed-in user taps the map's avatar (her Me page), or then her friends and [friend]'s row
     * (his card), then the tab that reads Now, and the tile of the Now with [text]: its feed opens; the screen's fragments.
     */
    fun openFromNowTab(text: String, friend: String? = null): FragmentManager {
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)
            ?.takeIf { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 }
        fun tap(what: String, find: () -> View?) { waitFor(what) { find() != null }; find()!!.performClick() }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        tap("her avatar") { shown(MapMainFragment::class.java, R.id.mapUser) }
        val card = if (friend == null) MeFragment::class.java else UserInfoFragment::class.java
        if (friend != null) {
            tap("her friends") { shown(MeFragment::class.java, R.id.imgContact) }
            tap("$friend among her friends") { (shown(io.cybezo.ui.mine.user.ContactFragment::class.java, R.id.rvContacts) as ViewGroup?)?.children
                ?.firstOrNull { friend in texts(it) }?.findViewById(R.id.root_view) }
        }
        tap("the Now tab") { listOf(R.id.tab0 to R.id.tvName0, R.id.tab1 to R.id.tvName1)
            .firstOrNull { (_, name) -> (shown(card, name) as TextView?)?.text == i18n("common_now_title") }?.let { shown(card, it.first) } }
        tap("the Now's tile") { (shown(NewMeNowFragment::class.java, io.telnonor.lite.modules.user.R.id.nowRv) as RecyclerView?)?.children
            ?.firstOrNull { text in texts(it) && it.width > 0 } }
        waitFor("the feed") { fm.fragments.any { it is NowFeedFragment && it.view != null } }
        return fm
    }
}
