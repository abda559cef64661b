/*
 * Plays a frame animation once inside a modal that has no close button, and closes the modal when
 * the animation finishes. initView only calls startAnim, which configures the view before it
 * starts playback.
 */
package io.cybezo.ui.mine.user

import android.view.View
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSendAddFriendBinding

@Deprecated("使用SendAddFriendView                 LiveEventBus.get<Boolean>(EventKey.FRIEND_ADD_ANIMATION).post(true)")
class SendAddFriendFragment : BaseBindModalFragment<FragmentSendAddFriendBinding>() {
    override val mBaseModalStyle: Int = 5

    override fun getLayout(): Int = R.layout.fragment_send_add_friend

    override var isShowClose: Boolean = false

    override fun initView() {
        super.initView()

        startAnim()

    }


    private fun startAnim() {
        binding.mUTFrameAnimView.visibility = View.VISIBLE
        // The callback is registered before play, so completion is not missed; runOnUiThread
        // closes the modal on the main thread, and requireActivity throws if the fragment is
        // detached at that moment.
        binding.mUTFrameAnimView.setFinishCallback {
            requireActivity().runOnUiThread {
                closeModalFragment()
            }
        }
        // Frame rate and animation name are set before play(0) starts the animation.
        binding.mUTFrameAnimView.fps = 15
        binding.mUTFrameAnimView.setAnimName("location_anim")
        binding.mUTFrameAnimView.play(0)
    }

}
