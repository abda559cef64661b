/*
 * Shows a group's introduction in a bottom modal, with the owner's name and avatar, and lets the
 * group owner edit and save it. `initView` renders `groupInfo` at once. `handleData` then loads
 * the owner's member record and contact from `GroupModule` and `ContactModule` and renders again.
 * Edit mode swaps the read-only text for an `EditText`, shows the action bar and keyboard, and
 * ticks the displayed time each second. Save sends the trimmed text through `IMRepo`, posts the
 * group id on `GROUP_INTRO_UPDATE` and returns to read mode. The keyboard and slide callbacks
 * resize the action bar and pad the editor.
 */
package io.telnonor.lite.im.group

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.kbswitch.utils.KeyboardUtils
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.constants.EventBusKey
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupIntroLayoutBinding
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
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

@FragmentProvider(
    link = ["im/group-intro"]
)
class IMGroupIntroFragment : BaseBindModalFragment<FragmentImGroupIntroLayoutBinding>() {
    override var isShowClose = false

    /**
     * Must carry `groupId` and `ownerId` before `handleData` runs, since both are force-unwrapped
     * there; while it is null, `showData` leaves the views untouched.
     */
    @Param(name = "group_info")
    var groupInfo: GroupRet.GroupInfoResult? = null
    /**
     * The contact entry is preferred for the owner's display; `mGroupOwner`, the member record, is
     * the fallback.
     */
    private var mOwnerUser: ContactEntity? = null
    private var mGroupOwner: GroupMembers? = null
    /**
     * Exists only while editing; `exitEditMode` and `onDestroyView` cancel it.
     */
    private var timer: Timer? = null
    /**
     * Kept so `enterEditMode` can remove the previous watcher first; otherwise each new edit would
     * stack another watcher on the field.
     */
    private var noticeWatcher: TextWatcher? = null
    var userId = 0L
    private val log: CTLog = CTLog("IMGroupIntroFragment")
    override var isShowRainbowView = true



    override fun getLayout(): Int {
        return R.layout.fragment_im_group_intro_layout
    }

    override fun initView() {
        super.initView()

        binding.btnNoticeEdit.setRoundRect(8.getDp())
        binding.etNoticeContent.hint = i18n("gather_set_description_tip")
        showData()
    }

    /**
     * Both modules must be registered in `IMMgr.moduleMap`; a missing one is logged and a
     * `RuntimeException` is thrown before anything is rendered.
     */
    override suspend fun handleData() {
        super.handleData()
        val groupModuleClass = GroupModule::class
        if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
            CTLog.e("GETModule", "no module:$groupModuleClass")
            throw RuntimeException("no module:$groupModuleClass reg")
        }
        val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
        // Looks up the owner's membership record inside this group by group id and owner id.
        mGroupOwner = groupModule.getGroupMemberInfoByUserId(groupInfo?.groupId!!, groupInfo?.ownerId!!)
        val contactModuleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
            CTLog.e("GETModule", "no module:$contactModuleClass")
            throw RuntimeException("no module:$contactModuleClass reg")
        }
        val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
        mOwnerUser = contactModule.getContactById(groupInfo?.ownerId!!)
        // Renders a second time now that owner data is loaded; with an empty intro this also
        // requests focus and the keyboard again.
        showData()
    }

    /**
     * A null or empty intro opens straight into the edit layout, stamped with the current time,
     * with the close button hidden and the keyboard up. Otherwise it shows the read layout with
     * the intro and its update time, using the current time when `introUpdateTime` is null.
     */
    private fun showData() {
        groupInfo?.let {
            // Only the owner gets the edit button here; for anyone else its visibility stays as
            // the layout set it.
            if (it.ownerId == UserCenter.currUid) {
                if (binding.btnNoticeEdit.isVisible == false) {
                    binding.btnNoticeEdit.visibility = View.VISIBLE
                }
            }
            if (it.intro.isNullOrEmpty()) {
                hideCloseBtn()
                binding.tvNoticeTime.text = TimeUtils.formatChatTime(System.currentTimeMillis())
                if (binding.tvNoticeContent.isVisible) {
                    binding.tvNoticeContent.visibility = View.GONE
                }
                if (binding.etNoticeContent.isVisible == false) {
                    binding.etNoticeContent.visibility = View.VISIBLE
                }

                // The editor is already open, so the edit button is hidden again even for the
                // owner.
                if (binding.btnNoticeEdit.isVisible) {
                    binding.btnNoticeEdit.visibility = View.GONE
                }
                binding.etNoticeContent.requestFocus()
                if (binding.layoutGroupNoticeAction.isVisible == false) {
                    binding.layoutGroupNoticeAction.visibility = View.VISIBLE
                }
                KeyboardUtils.showKeyboard(binding.etNoticeContent)
            } else {
                showCloseBtn()
                if (binding.etNoticeContent.isVisible) {
                    binding.etNoticeContent.visibility = View.GONE
                }
                binding.tvNoticeContent.text = it.intro
                binding.tvNoticeTime.text = TimeUtils.formatChatTime(groupInfo?.introUpdateTime ?: System.currentTimeMillis())
            }
            showUserInfo()
        }
    }

    /**
     * If both records are null, the nickname text becomes null and the avatar gets an empty name.
     */
    private fun showUserInfo() {
        if (mOwnerUser != null) {
            binding.tvNickname.text = mOwnerUser?.shortUserName
            binding.avatar.showAvatar(mOwnerUser?.nickname ?: "", mOwnerUser?.avatar)
        } else {
            binding.tvNickname.text = mGroupOwner?.shortUserName
            binding.avatar.showAvatar(mGroupOwner?.nickname ?: "", mGroupOwner?.avatar)
        }
    }

    override val mBaseModalStyle: Int = 4

    /**
     * Bar height is base + 60dp + topSpace − slideOffset·topSpace, where base is the keyboard
     * height if one is stored, else the navigation bar height. Example: keyboard 800px, spacer
     * 180px, topSpace 120px, offset 0.5 gives 800+180+120−60 = 1040. Without window insets, the
     * params are reassigned unchanged.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        io.cybezo.core.utils.KeyboardUtils.isSoftShowing(ActivityUtils.getTopActivity())
        val spaceHeight = 60.getDp()
        val param = binding.layoutGroupNoticeAction.layoutParams
        view?.rootWindowInsets?.let {
            // Status bar inset plus a 16dp margin.
            val topSpace = it.systemWindowInsetTop + 16.getDp()

            val actionHeight = (slideOffset * topSpace).toInt()
            if (slideOffset >= 0) {
                if (finalKeybaordHeight > 0) {
                    param?.height = finalKeybaordHeight + spaceHeight + topSpace - actionHeight
                } else {
                    param?.height = navigationBarHeight + spaceHeight + topSpace - actionHeight
                }
                log.d("layout height:${param?.height} status height:$topSpace")
            } else {
                // Negative offsets always use the navigation bar height with the full top space.
                param?.height = navigationBarHeight + spaceHeight + topSpace
            }
        }
        binding.layoutGroupNoticeAction.layoutParams = param
    }

    /**
     * Clears the stored keyboard height so later slides fall back to the navigation bar height.
     * When `getFragmentState()` returns 4 the top space is added, matching `onKeyBoardShow`.
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        finalKeybaordHeight = 0
        val spaceHeight = 60.getDp()
        val param = binding.layoutGroupNoticeAction.layoutParams
        val topSpace = view?.rootWindowInsets?.let { it.systemWindowInsetTop + 16.getDp() } ?: 0
        if (getFragmentState() == 4) {
            param?.height = navigationBarHeight + spaceHeight + topSpace
        } else {
            param?.height = navigationBarHeight + spaceHeight
        }
        binding.layoutGroupNoticeAction.layoutParams = param
        // Pads the editor by the bar height so its last lines are not drawn under the bar.
        binding.etNoticeContent.setPadding(0, 0, 0, param?.height ?: navigationBarHeight)
        log.d("layout height:${param?.height}")
    }

    /**
     * Read once on first use and cached for the fragment's life.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Last reported keyboard height, 0 while hidden; `onBottomViewSlide` reads it.
     */
    private var finalKeybaordHeight = 0
    /**
     * Example: keyboard 700px at 3x density with state not 4 gives a bar of 180+700 = 880px and
     * editor padding 204+700 = 904px.
     */
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        finalKeybaordHeight = height
        val topSpace = view?.rootWindowInsets?.let { it.systemWindowInsetTop + 16.getDp() } ?: 0
        val spaceHeight = 60.getDp()
        val param = binding.layoutGroupNoticeAction.layoutParams
        if (getFragmentState() == 4) {
            param?.height = spaceHeight + topSpace + height
        } else {
            param?.height = spaceHeight + height
        }
        binding.layoutGroupNoticeAction.layoutParams = param
        //让在虚拟键盘下的文字可以调整到可见区域
        val etSpace = 68.getDp() + height
        if (getFragmentState() == 4) {
            binding.etNoticeContent.setPadding(0, 0, 0, etSpace + topSpace)
        } else {
            binding.etNoticeContent.setPadding(0, 0, 0, etSpace)
        }
    }

    /**
     * Stops the timer so no more ticks write to this view's binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
        foregroundRootView.removeAllViews()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.etNoticeContent)
    }

    override fun onDestroy() {
        super.onDestroy()
        foregroundRootView.removeAllViews()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.etNoticeContent)
    }

    /**
     * Clears foreground views and drops the keyboard before the modal hides.
     */
    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        foregroundRootView.removeAllViews()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.etNoticeContent)
    }

    /**
     * Runs inside a coroutine from the base class's `launch`. `setText` is called while no watcher
     * is attached, so Save stays disabled after copying the text, even non-blank text, until the
     * user types.
     */
    private fun enterEditMode() {
        launch {
            binding.btnSave.isEnabled = false
            binding.etNoticeContent.removeTextChangedListener(noticeWatcher)
            binding.etNoticeContent.setText(binding.tvNoticeContent.text)
            noticeWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.btnSave.isEnabled = !s.isNullOrBlank()
                }
            }
            binding.etNoticeContent.addTextChangedListener(noticeWatcher)
            binding.btnNoticeEdit.let {
                if (it.isVisible) {
                    it.visibility = View.GONE
                }
            }
            binding.tvNoticeContent.let {
                if (it.isVisible) {
                    it.visibility = View.GONE
                }
            }
            binding.etNoticeContent.let {
                if (it.isVisible == false) {
                    it.visibility = View.VISIBLE
                }
            }
            // Selecting everything lets the first keystroke replace the old notice.
            binding.etNoticeContent.selectAll()
            binding.layoutGroupNoticeAction.let {
                if (it.isVisible == false) {
                    it.visibility = View.VISIBLE
                }
            }
            KeyboardUtils.showKeyboard(binding.etNoticeContent)

            hideCloseBtn()
            // Cancels any earlier timer first, so only one is ever ticking.
            timer?.cancel()
            timer = Timer()
            // refreshes the notice time once a second while editing
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // `TimerTask` runs on the timer's thread, so the view update is posted to the
                    // UI thread; the tick is skipped when the activity is null.
                    activity?.runOnUiThread {
                        binding.tvNoticeTime.text = TimeUtils.formatChatTime(System.currentTimeMillis())
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * A null intro only stops the timer and leaves the edit layout showing; an empty string still
     * restores the read layout.
     */
    private fun exitEditMode() {
        launch {
            timer?.cancel()
            timer = null
            groupInfo?.let {
                if (it.intro == null) {
                    return@let
                }
                binding.tvNoticeContent.text = it.intro
                binding.tvNoticeTime.text = TimeUtils.formatChatTime(groupInfo?.introUpdateTime ?: System.currentTimeMillis())
                binding.btnNoticeEdit.let { btn ->
                    if (btn.isVisible == false) {
                        btn.visibility = View.VISIBLE
                    }
                }

                binding.etNoticeContent.let {
                    if (it.isVisible) {
                        it.visibility = View.GONE
                    }
                }

                binding.tvNoticeContent.let {
                    if (it.isVisible == false) {
                        it.visibility = View.VISIBLE
                    }
                }
                binding.layoutGroupNoticeAction.let {
                    if (it.isVisible) {
                        it.visibility = View.GONE
                    }
                }
                KeyboardUtils.hideKeyboard(binding.etNoticeContent)
                showCloseBtn()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.btnNoticeEdit.setOnClickListener {
            enterEditMode()
        }
        binding.btnCancel.setOnClickListener {
            exitEditMode()
            // Closes the modal when there is no intro to go back to, or when `ownerId` is 0.
            if (groupInfo?.intro.isNullOrEmpty() || groupInfo?.ownerId == 0L) {
                finish(true)
            }
        }
        binding.btnSave.setOnClickListener {
            // Counts characters after trimming; 1998 is still accepted, 1999 shows the popup and
            // keeps the editor open.
            if (binding.etNoticeContent.text.toString().trim().length > 1998) {
                KeyboardUtils.hideKeyboard(binding.etNoticeContent)
                TipsPopup(requireContext(), this).setType(1).apply {
                    hideTitle()
                    setContentStyle(UTTextView.UTStyle.H3_Medium)
                    setContent(i18n("circle_notice_characters_new"))
                    setOk(i18n("common_ok_button"))
                    setOkClick {
                        it.dismiss()
                    }
                }.showPopupWindow()
            } else if (binding.etNoticeContent.text.toString().trim().length == 0) {
                return@setOnClickListener
            } else {
                KeyboardUtils.hideKeyboard(binding.etNoticeContent)
                launch {
                    // The intro goes out first; the group's page reloads it.
                    val intro = binding.etNoticeContent.text.toString().trim()
                    // On any non-success result it shows a network error and returns, leaving the
                    // editor open with the text intact.
                    when (IMRepo.api.updateGroupInfo(UpdateGroupInfoRequest(groupInfo!!.groupId, intro = intro))) {
                        is ApiResult.Success -> LiveEventBus.get<Any>(EventBusKey.GROUP_INTRO_UPDATE).post(groupInfo!!.groupId)
                        else -> return@launch ToastUtils.showNetWorkError()
                    }
                    // The local copy changes only after success, so `exitEditMode` shows the new
                    // text; `introUpdateTime` is not touched, so the shown time stays the old
                    // value, or now if that value is null.
                    groupInfo?.intro = intro
                    exitEditMode()
                }
            }
        }.throttle()
    }

    /**
     * Drops the keyboard whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.etNoticeContent)
    }

}
