/*
 * Shows the modal opened by the vip/visitor_log link with the rainbow view and modal style 1;
 * handleData is empty and does not call super.
 */
package io.telnonor.lite.vip.fragment

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.modules.vip.databinding.VisitorLogBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.utwidget.utils.i18nArgs

@FragmentProvider(link = ["vip/visitor_log"])
class VipVisitorLogFra : BaseBindModalFragment<VisitorLogBinding>() {
    override var isShowRainbowView: Boolean = true
    override fun getLayout(): Int {
        return R.layout.visitor_log
    }

    override val mBaseModalStyle: Int = 1

    override fun initView() {
        super.initView()
        // The count text comes from the view_total_number string, formatted with the fixed
        // argument "20".
        binding.visitorCount.text = i18nArgs("view_total_number", "20")
    }

    override suspend fun handleData() {
    }
}
