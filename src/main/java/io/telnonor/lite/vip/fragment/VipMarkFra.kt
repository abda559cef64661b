/*
 * Shows a modal, opened by the vip/mark link, that displays the current user's nickname in
 * superUserName after setting four text colors on it.
 */
package io.telnonor.lite.vip.fragment

import android.graphics.Color
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.modules.vip.databinding.VipMarkBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.core.user.UserCenter

@FragmentProvider(link = ["vip/mark"])
class VipMarkFra : BaseBindModalFragment<VipMarkBinding>() {
    override var isShowRainbowView: Boolean = true
    override fun getLayout(): Int {
        return R.layout.vip_mark
    }

    override val mBaseModalStyle: Int = 1

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
    }

    override suspend fun handleData() {
        super.handleData()

        binding.superUserName.setTextViewColor(
            Color.parseColor("#F46AF3"),
            Color.parseColor("#FD62AE"),
            Color.parseColor("#FE8855"),
            Color.parseColor("#F2E24D")
        )
        // Falls back to an empty string when there is no current user, profile or nickname.
        binding.superUserName.text =
            UserCenter.getInstance(requireContext()).currUser?.profile?.nickname ?: ""
    }
}
