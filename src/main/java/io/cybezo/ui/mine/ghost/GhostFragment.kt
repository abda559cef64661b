package io.cybezo.ui.mine.ghost

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.GhostAppLayBinding
import io.cybezo.utwidget.utils.i18n

class GhostFragment : BaseBindModalFragment<GhostAppLayBinding>() {

    override val mBaseModalStyle: Int
        get() = 4

    private var tab0: View? = null
    private var tab1: View? = null
    private lateinit var mViewAdapter: PeoplePagerAdapter
    /**
     * The order matches the page order in PeoplePagerAdapter: precise first, then frozen.
     */
    private var mTabTexts = arrayOf(i18n("lbs_ghost_precise"), i18n("lbs_ghost_frozen"))

    override fun getLayout(): Int = R.layout.ghost_app_lay

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        mViewAdapter = PeoplePagerAdapter(childFragmentManager)
        binding.ghostPeoplePage.adapter = mViewAdapter
        // Links the TabLayout to the pager so that swiping and tab taps select the same position.
        binding.tabLay.setupWithViewPager(binding.ghostPeoplePage)

        // The listener below is added after the first tab is already selected, so the state for
        // tab 0 has to be applied by hand here.
        binding.ghostTabView.setTab(0)
        binding.hintMsg.text = i18n("lbs_ghost_precise_note")
        Analyze.openPage("precise_location_list")

        binding.tabLay.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as position 0.
                binding.ghostTabView.setTab(tab?.position ?: 0)

                if (tab?.position == 0) {
                    binding.hintMsg.text = i18n("lbs_ghost_precise_note")
                    Analyze.openPage("precise_location_list")
                } else {
                    binding.hintMsg.text = i18n("lbs_ghost_frozen_note")
                    Analyze.openPage("frozen_location_list")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override suspend fun handleData() {
    }

    /**
     * Both fragments are created once per adapter, and getItem returns those same instances. The
     * adapter uses childFragmentManager, so the pages belong to this modal.
     */
    private inner class PeoplePagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        val mFragments: List<Fragment> = listOf(
            PreciseFragment(), 
            FrozenFragment()
        )
        
        override fun getCount(): Int = mFragments.size

        override fun getItem(position: Int): Fragment = mFragments[position]
    }


}
