/*
 * Shows a bottom-sheet modal for editing the remark on a friend. initView reads the FriendInfo
 * argument, fills in the edit box and checks its text on every change. It also registers a
 * keyboard listener that, like onBottomViewSlide, calls adjustButton to place the bottom bar.
 * Saving calls addRemark, then fetches the user again with getUserInfo, stores the first result in
 * ContactModule and posts it on the "update_user_remark" bus before closing. onDestroyView hides
 * the keyboard and unregisters the listener that initView added.
 */
package io.cybezo.ui.mine.user

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.databinding.FragmentRemarkBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class RemarkFragment : BaseBindModalFragment<FragmentRemarkBinding>() {
    /**
     * True only while the sheet's slide offset is exactly 1; it picks which margin formula
     * adjustButton uses.
     */
    private var isFullScreen = false
    override val mBaseModalStyle: Int = 4
    /**
     * Last keyboard height reported by KeyboardUtils, 0 until the first callback; adjustButton
     * treats values above 200 as a shown keyboard.
     */
    private var softHeight = 0
    /**
     * Set in initView from the arguments; remark() and the setText call read it, so both must run
     * after initView.
     */
    private lateinit var userInfo: FriendInfo

    override fun getLayout(): Int {
        return io.telnonor.lite.sinkmodule.R.layout.fragment_remark
    }

    override fun initView() {
        super.initView()
        // Throws if the "userInfo" argument is missing or is not a FriendInfo.
        userInfo = arguments?.getSerializable("userInfo") as FriendInfo
        binding.edtRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        binding.edtRemark.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_medium)
        binding.edtRemark.setHorizontallyScrolling(true)
        binding.edtRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val name = editable.toString()

                // At 35 characters Save is enabled and the tip is hidden; at 36 the tip shows and
                // Save is disabled.
                if (name.length > 35) {
                    binding.tvErrorTips.visibility = View.VISIBLE
                    binding.tvErrorTips.text = i18n("common_max35_note")
                    binding.btnSave.isEnabled = false
                } else {
                    binding.tvErrorTips.visibility = View.INVISIBLE
                    binding.tvErrorTips.text = i18n("common_max35_note")
                    binding.btnSave.isEnabled = true
                }

                // Text made only of whitespace, such as "   ", keeps Save disabled even under the
                // limit; empty text passes this check.
                if (name != "" && name.trim() == "") {
                    binding.btnSave.isEnabled = false
                }
            }

        })
        binding.btnSave.isEnabled = false
        val btnSave: View = binding.btnSave
        btnSave.forbidSimulateClick()
        // Ignore clicks repeated within 800 ms
        btnSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable button skips the 800 ms window and always goes through.
            if (currentTimeMillis - btnSave.getLastClickTime() > 800L || btnSave is Checkable) {
                btnSave.setLastClickTime(currentTimeMillis)
                remark()
            }
        }
        val btnClose: View = binding.btnClose
        btnClose.forbidSimulateClick()
        btnClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnClose.getLastClickTime() > 800L || btnClose is Checkable) {
                btnClose.setLastClickTime(currentTimeMillis)
                closeModalFragment()
            }
        }
        // The base class's close icon is shrunk to zero size, so btnClose is the only close
        // control.
        val ivLayoutParams = mIvClose.layoutParams
        ivLayoutParams!!.width = 0
        ivLayoutParams.height = 0
        mIvClose.layoutParams = ivLayoutParams
        // Each keyboard height change updates softHeight and moves the bottom bar at once.
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            KeyboardUtils.OnSoftInputChangedListener { height ->
                softHeight = height
                adjustButton()
            })

        binding.edtRemark.setText(userInfo!!.showName())
        // setText fires the watcher, which would enable Save for the prefilled name, so Save is
        // disabled again until the user edits.
        binding.btnSave.isEnabled = false

        adjustButton()
    }

    // Keeps the bottom bar above the soft keyboard when it is shown
    private fun adjustButton() {
        if (isFullScreen) {
            var layoutParams = binding.lytBottom.layoutParams
            layoutParams as ViewGroup.MarginLayoutParams
            // Example: with an 800 px keyboard the margin is 800 + navigation bar + 16dp, plus
            // another 52dp when not full screen; with the keyboard hidden, both cases use 56dp +
            // 52dp.
            if (softHeight > 200) {
                layoutParams.bottomMargin =
                    (softHeight + ImmersionBar.getNavigationBarHeight(this) + 16F.dp).toInt()
            } else {
                layoutParams.bottomMargin = 56F.dp.toInt() + 52F.dp.toInt()
            }
            binding.lytBottom.layoutParams = layoutParams
        } else {
            var layoutParams = binding.lytBottom.layoutParams
            layoutParams as ViewGroup.MarginLayoutParams
            if (softHeight > 200) {
                layoutParams.bottomMargin = (softHeight + ImmersionBar.getNavigationBarHeight(this)
                        + 16F.dp).toInt() + 52F.dp.toInt()
            } else {
                layoutParams.bottomMargin = 56F.dp.toInt() + 52F.dp.toInt()
            }
            binding.lytBottom.layoutParams = layoutParams
        }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Any partial offset, such as 0.99, counts as not full screen.
        isFullScreen = slideOffset == 1F
        adjustButton()
    }

    fun remark() {
        KeyboardUtils.hideSoftInput(binding.edtRemark)
        launch {
            // The text is trimmed before sending, so "  Bob " is saved as "Bob".
            val remark = binding.edtRemark.text.toString().trim()
            val params = HashMap<String, Any>()
            params["friendUserId"] = userInfo.userId
            params["remark"] = remark
            // The loader is shown before the request, and each result branch dismisses it.
            ViewLoading.show(context)
            when (val response = UserRepo.api.addRemark(params)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    // Only an ApiResult.Success whose data.success is true counts as saved;
                    // otherwise a failure toast shows and return@launch keeps the sheet open.
                    if (response.data.success == true) {
                        toast(i18n("common_saved_toast"))
                        var remarkParam = mutableMapOf<String, Any>()
                        val userIds = ArrayList<Long>()
                        userIds.add(userInfo.userId.toLong())
                        remarkParam["userIds"] = userIds
                        // Fetches the one edited user to get the server's updated info; a
                        // non-Success reply or an empty list is ignored, and the sheet still
                        // closes.
                        when (val remarkResponse = UserRepo.api.getUserInfo(remarkParam as HashMap<String, Any>)) {
                            is ApiResult.Success -> {
                                if (remarkResponse.data.isNotEmpty()) {
                                    val moduleClass = ContactModule::class
                                    // If ContactModule is not registered in IMMgr, this throws
                                    // inside the coroutine after the remark has already been
                                    // saved.
                                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                                        CTLog.e("GETModule", "no module:$moduleClass")
                                        throw RuntimeException("no module:$moduleClass reg")
                                    }
                                    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                                    contactModule.addOrUpdateContactUserInfo(remarkResponse.data[0])
                                    // Listeners on "update_user_remark" receive the same
                                    // FriendInfo that was just stored in the contact module.
                                    LiveEventBus.get("update_user_remark", FriendInfo::class.java)
                                        .post(remarkResponse.data[0])
                                }

                            }

                            else -> {}
                        }
                    } else {
                        toast(i18n("common_operation_failed_toast"))
                        return@launch
                    }
                    closeModalFragment()
                }

                else -> {
                    // Any non-Success result dismisses the loader, shows the failure toast and
                    // leaves the sheet open.
                    ViewLoading.dismiss(context)
                    toast(i18n("common_operation_failed_toast"))
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(binding.edtRemark)
        // Unregisters using the activity's window, matching the listener that initView registered
        // on the same activity.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
    }

}
