package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.utils.TextViewUtils.Companion.setHighLightKeyWord
import io.cybezo.core.utils.TextViewUtils.SpannableText
import io.cybezo.data.im.ConvEntity
import io.cybezo.utwidget.UTTextView
import java.util.Locale

/**
 * Header of the conversation search: the conversations whose name matches the key, with the key
 * highlighted, above the contacts title. A tap opens that conversation.
 */
class IMConversationSearchHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {

    private val mAdapter = IMSearchConversationAdapter()
    private val tvConversationTitle: UTTextView
    private val tvContactTitle: UTTextView
    private val rvConversation: RecyclerView
    private var toChat: ((Session) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_conversation_search_head, this)
        tvConversationTitle = findViewById(R.id.tvConversationTitle)
        tvContactTitle = findViewById(R.id.tvContactTitle)
        rvConversation = findViewById(R.id.rvConversation)
        rvConversation.adapter = mAdapter
        rvConversation.isNestedScrollingEnabled = false
        mAdapter.toChat = { toChat?.invoke(it.conversation) }
    }

    fun setToChat(toChat: (Session) -> Unit) {
        this.toChat = toChat
    }

    fun resetView() {
        tvConversationTitle.visibility = GONE
        tvContactTitle.visibility = GONE
        rvConversation.visibility = GONE
        mAdapter.setNewInstance(mutableListOf())
    }

    fun contactTitleIsVisible(isVisible: Boolean) {
        tvContactTitle.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * A null or empty list hides the conversations part. The key is kept for highlighting.
     */
    fun setConversationListData(list: List<ConvEntity>?, key: String) {
        mAdapter.key = key
        if (list.isNullOrEmpty()) {
            tvConversationTitle.visibility = GONE
            rvConversation.visibility = GONE
            mAdapter.setNewInstance(mutableListOf())
        } else {
            tvConversationTitle.visibility = VISIBLE
            rvConversation.visibility = VISIBLE
            mAdapter.setNewInstance(list.toMutableList())
        }
    }

    inner class IMSearchConversationAdapter :
        BaseQuickAdapter<ConvEntity, BaseViewHolder>(R.layout.item_im_search_contact) {

        var key: String = ""
        var toChat: ((ConvEntity) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: ConvEntity) {
            val conv = item.conversation
            val nameTV = holder.getView<UTTextView>(R.id.tv_name)
            nameTV.setText(conv.getShowName() ?: "")
            holder.getView<UTTextView>(R.id.tv_description).visibility = View.GONE
            val groupAvatar = holder.getView<GroupAvatarView>(R.id.item_iv_group_avatar)
            val avatar = holder.getView<AvatarImageView>(R.id.item_iv_avatar)
            if (conv.isGroup()) {
                avatar.visibility = View.GONE
                groupAvatar.visibility = View.VISIBLE
                groupAvatar.setGroupAvatarSize(48)
                groupAvatar.showGroupAvatar(conv.session.groupAvatar, conv.session.avatarUrl)
            } else {
                groupAvatar.visibility = View.GONE
                avatar.visibility = View.VISIBLE
                avatar.showAvatar(conv.owner?.nickname ?: "", conv.getAvatar())
            }
            val highLight = mutableMapOf<Int, MutableList<SpannableText>>()
            highLight[R.color.green_4ee9ca] =
                mutableListOf(SpannableText(key.uppercase(Locale.getDefault())))
            setHighLightKeyWord(context, nameTV, nameTV.text.toString(), false, {}, highLight)
            holder.getView<View>(R.id.cl_contact_root_view).singleClick { toChat?.invoke(item) }
            nameTV.singleClick { toChat?.invoke(item) }
        }
    }
}
