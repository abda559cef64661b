package io.telnonor.lite.map.footstep.life

import android.Manifest
import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.modules.map.databinding.FragmentLifeLoveTrackIntroBinding
import io.telnonor.lite.im.IMMgr
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMNoticeFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.sinkmodule.R as SinkR
import io.telnonor.lite.social.People.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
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

/** Her lover's invitation among her notices opens the love track; with no photos to build her footprints from, its empty page sends him a notice to add theirs. */
@RunWith(RobolectricTestRunner::class)
class LoveTrackNoticeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun emptyLifeFootprintAsksTheLover() {
        val ben = People.signUp("+86-13900000241", "Ben")
        val ann = People.signUp("+86-13900000242", "Ann")
        // A couple: friends who agreed to be each other's.
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.intimacies.ask(ben.id, ann.id, 0)
        StubServer.intimacies.answer(ann.id, ben.id, true)
        // Ben's empty love track asked her to add her footprints (the call his phone makes, as hers does below).
        People.use(ben)
        runBlocking { assertTrue(TelnonorRepo.api.sendLoveTrackNotice(hashMapOf("userId" to ann.id, "type" to 0L)) is ApiResult.Success) }
        People.use(ann)
        // Ann lets the app read her photos and where they were taken; the phone has none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_MEDIA_LOCATION,
        )

        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }
            v!!.performClick()
        }
        // Her chats, their notices, and the add button of Ben's invitation there open the love track's intro; she taps import.
        tap("the chat button") { fm.fragments.firstOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(R.id.btn_chat_msg) }
        tap("her notices") { fm.fragments.lastOrNull { it is IMConversationFragment }?.view?.findViewById<RecyclerView>(SinkR.id.clvList)?.let { l ->
            (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("common_notification_title") in texts(it) } }?.findViewById(SinkR.id.item_conv_notice_container) }
        tap("Ben's invitation") { fm.fragments.lastOrNull { it is IMNoticeFragment }?.view?.findViewById<RecyclerView>(SinkR.id.rv_list)?.let { l ->
            (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18nArgs("lovetrack_push_invite_title", "Ben") in texts(it) } }?.findViewById(SinkR.id.btn_action) }
        waitFor("the intro") { fm.fragments.any { it is LifeLoveTrackIntroFragment && it.view != null } }
        val intro = fm.fragments.single { it is LifeLoveTrackIntroFragment } as LifeLoveTrackIntroFragment
        (intro.mBinding as FragmentLifeLoveTrackIntroBinding).btnImport.performClick()
        waitFor("the footprint page") { fm.fragments.any { it is LifeFootstepFragment && it.view != null } }
        val page = fm.fragments.single { it is LifeFootstepFragment } as LifeFootstepFragment
        val empty = page.mBinding.layoutEmpty
        waitFor("the empty page") { empty.visibility == View.VISIBLE }
        empty.findViewById<View>(io.telnonor.lite.modules.common.R.id.btn_empty).performClick()

        waitFor("Ben's notice") { StubServer.loveTracks.noticesTo(ben.id).isNotEmpty() }
        val notice = StubServer.loveTracks.noticesTo(ben.id).single()
        assertEquals(ann.id, notice.from)
        assertEquals(0L, notice.type)
        waitFor("the page closed") { fm.fragments.none { it is LifeFootstepFragment } }
    }
}
