package io.cybezo.ui.planet

import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * All planets the user joined: a PlanetTypeListFragment in its joined mode under a title bar.
 */
class PlanetJoinedListFragment : BaseLayoutFragment() {

    override fun getLayout() = R.layout.fragment_planet_joined_list

    override fun initView() {
        super.initView()
        findViewById<UTTextView>(R.id.tv_title).text = i18n("common_planet_my_list")
        val listFragment = PlanetTypeListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(PlanetTypeListFragment.KEY_JOINED, true)
            }
        }
        FragmentUtils.add(childFragmentManager, listFragment, R.id.frame_planet_joined_list)
    }

    override fun initListener() {
        super.initListener()
        findViewById<android.view.View>(R.id.iv_close).singleClick {
            finish()
        }
    }

    companion object {
        fun open(fragment: BaseFragment) {
            fragment.navToFragWithAnimate(PlanetJoinedListFragment())
        }
    }
}
