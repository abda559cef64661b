/*
 * Renders a rounded card that summarises who visited the user's profile, and opens the visitor
 * list when tapped. The init block gives all three avatar slots a grey stroke and a dark
 * background, so slots that setData never fills keep that placeholder look. setData reads the
 * visit record from DrawerData and writes the total count, adding an arrow drawable when there are
 * new records. It then shows the avatar row for members or a default block for non-members. Last,
 * it installs a debounced click listener that navigates and logs an analytics event.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.data.Visitor
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.ViewUserVisitorBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.utils.ext.formatNumberWithTwoDecimals
import io.cybezo.utwidget.utils.getDrawable
import io.cybezo.utwidget.utils.i18n

class VisitorView(context: Context, attrs: AttributeSet? = null) : BaseView(context, attrs) {

    private val binding =
        ViewUserVisitorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setRoundRect(16f.dp)
        binding.apply {
            ivVisitorAvatarOne.setAvatarStrokeColor(Color.parseColor("#767676"))
            ivVisitorAvatarTwo.setAvatarStrokeColor(Color.parseColor("#767676"))
            ivVisitorAvatarThree.setAvatarStrokeColor(Color.parseColor("#767676"))
            ivVisitorAvatarOne.mIvAvatar.setBackgroundColor(Color.parseColor("#272727"))
            ivVisitorAvatarTwo.mIvAvatar.setBackgroundColor(Color.parseColor("#272727"))
            ivVisitorAvatarThree.mIvAvatar.setBackgroundColor(Color.parseColor("#272727"))
        }
    }

    fun setData(fragment: BaseFragment, drawerData: DrawerData, friendInfo: FriendInfo) {
        // visitRecordInfo may be null; the count then falls back to 0L and no new-record drawable
        // is shown.
        val visitRecordInfo = drawerData.visitRecordInfo

//设置访问数量  共访问个数
        binding.tvVisitorCount.text =
            i18n("view_count_title") + ((visitRecordInfo?.totalVisitNum ?: 0L).formatNumberWithTwoDecimals())

        // Only an explicit true shows the arrow; null or false passes null, which clears any
        // drawable left from an earlier setData call.
        val rightDrawable =
            if (visitRecordInfo?.hasNewRecord == true) getDrawable(R.drawable.ic_user_card_visitor_log_num_up) else null

        binding.tvVisitorCount.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)

//设置头像
        if (!UserCenter.getInstance(context).isMember()) {
            // Non-members see only the default block, whatever the visit record holds.
            binding.lytVisitor.visibility = GONE
            binding.clVisitorLogDefault.visibility = VISIBLE
        } else {
            val visitor: List<Visitor>? = visitRecordInfo?.recentAccessed

            binding.lytVisitor.visibility = VISIBLE
            binding.clVisitorLogDefault.visibility = GONE

            // Slots are filled in list order, up to three; slots past the list's size are left as
            // the init block or an earlier call set them. For example, with two visitors, slots
            // one and two get a name, an avatar and a white stroke, while slot three stays grey.
            if (visitor?.isNotEmpty() == true) {
                if (visitor.isNotEmpty()) {
                    binding.ivVisitorAvatarOne.showAvatar(visitor[0].showName, visitor[0].avatar)
                    binding.ivVisitorAvatarOne.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
                }

                if (visitor.size >= 2) {
                    binding.ivVisitorAvatarTwo.showAvatar(visitor[1].showName, visitor[1].avatar)
                    binding.ivVisitorAvatarTwo.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
                }
                if (visitor.size >= 3) {
                    binding.ivVisitorAvatarThree.showAvatar(visitor[2].showName, visitor[2].avatar)
                    binding.ivVisitorAvatarThree.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
                }
            }

        }


        forbidSimulateClick()
        // Each setData call replaces the listener, so a click uses the friendInfo from the latest
        // call.
        val view: View = this
        // Ignore repeated clicks within 800 ms
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is stored on the view, so the window holds across clicks. Clicks at
            // 1000 ms and then 1700 ms: the second is dropped because 700 is not over 800. A view
            // that is Checkable passes on every tap.
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                NavService.commonNav.openVisitorList("user_card")
                val viewChange = if (friendInfo.viewChange) "yes" else "no"
                Analyze.event("user_card_view_info_click", hashMapOf("status" to viewChange)) //访客点击
            }
        }
    }

}
