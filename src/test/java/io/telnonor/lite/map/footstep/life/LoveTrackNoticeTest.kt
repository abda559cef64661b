package io.telnonor.lite.map.footstep.life

import android.Manifest
import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.modules.map.databinding.FragmentLifeLoveTrackIntroBinding
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.nav.NavService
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

/** Job 24: with no photos to build her footprints from, the love track's empty page sends the user's lover a notice to add theirs. */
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
        StubServer.memorials.bindLovers(ann.id, ben.id, System.currentTimeMillis() - 86_400_000L * 100)
        // Ann lets the app read her photos and where they were taken; the phone has none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_MEDIA_LOCATION,
        )

        val fm = MainScreen.open().supportFragmentManager
        // The love track's notice in the message centre opens the intro; she taps import.
        NavService.mapNav.openLifeLoveTrackIntro(ben.id, "message_notice")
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
