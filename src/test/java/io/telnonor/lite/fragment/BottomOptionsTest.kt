package io.telnonor.lite.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import io.telnonor.lite.nav.CommonNavInterface
import io.telnonor.lite.nav.NavService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A screen opens the generic option sheet (route bottom_options) through the common nav service;
 * the sheet lists the options, and a tap on one hands the choice back as the fragment result.
 */
@RunWith(RobolectricTestRunner::class)
class BottomOptionsTest {

    @Test
    fun optionTappedInTheSheetReachesTheOpener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NavService.init(activity.supportFragmentManager, android.R.id.content)
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(CommonNavInterface.BOTTOM_OPTIONS_RESULT, activity) { _, bundle ->
            result = bundle
        }

        NavService.commonNav.openBottomOptions(
            arrayListOf(BottomOption(1, "Newest first", true), BottomOption(2, "Oldest first", false)),
            resultType = "sort"
        )
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.last() is BottomOptionsFragment)

        val root = findComposeRoot(activity.window.decorView)
        assertNotNull("the sheet shows no compose content", root)
        val option = root!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).single {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Oldest first" } == true
        }
        option.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()

        assertNotNull("no result for the tapped option", result)
        assertEquals(2, result!!.getInt("selected_id"))
        assertEquals("Oldest first", result!!.getString("selected_text"))
        assertEquals("sort", result!!.getString("result_type"))
    }

    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findComposeRoot(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
