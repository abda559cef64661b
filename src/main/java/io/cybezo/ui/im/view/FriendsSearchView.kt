/*
 * A search panel for the IM screen that filters friends through the contact module and
 * conversations from a held list, showing friends in a RecyclerView whose header view lists the
 * matching conversations. Every edit of the search field runs search, which either clears the
 * results for blank input or shows the location row and launches a coroutine on the owner's
 * lifecycleScope to fetch and display matches. The host gets closing, opening a chat and location
 * search through callback fields. The adapter's toChat goes through querySingleConv before the
 * outer toChat fires. Construction inflates the layout, wires the listeners, then resets the view
 * and asks for the keyboard.
 */
package io.cybezo.ui.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewFriendsSearchBinding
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
import kotlinx.coroutines.launch
import java.util.Locale

// Debounced click: clicks within [time] ms of the last one are ignored, except on Checkable views
private inline fun <T : View> T.setOnDebounceClick(time: Long = 800, crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime only moves when a click passes, so dropped clicks don't extend the window.
        // With the default 800, after a click at 500 ms, one at 1000 is dropped (500 ≤ 800) and
        // one at 1400 passes (900 > 800). Checkable views skip the check so toggles always fire.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

// Looks up a registered IM module; an unregistered module is logged and treated as fatal
private inline fun <reified T : AbsModule> getImModule(): T {
    val kClass = T::class
    // Checking the key first makes a missing module fail with its class named in the log and
    // exception, rather than failing inside the cast below.
    if (!IMMgr.moduleMap.containsKey(kClass)) {
        CTLog.e("GETModule", "no module:$kClass")
        throw RuntimeException("no module:$kClass reg")
    }
    return IMMgr.moduleMap[kClass] as T
}

class FriendsSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    internal lateinit var mBinding: ViewFriendsSearchBinding
    /**
     * Created in init before initView, because initView adds it as the adapter's header.
     */
    internal lateinit var mIMConversationSearchHeadView: IMConversationSearchHeadView
    internal val mIMSearchContactAdapter by lazy { IMSearchContactAdapter() } //好友

    /**
     * Source for conversation matches; while it is null, searchMessage returns null and only
     * friends can appear.
     */
    private var mConversationList: List<ConvEntity>? = null
    var onClose: (() -> Unit)? = null
    /**
     * Receives the found conversation's session and the friend's uid.
     */
    var toChat: ((SessionEntity, Long) -> Unit)? = null
    /**
     * Receives the two location containers and the current trimmed query so the host can fill
     * them.
     */
    var toLocList: ((locLay: LinearLayout, locFr: FrameLayout, curStr: String) -> Unit)? = null

    var delLoc: (() -> Unit)? = null

    /**
     * The last trimmed query passed to search, handed on to toLocList.
     */
    var curStr = ""

    init {
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_friends_search, this, true
        )
        // A color resource yields a ColorDrawable here, giving the panel a solid background.
        this.background = AppCompatResources.getDrawable(context, R.color.dark_100)
        // A clickable view consumes its touches, so taps on empty panel areas don't reach views
        // underneath.
        this.isClickable = true
        mIMConversationSearchHeadView = IMConversationSearchHeadView(context)
        initView()
        initEvent()
        isShow(true)
    }

    private fun initView() {
        mBinding.rvContact.addItemDecoration(BottomCloseItemDecoration())
        // The header sits above the friend rows and holds the conversation results and the contact
        // title.
        mIMSearchContactAdapter.addHeaderView(mIMConversationSearchHeadView)
        mBinding.rvContact.adapter = mIMSearchContactAdapter
        mBinding.searchIncludeEmptyView.emptyBtnAction.visibility = GONE
        mBinding.searchIncludeEmptyView.emptyIvImage.setImageResource(R.mipmap.ic_im_serach_empty)
        mBinding.searchIncludeEmptyView.emptyTvTitle.textId = "club_search_notFound_title"
        mBinding.searchIncludeEmptyView.emptyTvSubtitle.textId = "club_search_notFound_note"
        mBinding.etSearch.hint = i18n("common_search_friend_location")
    }

    private fun initEvent() {
        mBinding.searchLocLay.setOnDebounceClick {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            toLocList?.invoke(mBinding.locLay, mBinding.locFr, curStr)
        }
        // Returning false leaves the event unconsumed so the list still scrolls; any touch just
        // hides the keyboard first.
        mBinding.rvContact.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            false
        }
        mBinding.ivCloseSearch.setOnDebounceClick {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            onClose?.invoke()
        }
        mBinding.llRoot.setOnDebounceClick {
            KeyboardUtils.hideKeyboard(mBinding.etSearch)
            // Tapping the root area closes the panel only when the field holds nothing but
            // whitespace.
            if (mBinding.etSearch.text.toString().trim().isEmpty()) {
                onClose?.invoke()
            }
        }
        mBinding.ivCleanSearch.setOnDebounceClick {
            delLoc?.invoke()
            // setText("") already fires afterTextChanged and so search(""); the explicit search
            // and isShow(true) then run the blank path again, reset views and reopen the keyboard.
            mBinding.etSearch.setText("")
            search(mBinding.etSearch.text.toString().trim())
            isShow(true)
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the programmatic setText("") in resetView, so
                // clearing the field always routes through the blank branch of search.
                search(mBinding.etSearch.text.toString().trim())
            }

        })
        mIMSearchContactAdapter.toChat = {
            toChat(it)
        }
    }

    private fun toChat(it: ContactEntity) {
        // Nothing happens when no lifecycle owner is found; the lookup runs inside the coroutine
        // because querySingleConv is called from it.
        getLifecycleOwner()?.lifecycleScope?.launch {
            val sessionModule = getImModule<SessionModule>()
            // A null result from querySingleConv means no navigation; a missing nickname is passed
            // as an empty string.
            sessionModule.querySingleConv(it.uid, it.nickname ?: "", it.avatar)?.let { conv ->
                val friend = it
                KeyboardUtils.hideKeyboard(mBinding.etSearch)
                toChat?.invoke(
                    conv.session, friend.uid
                )
            }
        }
    }

    fun resetView() {
        mBinding.rvContact.visibility = GONE
        mIMSearchContactAdapter.setNewInstance(mutableListOf())
        mBinding.searchFlEmptyView.visibility = GONE
        mIMConversationSearchHeadView.resetView()
        // Clearing the text triggers the watcher, so search("") also hides the location row and
        // empties the header's conversation list.
        mBinding.etSearch.setText("")
        mBinding.ivCloseSearch.visibility = VISIBLE
        mBinding.ivCleanSearch.visibility = GONE
    }

    fun setScrollingEnabled(enabled: Boolean) {
        mBinding.rvContact.isNestedScrollingEnabled = enabled
    }

    private fun showKeyBoard() {
        // Runs 100 ms later on the UI thread; focusableInTouchMode is set first so the field can
        // take focus when the keyboard opens.
        mBinding.etSearch.postDelayed({
            mBinding.etSearch.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(mBinding.etSearch)
        }, 100)
    }

    fun isShow(isShow: Boolean) {
        // Only true does anything: it resets the view and shows the keyboard; false leaves the
        // panel as it is.
        when (isShow) {
            true -> {
                resetView()
                showKeyBoard()
            }

            false -> true
        }
    }

    internal fun search(str: String) {
        curStr = str
        // Blank query: hide every result area, clear both the header and the friend list, and swap
        // the clean button back to the close button.
        if (str.isEmpty()) {
            mBinding.searchLocLay.visibility = GONE
            mBinding.rvContact.visibility = GONE
            mBinding.searchFlEmptyView.visibility = GONE
            mIMConversationSearchHeadView.contactTitleIsVisible(false)
            mIMConversationSearchHeadView.setConversationListData(
                null, str
            )
            mIMSearchContactAdapter.key = str
            mIMSearchContactAdapter.setNewInstance(mutableListOf())
            mBinding.ivCloseSearch.visibility = VISIBLE
            mBinding.ivCleanSearch.visibility = GONE
            return
        }
        // Every non-empty query clears previous location results and shows the query text in the
        // location row.
        delLoc?.invoke()
        mBinding.searchLocLay.visibility = VISIBLE
        mBinding.tvLocName.text = str
        mBinding.ivCloseSearch.visibility = GONE
        mBinding.ivCleanSearch.visibility = VISIBLE

        getLifecycleOwner()?.lifecycleScope?.launch {

            val byModule = getImModule<ContactModule>()
            val searchFriendsList = byModule.searchFriendsByName(str)
            // A synchronous in-memory filter, unlike the module lookup above.
            val searchMessageList = searchMessage(str)

            // Both branches keep the empty view hidden; only the list's visibility depends on
            // whether anything matched.
            if (searchFriendsList.isNullOrEmpty() && searchMessageList.isNullOrEmpty()) {
                mBinding.rvContact.visibility = GONE
                mBinding.searchFlEmptyView.visibility = GONE
            } else {
                mBinding.rvContact.visibility = VISIBLE
                mBinding.searchFlEmptyView.visibility = GONE
            }
            // The contact title is shown only when at least one friend matched.
            mIMConversationSearchHeadView.contactTitleIsVisible(
                !searchFriendsList.isNullOrEmpty()
            );
            mIMConversationSearchHeadView.setConversationListData(
                searchMessageList, str
            )
            // Key is set before the new data so convert highlights rows with the current query.
            mIMSearchContactAdapter.key = str

            mIMSearchContactAdapter.setNewInstance(searchFriendsList as MutableList<ContactEntity>)
        }
    }

    internal fun searchMessage(str: String): List<ConvEntity>? {
        // Matching ignores case by upper-casing both sides in the default locale; e.g. "ali"
        // matches "Alice" since "ALICE" contains "ALI". The name comes from the owner's
        // showUserName, else the session name.
        return mConversationList?.filter {
            val showUserName = it.conversation.owner?.showUserName ?: it.conversation.session.name
            showUserName.uppercase(Locale.getDefault()).contains(
                str.uppercase(Locale.getDefault())
            )
        }
    }

    /**
     * Binds each friend row with highlighted name and nickname, a chat button that calls toChat
     * (set in initEvent), and name and avatar taps that show the friend on the map.
     */
    @SuppressLint("SetTextI18n")
    // 搜索好友的列表数据
    inner class IMSearchContactAdapter :
        BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_search_friends) {
        var toChat: ((ContactEntity) -> Unit)? = null
        var key = ""

        override fun convert(holder: BaseViewHolder, item: ContactEntity) {
            val tvName = holder.getView<UTTextView>(R.id.tv_name)
            val goChat = holder.getView<ImageView>(R.id.goChat)
            tvName.text = item.showUserName
            // One color mapped to a single span text, the upper-cased key, which
            // setHighLightKeyWord applies to both text views below.
            val typeface = mutableMapOf<Int, ArrayList<TextViewUtils.SpannableText>>().apply {
                put(
                    R.color.green_4ee9ca,
                    arrayListOf(
                        TextViewUtils.SpannableText(
                            key.uppercase(Locale.getDefault())
                        )
                    )
                )
            }
            val ivAvatar = holder.getView<AvatarImageView>(R.id.item_iv_avatar)
            ivAvatar.setNameTextSize(9f)
            ivAvatar.showAvatar(item.nickname ?: "", item.avatar)
            val tvDescription = holder.getView<UTTextView>(R.id.tv_description)
            tvDescription.text = i18nArgs("user_profile_name_title", item.nickname ?: "")
            // The nickname line is always filled in but shown only for friends who have a remark
            // name.
            tvDescription.visibility = if (item.remarkName.isNullOrEmpty()) GONE else VISIBLE
            TextViewUtils.setHighLightKeyWord(
                context,
                tvDescription,
                tvDescription.text.toString(),
                false,
                { },
                typeface
            )
            TextViewUtils.setHighLightKeyWord(
                context,
                tvName,
                tvName.text.toString(),
                false,
                { },
                typeface
            )



            // Listeners are set again on each bind because holders are recycled; each call
            // replaces the previous item's listener.
            goChat.setOnDebounceClick {
                toChat?.invoke(item)

            }

            // Tapping the name does the same as tapping the avatar: shows this friend's marker,
            // tagged with the same source string.
            tvName.setOnDebounceClick {
                findMapMain()?.showFriendMarker(
                    item.uid,
                    "friends_search"
                )
            }


            //点击头像在地图上显示好友
            ivAvatar.setOnDebounceClick {
                findMapMain()?.showFriendMarker(
                    item.uid,
                    "friends_search"
                )
            }
        }
    }

}
