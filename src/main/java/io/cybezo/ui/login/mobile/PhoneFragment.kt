/*
 * Handles the phone-number step of a flow hosted by PhoneRegisterActivity, and branches on that
 * activity's type string to choose titles, close behaviour, captcha type and error popups. The
 * inner PhoneTextWatcher regroups typed digits as 3-4-4 and enables the next button once 11 digits
 * are present. It also saves the raw digits into phoneRegisterData and stores that object under
 * "SP_PHONE_REGISTER". On next, the digits get a "+86-" prefix and a captcha is requested; a
 * request is skipped when the same number was sent less than 60 seconds ago, and in both cases the
 * activity moves to tab 1. A soft-keyboard listener is registered in initView and removed in
 * onDestroyView; it resizes lytKeyboard to follow the keyboard.
 */
package io.cybezo.ui.login.mobile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatEditText

import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar

import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.modules.usercenter.databinding.FragmentPhoneBinding
import io.telnonor.lite.pop.TBTipsPopup
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.PhoneRegisterData
import io.cybezo.core.utils.UTSPStore
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.util.regex.Pattern

import kotlinx.coroutines.launch

class PhoneFragment : BaseBindFragment<FragmentPhoneBinding>(), KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Null until initView loads it. The watcher and a successful captcha request both change it
     * and then store the whole object again.
     */
    private var phoneRegisterData : PhoneRegisterData? = null

    override fun getLayout(): Int {
        return R.layout.fragment_phone
    }

    override fun initView() {
        super.initView()
        // Paired with the unregister call in onDestroyView; keyboard height changes arrive in
        // onSoftInputChanged.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this)
        // Starts disabled. It becomes enabled only when the watcher counts 11 digits, which
        // includes text restored by setText further down.
        mBinding.imgNext.isEnabled = false

        // Each cast assumes the host is PhoneRegisterActivity; any other host throws
        // ClassCastException here.
        if ((activity as PhoneRegisterActivity).type == "TYPE_FORCE_BIND") {
            mBinding.tvTitle.text = i18n("common_phone_no_add")
        } else if ((activity as PhoneRegisterActivity).type == "TYPE_CHANGE_BIND") {
            mBinding.tvTitle.text = i18n("set_newphone_note")
        }

        // 防止重复点击,800ms 内只响应一次
        val imgNext = mBinding.imgNext
        imgNext.forbidSimulateClick()
        imgNext.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Accepts a click only if more than 800 ms have passed since the last accepted one.
            // For example, clicks at 1000 and 1500 ms run onNext once. The Checkable test lets
            // checkable views through every time.
            if (currentTimeMillis - imgNext.lastClickTime > 800L || imgNext is Checkable) {
                imgNext.lastClickTime = currentTimeMillis
                onNext()
            }
        }
        mBinding.edtPhone.typeface = this.resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        // Added before the restore at the end of initView, so restored text is also formatted,
        // validated and saved again.
        mBinding.edtPhone.addTextChangedListener(PhoneTextWatcher(mBinding.edtPhone))
        val imgClose = mBinding.imgClose
        imgClose.forbidSimulateClick()
        imgClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgClose.lastClickTime > 800L || imgClose is Checkable) {
                imgClose.lastClickTime = currentTimeMillis
                hideSoftInput()
                if ((activity as PhoneRegisterActivity).type == "TYPE_LOGIN") {
                    Analyze.event("register_phone_number_enter", mapOf("action" to "cancel"))
                    activity?.finish()
                } else if ((activity as PhoneRegisterActivity).type == "TYPE_BIND") {
                    backBindTips()
                } else if ((activity as PhoneRegisterActivity).type == "TYPE_FORCE_BIND") {
                    backForceBindTips()
                } else {
                    activity?.finish()
                }
            }
        }

        mBinding.edtPhone.hint = i18n("common_enter_no")
        //获取之前输入过的信息
        phoneRegisterData = UTSPStore.getObject("SP_PHONE_REGISTER", PhoneRegisterData::class.java) ?: PhoneRegisterData()
        // Change-bind ignores stored input and the send window. Because the watcher stores this
        // fresh object under the same key, the earlier saved data is overwritten.
        if ((activity as PhoneRegisterActivity).type == "TYPE_CHANGE_BIND") {
            phoneRegisterData = PhoneRegisterData()
        }
        // Fires the watcher, so the saved digits are shown regrouped and can enable the next
        // button at once.
        mBinding.edtPhone.setText(phoneRegisterData?.inputPhone)

        Analyze.event("register_op_phone", mapOf("through" to LaunchActivity.through))
    }

    private fun onNext() {
        // Removes the spaces added by the formatter, so "123 4567 8901" becomes "+86-12345678901".
        val phone = mBinding.edtPhone.text.toString().replace(" ", "")
        val phoneNo = "+86-$phone"
        // A type with no matching branch makes next do nothing.
        if ((activity as PhoneRegisterActivity).type == "TYPE_LOGIN") {
            sendCaptcha(phoneNo)
            Analyze.event("register_phone_number_enter", mapOf("action" to "confirm"))
        } else if ((activity as PhoneRegisterActivity).type == "TYPE_BIND") {
            sendBindCaptcha(phoneNo)
            Analyze.event("register_phone_number_enter", mapOf("action" to "confirm"))
        } else if ((activity as PhoneRegisterActivity).type == "TYPE_FORCE_BIND") {
            sendBindCaptcha(phoneNo)
        } else if ((activity as PhoneRegisterActivity).type == "TYPE_CHANGE_BIND") {
            sendBindCaptcha(phoneNo)
        }
    }

    fun onSelect() {
        // Posting to the view's queue defers focus and keyboard until queued work has run; if
        // there is no view, nothing happens.
        view?.post {
            showSoftInput()
        }
    }

    private fun sendCaptcha(phone:String) {
        // Reuses the last send when it is under 60 s old and for the same number. For example,
        // sendTime 10_000 and now 50_000 give 70_000 > 50_000, so the request is skipped. A null
        // sendTime counts as 0, and a null sendPhone never matches.
        if (((phoneRegisterData?.sendTime ?: 0L) + 60_000) > System.currentTimeMillis() && phoneRegisterData?.sendPhone.equals(phone)) {
            (activity as PhoneRegisterActivity).onTab(1)
        } else {
            // Runs in a coroutine, with the loading view shown only around the suspending request.
            launch {
                val param = hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone)
                ViewLoading.show(context)
                val result = UserRepo.api.sendCaptcha(param)
                ViewLoading.dismiss(context)
                when (result) {
                    is ApiResult.Success -> {
                        // Records the number, the time and the response, and clears any earlier
                        // code, so the 60 s reuse check applies to this send.
                        phoneRegisterData?.let {
                            it.sendPhone = phone
                            it.sendTime = System.currentTimeMillis()
                            it.inputCode = ""
                            it.data = result.data
                            UTSPStore.put("SP_PHONE_REGISTER", it)
                        }
                        (activity as PhoneRegisterActivity).onTab(1)
                    }
                    is ApiResult.ApiError -> {
                        var msg = i18n("common_wrong_no")
                        // 12025 and any code not listed keep the default wrong-number text.
                        when (result.code) {
                            12025 -> {
                                msg = i18n("common_wrong_no")
                            }
                            10007 -> {
                                msg = i18n("common_request_code")
                            }
                            10008 -> {
                                /// 该手机号已经被关联了
                                msg = i18n("common_no_been_linked")
                            }
                        }
                        hideSoftInput()
                        // The popup's OK button puts focus and the keyboard back so the user can
                        // correct the number.
                        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(msg)
                            .setOk(i18n("common_ok_button"))
                            .setOkClick {
                                it.dismiss()
                                showSoftInput()
                            }
                            .showPopupWindow()
                    }
                    is ApiResult.NetworkError -> {
                        // A network error only shows a toast; the keyboard stays as it is.
                        ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                    }
                    else -> {
                        hideSoftInput()
                        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(i18n("common_wrong_no"))
                            .setOk(i18n("common_ok_button"))
                            .setOkClick {
                                it.dismiss()
                                showSoftInput()
                            }
                            .showPopupWindow()
                    }
                }
            }
        }
    }

    private fun sendBindCaptcha(phone:String) {
        // Uses the same 60 s reuse rule and shared send state as sendCaptcha, but a different
        // captchaType and API call.
        if (((phoneRegisterData?.sendTime ?: 0L) + 60_000) > System.currentTimeMillis() && phoneRegisterData?.sendPhone.equals(phone)) {
            (activity as PhoneRegisterActivity).onTab(1)
        } else {
            launch {
                val param = hashMapOf("captchaType" to "MOBILE_BINDING_IDENTIFIER", "identifier" to phone)
                ViewLoading.show(context)
                val result = UserRepo.api.sendBindCaptcha(param)
                ViewLoading.dismiss(context)
                when (result) {
                    is ApiResult.Success -> {
                        phoneRegisterData?.let {
                            it.sendPhone = phone
                            it.sendTime = System.currentTimeMillis()
                            it.inputCode = ""
                            it.data = result.data
                            UTSPStore.put("SP_PHONE_REGISTER", it)
                        }
                        (activity as PhoneRegisterActivity).onTab(1)
                    }
                    is ApiResult.ApiError -> {
                        // Hidden before the code switch, so every API-error path, including the
                        // early returns, leaves the keyboard closed.
                        hideSoftInput()
                        var msg = i18n("common_wrong_no")
                        when (result.code) {
                            12025 -> {
                                msg = i18n("common_wrong_no")
                            }
                            10007 -> {
                                msg = i18n("common_request_code")
                            }
                            10008 -> {
                                /// 该手机号已经被关联了
                                msg = i18n("common_no_been_linked")
                                // For force-bind and change-bind, an already-linked number gets
                                // its own popup and skips the generic one. TYPE_BIND falls through
                                // to the generic popup with the linked message.
                                if ((activity as PhoneRegisterActivity).type == "TYPE_FORCE_BIND") {
                                    showPhoneBoundTips(phone)
                                    return@launch
                                } else if ((activity as PhoneRegisterActivity).type == "TYPE_CHANGE_BIND") {
                                    showChangePhoneBoundTips(phone)
                                    return@launch
                                }
                            }
                        }
                        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(msg)
                            .setOk(i18n("common_ok_button"))
                            .setOkClick {
                                it.dismiss()
                                showSoftInput()
                            }
                            .showPopupWindow()
                    }
                    is ApiResult.NetworkError -> {
                        ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                    }
                    else -> {
                        hideSoftInput()
                        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(i18n("common_wrong_no"))
                            .setOk(i18n("common_ok_button"))
                            .setOkClick {
                                it.dismiss()
                                showSoftInput()
                            }
                            .showPopupWindow()
                    }
                }
            }
        }
    }

    fun showSoftInput() {
        mBinding.edtPhone.requestFocus()
        KeyboardUtils.showSoftInput(mBinding.edtPhone)
        // Puts the cursor at the end of the current text.
        mBinding.edtPhone.setSelection(mBinding.edtPhone.text.toString().length)
    }

    fun hideSoftInput() {
        mBinding.edtPhone.clearFocus()
        KeyboardUtils.hideSoftInput(mBinding.edtPhone)
    }

    override fun onSoftInputChanged(height: Int) {
        // Throws if the layout has not yet given lytKeyboard layout params.
        val layoutParams: ViewGroup.LayoutParams = mBinding.lytKeyboard.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Keyboard height plus navigation bar height; for example, 800 + 120 gives 920 px.
        layoutParams.height = height + ImmersionBar.getNavigationBarHeight(this)
        mBinding.lytKeyboard.layoutParams = layoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener registered in initView, using the same activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private fun backBindTips() {
        // Give up logs the cancel event and closes the activity; continue only dismisses the
        // popup.
        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_login_giveup_title"))
            .setContent(i18n("common_login_giveup_note"))
            .setLeftText(i18n("common_giveup_button"))
            .setLeftClick {
                Analyze.event("register_phone_number_enter", mapOf("action" to "cancel"))
                it.dismiss()
                activity?.finish()
            }
            .setRightText(i18n("common_continue_login_button"))
            .setRightClick {
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun backForceBindTips() {
        // Unlike backBindTips, this closes the keyboard before asking and logs no event.
        hideSoftInput()
        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_phone_giveup_title"))
            .setContent(i18n("common_phone_giveup_note"))
            .setLeftText(i18n("common_giveup_button"))
            .setLeftClick {
                it.dismiss()
                activity?.finish()
            }
            .setRightText(i18n("common_bound2_button"))
            .setRightClick {
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun showPhoneBoundTips(phone:String) {
        hideSoftInput()
        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_tips_title"))
            .setContent(i18nArgs("common_boundrepeat_note", phone))
            .setLeftText(i18n("common_phone_no"))
            .setLeftClick {
                it.dismiss()
                // Result code 100 is set before finishing, so the caller can tell this exit from a
                // plain close.
                activity?.setResult(100)
                activity?.finish()
            }
            .setRightText(i18n("common_reinput_button"))
            .setRightClick {
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun showChangePhoneBoundTips(phone:String) {
        hideSoftInput()
        // Informational only: confirming just dismisses, leaving the user on this screen to enter
        // another number.
        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
            .setType(1)
            .setTitle(i18n("common_tips_title"))
            .setContent(i18nArgs("set_phone_popup2_note", phone))
            .setOk(i18n("common_popup_confirm_button"))
            .setOkClick {
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun backChangeBindTips() {
        // Passes the fragment itself rather than viewLifecycleOwner. Confirm dismisses, while
        // cancel dismisses and then closes the activity.
        TBTipsPopup(requireContext(), this)
            .setTitle(i18n("common_phone_giveup_title"))
            .setContent(i18n("common_phone_giveup_note"))
            .setOk(i18n("common_bound2_button"))
            .setOkClick { it.dismiss() }
            .setCancelText(i18n("common_popup_cancel_button"))
            .setCancelClick { it.dismiss()
                activity?.finish()
            }
            .showPopupWindow()
    }

    /**
     * Calls setText from inside onTextChanged, which runs the watcher again. That nested call
     * stops because already-formatted text formats to itself.
     */
    private inner class PhoneTextWatcher(val editText: AppCompatEditText) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val oldStr = s.toString()
            val newStr = formatPhone(oldStr)
            // Catches a single backspace at index 3 or 8, where the formatter puts spaces, and
            // also removes the character before it, so backspacing over a gap removes a digit. The
            // setText then re-enters the watcher, which regroups the text.
            if ((start == 3 || start == 8) && before == 1 && count == 0) {
                val sb = StringBuilder(s)
                sb.deleteCharAt(start - 1)
                editText.setText(sb)
                editText.setSelection(start - 1)
            } else {
                if (oldStr != newStr) {
                    val cursorPos = editText.selectionStart
                    // Shifts the cursor by the change in length. Typing "1234" gives "123 4", so a
                    // cursor at 4 moves to 5.
                    val length = newStr.length - oldStr.length
                    editText.setText(newStr)
                    editText.setSelection(cursorPos + length)
                }
                // Counts digits in the text as received, before reformatting; 11 or more enables
                // next and shows tvTips.
                if (phoneNumber(oldStr).length >= 11) {
                    mBinding.imgNext.isEnabled = true
                    mBinding.tvTips.visibility = View.VISIBLE
                } else {
                    mBinding.imgNext.isEnabled = false
                    mBinding.tvTips.visibility = View.INVISIBLE
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Runs after every change, programmatic ones included, and stores only digits, not
            // spaces.
            val phone = phoneNumber(editText.text.toString())
            phoneRegisterData?.let {
                it.inputPhone = phone
                UTSPStore.put("SP_PHONE_REGISTER", it)
            }
        }

        /**
         * 过滤字符串,保留数字(最多11位),按3-4-4格式添加空格
         *
         * @param str 手机号
         * @return 格式化后的手机号
         */
        private fun formatPhone(str: String): String {
            // The space goes in when the buffer holds 3 or 8 characters, that is, before the 4th
            // and 8th digits. So "12345678901234" becomes "123 4567 8901", and input with no
            // digits returns "".
            val matcher = Pattern.compile("\\d").matcher(str)
            val sb = StringBuffer()
            while (matcher.find()) {
                sb.append(matcher.group())
            }
            val stringBuilder = StringBuffer()
            for (char in sb.take(11)) {
                if (stringBuilder.length == 3 || stringBuilder.length == 8) {
                    stringBuilder.append(" ")
                }
                stringBuilder.append(char)
            }
            return stringBuilder.toString()
        }

        /**
         * 筛选数字
         *
         * @param str 手机号
         * @return 筛选后的手机号
         */
        private fun phoneNumber(str: String): String {
            // Unlike formatPhone this has no 11-digit limit; it returns every digit in order.
            val matcher = Pattern.compile("\\d").matcher(str)
            val sb = StringBuffer()
            while (matcher.find()) {
                sb.append(matcher.group())
            }
            return sb.toString()
        }
    }


}
