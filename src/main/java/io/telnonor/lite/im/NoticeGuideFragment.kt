/*
 * Shows a prompt asking the user to turn on notifications, with one choice to dismiss it and one
 * to open the system notification settings. It is reached through its route link or through
 * startNoticeGuideFragment, which passes the source as "fromType". Each choice logs a
 * "notification_action" event with the source and the action, then closes the fragment.
 */
package io.telnonor.lite.im

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentNoticeGuideBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.utils.NotificationUtils

@FragmentProvider(link = ["im/notice_guide_fragment"])
class NoticeGuideFragment : BaseTelnonorFragment<FragmentNoticeGuideBinding>() {
    companion object {
        fun startNoticeGuideFragment(baseFragment: BaseFragment, fromType: String) {
            // Navigates to a new instance whose arguments carry fromType under the key "fromType".
            baseFragment.navToFrag(NoticeGuideFragment()) {
                putString(
                    "fromType", fromType
                )
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_notice_guide

    override fun initListener() {
        super.initListener()
        // This event is logged when the listeners are set up, so it fires each time initListener
        // runs.
        Analyze.event("notification_popup")
        mBinding.tvLater.apply {
            forbidSimulateClick()
            singleClick {
                Analyze.event(
                    "notification_action",
                    mapOf("from" to autoFrom.toString(), "action" to "later")
                )
                finish()
            }
        }
        mBinding.toSetting.apply {
            forbidSimulateClick()
            singleClick {
                // If the fragment has no context, this tap does nothing: it opens no settings,
                // logs no event and does not close.
                this@NoticeGuideFragment.context?.let { context ->
                    NotificationUtils.goToSetting(context = context)
                    Analyze.event(
                        "notification_action",
                        mapOf("from" to autoFrom.toString(), "action" to "go_to_setting")
                    )
                    // The fragment closes right after the settings screen is requested.
                    finish()
                }

            }
        }
    }
}
