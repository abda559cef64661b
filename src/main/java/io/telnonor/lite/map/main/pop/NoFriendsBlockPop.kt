/*
 * Shows a popup with three swipeable image-and-text pages, a page indicator and one button; the
 * back key does not close it. The constructor runs initUI, which loads the layout, binds the
 * views, fills the adapter and then sizes the indicator from the adapter's item count. The page
 * listener is registered in a posted task, keeps the indicator on the selected page, and is
 * removed in onDestroy. A button click that passes the 800 ms repeat check logs an analytics event
 * and opens add-friends navigation.
 */
package io.telnonor.lite.map.main.pop

import android.content.Context
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.main.adapter.LocalData
import io.telnonor.lite.map.main.adapter.NoFriendsBlockAdapter
import io.telnonor.lite.map.main.view.IndicatorView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

class NoFriendsBlockPop(context: Context) : BasePopupWindow(context) {
    private lateinit var viewPager: ViewPager2
    private lateinit var indicator: IndicatorView
    private lateinit var btn: UTButton
    private lateinit var rootView: ConstraintLayout

    private val adapter by lazy {
        NoFriendsBlockAdapter()
    }

    init {
        initUI()
        btn.forbidSimulateClick()
        btn.setOnClickListener {
            // Ignore repeated clicks within 800 ms (checkable views always pass)
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a click accepted at 1000 ms stores 1000, so a click at 1500 (difference
            // 500) is dropped. A click at 1900 (difference 900) is accepted. Dropped clicks do not
            // update the stored time.
            if (currentTimeMillis - btn.getLastClickTime() > 800L || btn is Checkable) {
                btn.setLastClickTime(currentTimeMillis)
                Analyze.event("no_friend_block_pop_action")
                NavService.appNav.startAddFriends(1, "roof")
            }
        }
    }

    private fun initUI() {
        setContentView(R.layout.fragment_no_friends_block)
        setBackground(0)
        setOverlayNavigationBarMode(805306368)
        // Turning off back-press handling means the back key does not close this popup.
        setBackPressEnable(false)
        // These lateinit views must be assigned before initList and initIndicator use them, or
        // reading them throws.
        viewPager = findViewById(R.id.view_pager)
        indicator = findViewById(R.id.indicator_view)
        btn = findViewById(R.id.btn)
        // initList must run first, because initIndicator reads the adapter's data size. With the
        // three items added here, the indicator gets size 3.
        initList()
        initIndicator()
    }

    private fun initList() {
        val list = arrayListOf<LocalData>()
        list.add(LocalData(R.drawable.img_no_friends_1, i18n("map_friends_alert_txt1")))
        list.add(LocalData(R.drawable.img_no_friends_2, i18n("map_friends_alert_txt2")))
        list.add(LocalData(R.drawable.img_no_friends_3, i18n("map_friends_alert_txt3")))
        viewPager.adapter = adapter
        adapter.setNewInstance(list)
    }


    private fun initIndicator() {
        indicator.setSize(adapter.data.size).build()
        // The callback property is declared below the init block, so it is still unassigned while
        // the constructor runs. Posting delays this read until construction has finished.
        viewPager.post {
            viewPager.registerOnPageChangeCallback(callback)
        }
    }

    /**
     * Passes the selected page index (0 to 2 here) to the indicator so the highlighted dot follows
     * swipes.
     */
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicator.changeSelected(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initIndicator so the pager stops calling back into the
        // destroyed popup.
        viewPager.unregisterOnPageChangeCallback(callback)
    }
}
