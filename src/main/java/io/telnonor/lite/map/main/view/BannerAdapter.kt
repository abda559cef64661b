/*
 * Feeds a ViewPager an endless run of banner images that repeat the entry list, and each image
 * passes its entry to itemClick when tapped. Pages are created on demand, and all of them are
 * rebuilt when updateData swaps in a new list.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.data.config.MainEntranceBean

class BannerAdapter(
    val context: Context,
    var list: List<MainEntranceBean>,
    private val itemClick: (MainEntranceBean) -> Unit
) : PagerAdapter() {

    private val log = CTLog(" BannerView-> ")
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        // Bigger than the number of actual pictures
        return Int.MAX_VALUE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imgView = AppCompatImageView(context)
        try {
            // Positions wrap around the list: with 3 entries, position 7 maps to the entry at
            // index 1. An empty list makes the modulo throw, the catch swallows it, and the
            // returned view is never added to the container.
            val mainEntranceBean = list[position % list.size]

            imgView.forbidSimulateClick()
            imgView.setOnClickListener {
                // Ignore repeated clicks within 800ms
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 800 ms of the last accepted one are ignored.
                if (currentTimeMillis - imgView.lastClickTime > 800L || imgView is Checkable) {
                    imgView.lastClickTime = currentTimeMillis
                    itemClick(mainEntranceBean)
                }
            }
            imgView.url(mainEntranceBean.url)
            container.addView(imgView)
        } catch (e: Exception) {
            // ignored
        }


        return imgView
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun updateData(list: List<MainEntranceBean>) {
        this.list = list
        // Pages that already exist are rebuilt, because getItemPosition returns POSITION_NONE.
        notifyDataSetChanged()
    }
}
