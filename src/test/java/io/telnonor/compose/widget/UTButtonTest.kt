package io.telnonor.compose.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import io.telnonor.compose.widget.theme.TelnonorComposeWidgetTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * A screen puts the kit's UTButton into a ComposeView: the button shows its text in the style's
 * colours, and a tap reaches the screen's onClick; a double tap is taken once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UTButtonTest {

    @Test
    fun secondaryButtonShowsItsTextAndTakesATap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        val composeView = ComposeView(activity).apply {
            setContent {
                TelnonorComposeWidgetTheme {
                    UTButton(onClick = { clicks++ }, text = "Share", btnStyle = UTBtnStyle.STYLE_SECONDARY)
                }
            }
        }
        activity.setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ShadowLooper.idleMainLooper()

        val root = findComposeRoot(activity.window.decorView)
        assertNotNull("no compose root in the view tree", root)
        val button = root!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { it.config.getOrNull(SemanticsProperties.Role) != null }
        assertEquals(listOf("Share"), button.config[SemanticsProperties.Text].map { it.text })

        // Drawn: the secondary fill (#272727) with light text on it.
        val bitmap = Bitmap.createBitmap(composeView.width, composeView.height, Bitmap.Config.ARGB_8888)
        composeView.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/UTButton.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertTrue("no secondary fill drawn", pixels.count { it == 0xFF272727.toInt() } > pixels.size / 4)
        assertTrue("no text drawn", pixels.count { android.graphics.Color.red(it) > 200 && android.graphics.Color.green(it) > 200 } > 20)

        // A person taps the middle of the button.
        tap(composeView, button)
        assertEquals(1, clicks)
        // A second tap at once (a double tap) is taken as one; a tap a moment later counts again.
        tap(composeView, button)
        assertEquals(1, clicks)
        Thread.sleep(550)
        tap(composeView, button)
        assertEquals(2, clicks)
    }

    @Test
    fun fullWidthButtonWithATopMarginKeepsItsHeightAndSpansTheRow() {
        // As a settings page lays out its button: 32dp above it, the full width of the page.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val composeView = ComposeView(activity).apply {
            setContent {
                TelnonorComposeWidgetTheme {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        UTButton(onClick = { }, text = "Plain", btnStyle = UTBtnStyle.STYLE_SECONDARY)
                        UTButton(onClick = { }, text = "Wide", btnStyle = UTBtnStyle.STYLE_SECONDARY,
                            modifier = Modifier.padding(top = 32.dp).fillMaxWidth())
                    }
                }
            }
        }
        activity.setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ShadowLooper.idleMainLooper()

        val buttons = findComposeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) != null }
            .associateBy { node -> node.config[SemanticsProperties.Text].single().text }
        val plain = buttons.getValue("Plain").boundsInRoot
        val wide = buttons.getValue("Wide").boundsInRoot
        // The margin stays outside the button: it is as tall as the plain one, and as wide as the page.
        assertEquals(plain.height, wide.height, 0.5f)
        assertEquals(composeView.width.toFloat(), wide.width, 0.5f)
    }

    private fun tap(view: View, node: SemanticsNode) {
        val bounds = node.boundsInRoot
        val x = bounds.center.x
        val y = bounds.center.y
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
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
