/*
 * Shows a group's notice in a bottom modal sheet and lets the group owner write or replace it.
 * initView loads the group through GroupModule, decodes its notice JSON and shows either a
 * read-only view of the existing notice or an editor. The edit button calls enterEditMode and
 * cancel calls exitEditMode, which swap the same text view, edit field and action bar back and
 * forth. While editing, EditWatcher and a once-a-second TimeTask both keep the save button enabled
 * only for non-blank text. The keyboard and sheet-slide callbacks share finalKeybaordHeight to
 * size the action bar, and saving confirms, sends the notice through IMRepo, broadcasts
 * GROUP_NOTICE_UPDATE and closes.
 */
package io.telnonor.lite.im.group

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.kbswitch.utils.KeyboardUtils
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.constants.EventBusKey
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupNoticeLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.throttle
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-notice"])
class IMGroupNoticeFragment : BaseBindModalFragment<FragmentImGroupNoticeLayoutBinding>() {

    private val log = CTLog("IMGroupNoticeFragment")

    /**
     * Text to prefill the editor with; when it is non-blank, initView opens the editor even if the
     * group already has a notice.
     */
    @Param(name = "group_notice_content")
    private var content: String? = null

    /**
     * Must be set before the view is built: initView and the save confirmation both unwrap it with
     * !!, so a missing id throws.
     */
    @Param(name = "group_id")
    var groupId: Long? = null
    override fun getLayout() = R.layout.fragment_im_group_notice_layout

    override var isShowRainbowView: Boolean = true
    override var isShowClose: Boolean = false
    override val mBaseModalStyle: Int
        get() = 4

    /**
     * Read once on first use and reused for every action-bar height calculation and for the
     * editor's bottom padding.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Set by initView from GroupModule; stays null if the group is not found, in which case
     * nothing else in initView's lookup block runs.
     */
    private var groupInfo: GroupEntity? = null
    /**
     * Decoded notice; null or a userId of 0 means there is no existing notice, which initView and
     * the cancel button both treat as the empty case.
     */
    private var notice: GroupRet.GroupNoticeData? = null
    /**
     * Non-null only while in edit mode; enterEditMode replaces it and exitEditMode and
     * onDestroyView cancel it.
     */
    private var timer: Timer? = null
    private val editWatcher = EditWatcher()
    /**
     * Last keyboard height from onKeyBoardShow, reset to 0 by onKeyBoardHide; onBottomViewSlide
     * uses 0 to mean the keyboard is down.
     */
    private var finalKeybaordHeight: Int = 0

    override fun initView() {
        super.initView()
        binding.btnNoticeEdit.setRoundRect(8.dp)
        // Module lookups throw a RuntimeException when the module is not registered in
        // IMMgr.moduleMap, rather than leaving the sheet empty.
        launch {
            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
            groupInfo = groupModule.getGroupById(groupId!!)
            groupInfo?.let {
                // Only the group owner gets the edit button; everyone else can only read the
                // notice.
                if (it.ownerId == UserCenter.currUid && !binding.btnNoticeEdit.isVisible) {
                    binding.btnNoticeEdit.isVisible = true
                }
                notice = Gson().fromJson(
                    it.groupNotice,
                    GroupRet.GroupNoticeData::class.java,
                )
                // An existing notice is shown read-only unless content to edit was passed in
                if (notice != null && notice?.userId != 0L && content.isNullOrBlank()) {
                    val contactModuleClass = ContactModule::class
                    if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                        CTLog.e("GETModule", "no module:$contactModuleClass")
                        throw RuntimeException("no module:$contactModuleClass reg")
                    }
                    val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                    // The author shown is the notice's publisher, looked up as a contact; if that
                    // contact is unknown the name and avatar are left unchanged.
                    contactModule.getContactById(notice!!.userId)?.let {
                        val fullName = BusinessUtils.getUserName(it.nickname ?: "", it.remarkName)
                        binding.tvNickname.text = fullName
                        binding.avatar.showAvatar(
                            fullName ?: "",
                            it.avatar,
                        )
                    }
                    showCloseBtn()
                    if (binding.etNoticeContent.isVisible) {
                        binding.etNoticeContent.isVisible = false
                    }
                    binding.tvNoticeContent.text = notice?.notice
                    binding.tvNoticeTime.text = TimeUtils.formatChatTime(notice!!.publishTime)
                    // Leaving here skips the editor setup below, so the read-only view keeps its
                    // close button and hidden action bar.
                    return@launch
                }
                // Editor path: no usable notice, or content was passed in, so the group owner is
                // shown as author with the current time as a draft timestamp.
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                contactModule.getContactById(it.ownerId)?.let {
                    val fullName = BusinessUtils.getUserName(it.nickname ?: "", it.remarkName)
                    binding.tvNickname.text = fullName
                    binding.avatar.showAvatar(
                        fullName ?: "",
                        it.avatar,
                    )
                }
                hideCloseBtn()
                binding.tvNoticeTime.text = TimeUtils.formatChatTime(System.currentTimeMillis())
                if (binding.tvNoticeContent.isVisible) {
                    binding.tvNoticeContent.isVisible = false
                }
                if (!binding.etNoticeContent.isVisible) {
                    binding.etNoticeContent.isVisible = true
                }
                // The edit button is hidden even for the owner because the editor is already open.
                if (binding.btnNoticeEdit.isVisible) {
                    binding.btnNoticeEdit.isVisible = false
                }
                binding.etNoticeContent.requestFocus()
                if (!binding.layoutGroupNoticeAction.isVisible) {
                    binding.layoutGroupNoticeAction.isVisible = true
                }
                content?.let {
                    binding.etNoticeContent.setText(it)
                    // Selecting all prefilled text lets the first keystroke replace it.
                    binding.etNoticeContent.selectAll()
                }
                KeyboardUtils.showKeyboard(binding.etNoticeContent)
            }
        }
        binding.etNoticeContent.hint = i18n("circle_write_group_notice")
    }
    /**
     * The action bar height shrinks by the status height as the sheet opens. Example: with
     * statusHeight 100 px, 60.dp as 180 px, navigation bar 48 px and no keyboard, offset 0.5 gives
     * 48 + 100 + 180 - 50 = 278 px, and offset 1 gives 228 px.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        log.d("slideOffset:$slideOffset")
        val params = binding.layoutGroupNoticeAction.layoutParams
        view?.rootWindowInsets?.let {
            val statusHeight = it.systemWindowInsetTop + 16.dp
            if (slideOffset >= 0) {
                // With the keyboard up its height replaces the navigation bar height, so the bar
                // sits above the keyboard.
                if (finalKeybaordHeight > 0) { // 键盘弹起
                    params?.height =
                        statusHeight + 60.dp + finalKeybaordHeight - (statusHeight * slideOffset).toInt()
                } else {
                    params?.height =
                        navigationBarHeight + statusHeight + 60.dp - (statusHeight * slideOffset).toInt()
                }
                log.d("layout height:${params?.height} status height:$statusHeight")
            } else {
                // 初始状态
                params?.height = statusHeight + 60.dp + navigationBarHeight
            }
        }
        binding.layoutGroupNoticeAction.layoutParams = params
    }
    /**
     * Clears the saved keyboard height first so later slide callbacks use the navigation-bar
     * branch.
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        finalKeybaordHeight = 0
        val params =
            binding.layoutGroupNoticeAction.layoutParams
        // 键盘收起
        val statusHeight = view?.rootWindowInsets?.let {
            it.systemWindowInsetTop + 16.dp
        } ?: 0
        // When getFragmentState() returns 4 the status height is added on top; otherwise only the
        // 60 dp bar and navigation bar are counted.
        if (getFragmentState() == 4) {
            params?.height = statusHeight + 60.dp + navigationBarHeight
        } else {
            params?.height = 60.dp + navigationBarHeight
        }
        binding.layoutGroupNoticeAction.layoutParams = params
        // Bottom padding keeps the end of the edit text clear of the navigation bar once the
        // keyboard is gone.
        binding.etNoticeContent.setPadding(0, 0, 0, navigationBarHeight)
        log.d("layout height:${params?.height}")
    }

    /**
     * Same sizing as onKeyBoardHide with the keyboard height in place of the navigation bar
     * height; the height is stored for onBottomViewSlide.
     */
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        finalKeybaordHeight = height
        val statusHeight = view?.rootWindowInsets?.let {
            it.systemWindowInsetTop + 16.dp
        } ?: 0
        val params = binding.layoutGroupNoticeAction.layoutParams
        if (getFragmentState() == 4) {
            params?.height = statusHeight + 60.dp + height
        } else {
            params?.height = 60.dp + height
        }
        binding.layoutGroupNoticeAction.layoutParams = params
    }

    override fun onDestroyView() {
        // The timer is stopped before super runs, so its TimeTask does not keep scheduling updates
        // that read the binding while the view is torn down.
        timer?.cancel()
        timer = null
        super.onDestroyView()
        foregroundRootView.removeAllViews()
        // The same cleanup runs from onDestroyView, onDestroy and onBottomViewWillHidden, so it
        // must tolerate being called more than once.
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.etNoticeContent)
    }

    override fun onDestroy() {
        super.onDestroy()
        foregroundRootView.removeAllViews()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.etNoticeContent)
    }

    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        foregroundRootView.removeAllViews()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.etNoticeContent)
    }

    /**
     * Switches the read-only view into the editor, seeded with the displayed notice text.
     */
    private fun enterEditMode() {
        launch {
            // Save starts disabled; the watcher or the first timer tick enables it once the text
            // is non-blank.
            binding.btnSave.isEnabled = false
            binding.etNoticeContent.setText(binding.tvNoticeContent.text)
            // Removing before adding keeps exactly one EditWatcher attached even when edit mode is
            // entered again.
            binding.etNoticeContent.removeTextChangedListener(editWatcher)
            binding.etNoticeContent.addTextChangedListener(editWatcher)
            if (binding.btnNoticeEdit.isVisible) {
                binding.btnNoticeEdit.isVisible = false
            }
            // When the current user is not the notice's publisher, the header shows the current
            // user, who will become the author on save.
            if (notice == null || notice?.userId != UserCenter.currUid) {
                UserCenter.getInstance(requireContext()).currUser?.let {
                    binding.tvNickname.text = it.profile.nickname
                    binding.avatar.showAvatar(it.profile.nickname, it.profile.imgData?.avatar)
                }
            }

            if (binding.tvNoticeContent.isVisible) {
                binding.tvNoticeContent.isVisible = false
            }
            if (!binding.etNoticeContent.isVisible) {
                binding.etNoticeContent.isVisible = true
            }
            binding.etNoticeContent.selectAll()
            if (!binding.layoutGroupNoticeAction.isVisible) {
                binding.layoutGroupNoticeAction.isVisible = true
            }
            KeyboardUtils.showKeyboard(binding.etNoticeContent)
            hideCloseBtn()
            // The previous timer is cancelled so repeated entries do not stack tasks; the new one
            // runs TimeTask at once and then every 1000 ms.
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(
                TimeTask(),
                0,
                1000,
            )
        }
    }

    /**
     * Returns from the editor to the read-only notice; if no notice exists it only stops the timer
     * and leaves the views as they are.
     */
    private fun exitEditMode() {
        launch {
            timer?.cancel()
            timer = null
            notice ?: return@launch
            binding.tvNoticeContent.text = notice?.notice
            binding.tvNoticeTime.text = TimeUtils.formatChatTime(notice!!.publishTime)
            // The header is restored to the publisher only when someone else published it, naming
            // them by remarkName when non-blank and nickname otherwise.
            if (notice!!.userId != UserCenter.currUid) {
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                contactModule.getContactById(notice!!.userId)?.let {
                    val fullName = if (it.remarkName.isNullOrBlank()) {
                        it.nickname
                    } else {
                        it.remarkName
                    }
                    binding.tvNickname.text = fullName
                    binding.avatar.showAvatar(
                        fullName ?: "",
                        it.avatar,
                    )
                }
            }
            if (!binding.btnNoticeEdit.isVisible) {
                binding.btnNoticeEdit.isVisible = true
            }
            if (binding.etNoticeContent.isVisible) {
                binding.etNoticeContent.isVisible = false
            }
            if (!binding.tvNoticeContent.isVisible) {
                binding.tvNoticeContent.isVisible = true
            }
            if (binding.layoutGroupNoticeAction.isVisible) {
                binding.layoutGroupNoticeAction.isVisible = false
            }
            KeyboardUtils.hideKeyboard(binding.etNoticeContent)
            showCloseBtn()
        }
    }
    override fun initListener() {
        super.initListener()
        binding.btnNoticeEdit.setOnClickListener {
            enterEditMode()
        }
        binding.btnCancel.setOnClickListener {
            exitEditMode()
            // Without an existing notice there is nothing read-only to return to, so cancel closes
            // the whole sheet.
            if (notice == null || (notice != null && notice?.userId == 0L)) {
                finish(true)
            }
        }
        binding.btnSave.setOnClickListener {
            // Over 999 characters after trimming, a one-button tip is shown and nothing is sent.
            if (binding.etNoticeContent.text.toString().trim().length > 999) {
                KeyboardUtils.hideKeyboard(binding.etNoticeContent)
                TipsPopup(
                    requireContext(),
                    this,
                ).setType(1).hideTitle().setContentStyle(UTTextView.UTStyle.H3_Medium)
                    .setContent(i18n("circle_notice_characters"))
                    .setOk(i18n("common_ok_button"))
                    .setOkClick {
                        it.dismiss()
                    }.showPopupWindow()
                return@setOnClickListener
            }
            // Blank text is ignored without any message.
            if (binding.etNoticeContent.text.toString().trim().isEmpty()) {
                return@setOnClickListener
            }
            KeyboardUtils.hideKeyboard(binding.etNoticeContent)
            // The confirmation popup is posted 100 ms after the request to hide the keyboard.
            Handler(Looper.getMainLooper()).postDelayed({
                TipsPopup(
                    requireContext(),
                    this,
                ).setContent(i18n("club_notice_popup_note")).hideTitle()
                    .setContentStyle(UTTextView.UTStyle.H3_Medium)
                    .setContentColor(Color.parseColor("#ffffff"))
                    .setLeftText(i18n("common_popup_cancel_button"))
                    .setRightText(i18n("common_popup_confirm_button")).setType(2)
                    .setLeftClick {
                        it.dismiss()
                    }.setRightClick {
                        // The notice text is read and trimmed again at confirm time, so it is
                        // whatever the field holds when the user confirms.
                        launch {
                            it.dismiss()
                            // The notice goes out; the group's page reloads it and the sheet closes.
                            when (IMRepo.api.setGroupNotice(mapOf("groupId" to groupId!!, "notice" to binding.etNoticeContent.text.toString().trim()))) {
                                is ApiResult.Success -> {
                                    // Other screens listening on GROUP_NOTICE_UPDATE receive the
                                    // group id and can reload the notice.
                                    LiveEventBus.get<Any>(EventBusKey.GROUP_NOTICE_UPDATE).post(groupId)
                                    finish(true)
                                }
                                else -> ToastUtils.showNetWorkError()
                            }
                        }
                    }.showPopupWindow()
            }, 100)
        }.throttle()
    }

    /**
     * Runs on the Timer's background thread; the button change is handed to launch instead of
     * touching the view directly from that thread.
     */
    inner class TimeTask : TimerTask() {
        override fun run() {
            launch {
                binding.btnSave.isEnabled = binding.etNoticeContent.text.toString().trim().isNotEmpty()
            }
        }
    }

    /**
     * Only afterTextChanged acts, enabling save for any non-blank text, the same rule TimeTask
     * applies each second.
     */
    inner class EditWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {}

        override fun afterTextChanged(s: Editable?) {
            binding.btnSave.isEnabled = s.toString().trim().isNotEmpty()
        }
    }

}
