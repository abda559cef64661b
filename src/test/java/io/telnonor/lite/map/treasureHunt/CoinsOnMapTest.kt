package io.telnonor.lite.map.treasureHunt

import android.Manifest
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.model.LatLng
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import android.widget.EditText
import android.widget.TextView
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.treasureHunt.cash.CashInfoFragment
import io.telnonor.lite.map.treasureHunt.cash.CashMainFragment
import io.telnonor.lite.map.treasureHunt.coin.CoinLoadFragment
import io.telnonor.lite.map.treasureHunt.view.ClueHintView
import io.telnonor.lite.map.treasureHunt.view.ClueView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The coins of the hunt running now that lie near a user show as markers on her home map, those far away don't;
 * the areas where the hunt's coins lie show too. The coin's marker is shown, and her tap on it opens the coin's page, from
 * which she redeems the coin she found: it becomes hers. Where staff show the areas the coins lie in, her tap outlines them.
 * A coin the organisers gave up shows on the map, its page saying why; a coin's page runs the lines staff put in its marquee.
 * A member unlocks the clue the organisers wrote for a coin; standing in a coin's circle, she spends a hunt card on halving it.
 */
@RunWith(RobolectricTestRunner::class)
class CoinsOnMapTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    /**
     * Ann (guides seen) opens her home map a hundred metres from the coin at [lat], [lng], sees it near her (in the hunt's
     * area, unless it is off the hunt) and taps it.
     */
    private fun tapCoinNearAnn(lat: Double, lng: Double, inArea: Boolean = true): FragmentManager {
        val app = RuntimeEnvironment.getApplication()
        // She has been through the hunt's guide video and guide before.
        KVUser.showThGuideVideo = true
        KVUser.showThGuide = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat - 0.001; longitude = lng - 0.001; accuracy = 20f; time = System.currentTimeMillis() })
        // The coin page's blurred backdrop draws anew each frame: frames run as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The coin shows as the map's marker and circle there (the map stand-in keeps what is drawn on it).
        val page = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val mapView = generateSequence<View>(page.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first()
        val map = mapView.map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        fun near(lat: Double, at: LatLng?) = at != null && Math.abs(at.latitude - lat) < 0.01
        waitFor("the coin near Ann") { overlays.filterIsInstance<Circle>().any { near(lat, it.center) && it.radius == 100 } }
        val coin = overlays.filterIsInstance<Marker>().single { near(lat, it.position) }
        assertTrue(coin.isVisible)
        assertFalse(overlays.any { near(39.9, (it as? Marker)?.position ?: (it as? Circle)?.center) })
        // The hunt's areas where its coins lie are drawn too, one round the near coin.
        @Suppress("UNCHECKED_CAST")
        fun corners(p: Polygon) = Polygon::class.java.getDeclaredField("points").apply { isAccessible = true }.get(p) as List<LatLng>
        if (inArea) waitFor("the near coin's area") { overlays.filterIsInstance<Polygon>().any { p -> corners(p).map { it.latitude }.let { it.min() < lat && it.max() > lat } } }

        // The map shows the coin's icon whole (standing on its point, raised by its offset), and she taps its middle.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val icon = coin.icon.field("bitmap") as Bitmap
        val p = map.projection.toScreenLocation(coin.position).apply { y -= coin.field("yOffset") as Int }
        assertTrue(p.x - icon.width / 2 >= 0 && p.x + icon.width / 2 <= mapView.width && p.y - icon.height >= 0 && p.y <= mapView.height)
        val (x, y) = IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - icon.height / 2 }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        // Her tap opens the coin's page.
        fm.executePendingTransactions()
        assertTrue(fm.fragments.any { it is CoinLoadFragment })
        return fm
    }

    private fun shown(fm: FragmentManager, page: Class<*>, id: Int) =
        fm.fragments.lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun aCoinNearAnnShowsOnHerMap() {
        val ann = People.signUp("+86-13900000371", "Ann")
        StubServer.coins.bindAccount(ann.id, "ann@pay")
        StubServer.coins.hide("N-371", "c1", 8.0, group = 1, lat = 30.2710, lng = 120.1460)
        StubServer.coins.hide("N-372", "c2", 9.0, group = 1, lat = 39.9, lng = 116.4)
        val fm = tapCoinNearAnn(30.2710, 120.1460)
        // She has found the coin: "find" on its page opens the cash-out page, where she types its number and code.
        waitFor("the find button") { shown(fm, CoinLoadFragment::class.java, R.id.btn_find) != null }
        shown(fm, CoinLoadFragment::class.java, R.id.btn_find)!!.performClick()
        waitFor("the cash-out page") { fm.fragments.any { it is CashMainFragment && it.isResumed } }
        val cash = fm.fragments.single { it is CashMainFragment }.requireView()
        cash.findViewById<EditText>(R.id.etNumber).setText("N-371")
        cash.findViewById<EditText>(R.id.etCode).setText("c1")
        // The page shows her bound payment account.
        waitFor("her account") { cash.findViewById<TextView>(R.id.tvBind).text.toString() == i18n("treasure_hunting_create_account_get") }
        shown(fm, CashMainFragment::class.java, R.id.btn)!!.performClick()
        waitFor("the coin hers") { StubServer.coins.records(ann.id).map { it["coinNo"] } == listOf("N-371") }
        // The page the redeem opens shows her coin under the payment's review.
        waitFor("her coin's review") {
            (fm.fragments.firstOrNull { it is CashInfoFragment } as CashInfoFragment?)?.takeIf { it.isResumed }?.binding
                ?.let { it.contentLayout.isShown && "N-371" in it.tvCoin.text.toString() } == true
        }
    }

    /** On a phone-sized screen: on the default one the placeholder map buttons cover the coin. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun sheReservesACoinAnnouncedAhead() {
        val ann = People.signUp("+86-13900000373", "Ann")
        val id = StubServer.coins.hide("N-373", "c3", 8.0, group = 1, lat = 31.2310, lng = 121.4740, reserveAt = System.currentTimeMillis() + 3_600_000)
        val fm = tapCoinNearAnn(31.2310, 121.4740)
        // The coin's page counts down to its drop; she reserves it to be told then.
        waitFor("the reserve button") { shown(fm, CoinLoadFragment::class.java, R.id.btn_subscribe) != null }
        shown(fm, CoinLoadFragment::class.java, R.id.btn_subscribe)!!.performClick()
        waitFor("her reservation") { shown(fm, CoinLoadFragment::class.java, R.id.btn_subscribed) != null }
        assertTrue(shown(fm, CoinLoadFragment::class.java, R.id.btn_subscribe) == null)
        assertTrue((StubServer.coins.detail(ann.id, id, StubServer.accounts)["coinInfoAppVo"] as Map<*, *>)["reserveCoin"] == true)
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun aCoinGivenUpShowsWhy() {
        People.signUp("+86-13900000375", "Ann")
        val id = StubServer.coins.hide("N-375", "c5", 8.0, group = 1, lat = 30.5930, lng = 114.3050)
        StubServer.coins.abandon(id, "The park closed for works")
        val fm = tapCoinNearAnn(30.5930, 114.3050, inArea = false)
        // Its page says the organisers gave it up, and why.
        waitFor("why it was given up") { fm.fragments.any { it is CoinLoadFragment && "The park closed for works" in People.texts(it.requireView()) } }
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun staffLinesRunOnACoinsPage() {
        People.signUp("+86-13900000376", "Ann")
        val id = StubServer.coins.hide("N-376", "c6", 8.0, group = 1, lat = 22.5430, lng = 114.0580)
        StubServer.coins.announce(id, "Look near the old gate")
        val fm = tapCoinNearAnn(22.5430, 114.0580)
        // The marquee of the coin's page runs staff's line after the hunt's own.
        waitFor("staff's line") { fm.fragments.any { it is CoinLoadFragment && "Look near the old gate" in People.texts(it.requireView()) } }
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun aTappedCoinOutlinesTheParkItLiesIn() {
        People.signUp("+86-13900000374", "Ann")
        StubServer.coins.showAreas(1, true)
        StubServer.coins.hide("N-374", "c4", 8.0, group = 1, lat = 39.9912, lng = 116.1885)
        val fm = tapCoinNearAnn(39.9912, 116.1885)
        val page = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val map = generateSequence<View>(page.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        @Suppress("UNCHECKED_CAST")
        fun lats(p: Polygon) = (Polygon::class.java.getDeclaredField("points").apply { isAccessible = true }.get(p) as List<LatLng>).map { it.latitude }
        // Fragrant Hills Park's grounds, 600 m across, round the coin (its own area is 200 m across).
        waitFor("the park's outline") { overlays.filterIsInstance<Polygon>().any { p -> lats(p).let { it.min() < 39.9906 && it.max() > 39.9912 && it.max() - it.min() > 0.005 } } }
        StubServer.coins.showAreas(1, false)
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun herHuntCardShrinksTheCircleSheStandsIn() {
        val ann = People.signUp("+86-13901212002", "Ann")
        // She checked in on the hunt's card page today: one hunt card.
        StubServer.coins.checkIn(ann.id, 1)
        val id = StubServer.coins.hide("N-378", "c8", 8.0, group = 1, lat = 34.2610, lng = 108.9420)
        val fm = tapCoinNearAnn(34.2610, 108.9420)
        // She walks into the coin's circle, and spends her card there on halving it.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 34.2612; longitude = 108.9421; accuracy = 20f; time = System.currentTimeMillis() })
        waitFor("her steps into the circle") { io.telnonor.lite.map.manager.UserLocationManager.get()?.currentLocation?.let { Math.abs(it.latitude - 34.2612) < 0.0001 } == true }
        waitFor("the shrink button") { shown(fm, CoinLoadFragment::class.java, R.id.btn_shrink) != null }
        shown(fm, CoinLoadFragment::class.java, R.id.btn_shrink)!!.performClick()
        waitFor("the circle halved") {
            org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)
                ?.text?.toString() == i18n("treasure_hunting_shrinking_1")
        }
        assertTrue(StubServer.coins.circle(id).third == 50)
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun aMemberUnlocksACoinsClue() {
        val ann = People.signUp("+86-13901162010", "Ann")
        // She paid for a month's membership; the organisers wrote a clue for a coin.
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonParser.parseString("{productId: 101}").asJsonObject).get("orderNo").asString)
        val id = StubServer.coins.hide("N-377", "c7", 8.0, group = 1, lat = 23.1290, lng = 113.2640)
        StubServer.coins.clue(id, "Behind the red bench")
        val fm = tapCoinNearAnn(23.1290, 113.2640)
        val window = fm.fragments.first().requireActivity().window.decorView
        fun find(v: View): ClueView? = v as? ClueView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun bar() = find(window)?.findViewById<View>(R.id.iv_bg)?.takeIf { it.isShown }
        waitFor("the clue bar") { bar() != null }
        bar()!!.performClick()
        // The clue is offered to members; she takes it.
        fun take() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.checkBnt)
        waitFor("the offer") { take()?.isShown == true }
        take()!!.performClick()
        waitFor("the clue") { People.texts(window).any { "Behind the red bench" in it } }
        // Over the clue, its hint label drops out as the clue's box comes in, then rises into view.
        fun hint(v: View): View? = (v as? ClueHintView)?.findViewById(R.id.tv_hint) ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { hint(g.getChildAt(it)) } }
        waitFor("the clue's box coming in") { hint(window)?.alpha == 0f }
        waitFor("the clue's hint") { hint(window)?.let { it.isShown && it.alpha == 1f } == true }
    }
}
