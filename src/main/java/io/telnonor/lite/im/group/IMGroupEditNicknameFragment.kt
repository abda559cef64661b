/*
 * Shows a bottom modal for renaming a group, filling its edit field with the current name of the
 * group passed in by the router. A bar with close and confirm buttons is inflated into
 * foregroundRootView and pinned to the bottom. Its height follows the soft keyboard through
 * onKeyboardHeightChanged. Confirming a changed, non-blank name calls updateGroupInfo, then posts
 * a group_info_update event and closes on success. Error code 15125 opens a tips popup instead.
 * Three teardown hooks each remove the bar, unregister the keyboard listener and hide the
 * keyboard.
 */
package io.telnonor.lite.im.group

import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupEditNickNameLayoutBinding
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.UpdateGroupInfoEvent
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.utils.Keyboard4Utils
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-edit-nickname"])
class IMGroupEditNicknameFragment :
    BaseBindModalFragment<FragmentImGroupEditNickNameLayoutBinding>(), Keyboard4Utils.KeyboardHeightListener {

    /**
     * Filled from the router parameter group_info. While it is null, the confirm button returns
     * early and the popup posts 0L as the group id.
     */
    @Param(name = "group_info")
    var group: GroupRet.GroupInfoResult? = null

    override var isShowClose: Boolean = false
    override val mBaseModalStyle: Int = 4

    private var bottomRootView: View? = null
    private var closeBnt: AppCompatImageView? = null
    private var affirmBnt: AppCompatImageView? = null
    /**
     * Read once, on first use. It sets the bar's starting height and is the threshold that
     * onKeyboardHeightChanged compares keyboard heights against.
     */
    private val navigationBarHeight: Int by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_im_group_edit_nick_name_layout
    }



    override fun initView() {
        super.initView()
        initEdit()

        binding.editView.hint = i18n("circle_name_modify")
        // A missing group name becomes an empty string, which the confirm handler then rejects as
        // blank.
        binding.content = group?.groupName ?: ""
    }

    private fun initEdit() {
        val parent = foregroundRootView
        this.bottomRootView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.im_group_edit_name_edit_layout, null)
        this.closeBnt = bottomRootView?.findViewById(R.id.closeBnt)
        this.affirmBnt = bottomRootView?.findViewById<AppCompatImageView?>(R.id.affirmBnt)
        // The bar is 60dp plus the navigation bar, so its buttons sit above the system navigation.
        // For example, 165 px plus 126 px gives 291 px.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDp(60)+navigationBarHeight
        )
        layoutParams.gravity = Gravity.BOTTOM
        parent.addView(bottomRootView, layoutParams)

        // The keyboard opens at 100 ms. At 500 ms the field takes focus and selects its whole
        // text, so typing replaces the existing name.
        binding.root.postDelayed({
            KeyboardUtils.showSoftInput(binding.editView)
        }, 100)

        binding.root.postDelayed({
            binding.editView.requestFocus()
            binding.editView.setSelection(0, binding.editView.text?.length ?: 0)
        }, 500)
        closeBnt?.let { button ->
            button.forbidSimulateClick()
            button.setOnClickListener {
                // Ignore repeated taps within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - button.lastClickTime > 800L || button is Checkable) {
                    button.lastClickTime = currentTimeMillis
                    // Removes the added bar before the modal closes, so it does not stay on the
                    // foreground root.
                    foregroundRootView.removeAllViews()
                    KeyboardUtils.hideSoftInput(binding.editView)
                    closeModalFragment()
                }
            }
        }
        affirmBnt?.let { button ->
            button.forbidSimulateClick()
            button.setOnClickListener {
                // Ignore repeated taps within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - button.lastClickTime > 800L || button is Checkable) {
                    button.lastClickTime = currentTimeMillis
                    // Both blank input and a missing group are ignored silently, and the modal
                    // stays open.
                    if (binding.content?.isBlank() == true) return@setOnClickListener
                    if (group == null) return@setOnClickListener
                    // Saving an unchanged name sends no request and leaves the modal open. Both
                    // `!!` reads rely on the blank check above, which has already returned when
                    // content is null.
                    if (group?.groupName != binding.content!!) {
                        KeyboardUtils.hideSoftInput(binding.editView)
                        updateGroupName(binding.content!!)
                    }
                }
            }
        }
        binding.editView.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The `?:` binds tighter than `==`, so the text is compared with the name or "".
                // The save_enabled image shows exactly when a tap would do nothing (the text is
                // unchanged or blank). Any other text shows ic_group_notice_save.
                affirmBnt?.setImageResource(
                    if (text.toString() == group?.groupName ?: "" ||
                        (text.isNullOrBlank())
                    ) R.mipmap.ic_group_notice_save_enabled
                    else R.mipmap.ic_group_notice_save
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun updateGroupName(content: String) {
        launch {
            ViewLoading.show(requireContext())
            // Sends the new name but keeps the group's current intro. The `!!` reads hold because
            // the confirm handler has already returned when group is null.
            val result = IMRepo.api.updateGroupInfo(
                UpdateGroupInfoRequest(
                    group!!.groupId, content, group!!.intro, null
                )
            )
            // Dismissed before branching, so the loader closes on every result type.
            ViewLoading.dismiss(requireContext())
            when (result) {
                is ApiResult.Success -> {
                    // A transport success whose payload reports failure still shows the
                    // network-error toast and keeps the modal open.
                    if (result.data.success) {
                        LiveEventBus.get<Any>("group_info_update").post(
                            UpdateGroupInfoEvent(
                                group!!.groupId,
                                content,
                            )
                        )
                        closeModalFragment()
                    } else
                        ToastUtils.showNetWorkError()
                }

                is ApiResult.ApiError -> {
                    // Only this code gets the explanatory popup. Every other API error, like every
                    // non-success result, shows the generic network toast.
                    if (result.code == 15125) {
                        showEditNameHint()
                    } else {
                        ToastUtils.showNetWorkError()
                    }
                }

                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    private fun showEditNameHint() {
        val hint =
            TipsPopup(this.requireContext(), this)
        // Type 1 with the body hidden leaves a title and a single OK button.
        hint.type = 1
        hint.title = i18n("circle_rename_owner_text")
        hint.hiedContent()
        hint.ok = i18n("common_ok_button")
        // OK posts the group id (0L when group is null) before dismissing the popup and closing
        // the modal.
        hint.okClick = {
            LiveEventBus.get<Long>("update_group_edit_name_permission").post(group?.groupId ?: 0L)
            hint.dismiss()
            closeModalFragment()
        }
        hint.showPopupWindow()
    }

    override fun initListener() {
        super.initListener()
        // Registered once here. onDestroyView, onDestroy and onBottomViewWillHidden each
        // unregister, so one teardown can call unregister more than once.
        Keyboard4Utils.registerKeyboardHeightListener(requireActivity(), this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        foregroundRootView.removeAllViews()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        KeyboardUtils.hideSoftInput(binding.editView)
    }

    override fun onDestroy() {
        super.onDestroy()
        foregroundRootView.removeAllViews()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        KeyboardUtils.hideSoftInput(binding.editView)
    }

    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        foregroundRootView.removeAllViews()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        KeyboardUtils.hideSoftInput(binding.editView)
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // A reported height at or below the navigation bar height counts as keyboard closed. With
        // a 126 px navigation bar, an 800 px keyboard makes the bar 60dp + 800 px. Heights of 0 or
        // 126 px reset it to 60dp + 126 px.
        if (height > navigationBarHeight) {
            val params = bottomRootView?.layoutParams
            params?.height = getDp(60)+height
            bottomRootView?.layoutParams = params
        } else {
            val params = bottomRootView?.layoutParams
            params?.height = getDp(60)+navigationBarHeight
            bottomRootView?.layoutParams = params
        }
    }

}
