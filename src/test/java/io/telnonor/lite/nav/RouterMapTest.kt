package io.telnonor.lite.nav

import io.telnonor.lite.map.treasureHunt.test.TestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
