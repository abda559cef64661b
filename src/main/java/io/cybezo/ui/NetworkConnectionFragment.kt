/*
 * Displays a network error screen with a localized title bar and closes when that bar's left
 * action is clicked; callers open it through the companion helper, which navigates from a given
 * fragment.
 */
package io.cybezo.ui

import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNetworkConnectionBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.utwidget.utils.i18n

class NetworkConnectionFragment : BaseBindModalFragment<FragmentNetworkConnectionBinding>() {

    override val mBaseModalStyle: Int
        get() = 5


    override fun getLayout(): Int = R.layout.fragment_network_connection

    override fun initView() {
        super.initView()
        KeyboardUtils.hideKeyboard(this.binding.networkConnectionTitle)
        // Pads the title bar by the status bar height and removes its left image, though the left
        // click still closes the screen.
        this.binding.networkConnectionTitle.setFullScreen(ImmersionBar.getStatusBarHeight(this))
        this.binding.networkConnectionTitle.setCenterTitle(i18n("common_network_error_title1"))
        this.binding.networkConnectionTitle.setLeftImg(null)
    }

    override fun initListener() {
        super.initListener()
        this.binding.networkConnectionTitle.setOnLeftClickListener {
            this.finish()
        }
    }

    companion object {
        /**
         * Creates a new instance on each call, so repeated calls push repeated screens.
         */
        fun openNetworkConnectionFragment(fragment: BaseFragment) {
            fragment.navToFrag(NetworkConnectionFragment())

        }
    }
}
