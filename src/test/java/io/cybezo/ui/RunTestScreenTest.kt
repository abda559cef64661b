package io.cybezo.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 93: the run test screen's buttons follow the run: start, then pause or stop; paused, resume or stop; stopped, start again. */
@RunWith(RobolectricTestRunner::class)
class RunTestScreenTest {
    private fun buttons(v: View): List<Button> = when (v) {
        is Button -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun buttonsFollowTheRun() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val all = buttons(activity.findViewById(android.R.id.content))
        val (start, pause, resume, stop) = all
        fun enabled() = all.filter { it.isEnabled }.map { it.text.toString() }
        assertEquals(listOf("开始"), enabled())
        start.performClick()
        assertEquals(listOf("暂停", "停止"), enabled())
        pause.performClick()
        assertEquals(listOf("恢复", "停止"), enabled())
        resume.performClick()
        assertEquals(listOf("暂停", "停止"), enabled())
        stop.performClick()
        assertEquals(listOf("开始"), enabled())
    }
}
