/*
 * A full-screen search panel for IM chats. Each change to the search text starts a coroutine that
 * looks up friends, groups and the locally held conversation list. The results fill a
 * RecyclerView: contacts are the rows, conversation matches are in its header and group matches
 * are in its footer. When all three lookups find nothing, an empty-state view shows instead. Call
 * setConversationListData before searching, or conversation matches stay empty. isShow(true)
 * resets the panel and raises the keyboard, and a tapped result reaches the caller as a
 * SessionEntity through toChat.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewConversationSearchBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.getLifecycleOwner
import io.cybezo.data.im.ConvEntity
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.BottomCloseItemDecoration
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

//点击间隔小于time时忽略点击，Checkable的View不受限制
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // With the default 800 ms, a tap 500 ms after an accepted tap is dropped. lastClickTime
        // changes only on accepted taps, so the window always counts from the last accepted one.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

//从IMMgr中取出已注册的模块，未注册时记录日志并抛出异常
private inline fun <reified T : AbsModule> getModule(): T {
    val kClass = T::class
    // The lookup key is the exact KClass of the reified T, so a module registered under a
    // supertype or subtype is not found.
    if (!IMMgr.moduleMap.containsKey(kClass)) {
        CTLog.e("GETModule", "no module:$kClass")
        throw RuntimeException("no module:$kClass reg")
    }
    return IMMgr.moduleMap[kClass] as T
}

class IMConversationSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mIMSearchContactAdapter by lazy { IMSearchContactAdapter() }
    /**
     * Stays null until setConversationListData is called, and while null, searchMessage returns
     * null.
     */
    private var mConversationList: MutableList<ConvEntity>? = null
    private var isFirst = true//跳过重置时setText("")触发的第一次文本变化
    /**
     * Each search cancels this job first, so a slower earlier query cannot overwrite the results
     * of a newer one.
     */
    private var searchJob: Job? = null

    lateinit var mBinding: ViewConversationSearchBinding
    lateinit var mIMConversationSearchHeadView: IMConversationSearchHeadView
    lateinit var mIMConversationSearchGroupView: IMConversationSearchGroupView

    var toChat: ((session: SessionEntity) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_conversation_search, this, true)
        background = AppCompatResources.getDrawable(context, R.color.dark_100)
        isClickable = true//防止点击穿透
        // The adapter keeps these for the view's whole lifetime: the head view shows conversation
        // matches and the group view shows group matches.
        mIMConversationSearchHeadView = IMConversationSearchHeadView(context)
        mIMConversationSearchGroupView = IMConversationSearchGroupView(context)
        initView()
        initEvent()
    }

    private fun initView() {

        mBinding.rvContact.addItemDecoration(BottomCloseItemDecoration())
        mIMSearchContactAdapter.addHeaderView(mIMConversationSearchHeadView)
        mIMSearchContactAdapter.addFooterView(mIMConversationSearchGroupView)
        mBinding.rvContact.adapter = mIMSearchContactAdapter
        // The empty state here has no action, so only its image, title and subtitle show.
        mBinding.searchIncludeEmptyView.emptyBtnAction.visibility = View.GONE
        mBinding.searchIncludeEmptyView.emptyIvImage.setImageResource(R.mipmap.ic_im_serach_empty)
        mBinding.searchIncludeEmptyView.emptyTvTitle.textId = "club_search_notFound_title"
        mBinding.searchIncludeEmptyView.emptyTvSubtitle.textId = "club_search_notFound_note"
        mBinding.etSearch.hint = "common_search_pleceholder".i18n()
    }

    private fun initEvent() {
        // Returns false so the RecyclerView still handles the touch and scrolls after the keyboard
        // is hidden.
        mBinding.rvContact.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            false
        }
        mBinding.ivCloseSearch.singleClick {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            onClose?.invoke()
        }

        // With a blank query a tap on the root closes the panel, and with text it only hides the
        // keyboard.
        mBinding.llRoot.singleClick {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            if (mBinding.etSearch.text.toString().trim().isEmpty()) {
                onClose?.invoke()
            }
        }

        mBinding.ivCleanSearch.singleClick {
            // setText("") also reaches afterTextChanged, so an empty search can run twice; each
            // run only clears the results, so the second one does no harm.
            mBinding.etSearch.setText("")
            search(mBinding.etSearch.text.toString().trim())
        }


        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isFirst) {
                    isFirst = false
                } else {
                    search(mBinding.etSearch.text.toString().trim())
                }
            }
        })
        // Contact rows hold only a ContactEntity, so they go through the private toChat, which
        // looks up the session. The head and group views already hand over a session.
        mIMSearchContactAdapter.toChat = {
            toChat(it)
        }
        mIMConversationSearchHeadView.setToChat {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            toChat?.invoke(it.session)
        }
        mIMConversationSearchGroupView.toChat = {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            toChat?.invoke(it.session)
        }
    }

    private fun toChat(contactEntity: ContactEntity) {
        // Nothing happens when no lifecycle owner is found or querySingleConv returns null.
        getLifecycleOwner()?.lifecycleScope?.launch {
            getModule<SessionModule>().querySingleConv(
                contactEntity.uid,
                contactEntity.nickname ?: "",
                contactEntity.avatar
            )?.let {
                KeyboardUtils.hideKeyboard(mBinding.etSearch)
                toChat?.invoke(it.session)
            }
        }
    }

    fun resetView() {
        // Must be set before setText("") below so the watcher ignores that change instead of
        // running a search.
        isFirst = true
        mBinding.rvContact.visibility = View.GONE
        mIMSearchContactAdapter.setNewInstance(mutableListOf())
        mBinding.searchFlEmptyView.visibility = View.GONE
        mIMConversationSearchHeadView.resetView()
        mBinding.etSearch.setText("")
        mBinding.ivCloseSearch.visibility = View.VISIBLE
        mBinding.ivCleanSearch.visibility = View.GONE
    }

    /**
     * Brings the panel in when search opens: it becomes visible and fades in over 200 ms.
     */
    fun startAnimation() {
        animate().cancel()
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    }

    fun setScrollingEnabled(enabled: Boolean) {
        mBinding.rvContact.isNestedScrollingEnabled = enabled
    }

    private fun showKeyBoard() {
        // Runs 100 ms later, and makes the field focusable in touch mode before asking for the
        // keyboard.
        mBinding.etSearch.postDelayed({
            mBinding.etSearch.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(mBinding.etSearch)
        }, 100)
    }

    // whether the search panel is open, as last told through isShow(Boolean)
    private var showing = false

    fun isShow(): Boolean = showing

    fun isShow(isShow: Boolean) {
        // Only true triggers any work; on false the flag is recorded and nothing is hidden here.
        showing = isShow
        when (isShow) {
            true -> {
                resetView()
                showKeyBoard()
            }
            false -> {}
        }
    }

    fun setConversationListData(list: MutableList<ConvEntity>) {
        mConversationList?.clear()
        // Keeps entries whose sessionType is 0 or 1, in a new list. For example, types 0, 1 and 2
        // leave the first two.
        mConversationList = list.filter { entity ->
            entity.conversation.session.sessionType == 0 || entity.conversation.session.sessionType == 1
        }.toMutableList()
    }

    private fun search(key: String) {
        searchJob?.cancel()
        // An empty key (callers pass trimmed text) clears every result at once without querying,
        // and shows the close icon again.
        if (key.isEmpty()) {
            mBinding.rvContact.visibility = View.GONE
            mBinding.searchFlEmptyView.visibility = View.GONE
            mIMConversationSearchHeadView.contactTitleIsVisible(false)
            mIMConversationSearchHeadView.setConversationListData(null, key)
            mIMSearchContactAdapter.key = key
            mIMSearchContactAdapter.setNewInstance(mutableListOf())
            mBinding.ivCloseSearch.visibility = View.VISIBLE
            mBinding.ivCleanSearch.visibility = View.GONE
        } else {
            mBinding.ivCloseSearch.visibility = View.GONE
            mBinding.ivCleanSearch.visibility = View.VISIBLE
            // The three lookups run one after another, and the UI changes only after all have
            // returned. With no lifecycle owner, searchJob becomes null and the old results stay.
            searchJob = getLifecycleOwner()?.lifecycleScope?.launch {
                val list = getModule<ContactModule>().searchFriendsByName(key)
                val group = getModule<GroupModule>().searchGroupNameOrGroupMemberName(key)
                val message = searchMessage(key)
                // Empty state only when all three are empty; list and message may be null and
                // count as empty.
                if (list.isNullOrEmpty() && (message.isNullOrEmpty()) && group.isEmpty()) {
                    mBinding.rvContact.visibility = View.GONE
                    mBinding.searchFlEmptyView.visibility = View.VISIBLE
                } else {
                    mBinding.rvContact.visibility = View.VISIBLE
                    mBinding.searchFlEmptyView.visibility = View.GONE
                }
                // The contact title follows only the contact list. Rows still appear when only
                // conversation or group matches exist.
                mIMConversationSearchHeadView.contactTitleIsVisible(!list.isNullOrEmpty())
                mIMConversationSearchHeadView.setConversationListData(message, key)
                // key is set before setNewInstance so convert highlights with the new query.
                mIMSearchContactAdapter.key = key
                mIMSearchContactAdapter.setNewInstance(list as MutableList<ContactEntity>)
                mIMConversationSearchGroupView.groupTitleIsVisible(group.isNotEmpty())
                mIMConversationSearchGroupView.setGroupListData(group, key)
            }
        }
    }

    private fun searchMessage(key: String): List<ConvEntity>? {
        // Case-insensitive substring match on the owner's showUserName, falling back to the
        // session name. For example, key "an" matches "Daniel" because "DANIEL" contains "AN".
        return mConversationList?.filter { entity ->
            val name = entity.conversation.owner?.showUserName ?: entity.conversation.session.name
            name.uppercase(Locale.getDefault()).contains(key.uppercase(Locale.getDefault()))
        }
    }

    inner class IMSearchContactAdapter :
        BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_im_search_contact) {
        /**
         * Set by the outer view to its private toChat(ContactEntity).
         */
        var toChat: ((ContactEntity) -> Unit)? = null
        /**
         * The current query used for highlighting, empty until the first search.
         */
        var key: String = ""
        override fun convert(holder: BaseViewHolder, item: ContactEntity) {
            val nameTV = holder.getView<UTTextView>(R.id.tv_name)
            nameTV.setText(item.showUserName)
            //高亮contact的name和description
            val highLight = mutableMapOf<Int, MutableList<TextViewUtils.SpannableText>>()
            // Maps a color resource to the spans drawn in it; the key is uppercased, as in
            // searchMessage.
            highLight[R.color.green_4ee9ca] = mutableListOf(TextViewUtils.SpannableText(key.uppercase(Locale.getDefault())))
            val groupAvatar = holder.getView<GroupAvatarView>(R.id.item_iv_group_avatar)
            holder.getView<AvatarImageView>(R.id.item_iv_avatar).apply {
                setNameTextSize(9f)
                showAvatar(item.nickname ?: "", item.avatar)
            }
            val desTV = holder.getView<UTTextView>(R.id.tv_description)
            desTV.setText("user_profile_name_title".i18nArgs(item.nickname ?: ""))
            // The description with the nickname shows only when the contact has a remark name.
            desTV.isGone = item.remarkName.isNullOrEmpty()
            TextViewUtils.setHighLightKeyWord(context, desTV, desTV.text.toString(), false, {}, highLight)
            TextViewUtils.setHighLightKeyWord(context, nameTV, nameTV.text.toString(), false, {}, highLight)
            // In these lambdas this is the adapter, so this.toChat is the adapter's callback, not
            // the outer view's. The name, the description and the whole row each open the chat.
            desTV.singleClick {
                this.toChat?.invoke(item)
            }
            nameTV.singleClick {
                this.toChat?.invoke(item)
            }
            holder.getView<View>(R.id.cl_contact_root_view).singleClick {
                this.toChat?.invoke(item)
            }
        }
    }
}
