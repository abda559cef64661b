/*
 * Plays a completion animation at 15 fps from frame 0. When the animation finishes, onComplete is
 * posted to the UI thread through the activity.
 */
package io.telnonor.lite.permission

import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentCommonPermissionCompleteLayoutBinding

/**
 *
 * Description: 授权完成
 */
class CommonPermissionCompleteFragment :
    BaseTelnonorFragment<CommonFragmentCommonPermissionCompleteLayoutBinding>() {
    var onComplete: (() -> Unit)? = null
    private val TAG: String = "CommonPermissionCompleteFragment"

    override fun getLayout(): Int {
        return R.layout.common_fragment_common_permission_complete_layout
    }

    override fun initView() {
        super.initView()

        // Registered before play so the finish is not missed. runOnUiThread makes the host
        // callback run on the main thread, whichever thread the view reports from. requireActivity
        // throws if the fragment is detached by then.
        mBinding.mUTFrameAnimView.setFinishCallback {
            requireActivity().runOnUiThread {
                onComplete?.invoke()
            }
        }
        mBinding.mUTFrameAnimView.fps = 15
        mBinding.mUTFrameAnimView.setAnimName("location_anim")
        mBinding.mUTFrameAnimView.play(0)
    }
}
