package io.telnonor.lite.map.main

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hivemq.client.mqtt.MqttClient
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.User
import io.cybezo.ui.im.IMChatFragment
import io.telnonor.lite.ad.SnowstormAdFra
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.marker.UserMarker
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.purchase.fragment.VipIntroductionFra
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Boxes
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config

/**
 * Friends who reported where they are show on the home map with their names, a stranger who reported does not,
 * and a friend's new report, published by their phone over the broker, moves their marker.
 */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own (see ShowAddressTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.friendsonmap"])
@OptIn(ExperimentalSerializationApi::class)
class FriendsOnMapTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun at(lat: Double, lng: Double, battery: Int, ago: Long = 0) =
        ProtoBuf.encodeToByteArray(Report(latitude = lat, longitude = lng, battery = battery, dataTime = System.currentTimeMillis() - ago))

    /** [user]'s phone publishes [report] on its geo topic, as its location connection does. */
    private fun publish(user: User, report: ByteArray) {
        val (host, port) = System.getProperty(StubBroker.PROPERTY)!!.split(":")
        val phone = MqttClient.builder().useMqttVersion5().identifier("${user.id}_location").serverHost(host)
            .serverPort(port.toInt()).sslWithDefaultConfig().buildBlocking()
        phone.connect()
        phone.publishWith().topic("g/u/p/${user.id}").retain(true).payload(report).send()
        phone.disconnect()
    }

    /** Ann and her friend Ben sign up by their phones; his phone reports [report] (3 km east of where her map opens, unless told). */
    private fun annAndBen(annPhone: String, benPhone: String, report: ByteArray = at(30.2700, 120.1750, 64)): Pair<User, User> {
        val ann = People.signUp(annPhone, "Ann")
        val ben = People.signUp(benPhone, "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.positions.report(ben.id, report)
        return ann to ben
    }

    /** [user]'s phone lets the app locate her and has a fix at ([lat], [lng]); she opens the app on its home map. */
    private fun openMap(user: User, lat: Double = 30.2700, lng: Double = 120.1450): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        People.use(user)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        waitFor("the home map") { screen.supportFragmentManager.fragments.any { it is MapMainFragment && it.isResumed } }
        return screen
    }

    @Test
    fun reportedFriendsShowOnTheHomeMap() {
        val eva = People.signUp("+86-13900000141", "Eva")
        val gus = People.signUp("+86-13900000142", "Gus")
        val ida = People.signUp("+86-13900000143", "Ida")
        val zed = People.signUp("+86-13900000144", "Zed")
        StubServer.im.befriend(eva.id, gus.id)
        StubServer.im.befriend(eva.id, ida.id)
        // Their phones report where they are in Hangzhou; Zed is no friend of Eva's.
        StubServer.positions.report(gus.id, at(30.2741, 120.1551, 64))
        StubServer.positions.report(ida.id, at(30.2590, 120.1300, 12))
        StubServer.positions.report(zed.id, at(30.2650, 120.1400, 90))

        // Eva's phone has a fix nearby; she opens the app.
        val fm = openMap(eva).supportFragmentManager
        // The people the map's marker layer holds (alone or in a cluster); the placeholder layout gives the layer no size, so
        // its markers, not its on-screen children, are what the map shows.
        val layer = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
        fun onMap(): Map<String, MarkerDataNew> = layer.getAdapter()!!.items.values
            .flatMap { it.userDataList ?: listOf(it) }.filter { it.userData != null }.associateBy { it.userData!!.nickname }
        waitFor("Gus and Ida on the map") { onMap().keys.containsAll(listOf("Gus", "Ida")) }
        assertEquals(64, onMap()["Gus"]!!.userData!!.battery)
        assertFalse("Zed" in onMap())

        // Gus moves on: his phone publishes the new position on its geo topic, as its location connection does.
        publish(gus, at(30.2900, 120.1700, 60))
        // His marker moves to where the map shows that position.
        val there = runBlocking { MapUtils.getShowLatLng(30.2900, 120.1700) }
        waitFor("Gus's marker to move") { onMap()["Gus"]?.latLng?.lat == there[0] }
        assertEquals(there[1], onMap()["Gus"]!!.latLng.lng, 1e-9)
    }

    /** Ann's home map greets her in its title with the greeting operators set, for as long as they set it to show. */
    @Test
    fun theMapsTitleGreetsHer() {
        StubServer.content.greet("Good morning, explorer", 3000)
        val ann = People.signUp("+86-13900000147", "Ann")
        val fm = openMap(ann).supportFragmentManager
        val title = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.layoutMapTitleInfo.binding.tvWelcome
        waitFor("the greeting") { title.isShown && title.text.toString() == "Good morning, explorer" }
        waitFor("the greeting to give way") { !title.isShown }
    }

    /** She taps Ben's marker where her home map shows it. */
    private fun tapBen(screen: MainActivity, name: String = "Ben"): MapMainFragment {
        val page = screen.supportFragmentManager.fragments.single { it is MapMainFragment } as MapMainFragment
        val layer = page.mBinding.markerWindowLayer
        fun ben() = (0 until layer.childCount).map { layer.getChildAt(it) }.filterIsInstance<UserMarker>()
            .firstOrNull { it.currData?.userData?.nickname == name }?.binding?.markerBg
        waitFor("Ben's marker shown") { ben()?.isShown == true }
        val (x, y) = IntArray(2).also { ben()!!.getLocationInWindow(it) }.let { it[0] + ben()!!.width / 2 to it[1] + ben()!!.height / 2 }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        return page
    }

    /** Ann taps her friend Ben's marker where her home map shows it: the title offers to call him, his card opens with the emoji slots and leads to their chat. */
    @Test
    fun tappingAFriendsMarkerOpensTheirCard() {
        val app = RuntimeEnvironment.getApplication()
        // Ben is 3 km east of her, far enough that his marker stands apart from hers.
        val (ann, _) = annAndBen("+86-13900000145", "+86-13900000146")
        val screen = openMap(ann)
        val fm = screen.supportFragmentManager
        val page = tapBen(screen)
        // His marker comes to the front with his name, and his card opens under it.
        val card = page.mBinding.emojiLayout
        waitFor("Ben's card") { "Ben" in texts(page.mBinding.focusMarkerLayer) && card.findViewById<View>(R.id.goChat)?.isShown == true }
        // The title offers to call him: its phone button opens her dialer on the number he signed up with.
        val dialer = ComponentName("dialer", "dialer.Dial")
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(dialer); addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") }) }
        val call = page.mBinding.layoutMapTitleFunc.binding.imgPhoneUser
        waitFor("the phone button") { call.isShown && call.isEnabled }
        call.performClick()
        assertEquals("tel:+86-13900000146", generateSequence { shadowOf(app).nextStartedActivity }.last { it.action == Intent.ACTION_DIAL }.data.toString())
        // The card pages through the walkie-talkie and the server's emoji slots, a dot each; a swipe shows the first slot's emojis.
        waitFor("the card's pages") { card.findViewById<ViewGroup>(R.id.pontLay).childCount == 1 + Boxes.SLOTS.size }
        val pages = card.findViewById<RecyclerView>(R.id.emojiRv).apply { scrollBy(width, 0) }
        waitFor("the first slot's emojis") { pages.children.any { it.findViewById<ViewGroup>(R.id.page).run { isShown && childCount == Boxes.SLOTS[0].second.size } } }
        // Its message button opens their chat.
        card.findViewById<View>(R.id.goChat).performClick()
        waitFor("the chat with Ben") { fm.fragments.any { it is IMChatFragment && it.view?.let { v -> "Ben" in texts(v) } == true } }
    }

    /**
     * Staff run the snowstorm promotion (up to twice a day): Ann taps her friend Ben's marker, the snowstorm comes
     * over her map, and its button takes her to the offer staff link it to. Its own sandbox: the app shows it once a
     * process, and a tap with no promotion running keeps it off for the day.
     */
    @Test @Config(instrumentedPackages = ["io.telnonor.sandbox.snowstorm"])
    fun aSnowstormPromotionComesWithAFriendsTap() {
        StubServer.content.appConfig.add("adStormConfig", JsonObject().apply {
            addProperty("show", true); addProperty("time", 2); addProperty("jumpUrl", "https://www.app-link.example/app/vip-product-list?from=snowstorm")
        })
        try {
            val (ann, _) = annAndBen("+86-13901182001", "+86-13901182002")
            val screen = openMap(ann)
            val fm = screen.supportFragmentManager
            // Her tap reads the promotion from the config the start fetches.
            waitFor("the promotion's config") { ConfigUtil.config?.adStormConfig != null }
            tapBen(screen)
            fun button(): View? = fm.fragments.filterIsInstance<SnowstormAdFra>().firstOrNull()?.view?.findViewById<View>(io.telnonor.lite.modules.user.R.id.downloadBtn)
            // The snowstorm goes once its frames have played (two, as its placeholder art has them): she taps it as it
            // shows, the main thread's work run a task at a time.
            val end = System.currentTimeMillis() + 40_000
            while (button()?.isShown != true) {
                assertTrue("timed out waiting for the snowstorm", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).runOneTask()
            }
            button()!!.performClick()
            waitFor("the offer staff link to") { fm.fragments.any { it is VipIntroductionFra && it.isResumed } }
            assertEquals(1, ConfigUtil.getBlizzardAdShowCount())
        } finally {
            StubServer.content.appConfig.remove("adStormConfig")
        }
    }

    /** Ann taps Ben's marker: the title gives the weather where he is, as the weather provider last reported it for his district, and the public place he stays at. */
    @Test
    fun aTappedFriendsTitleGivesHisWeather() {
        // Ben is at the Summer Palace, 3 km east of her; it is 12 °C there and 3 °C in the city at large.
        val (ann, _) = annAndBen("+86-13900000391", "+86-13900000392", at(39.9999, 116.2755, 64))
        StubServer.places.weather("Haidian District", 285.15, 800, "01d", 28800)
        StubServer.places.weather("Beijing", 276.15, 800, "01d", 28800)
        val screen = openMap(ann, 39.9999, 116.2405)
        val title = tapBen(screen).mBinding.layoutMapTitleInfo
        waitFor("his weather") { "12.0°C" in texts(title) }
        // He stays at the Summer Palace: its name shows over her map.
        waitFor("his place's name") { title.findViewById<android.widget.TextView>(io.telnonor.lite.modules.map.R.id.tv_place_name)?.takeIf { it.isShown }?.text == "Summer Palace" }
    }

    /** Ben stands a few steps from Cid: the marker partly under the other's shrinks to his small icon, which Ann sees. */
    @Test
    fun aFriendPartlyCoveredShowsHisSmallIcon() {
        val ann = People.signUp("+86-13900000163", "Ann")
        listOf(People.signUp("+86-13900000164", "Ben") to 120.1750, People.signUp("+86-13900000165", "Cid") to 120.1877).forEach { (f, lng) ->
            StubServer.im.befriend(ann.id, f.id)
            StubServer.positions.report(f.id, at(30.2700, lng, 64))
        }
        val fm = openMap(ann).supportFragmentManager
        val layer = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
        fun small() = layer.children.filterIsInstance<UserMarker>().firstOrNull { it.currData?.currState == 4 }
        waitFor("a friend's marker in its small state") { small() != null }
        waitFor("his small icon shown") { small()!!.binding.markerSmallIv.isShown }
    }

    /** Ben walks away from Cid, whose marker was partly under his: Cid's marker comes back whole, his avatar shown and tapped to his card. */
    @Test
    fun aFriendNoLongerCoveredComesBackWhole() {
        val ann = People.signUp("+86-13901183001", "Ann")
        val friends = listOf(People.signUp("+86-13901183002", "Ben") to 120.1750, People.signUp("+86-13901183003", "Cid") to 120.1877)
        friends.forEach { (f, lng) ->
            StubServer.im.befriend(ann.id, f.id)
            StubServer.positions.report(f.id, at(30.2700, lng, 64))
        }
        val screen = openMap(ann)
        val layer = (screen.supportFragmentManager.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
        fun marker(name: String) = layer.children.filterIsInstance<UserMarker>().firstOrNull { it.currData?.userData?.nickname == name }
        waitFor("a friend's marker in its small state") { friends.any { marker(it.first.profile.nickname)?.currData?.currState == 4 } }
        val (covered, other) = friends.map { it.first }.partition { marker(it.profile.nickname)!!.currData?.currState == 4 }.let { it.first.single() to it.second.single() }
        val name = covered.profile.nickname
        // The other walks 6 km north: his phone publishes the new position on its geo topic.
        publish(other, at(30.3250, 120.1750, 60))
        waitFor("$name's marker whole again") { marker(name)!!.run { currData?.currState != 4 && binding.avatarLayout.isShown && binding.markerBg.isShown } }
        val page = tapBen(screen, name)
        waitFor("$name's card") { name in texts(page.mBinding.focusMarkerLayer) && page.mBinding.emojiLayout.findViewById<View>(R.id.goChat)?.isShown == true }
    }

    /** Ben's phone no longer lets the app locate him: his app says so as his map opens, and Ann's map shows him as "no location". */
    @Test
    fun aFriendWhosePhoneCannotLocateHimShowsNoLocation() {
        val (ann, ben) = annAndBen("+86-13900000148", "+86-13900000149")
        // Ben opens his app with its location permission taken away.
        People.use(ben)
        MainScreen.open()
        waitFor("Ben's phone to tell the server") { StubServer.positions.friendsPositions(ann.id, JsonObject()).single().asJsonObject["allowed"].asBoolean.not() }
        signOut()
        val screen = openMap(ann)
        val page = tapBen(screen)
        waitFor("Ben shown with no location") { page.requireView().findViewById<View>(R.id.no_location_view)?.isShown == true }
    }

    /** Ben's phone can't locate him: Ann taps his marker's "no location" badge and asks him to turn it on; the ask is kept for the day. */
    @Test
    fun sheAsksAFriendWhoCannotBeLocatedToTurnItOn() {
        val app = RuntimeEnvironment.getApplication()
        val (ann, ben) = annAndBen("+86-13901161006", "+86-13901161007")
        StubServer.positions.allow(ben.id, JsonObject().apply { addProperty("allowed", false) }) // his phone's call
        val screen = openMap(ann)
        // He comes to the middle of her map; his marker takes the focus, with its badges.
        val page = tapBen(screen).requireView()
        fun markers(v: View): List<UserMarker> = if (v is UserMarker) listOf(v) else (v as? ViewGroup)?.children?.flatMap { markers(it) }?.toList().orEmpty()
        fun marker() = markers(page).firstOrNull { it.currData?.userData?.nickname == "Ben" && it.isZoomIn() && it.isShown }
        fun badge() = marker()?.binding?.notLocationLayout?.takeIf { it.isShown }
        fun ok() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<android.widget.TextView>(io.telnonor.lite.modules.common.R.id.tvOk)
        waitFor("his no-location badge") { badge() != null }
        badge()!!.performClick()
        waitFor("the ask to turn it on") { ok()?.text == io.cybezo.utwidget.utils.i18n("lbs_request_location_open") }
        ok()!!.performClick()
        waitFor("the ask kept") { StubServer.positions.wakeUps[ann.id to ben.id]?.keys == setOf(1) }
        val asked = System.currentTimeMillis()
        waitFor("a moment later") { System.currentTimeMillis() - asked > 2_000 } // her phone notes the ask when the server's answer comes
        waitFor("his badge again") { badge() != null }
        badge()!!.performClick()
        waitFor("the ask shown as sent") { ok()?.text == io.cybezo.utwidget.utils.i18n("common_request_sent") }
    }

    /** Ben froze his position for Ann and went on north: her map keeps him where he was when he froze it. */
    @Test
    fun aFriendWhoFrozeHisPositionStaysWhereHeFrozeIt() {
        val (ann, ben) = annAndBen("+86-13900000154", "+86-13900000155", at(30.2700, 120.1750, 64, ago = 120_000))
        // His ghost page's precise list freezes her (the call his phone makes), then his phone reports him 2 km north.
        StubServer.im.freeze(ben.id, ann.id, true)
        StubServer.positions.report(ben.id, at(30.2900, 120.1750, 60))
        val fm = openMap(ann).supportFragmentManager
        val layer = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
        fun ben() = layer.getAdapter()!!.items.values.flatMap { it.userDataList ?: listOf(it) }.firstOrNull { it.userData?.nickname == "Ben" }
        waitFor("Ben on the map") { ben() != null }
        val frozen = runBlocking { MapUtils.getShowLatLng(30.2700, 120.1750) }
        assertEquals(frozen[0], ben()!!.latLng.lat, 1e-9)
        assertEquals(frozen[1], ben()!!.latLng.lng, 1e-9)
    }

    /** Ben drives east of Ann as her map shows him; he freezes his position for her on his phone: his marker drops its moving tail, without a restart. */
    @Test
    fun aFriendWhoFreezesHisPositionWhileSheWatchesLosesHisTail() {
        val (ann, ben) = annAndBen("+86-13901187001", "+86-13901187002", ProtoBuf.encodeToByteArray(Report(latitude = 30.2700, longitude = 120.1750, battery = 64, speed = 10.0, dataTime = System.currentTimeMillis())))
        val fm = openMap(ann).supportFragmentManager
        val layer = (fm.fragments.single { it is MapMainFragment } as MapMainFragment).mBinding.markerWindowLayer
        fun ben() = layer.children.filterIsInstance<UserMarker>().firstOrNull { it.currData?.userData?.nickname == "Ben" }?.binding
        waitFor("Ben's marker with its moving tail") { ben()?.tailLayout?.isShown == true }
        // His ghost page's precise list freezes her (the call his phone makes); the server tells her phone.
        StubServer.im.freeze(ben.id, ann.id, true)
        waitFor("his marker without its tail") { ben()?.run { markerBg.isShown && !tailLayout.isShown } == true }
    }

    /** Ben doesn't share his position with Ann: she taps his marker and asks him to share it; the ask is locked for a day. */
    @Test
    fun sheAsksAFriendWhoDoesNotShareToShare() {
        // His phone reported a while before (her map keeps him at the last report before he stopped sharing: one in the
        // same millisecond is not before it, and he would be nowhere).
        val (ann, ben) = annAndBen("+86-13900000156", "+86-13900000159", at(30.2700, 120.1750, 64, ago = 120_000))
        // His ghost page puts her among those he doesn't share with (the call his phone makes).
        StubServer.locationPerms.set(ben.id, JsonObject().apply { add("userIds", JsonArray().apply { add(ann.id) }); addProperty("locationAuthType", 4) })
        val screen = openMap(ann)
        val page = tapBen(screen)
        fun view() = page.requireView().findViewById<View>(R.id.no_share_location_view)
        waitFor("the page saying Ben doesn't share") { view()?.isShown == true && "lbs_location_forbidden_title" in texts(view()!!) }
        val invite = view()!!.findViewById<View>(R.id.btn_invite)
        waitFor("the ask button") { invite.isShown && invite.isEnabled }
        invite.performClick()
        waitFor("her ask kept and its button locked") { StubServer.locationPerms.invitedAt(ann.id, ben.id) != null && !invite.isEnabled }
    }

    /** Ann has tapped Ben's marker; his phone reports him 200 m further north: his marker in front of her map goes up with him. */
    @Test
    fun aTappedFriendsMarkerFollowsHisNewReport() {
        val (ann, ben) = annAndBen("+86-13901190001", "+86-13901190002")
        val screen = openMap(ann)
        val page = tapBen(screen)
        fun ben() = page.mBinding.focusMarkerLayer.children.filterIsInstance<UserMarker>().firstOrNull { it.isShown && it.currData?.userData?.nickname == "Ben" }
        waitFor("Ben's marker in front") { ben() != null }
        // Where the map puts his new place, 200 m north of the old, and the old; his marker stands where the map puts him.
        fun onScreen(lat: Double) = PointD().also { p -> runBlocking { MapUtils.getShowLatLng(lat, 120.1750) }.let { page.viewModel.setScreenPointAndSizeInfo(LatAndLng(it[0], it[1]), p, null) } }
        waitFor("his marker where the map puts him") { ben()?.currData?.point?.y == onScreen(30.2700).y }
        val before = ben()!!.translationY
        publish(ben, at(30.2720, 120.1750, 60))
        val rise = onScreen(30.2700).y - onScreen(30.2720).y
        assertTrue(rise > 20)
        waitFor("his marker in front to go up with him") { ben()?.translationY?.let { Math.abs(before - it - rise) < 2 } == true }
    }

    /** Ben's phone found him asleep: Ann taps his marker, then the time he has slept under it, and asks to be told when he wakes. */
    @Test
    fun sheAsksToKnowWhenASleepingFriendWakes() {
        val app = RuntimeEnvironment.getApplication()
        val (ann, ben) = annAndBen("+86-13900000157", "+86-13900000158")
        StubServer.health.report(ben.id, JsonObject().apply { addProperty("zoneId", "Asia/Shanghai"); addProperty("mobileDecisionSleep", true) })
        val screen = openMap(ann)
        val page = tapBen(screen)
        // His marker comes to the front, asleep: she taps the time he has slept.
        fun ben() = page.mBinding.focusMarkerLayer.children.filterIsInstance<UserMarker>().firstOrNull { it.currData?.userData?.nickname == "Ben" }?.binding
        waitFor("Ben shown asleep") { ben()?.sleepTv?.isShown == true }
        ben()!!.sleepTv.performClick()
        fun pop() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the wake-up offer") { pop()?.let { "map_sleep_button" in texts(it) } == true }
        pop()!!.findViewById<View>(R.id.confirm_tv).performClick()
        waitFor("her ask kept") { ann.id in StubServer.health.watchers(ben.id) }
    }
}
