/*
 * Search-results section that lists groups matching a search key, highlights the key in each row
 * and opens the group's conversation on tap. setGroupListData fills the inner adapter and stores
 * the key used for highlighting, and a null or empty list hides the title and list through
 * resetView. A row tap goes from the adapter's toChat to toGroupChat, which, in the lifecycle
 * scope of the view's owner, fetches the session module from IMMgr, queries the group conversation
 * and passes a non-null Session to the outer toChat callback.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.SearchGroupMemberInfo
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewConversationSearchGroupBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.TextViewUtils.Companion.setHighLightKeyWord
import io.cybezo.core.utils.TextViewUtils.SpannableText
import io.cybezo.core.utils.ext.getLifecycleOwner
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import java.util.Locale

class IMConversationSearchGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {
    private val mIMSearchGroupAdapter: IMSearchGroupAdapter by lazy {
        IMSearchGroupAdapter()
    }

    private var mBinding: ViewConversationSearchGroupBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_conversation_search_group,
            this,
            true
        )

    init {
        background = AppCompatResources.getDrawable(context, R.color.dark_100)
        // A clickable view consumes touches, so taps on empty areas of this panel do not reach
        // views beneath it.
        isClickable = true

        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.rvGroup.adapter = mIMSearchGroupAdapter
        mBinding.rvGroup.isNestedScrollingEnabled = false
    }

    private fun initEvent() {
        // Rows whose item has no groupEntity do nothing when tapped.
        mIMSearchGroupAdapter.toChat = {
            it.groupEntity?.let { it1 -> toGroupChat(it1) }
        }
    }

    var toChat: ((Session) -> Unit)? = null
    private fun toGroupChat(mGroupInfo: GroupEntity) {
        // If no lifecycle owner is found for this view, the launch is skipped and the tap has no
        // effect; otherwise the lookup runs in the owner's lifecycleScope.
        getLifecycleOwner(this)?.lifecycleScope?.launch {
            // Look up the session module registered with IMMgr
            val moduleClass = SessionModule::class
            // The exception is thrown inside the launched coroutine, not to the click handler.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            // A missing group name is sent as an empty string, while the avatar is passed through
            // as is.
            val session = sessionModule.queryGroupConv(
                mGroupInfo.groupId,
                KVUser.getUserId(),
                mGroupInfo.groupName ?: "",
                mGroupInfo.groupAvatar
            )
            // A null session means the outer toChat callback is not called.
            session?.let {
                toChat?.invoke(it)
            }
        }
    }

    fun resetView() {
        mBinding.tvGroupTitle.visibility = GONE
        mBinding.rvGroup.visibility = GONE
        mIMSearchGroupAdapter.setNewInstance(arrayListOf())
    }

    /**
     * The key is stored in both branches, and rows read it when they bind to build their
     * highlight.
     */
    fun setGroupListData(searchGroupMemberInfoList: List<SearchGroupMemberInfo>?, key: String) {
        if (searchGroupMemberInfoList.isNullOrEmpty()) {
            resetView()
        } else {
            mBinding.tvGroupTitle.visibility = VISIBLE
            mBinding.rvGroup.visibility = VISIBLE
            mIMSearchGroupAdapter.setNewInstance(searchGroupMemberInfoList as MutableList<SearchGroupMemberInfo>)
        }

        mIMSearchGroupAdapter.key = key
    }

    fun groupTitleIsVisible(isVisible: Boolean) {
        mBinding.tvGroupTitle.visibility = if (isVisible) VISIBLE else GONE
    }

    inner class IMSearchGroupAdapter() :
        BaseQuickAdapter<SearchGroupMemberInfo, BaseViewHolder>(R.layout.item_im_search_group) {

        /**
         * An empty key is the starting value until setGroupListData assigns one.
         */
        var key: String = ""

        var toChat: ((SearchGroupMemberInfo) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: SearchGroupMemberInfo) {
            val tv_group_name = holder.getView<UTTextView>(R.id.tv_group_name)
            tv_group_name.setText(item.groupEntity?.groupName ?: "")

            val tv_description = holder.getView<UTTextView>(R.id.tv_description)
            // Null or empty names hide the description line; otherwise it shows the translated
            // prefix followed by the names.
            if (item.names.isNullOrEmpty()) {
                if (tv_description.visibility == View.VISIBLE) {
                    tv_description.visibility = View.GONE
                }
            } else {
                tv_description.visibility = View.VISIBLE
                tv_description.setText(i18n("im_group_members") + item.names)
            }

            val item_iv_group_avatar = holder.getView<GroupAvatarView>(R.id.item_iv_group_avatar)
            item_iv_group_avatar.setGroupAvatarSize(48)
            item_iv_group_avatar.showGroupAvatar(
                item.groupEntity?.groupAvatar,
                item.groupEntity?.customAvatar
            )

            // The highlight map pairs a color resource with the texts to mark, here a single entry
            // holding the key uppercased with the default locale, so the key "abc" is passed as
            // "ABC".
            val keyWordsColorMap = mutableMapOf<Int, MutableList<SpannableText>>()
            val spannableTextIds = mutableListOf<SpannableText>()
            spannableTextIds.add(SpannableText(key.uppercase(Locale.getDefault())))
            keyWordsColorMap[R.color.green_4ee9ca] = spannableTextIds
            // Both calls read the text just set above, so they must stay after the setText calls,
            // and they share the same color map.
            setHighLightKeyWord(
                context,
                tv_group_name,
                tv_group_name.text.toString(),
                false,
                {},
                keyWordsColorMap
            )
            setHighLightKeyWord(
                context,
                tv_description,
                tv_description.text.toString(),
                false,
                {},
                keyWordsColorMap
            )

            // The root view, description and name all send the same item to toChat.
            holder.getView<View>(R.id.cl_contact_root_view).singleClick {
                toChat?.invoke(item)
            }

            tv_description.singleClick {
                toChat?.invoke(item)
            }

            tv_group_name.singleClick {
                toChat?.invoke(item)
            }
        }

    }

}
