/*
 * Renders a group call invitation card from an IM message. When constructed, it sizes itself to
 * fill its parent, inflates its layout and styles the embedded GroupAvatarView with fixed stroke,
 * radius, padding, size and text values. showGroupCallData then decodes the message content JSON
 * into ConvenerGroupMessageInfo. It copies the group avatar, group name, member count, convener
 * title and convener detail into the views.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewImGroupCallBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.data.im.message.ConvenerGroupMessageInfo
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18nArgs

class GroupCallView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Public, so the inflated child views can be reached from outside this class.
     */
    val mBinding: ViewImGroupCallBinding = DataBindingUtil.inflate(
        context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.view_im_group_call, this, true
    )

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.vChatGroupAvatar.setGroupAvatarStrokeWidth(1f)
        mBinding.vChatGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        // Clips the avatar view directly. setGroupAvatarRound is not called, so the avatar's own
        // large-image radius stays at its default of 8f.
        mBinding.vChatGroupAvatar.setRoundRect(8f.getToPX())
        mBinding.vChatGroupAvatar.setMembersAvatarRound(8f)
        // Padding must be set before the size, because setGroupAvatarSize subtracts the current
        // padding when sizing the two member images.
        mBinding.vChatGroupAvatar.setGroupPadding(2)
        mBinding.vChatGroupAvatar.setGroupAvatarSize(40)
        mBinding.vChatGroupAvatar.setNameTextSize(8f)

        mBinding.tvChatGroupName.setTextViewColor(
            Color.parseColor("#FFD600"),
            Color.parseColor("#F1201F"),
            Color.parseColor("#F302D0")
        )
        mBinding.btnChatGroupCallJoin.setRoundRect(8f.getToPX())
    }

    fun showGroupCallData(message: Message) {
        // If parsing or binding fails, the exception is swallowed and the views are cleared.
        try {
            // Gson maps the JSON in the message content onto ConvenerGroupMessageInfo. The group
            // and convener fields may be null, so they are read with safe calls below.
            Gson().fromJson(message.message.content, ConvenerGroupMessageInfo::class.java).apply {
                mBinding.vChatGroupAvatar.showGroupAvatar(
                    group?.groupAvatar,
                    group?.customAvatar
                )
                mBinding.tvChatGroupCallTitle.text = convener?.title
                mBinding.tvChatGroupCallContent.text = convener?.detail
                mBinding.tvChatGroupName.text = group?.groupName
                // The member count falls back to 0 when either group or userCount is null.
                mBinding.tvChatGroupCallMember.text = "circle_member".i18nArgs(group?.userCount ?: 0)
                // The detail line is hidden whenever the convener detail is null or empty.
                mBinding.tvChatGroupCallContent.visibility =
                    if (convener?.detail.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        } catch (e: Exception) {
            mBinding.tvChatGroupCallTitle.text = null
            mBinding.tvChatGroupCallContent.text = null
            mBinding.tvChatGroupCallContent.visibility = View.GONE
            mBinding.tvChatGroupName.text = null
            mBinding.tvChatGroupCallMember.text = null
            // With a null list and no custom avatar, both member images show the default icon.
            mBinding.vChatGroupAvatar.showGroupAvatar(null, null)
        }

    }

    private fun initEvent() {

    }

}
