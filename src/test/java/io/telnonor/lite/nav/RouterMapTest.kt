package io.telnonor.lite.nav

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import io.telnonor.lite.map.treasureHunt.test.TestFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.manager.NavManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterMapTest {

    @Test
    fun linkFromTheGeneratedTableOpensItsFragment() {
        // The app's start loaded the route tables; "th_test" comes from the table the processor
        // wrote over the built sources (Router_App_Impl).
        assertEquals(TestFragment::class.java, RouterMap.getFragmentClz("th_test"))
        assertNull(RouterMap.getFragment("no/such-link"))

        val fragment = RouterMap.getFragment("th_test") { putString("autoFrom", "test") }
        assertTrue(fragment is TestFragment)
        assertEquals("test", fragment!!.requireArguments().getString("autoFrom"))
    }

    // DataBindingUtil.bind finds no mapper for fragment_th_test until the map module's
    // DataBinderMapperImpl is in the build (it needs 75 *BindingImpl classes the tree lacks).
    @Ignore("needs io.telnonor.lite.modules.map.DataBinderMapperImpl in the build")
    @Test
    fun routedFragmentIsShownInTheActivity() {
        // An activity hosts routed fragments in one container through a NavManager over its
        // supportFragmentManager, as NavService.init does for MainActivity's nav_host_fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)

        NavManager(activity.supportFragmentManager, container.id)
            .navFragment(NavManager.getFragmentByLink("th_test")!!)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(container.id) is TestFragment)
        assertTrue(activity.findViewById<View>(R.id.btn_1).isShown)
        assertTrue(activity.findViewById<View>(R.id.banner_1).isShown)
    }
}
