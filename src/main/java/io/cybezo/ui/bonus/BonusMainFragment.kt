package io.cybezo.ui.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.nav.CommonNavInterface
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.ViewPagerFragmentAdapter

/**
 * The bonus page that the link user-task-bonus opens (the Me page's daily card): the couple's daily tasks
 * (CouplesBonusFragment) and the lasting tasks (DailyBonusFragment), a tab each, opened at the tab the link names.
 */
@FragmentProvider(link = [CommonNavInterface.BONUS_LINK])
class BonusMainFragment : BaseSceneFragment() {

    @Param(name = CommonNavInterface.BONUS_LINK_INDEX)
    var bonusIndex = 0

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?) {
        mFlRootView = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        mRootView = mFlRootView
    }

    override fun initView() {
        super.initView()
        val tabs = TabLayout(requireContext())
        val pager = ViewPager(requireContext()).apply { id = View.generateViewId() }
        (mRootView as LinearLayout).apply {
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val from = autoFrom ?: ""
        pager.adapter = ViewPagerFragmentAdapter(childFragmentManager,
            listOf(CouplesBonusFragment.getInstall(from), DailyBonusFragment.getInstall(from)), listOf(i18n("Bonus_1"), i18n("Bonus_2")))
        tabs.setupWithViewPager(pager)
        pager.currentItem = bonusIndex
    }
}
