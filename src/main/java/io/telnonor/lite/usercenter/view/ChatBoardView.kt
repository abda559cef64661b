/*
 * Shows a rounded card with a localized post count and opens ChatBoardFragment when tapped.
 * setData seeds the public count field from drawerData.post and registers three LiveEventBus
 * observers that keep it current. Report and delete events each subtract one from count, and
 * release-success events add one. Every change is pushed to the label through setCount. Taps are
 * throttled per view and lead to navigation only on the user's own card or when count is above
 * zero.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.databinding.ViewChatBoardBinding
import io.telnonor.lite.usercenter.ChatBoardFragment
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.utwidget.utils.i18nArgs

class ChatBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewChatBoardBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    var count = 0

    init {
        setRoundRect(this, 16f.dp)
    }

    fun setData(fragment: BaseFragment, drawerData: DrawerData, friendInfo: FriendInfo) {
        // drawerData.post!! throws if post is null, so callers must supply drawer data with a post
        // section.
        count = drawerData.post!!.count
        binding.tvPostCount.text = i18nArgs("common_bbs_num", 0)
        // Each observer uses this view as its lifecycle owner and prefix-decrements the shared
        // field, so the label shows the value after the change.
        LiveEventBus.get<Long>("KEY_BBS_REPORT").observe(this) {
            setCount(--count)
        }
        LiveEventBus.get<Long>("KEY_BBS_DELETE").observe(this) {
            setCount(--count)
        }
        LiveEventBus.get<Long>("KEY_BBS_RELEASE_SUCCESS").observe(this) {
            setCount(++count)
        }
        forbidSimulateClick(this)
        val clickView: View = this
        setOnClickListener {
            // 防止快速双击
            val currTime = System.currentTimeMillis()
            // Taps within 800 ms of the last recorded one are dropped; for example, a second tap
            // 500 ms later is ignored, but one 900 ms later passes. Checkable views skip the time
            // check.
            if (currTime - getLastClickTime(clickView) > 800 || clickView is Checkable) {
                setLastClickTime(clickView, currTime)
                // The card is always navigable on one's own profile, even at zero posts; on
                // another user's card it needs at least one post.
                if (UserCenter.getInstance(context)
                        .isSelf(friendInfo.userId) || count > 0
                ) {
                    Analyze.event("user_card_bbs")
                    fragment.navToFrag(ChatBoardFragment())
                }
            }
        }
        setCount(drawerData.post!!.count)
    }

    private fun setCount(count: Int) {
        // Only the displayed value is clamped; the field itself may go negative, for example 0
        // followed by a delete event leaves count at -1 and shows 0.
        val tCount = if (count < 0) 0 else count
        binding.tvPostCount.text = i18nArgs("common_bbs_num", tCount)
    }
}
