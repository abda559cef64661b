/*
 * Wraps IMChatBoardCellView in a RelativeLayout with its own avatar row. The cell's built-in
 * header is hidden once when the view is created. initAvatar fills the separate avatar, name, auth
 * badge and "me" tag from the same ChatBoardData. setData always passes the cell position 0 in
 * list mode, so media clicks report parentPosition 0.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.sinkmodule.databinding.ImItemChatBoardBinding
import io.cybezo.utwidget.utils.i18n

/**
 * 公示板 item
 */
class IMChatBoardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var chatBoardListener: IMChatBoardCellView.ChatBoardListener? = null
    private lateinit var binding: ImItemChatBoardBinding

    init {
        binding = ImItemChatBoardBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // The cell's setData fills layoutAvatar but never changes whether it is visible, so hiding
        // it once here lasts through every later setData.
        binding.viewCell.hideHeader()
        initUI()
    }

    private fun initUI() {

    }

    fun setData(data: ChatBoardData) {
        binding.viewCell.setData(data)
        initAvatar(data)
    }

    fun setListener(listener: IMChatBoardCellView.ChatBoardListener) {
        this.chatBoardListener = listener
        binding.viewCell.setListener(listener)
    }

    private fun initAvatar(item: ChatBoardData) {
        binding.run {
            // 1.设置头像相关
            ivAvatar.setImageResource(BusinessUtils.getAnonymAvatarImg(item.getGenderValue())) // 匿名头像
            // 2.设置匿名学校名称
            var schoolName = item.getSchoolName()
            tvName.text = BusinessUtils.getAnonymName(schoolName)
            // 3.设置学校认证
            ivAuth.setImageResource(BusinessUtils.getSchoolAuthImg(item.isSchoolAuthPass()))
            // The auth icon is hidden when the school name is null or blank, whatever
            // isSchoolAuthPass returns.
            ivAuth.isVisible = !schoolName.isNullOrBlank()
            // 4.设置当前发布内容是否是我晒出的
            tvTag.isVisible = item.isMe()
            tvTag.text = i18n("now_comments_me")
        }

    }
}
