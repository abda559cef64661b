/*
 * Lets the user pick a conversation, contact or saved group and send it a shared location (a
 * PlaceInfo plus an image string) with an optional text note, then opens that chat. handleData
 * loads the three lists from the IM modules, and buildData shows one of them. The bottom search
 * view replaces the list with a merged, de-duplicated, case-insensitive match set, and searchTxt
 * carries the query into SelectAdapter for highlighting. Tapping a row opens an EdtPopup, and
 * confirming resolves a Session through getSession. It then sends the position and any text, logs
 * an analytics event, finishes this fragment and opens the chat 50 ms later.
 */
package io.telnonor.lite.im

import android.graphics.Color
import android.os.Handler
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentShareSelectSendMessageBinding
import io.telnonor.lite.modules.im.databinding.ItemSelectSendMessageBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.ui.common.EdtPopup
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.CommonSelectEditView
import java.util.Locale
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/share/select_sendMessage_fragment"])
class ShareSelectSendMessageFragment :
    BaseBindModalFragment<FragmentShareSelectSendMessageBinding>() {

    /**
     * Filled by handleData and null until then; the search filters and buildData treat null the
     * same as an empty list.
     */
    private var convList: List<Session>? = null
    private var saveGroupList: List<GroupEntity>? = null
    private var contactList: List<ContactEntity>? = null

    /**
     * Injected from the arguments under the same key that startShareSelectSendMessageFragment
     * writes through KEY_DATA_INFO.
     */
    @JvmField
    @Param(name = "key_loc_share_place")
    var placeInfo: PlaceInfo? = null

    /**
     * Injected under the key written through KEY_DATA_IMG; sendMessageDialog passes it as the
     * image of the position message.
     */
    @JvmField
    @Param(name = "key_loc_share_img")
    var imgLoc: String? = null

    /**
     * 底部虚拟导航键高度
     */
    private val navigationBarHeight: Int by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Created lazily and attached to foregroundRootView by initEditView; it stays hidden until
     * handleData finds something to show.
     */
    private val mCommonSelectEditView: CommonSelectEditView by lazy {
        CommonSelectEditView(requireContext(), null)
    }

    /**
     * The current query lowercased with the default locale, shared by the onSearch filters and
     * SelectAdapter's highlighting; blank means no highlight.
     */
    private var searchTxt = ""

    private val mSelectAdapter: SelectAdapter by lazy { SelectAdapter() }
    override fun getLayout(): Int = R.layout.fragment_share_select_send_message

    override val mBaseModalStyle: Int = 4

    override var isShowClose: Boolean = false

    override var isShowRainbowView: Boolean = true

    override fun initView() {
        super.initView()
        // Without both the place and the image there is nothing to share, so the modal is closed.
        if (placeInfo == null || imgLoc == null) {
            closeModalFragment()
        }
        binding.rvList.itemAnimator = null
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = mSelectAdapter
        val params = binding.rvList.layoutParams as ConstraintLayout.LayoutParams
        // Keeps the last rows clear of the navigation bar plus a 56 dp strip; with a 120 px bar
        // the margin is 120 px + 56.dp.
        params.bottomMargin = navigationBarHeight.plus(56.dp)
        binding.rvList.layoutParams = params
        // Shown by the adapter whenever setList receives an empty list, for example when a search
        // matches nothing.
        mSelectAdapter.setEmptyView(R.layout.item_null_loc_share_layout)
        initEditView()
    }

    private fun initEditView() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        foregroundRootView.addView(mCommonSelectEditView, params)
        mCommonSelectEditView.isVisible = false
        // Starts in the keyboard-hidden position, the same offset that onKeyBoardHide reapplies
        // later.
        mCommonSelectEditView.onKeyBoardHide(navigationBarHeight)
        mCommonSelectEditView.onOk = {

        }
        // Closing the search closes the whole modal, not just the search view.
        mCommonSelectEditView.onCloseSearch = {
            closeModalFragment()
        }
        // Matches are gathered in a fixed order: conversations first, then contacts, then saved
        // groups. A blank query restores the default list through buildData instead.
        mCommonSelectEditView.onSearch = {
            searchTxt = it.lowercase(Locale.getDefault())
            if (it.isNotBlank()) {
                val list = mutableListOf<SelectInfo>()
                // Group sessions match on the session name, and all others match on the owner's
                // nickname or remark name; a null name counts as "" and never matches a non-empty
                // query.
                convList?.filter { s ->
                    //单聊 或 群聊：昵称中包含搜索词
                    if (s.session.sessionType == SessionType.GROUP) {
                        s.session.name.lowercase(Locale.getDefault()).contains(searchTxt)
                    } else {
                        (s.owner?.nickname ?: "").lowercase(Locale.getDefault()).contains(searchTxt)
                                || (s.owner?.remarkName
                            ?: "").lowercase(Locale.getDefault()).contains(searchTxt)
                    }
                }?.forEach { list.add(SelectInfo(it, null, null)) }
                // A contact who already has a single-chat conversation (same uid) is dropped so
                // each person is listed once. The `!= true` check keeps every contact when
                // convList is null.
                contactList?.filter { u: ContactEntity ->
                    //单聊：昵称中包含搜索词
                    (u.nickname
                        ?: "").lowercase(Locale.getDefault()).contains(searchTxt) || (u.remarkName
                        ?: "").lowercase(Locale.getDefault()).contains(searchTxt)
                }?.filter {
                    //不重复联系人, 单聊的聊天中已存在
                    convList?.any { s -> s.isSingle() && s.owner?.uid == it.uid } != true
                }?.forEach { u: ContactEntity ->
                    list.add(SelectInfo(null, u, null))
                }
                // Groups with a null name never match, and a group already present as a group
                // session with the same groupId is dropped.
                saveGroupList?.filter { d: GroupEntity ->
                    //群聊：昵称中包含搜索词
                    d.groupName?.lowercase(Locale.getDefault())?.contains(searchTxt) == true
                }?.filter { g: GroupEntity ->
                    //不重复群聊
                    convList?.any { s -> s.isGroup() && s.session.groupId == g.groupId } != true
                }?.forEach { g: GroupEntity ->
                    list.add(SelectInfo(null, null, g))
                }
                // Example: for query "an", a single conversation with "Anna" and a contact "Anna"
                // with the same uid give one row, the conversation.
                mSelectAdapter.setList(list)
            } else {
                buildData()
            }
        }
        // Clearing the query also clears searchTxt, so rows rebuilt by buildData lose their
        // highlight.
        mCommonSelectEditView.onRemove = {
            searchTxt = ""
            buildData()
        }
    }

    override fun initListener() {
        super.initListener()
        // Touching the list hides the keyboard; returning false leaves scrolling and item clicks
        // to the RecyclerView.
        binding.rvList.setOnTouchListener { view, motionEvent ->
            KeyboardUtils.hideKeyboard(mCommonSelectEditView.editView)
            false
        }
        mSelectAdapter.setOnItemClickListener { _, _, position ->
            sendMessageDialog(mSelectAdapter.data[position])
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // The three loads run one after another as suspend calls, so buildData sees all of them
        // filled.
        convList = IMMgr.getModule<SessionModule>().getAllConversationByDB()
        contactList = IMMgr.getModule<ContactModule>().getAllByDB()
        saveGroupList = IMMgr.getModule<GroupModule>().getSavedGroupList()
        // buildData returns true only when all three lists are empty. Otherwise the search view is
        // revealed and the keyboard raised 400 ms later, posted through rvList.
        if (!buildData()) {
            //有数据时显示搜索框
            binding.rvList.postDelayed({
                mCommonSelectEditView.isVisible = true
                KeyboardUtils.showKeyboard(mCommonSelectEditView.editView)
            }, 400)
        }
    }

    /**
     *  会话不为空时展示所有会话，否则展示所有联系人，否则展示收藏的所有群；
     *  三者都为空时返回 true
     */
    private fun buildData(): Boolean {
        return if (!convList.isNullOrEmpty()) { //会话列表
            mSelectAdapter.setList(convList!!.map {
                SelectInfo(it, null, null)
            })
            false
        } else if (!contactList.isNullOrEmpty()) { //联系人列表
            mSelectAdapter.setList(contactList!!.map {
                SelectInfo(null, it, null)
            })
            false
        } else if (!saveGroupList.isNullOrEmpty()) { //群列表
            mSelectAdapter.setList(saveGroupList!!.map {
                SelectInfo(null, null, it)
            })
            false
        } else {
            true
        }
    }

    /**
     * The popup title names the chosen target through getName; the text field holds an optional
     * note sent after the location.
     */
    private fun sendMessageDialog(selectInfo: SelectInfo) {
        val popup = EdtPopup(requireContext(), this)
            .setTitle(
                i18nArgs(
                    "im_share_popup_title",
                    selectInfo.getName()
                )
            )
            .setContentHint(i18n("common_add_text_placeholder"))
            .setLeftText(i18n("common_cancel_button"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick {
                it.dismiss()
            }
        popup.setRightClick { dialog ->
            launch {
                KeyboardUtils.hideKeyboard(popup.edtContent)
                // The note is read before the dialog is dismissed.
                val s = dialog.getContent()
                val session = getSession(selectInfo)
                dialog.dismiss()
                // A null session (a SelectInfo holding nothing) sends nothing and leaves this
                // fragment open.
                if (session != null) {
                    // The location goes first, then the note if it is not blank, both to the same
                    // sessionId.
                    IMSendMessageHelper.sendPositionMessage(placeInfo!!, null, imgLoc!!, session.session.sessionId) {

                    }
                    if (!s.isNullOrBlank()) {
                        IMSendMessageHelper.sendTextMessage(s, null, session.session.sessionId, null, null){

                        }
                    }
                    // Analytics payload: the place's share type, the origin (autoFrom, or "map"
                    // when null), whether a note was sent, and the category id only when one
                    // exists.
                    val map = mutableMapOf<String, Any?>()
                    map["location_type"] = placeInfo!!.getSharePlaceType()
                    map["from"] = autoFrom ?: "map"
                    map["text"] = if (!s.isNullOrBlank()) "yes" else "no"
                    if (placeInfo?.categoryId != null) {
                        map["location_sort"] = placeInfo?.categoryId.toString()
                    }
                    Analyze.event("position_share", map)
                    finish()
                    // The chat is opened 50 ms after finish() through a Handler on the current
                    // thread's looper.
                    Handler().postDelayed({
                        gotoChat(session)
                    }, 50)
                }
            }
        }
        popup.edtContent.setSingleLine()
        // The note is limited to one line of at most 100 characters.
        popup.edtContent.filters = arrayOf(InputFilter.LengthFilter(100))
        popup.showPopupWindow()
    }

    /**
     * An existing session is returned as is; a contact or group is turned into a conversation
     * through SessionModule, with a null nickname or group name passed as "".
     */
    suspend fun getSession(info: SelectInfo): Session? {
        return if (info.session != null) {
            info.session
        } else if (info.contact != null) {
            IMMgr.getModule<SessionModule>().querySingleConv(
                info.contact.uid, info.contact.nickname ?: "", info.contact.avatar
            )
        } else if (info.group != null) {
            IMMgr.getModule<SessionModule>().queryGroupConv(
                info.group.groupId, info.group.ownerId, info.group.groupName ?: "", info.group.groupAvatar
            )
        } else {
            null
        }
    }

    /**
     * Group sessions open the group chat screen, and every other session opens the one-to-one
     * chat.
     */
    fun gotoChat(session: Session) {
        if (session.isGroup()) {
            IMGroupChatFragment.startGroupChatFragment(session.session.sessionId)
        } else {
            IMChatFragment.startChatFragment(session.session.sessionId)
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        // With the keyboard hidden the search view sits only the navigation bar height above the
        // bottom.
        mCommonSelectEditView.onKeyBoardHide(navigationBarHeight)
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        // Example: an 800 px keyboard and a 120 px navigation bar lift the search view by 920 px.
        mCommonSelectEditView.onKeyBoardShow(height.plus(navigationBarHeight))
    }

    /**
     * Rows are recycled, so convert hides tvSubName first and sets both avatar views in every
     * branch.
     */
    inner class SelectAdapter :
        BaseQuickAdapter<SelectInfo, BaseDataBindingHolder<ItemSelectSendMessageBinding>>(R.layout.item_select_send_message) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemSelectSendMessageBinding>,
            item: SelectInfo
        ) {
            val dataBinding = holder.dataBinding ?: return
            if (dataBinding.tvSubName.isVisible) {
                dataBinding.tvSubName.isVisible = false
            }

            when {
                item.session != null -> {
                    if (!item.session.isGroup()) {
                        dataBinding.ivUserAvatar.showAvatar(
                            item.session.getShowName(),
                            item.session.owner?.avatar
                        )
                        dataBinding.tvUserName.text = item.session.getShowName()
                        // The sub-line shows the nickname only when a remark name exists.
                        if (!(item.session.owner?.remarkName).isNullOrBlank()) {
                            dataBinding.tvSubName.text = item.session.owner?.nickname
                            if (!dataBinding.tvSubName.isVisible) {
                                dataBinding.tvSubName.isVisible = true
                            }
                        }
                        // isInvisible keeps the hidden avatar's space, so both kinds of row keep
                        // the same layout.
                        dataBinding.ivGroupAvatar.isInvisible = true
                        dataBinding.ivUserAvatar.isVisible = true
                    } else {
                        dataBinding.ivGroupAvatar.showGroupAvatar(item.session.session.groupAvatar)
                        dataBinding.tvUserName.text = item.session.getShowName()
                        dataBinding.ivGroupAvatar.isVisible = true
                        dataBinding.ivUserAvatar.isInvisible = true
                    }
                }

                item.contact != null -> {
                    dataBinding.ivUserAvatar.showAvatar(item.contact.showUserName, item.contact.avatar)
                    dataBinding.tvUserName.text = item.contact.showUserName
                    if (!item.contact.remarkName.isNullOrBlank()) {
                        dataBinding.tvSubName.text = item.contact.nickname
                        if (!dataBinding.tvSubName.isVisible) {
                            dataBinding.tvSubName.isVisible = true
                        }
                    }
                    dataBinding.ivGroupAvatar.isInvisible = true
                    dataBinding.ivUserAvatar.isVisible = true
                }

                item.group != null -> {
                    dataBinding.ivGroupAvatar.showGroupAvatar(item.group.groupAvatar)
                    dataBinding.tvUserName.text = item.group.groupName
                    dataBinding.ivGroupAvatar.isVisible = true
                    dataBinding.ivUserAvatar.isInvisible = true
                }

                else -> {
                    dataBinding.ivGroupAvatar.isInvisible = true
                    dataBinding.ivUserAvatar.isVisible = true
                }
            }

            // Highlighting runs after the branch has set the texts, so it applies to whichever
            // name each branch chose.
            if (searchTxt.isNotBlank()) {
                dataBinding.tvUserName.text = buildSpanString(dataBinding.tvUserName.text.toString())
                if (!dataBinding.tvSubName.text.isNullOrBlank()) {
                    dataBinding.tvSubName.text = buildSpanString(dataBinding.tvSubName.text.toString())
                }
            }
        }

        /**
         * Only the first match is coloured, found on a lowercased copy. Example: "Anna Lee" with
         * query "lee" gives index 5 and a span from 5 to 8.
         */
        private fun buildSpanString(txt: String): SpannableString {
            val spStr = SpannableString(txt)
            val lower = txt.lowercase(Locale.getDefault())
            if (lower.indexOf(searchTxt) != -1) {
                spStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#49D8BB")),
                    lower.indexOf(searchTxt),
                    lower.indexOf(searchTxt) + searchTxt.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spStr
        }

    }

    /**
     * Each row is expected to hold one of the three values; getName, getSession and the adapter
     * check them in the order session, contact, group.
     */
    class SelectInfo(
        val session: Session?,
        val contact: ContactEntity?,
        val group: GroupEntity?
    ) {
        /**
         * Returns "" when none of the three is set.
         */
        fun getName(): String {
            return if (session != null) {
                session.getShowName()
            } else if (contact != null) {
                contact.showUserName
            } else {
                group?.groupName ?: ""
            }
        }
    }

    companion object {

        private const val KEY_DATA_INFO = "key_loc_share_place"
        private const val KEY_DATA_IMG = "key_loc_share_img"
        private const val KEY_FROM = "KEY_FROM"

        /**
         * from defaults to "map" and is stored under KEY_FROM alongside the place and image.
         */
        fun startShareSelectSendMessageFragment(
            mBaseFragment: BaseFragment,
            placeInfo: PlaceInfo,
            img: String,
            from: String = "map"
        ) {
            mBaseFragment.navToFrag(ShareSelectSendMessageFragment()) {
                putParcelable(KEY_DATA_INFO, placeInfo)
                putString(KEY_DATA_IMG, img)
                putString(KEY_FROM, from)
            }
        }
    }

}
