package io.telnonor.kbswitch

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.kbswitch.entity.JTPanelTriggerEntity
import io.telnonor.kbswitch.utils.JTKPSwitchConflictUtils
import io.telnonor.kbswitch.utils.KeyboardUtils
import io.telnonor.kbswitch.widget.JTPanelSwitchFrameLayout
import io.telnonor.kbswitch.widget.JTPanelSwitchRootFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A chat input wrapped the way the chat screen wraps it: the root layout listens for the keyboard,
 * the panel area below the input bar holds a sticker panel (its icon toggles back to the keyboard)
 * and a voice panel. The panel area takes the keyboard's place so the input bar does not jump.
 */
@RunWith(RobolectricTestRunner::class)
class PanelSwitchTest {

    private val display = ShadowDisplay.getDefaultDisplay()
    private val screenHeight = display.height

    /** The soft keyboard covers the bottom of the window: the visible frame shrinks by its height. */
    private fun keyboard(height: Int, root: View) {
        shadowOf(display).setHeight(screenHeight - height)
        root.requestLayout()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    @Test
    fun panelTakesTheKeyboardsPlaceAndGivesItBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val input = EditText(activity)
        val ivSticker = ImageView(activity).apply { id = View.generateViewId() }
        val ivVoice = ImageView(activity).apply { id = View.generateViewId() }
        val stickers = View(activity).apply { visibility = View.GONE }
        val voice = View(activity).apply { visibility = View.GONE }
        val panel = JTPanelSwitchFrameLayout(activity).apply {
            addView(stickers)
            addView(voice)
            visibility = View.GONE
        }
        val root = JTPanelSwitchRootFrameLayout(activity).apply {
            addView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(input)
                addView(ivSticker)
                addView(ivVoice)
                addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
        }
        activity.setContentView(root)
        val switched = mutableListOf<Pair<Int, Boolean>>()
        JTKPSwitchConflictUtils.attach({ view, enableInterrupt -> switched += view!!.id to enableInterrupt }, null, panel, input, null,
            JTPanelTriggerEntity(stickers, ivSticker, true),
            JTPanelTriggerEntity(voice, ivVoice, false))
        ShadowLooper.idleMainLooper()
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

        // The person taps the input and the keyboard opens: the panel area opens under it at the
        // keyboard's height (plus the navigation bar), kept as the default for next time.
        KeyboardUtils.showKeyboard(input)
        keyboard(300, root)
        val height = 300 + ImmersionBar.getNavigationBarHeight(activity)
        assertTrue(root.mIsKeyboardShowing)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(height, panel.layoutParams.height)
        assertEquals(height, KeyboardUtils.getDefKeyboardHeight(activity))

        // The sticker icon: the keyboard goes away, the sticker panel shows in its place at the
        // same height.
        ivSticker.performClick()
        assertFalse(imm.isSoftInputVisible)
        keyboard(0, root)
        assertFalse(root.mIsKeyboardShowing)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(height, panel.layoutParams.height)
        assertEquals(View.VISIBLE, stickers.visibility)
        assertEquals(View.GONE, voice.visibility)

        // The voice icon swaps the sub-panels only.
        ivVoice.performClick()
        assertEquals(View.VISIBLE, voice.visibility)
        assertEquals(View.GONE, stickers.visibility)

        // Back to stickers, then the sticker icon again (now a keyboard icon): the keyboard returns.
        ivSticker.performClick()
        ivSticker.performClick()
        assertTrue(imm.isSoftInputVisible)
        keyboard(300, root)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(listOf(ivSticker.id to true, ivVoice.id to true, ivSticker.id to true, ivSticker.id to false), switched)

        // The keyboard closes without a panel asked for: the panel area closes too.
        KeyboardUtils.hideKeyboard(input)
        keyboard(0, root)
        assertEquals(View.GONE, panel.visibility)
        assertEquals(0, panel.layoutParams.height)
    }
}
