/*
 * Shows a modal with two switches that control whether voice messages show their transcribed text
 * in single and group chats. initView sets each switch from its stored UserCenter flag, and
 * initListener then writes each change back to that flag and logs an analytics event.
 */
package io.cybezo.ui.mine

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentMessageSettingBinding
import io.cybezo.core.user.UserCenter

@FragmentProvider(link = ["mine_message_setting"])
class MessageSettingFragment : BaseBindModalFragment<FragmentMessageSettingBinding>() {

    override fun getLayout(): Int = R.layout.fragment_message_setting

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        if(UserCenter.singleChatShowAudioText) {
            binding.switchSinge.open()
        } else {
            binding.switchSinge.close(false)
        }
        if(UserCenter.groupChatShowAudioText) {
            binding.switchGroup.open()
        } else {
            binding.switchGroup.close(false)
        }
    }

    override fun initListener() {
        super.initListener()
        // The callback receives the switch's new on/off state, which is saved before the event is
        // sent.
        binding.switchSinge.addStateCallback {
            UserCenter.singleChatShowAudioText = it
            // For example, turning the switch on sends status "open" with page_name "message_set".
            val status = if(it) "open" else "close"
            Analyze.event("speech_to_text_switch", hashMapOf(
                "status" to status,
                "page_name" to "message_set"
            ))
        }

        // Follows the same flow as the single-chat switch, but stores the group flag under a
        // separate event name.
        binding.switchGroup.addStateCallback {
            UserCenter.groupChatShowAudioText = it
            val status = if(it) "open" else "close"
            Analyze.event("speech_to_text_group_switch", hashMapOf(
                "status" to status,
                "page_name" to "message_set"
            ))
        }
    }
}
