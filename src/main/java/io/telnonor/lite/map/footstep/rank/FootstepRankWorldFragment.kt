/*
 * Shows a full-screen world footprint ranking with two tabs, countries then cities, built from the
 * location and FootstepRankBean in the fragment arguments. initView sizes the status bar spacer,
 * reads the arguments, creates one WorldCountryFragment and one WorldCityFragment with their lists
 * in argument bundles, then wires them into the ViewPager and tab layout. Both child pages report
 * their scroll state back through ScrollListener. This fragment shows the divider line only while
 * a list is scrolled away from its top. The status bar font is switched to light here and back to
 * dark in onDestroyView.
 */
package io.telnonor.lite.map.footstep.rank

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.footstep.listener.ScrollListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankWorldBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.map.FootstepRankBean
import io.cybezo.utwidget.utils.i18nArgs

class FootstepRankWorldFragment : BaseBindFragment<FragmentFootstepRankWorldBinding>(), ScrollListener {

    companion object {
        const val KEY_LOCATION = "key_location"
        const val KEY_RANK_DATA = "key_rank_data"
    }

    private val binding by lazy { mBinding }

    private var location: String? = null
    private var rankData: FootstepRankBean? = null

    private val mLog = CTLog("Map_Footstep_Rank_WorldFragment：")

    private var worldCountryFg: WorldCountryFragment? = null
    private var worldCityFg: WorldCityFragment? = null
    /**
     * Pages in tab order: index 0 is countries and index 1 is cities, matching the title array and
     * onPageSelected. The list stays empty when no rank data arrives.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun getLayout(): Int = R.layout.fragment_footstep_rank_world

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init()

        // The status bar spacer takes the status bar height. When BarUtils reports 0, 24f.toPX
        // is used so the spacer never collapses.
        val navH = BarUtils.getStatusBarHeight().let { if (it == 0) 24f.toPX else it }
        binding.statusBar.layoutParams =
            (binding.statusBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = navH
            }

        // With no arguments, location and rankData stay null, so no pages or adapter are set up.
        arguments?.let {
            location = it.getString(KEY_LOCATION)
            rankData = it.getParcelable(KEY_RANK_DATA)
            binding.placeTv.text = location
        }
        rankData?.let {
            // let is inline, so this return leaves initView itself when placeRankRes is an empty
            // list. No tabs are built and nightPlaceTv is left unset. A null placeRankRes does not
            // return, since null == true is false.
            if (it.placeRankRes?.isEmpty() == true) return
            // Added first, so it becomes tab 0.
            WorldCountryFragment().also {
                this.worldCountryFg = it
                fragments.add(it)
                // Makes this fragment the receiver of the page's scroll state, which drives
                // lineView.
                it.setScrollListener(this)
                val bundle = Bundle()
                bundle.putStringArrayList(WorldCountryFragment.KEY_DATA, rankData?.countryNames)
                it.arguments = bundle
            }
            WorldCityFragment().also {
                this.worldCityFg = it
                fragments.add(it)
                it.setScrollListener(this)
                val bundle = Bundle()
                bundle.putParcelableArrayList(WorldCityFragment.KEY_DATA, rankData?.placeRankRes)
                it.arguments = bundle
            }
            // A null nightCount shows as "0".
            binding.nightPlaceTv.text = (rankData?.nightCount ?: 0).toString()
            // Must run after both pages are added, because the adapter's count is read from
            // fragments.size.
            initViewPager()
        }

    }

    private fun initViewPager() {
        binding.run {
            viewPager.adapter = PagerAdapter()
            // Titles are matched to pages by position, so this order must follow the fragments
            // list. Null counts are formatted as 0.
            tabLayout.setViewPager(viewPager, arrayOf(
                "map_countries_count".i18nArgs(rankData?.countryCount ?: 0),
                "map_cities_count".i18nArgs(rankData?.cityCount ?: 0)
            ))
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {

                }

                // Re-reads the divider state from the newly shown list, because the last report
                // may have come from the other page. Position 0 is countries and every other
                // position is cities.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        worldCountryFg?.onChangeTab()
                    } else {
                        worldCityFg?.onChangeTab()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        // Clicks within 800 ms of the previous one are ignored
        val closeIv = binding.closeIv
        closeIv.forbidSimulateClick()
        closeIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with the last accepted click at 10000 ms, a click at 10500 gives 500, which
            // is not over 800, so it is ignored. A click at 10900 gives 900 and closes the page. A
            // Checkable view skips the time check.
            if (currentTimeMillis - closeIv.lastClickTime > 800L || closeIv is Checkable) {
                closeIv.lastClickTime = currentTimeMillis
                finish()
            }
        }
        val rootLayout = binding.rootLayout
        rootLayout.forbidSimulateClick()
        // Setting a listener makes the root clickable, so taps on empty areas are consumed here.
        // The handler only records the click time.
        rootLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rootLayout.lastClickTime > 800L || rootLayout is Checkable) {
                rootLayout.lastClickTime = currentTimeMillis
            }
        }
    }

    /**
     * Undoes initView's light status bar font when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
    }

    override fun onScroll(scroll: Boolean) {
        // scroll is true when the list can still move up, meaning it is not at its top. Visibility
        // is written only when it differs, so repeated scroll callbacks with the same state change
        // nothing.
        if (scroll != (binding.lineView.visibility == View.VISIBLE)) {
            binding.lineView.visibility = if (scroll) View.VISIBLE else View.GONE
        }
    }

    /**
     * Serves the prebuilt instances from fragments instead of creating pages, so getCount is 0
     * when none were built.
     */
    private inner class PagerAdapter :
        FragmentPagerAdapter(childFragmentManager) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }

}
