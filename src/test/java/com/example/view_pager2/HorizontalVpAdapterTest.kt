package com.example.view_pager2

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A horizontal pager given strings shows each string as its page, the second after a swipe to it. */
@RunWith(RobolectricTestRunner::class)
class HorizontalVpAdapterTest {
    @Test
    fun eachPageShowsItsString() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager2(activity).apply { adapter = HorizontalVpAdapter(listOf("north", "south")) }
        activity.setContentView(pager)
        ShadowLooper.idleMainLooper()
        fun shown() = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView as TextView).text.toString()
        assertEquals("north", shown())
        pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        assertEquals("south", shown())
    }
}
