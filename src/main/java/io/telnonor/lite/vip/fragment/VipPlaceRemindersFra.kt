/*
 * Shows the modal opened by the vip/visitor_place_reminders link with only its layout, the rainbow
 * view and modal style 1; handleData is overridden empty and does not call super.
 */
package io.telnonor.lite.vip.fragment

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.modules.vip.databinding.PlaceRemindersBinding
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["vip/visitor_place_reminders"])
class VipPlaceRemindersFra : BaseBindModalFragment<PlaceRemindersBinding>() {
    override var isShowRainbowView: Boolean = true
    override fun getLayout(): Int {
        return R.layout.place_reminders
    }

    override val mBaseModalStyle: Int = 1

    override fun initView() {
        super.initView()
    }

    override suspend fun handleData() {
    }
}
