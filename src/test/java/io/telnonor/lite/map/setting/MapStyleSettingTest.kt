package io.telnonor.lite.map.setting

import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picking satellite hides light/dark; going back to a street map brings back the style picked before, also on the next visit. */
@RunWith(RobolectricTestRunner::class)
class MapStyleSettingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun streetMapKeepsTheStylePickedBeforeSatellite() {
        People.signUp("+86-13900000301", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        // She taps the settings button over her home map (again, if a tap came too soon after her last one).
        fun open(): MapSettingFragment {
            waitFor("the map settings") {
                if (fm.fragments.none { it is MapSettingFragment }) fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view
                    ?.findViewById<View>(R.id.img_map_setting)?.takeIf { it.isShown && it.isEnabled }?.performClick()
                fm.fragments.any { it is MapSettingFragment && it.isResumed }
            }
            return fm.fragments.single { it is MapSettingFragment } as MapSettingFragment
        }
        fun MapSettingFragment.picked() = with(binding) {
            listOf(tvLight, tvDark, tvAuto, tvStreet, tvSatellite).filter { it.isSelected }.map { it.id }
        }

        val page = open()
        assertEquals(listOf(page.binding.tvLight.id, page.binding.tvAuto.id), page.picked())
        page.binding.tvDark.performClick()
        page.binding.tvSatellite.performClick()
        assertEquals(View.GONE, page.binding.llTopTab.visibility)
        assertEquals(listOf(page.binding.tvSatellite.id), page.picked())
        page.binding.tvStreet.performClick()
        assertEquals(View.VISIBLE, page.binding.llTopTab.visibility)
        assertEquals(listOf(page.binding.tvDark.id, page.binding.tvStreet.id), page.picked())

        // The person leaves and comes back.
        page.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("the map again") { fm.fragments.none { it is MapSettingFragment } }
        val again = open()
        assertTrue(again !== page)
        assertEquals(listOf(again.binding.tvDark.id, again.binding.tvStreet.id), again.picked())
    }
}
