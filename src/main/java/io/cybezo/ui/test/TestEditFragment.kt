/*
 * Modal bind fragment that shows fragment_test_edit_layout with modal style 4; initView only hands
 * off to the base class.
 */
package io.cybezo.ui.test

import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentTestEditLayoutBinding

class TestEditFragment : BaseBindModalFragment<FragmentTestEditLayoutBinding>() {

    override fun getLayout(): Int = R.layout.fragment_test_edit_layout

    // Modal style id understood by BaseBindModalFragment
    override val mBaseModalStyle: Int = 4

    /**
     * Lazy, so the navigation bar height is measured on first read rather than when the fragment
     * is constructed.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    override fun initView() {
        super.initView()
    }

}
