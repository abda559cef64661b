/*
 * Shows the modal opened by the vip/visitor_hide link using the visitor_hide layout, the rainbow
 * view and modal style 1, with an empty handleData that does not call super.
 */
package io.telnonor.lite.vip.fragment

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.modules.vip.databinding.VisitorHideBinding
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["vip/visitor_hide"])
class VipVisitorHideFra : BaseBindModalFragment<VisitorHideBinding>() {
    override var isShowRainbowView: Boolean = true
    override fun getLayout(): Int {
        return R.layout.visitor_hide
    }

    override val mBaseModalStyle: Int = 1

    override fun initView() {
        super.initView()
    }

    override suspend fun handleData() {
    }
}
