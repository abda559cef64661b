package io.telnonor.lite.map.treasureHunt

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import io.telnonor.lite.map.setting.MapSettingFragment
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.model.LatLng
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.Clues
import io.cybezo.data.ReleaseGoldData
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldFragment
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldMainFragment
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldMapSelectFragment
import io.telnonor.lite.map.treasureHunt.release.TreasureHuntAddLabelFragment
import io.telnonor.lite.map.treasureHunt.release.TreasureHuntSelectLabelFragment
import io.telnonor.lite.modules.map.R as MapR
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.mine.SettingsFragment
import io.telnonor.lite.sinkmodule.R as SinkR
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A dropped gold coin shows in the user's drop records, under review; the same coin can't be dropped twice.
 * On the drop page the labels offered are those users added, nearest first; a new one is added there, chosen. One whom
 * staff let drop coins sees, as she picks the place on the map, the outlines of the areas round her, and on her map, where she
 * turns it on, her drops waiting for review. A refused drop opens from her records as she sent it, and goes back for review.
 */
@RunWith(RobolectricTestRunner::class)
class DropRecordsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun droppedCoinWaitsForReview() {
        // Staff let Ann drop coins.
        StubServer.content.grant(People.signUp("+86-13900000431", "Ann").id, 4)
        // The drop page sends what the person chose: the coin, the place and a text clue.
        val drop = ReleaseGoldData("TH-0431", 121.4737, 31.2304, Clues(emptyMap(), emptyMap(), mapOf(0 to mapOf("en" to "Under the bridge"))), arrayListOf())
        runBlocking {
            assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.Success)
            assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.ApiError)
        }

        // Her avatar on the map, settings on the Me page, settings, and its treasure record item.
        val fm = MainScreen.open().supportFragmentManager
        fun tap(page: Class<*>, id: Int) {
            fun v() = fm.fragments.lastOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
            waitFor("${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)} on ${page.simpleName}") { v() != null }
            v()!!.performClick()
        }
        tap(MapMainFragment::class.java, SinkR.id.mapUser)
        tap(MeFragment::class.java, SinkR.id.imgSetting)
        tap(MineFragment::class.java, SinkR.id.itemSettings)
        tap(SettingsFragment::class.java, io.telnonor.lite.modules.user.R.id.releaseGold)
        waitFor("the drop records") { fm.fragments.any { it is ReleaseGoldMainFragment && it.isResumed } }
        val page = fm.fragments.single { it is ReleaseGoldMainFragment } as ReleaseGoldMainFragment
        val list = page.binding.listView
        waitFor("Ann's drop") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it).containsAll(listOf("TH-0431", i18n("group_under_review"))) } == true
        }
    }

    @Test
    fun dropPageOffersAndAddsLabels() {
        // Ben added a label by the river; another far away.
        StubServer.coins.addLabel(JsonParser.parseString("{name: 'Far hill', latitude: '30.0', longitude: '120.0'}").asJsonObject)
        StubServer.coins.addLabel(JsonParser.parseString("{name: 'By the river', latitude: '31.2305', longitude: '121.4738'}").asJsonObject)
        val ann = People.signUp("+86-13900000432", "Ann")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        UserLocationManager.get()!!.currentLocation = Location("gps").apply { latitude = 31.2304; longitude = 121.4737 }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/drop-treasure-record")
        waitFor("the drop records") { fm.fragments.any { it is ReleaseGoldMainFragment && it.isResumed } }
        (fm.fragments.single { it is ReleaseGoldMainFragment } as ReleaseGoldMainFragment).binding.addBnt.performClick()
        waitFor("the drop page") { fm.fragments.any { it is ReleaseGoldFragment && it.isResumed } }
        val drop = fm.fragments.single { it is ReleaseGoldFragment } as ReleaseGoldFragment
        drop.binding.selectTagBnt.performClick()
        fun select() = fm.fragments.filterIsInstance<TreasureHuntSelectLabelFragment>().firstOrNull()?.takeIf { it.isResumed }
        // The rows as Ann scrolls through them.
        fun rows() = select()!!.binding.listView.let { list ->
            (0 until (list.adapter?.itemCount ?: 0)).map { i ->
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(i)?.itemView?.let(::texts).orEmpty()
            }
        }
        waitFor("the labels") { select() != null && rows().flatten().take(2) == listOf("By the river", "Far hill") }
        select()!!.requireView().findViewById<View>(MapR.id.itemTagAdd).performClick()
        waitFor("the new label's page") { fm.fragments.any { it is TreasureHuntAddLabelFragment && it.isResumed } }
        val add = fm.fragments.single { it is TreasureHuntAddLabelFragment } as TreasureHuntAddLabelFragment
        add.binding.inputView.setText("Old oak")
        assertTrue(add.binding.bntView.isEnabled)
        add.binding.bntView.performClick()
        waitFor("the label chosen") { select()?.binding?.bntView?.isEnabled == true && "Old oak" in rows().flatten() }
        select()!!.binding.bntView.performClick()
        waitFor("the drop page's label") { drop.binding.tagList.let { l -> l.childCount == 1 && texts(l.getChildAt(0)) == listOf("Old oak") } }
        assertEquals("Old oak", StubServer.coins.labels(JsonParser.parseString("{latitude: '31.2304', longitude: '121.4737'}").asJsonObject)[0]["name"])
        // She sends it with the label alone (no coin number, pictures, place or clue): she is told to fill them in, and nothing is dropped.
        Thread.sleep(1000) // the buttons take one tap in 800 ms of the clock
        assertTrue(drop.binding.commitBnt.isShown && drop.binding.commitBnt.isEnabled)
        drop.binding.commitBnt.performClick()
        waitFor("told to fill it in") { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)?.text?.toString() == i18n("treasure_hunting_hide_18") }
        assertEquals(0, StubServer.coins.dropRecords(ann.id).size())
    }

    @Test
    fun aRefusedDropOpensFromHerRecordsAndGoesBackForReview() {
        val label = StubServer.coins.addLabel(JsonParser.parseString("{name: 'By the gate', latitude: '31.2305', longitude: '121.4738'}").asJsonObject)["id"] as Long
        val ann = People.signUp("+86-13901162001", "Ann")
        val base = System.getProperty("telnonor.server")
        val pictures = mapOf(0 to "$base/files/${StubServer.files.put("img", ByteArray(8))}", 1 to "$base/files/${StubServer.files.put("img", ByteArray(8))}")
        val drop = ReleaseGoldData("TH-162A", 121.4737, 31.2304, Clues(emptyMap(), pictures, mapOf(1 to mapOf("en" to "Under the bridge"))), arrayListOf(label))
        runBlocking { assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.Success) }
        // The reviewers refuse it.
        StubServer.coins.reviewDrop(StubServer.coins.dropRecords(ann.id)[0].asJsonObject.get("id").asLong, false, "Too far out")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/drop-treasure-record")
        waitFor("the drop records") { fm.fragments.any { it is ReleaseGoldMainFragment && it.isResumed } }
        val list = (fm.fragments.single { it is ReleaseGoldMainFragment } as ReleaseGoldMainFragment).binding.listView
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("her refused drop") { row()?.let { "TH-162A" in texts(it) } == true }
        row()!!.performClick()
        // Her drop opens as she sent it, to be sent again.
        fun page() = fm.fragments.filterIsInstance<ReleaseGoldFragment>().firstOrNull()?.takeIf { it.isResumed }
        waitFor("her drop") { page()?.binding?.let { it.editView.text.toString() == "TH-162A" && it.commitBnt.textView.text.toString() == i18n("treasure_hunting_button_resubmit") } == true }
        val b = page()!!.binding
        assertEquals(listOf("By the gate"), texts(b.tagList.getChildAt(0)))
        assertTrue(b.commitBnt.isShown && b.commitBnt.isEnabled)
        b.commitBnt.performClick()
        waitFor("her drop under review again") { StubServer.coins.dropRecords(ann.id).size() == 2 && page() == null }
        assertEquals(listOf(0, 2), StubServer.coins.dropRecords(ann.id).map { it.asJsonObject.get("reviewState").asInt })
    }

    /** Ann, whom staff let drop coins, by Fragrant Hills Park on her home map, 8 km from the Summer Palace. */
    private fun dropperOnHerMap(phone: String): FragmentManager {
        StubServer.content.grant(People.signUp(phone, "Ann").id, 4)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9880; longitude = 116.1900; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        // Her map and its pages read her right to drop coins from the config the start fetches.
        waitFor("the home map and her config") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.config?.auth?.contains(4) == true }
        return fm
    }

    private fun baiduMap(mapView: View) = generateSequence(mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map

    /** How many outlines on [mapView]'s map go round a point as a park's grounds do, 600 m across (a coin's area is 200 m). */
    private fun outlinesRound(mapView: View, lat: Double, lng: Double): Int {
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(baiduMap(mapView)) as List<*>
        @Suppress("UNCHECKED_CAST")
        fun corners(p: Any?) = Polygon::class.java.getDeclaredField("points").apply { isAccessible = true }.get(p) as List<LatLng>
        return overlays.filterIsInstance<Polygon>().map(::corners)
            .count { c -> c.minOf { it.latitude } < lat && c.maxOf { it.latitude } > lat && c.minOf { it.longitude } < lng && c.maxOf { it.longitude } > lng &&
                c.maxOf { it.latitude } - c.minOf { it.latitude } > 0.005 }
    }

    @Test
    fun pickingThePlaceShowsTheAreasRoundHer() {
        val fm = dropperOnHerMap("+86-13900000433")
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/drop-treasure-record")
        waitFor("the drop records") { fm.fragments.any { it is ReleaseGoldMainFragment && it.isResumed } }
        (fm.fragments.single { it is ReleaseGoldMainFragment } as ReleaseGoldMainFragment).binding.addBnt.performClick()
        waitFor("the drop page") { fm.fragments.any { it is ReleaseGoldFragment && it.isResumed } }
        (fm.fragments.single { it is ReleaseGoldFragment } as ReleaseGoldFragment).binding.loctionRootView.performClick()
        waitFor("the map to pick on") { fm.fragments.any { it is ReleaseGoldMapSelectFragment && it.isResumed } }
        val page = fm.fragments.single { it is ReleaseGoldMapSelectFragment } as ReleaseGoldMapSelectFragment
        waitFor("the park's outline") { outlinesRound(page.mBinding.mapView, 39.9906, 116.1880) == 1 }
        assertEquals(0, outlinesRound(page.mBinding.mapView, 39.9999, 116.2755))
    }

    @Test
    fun herHomeMapsFenceButtonOutlinesTheAreasRoundHer() {
        val fm = dropperOnHerMap("+86-13900000434")
        val mapPage = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        // The map has come to where she stands.
        waitFor("her place") { baiduMap(mapPage.mBinding.mapView).mapStatus.target.let { Math.abs(it.latitude - 39.988) + Math.abs(it.longitude - 116.19) < 0.02 } }
        val button = mapPage.requireView().findViewById<View>(MapR.id.img_fetch_coin_fence)
        waitFor("the fence button") { button.isShown && button.isEnabled }
        button.performClick()
        fun confirm() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
            ?.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight)
        waitFor("the question") { confirm()?.isShown == true }
        confirm()!!.performClick()
        waitFor("the park's outline") { outlinesRound(mapPage.mBinding.mapView, 39.9906, 116.1880) == 1 }
    }

    // In a sandbox of its own: in the shared one, after CoinsOnMapTest, her map never showed her waiting drops (found in CI order).
    @Test @Config(instrumentedPackages = ["io.telnonor.sandbox.waitingdrops"])
    fun herDropsWaitingForReviewShowOnHerMap() {
        val fm = dropperOnHerMap("+86-13901162008")
        // She dropped a coin a kilometre from where she stands, under review.
        val drop = ReleaseGoldData("TH-162W", 116.2000, 39.9990, Clues(emptyMap(), emptyMap(), mapOf(1 to mapOf("en" to "By the gate"))), arrayListOf())
        runBlocking { assertTrue(TelnonorRepo.api.releaseGold(drop) is ApiResult.Success) }
        val mapPage = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(baiduMap(mapPage.mBinding.mapView)) as List<*>
        // The map shows it where its coordinates are on China's maps, some hundred metres off.
        fun waiting() = overlays.filterIsInstance<Marker>().any { Math.abs(it.position.latitude - 39.999) < 0.005 && Math.abs(it.position.longitude - 116.2) < 0.01 }
        // The map's settings: she turns on her coins waiting to be dropped, and goes back to the map.
        val button = mapPage.requireView().findViewById<View>(MapR.id.img_map_setting)
        waitFor("the settings button") { button.isShown && button.isEnabled }
        button.performClick()
        fun settings() = fm.fragments.filterIsInstance<MapSettingFragment>().firstOrNull()?.takeIf { it.isResumed }
        waitFor("her waiting coins' switch") { settings()?.binding?.switchShowWaitThrowCoin?.isShown == true }
        assertTrue(!waiting())
        (settings()!!.binding.switchShowWaitThrowCoin as ViewGroup).getChildAt(0).performClick()
        waitFor("the switch on") { settings()!!.binding.switchShowWaitThrowCoin.getCurrentState() }
        settings()!!.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("her waiting coin on the map") { settings() == null && waiting() }
    }
}
