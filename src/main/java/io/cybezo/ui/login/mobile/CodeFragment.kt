/*
 * Drives the verification-code step of phone login and phone binding inside PhoneRegisterActivity,
 * whose type string picks between authorizeLogin and bindPhone. Shared progress (the sent-to
 * number, the send time, the typed code and the returned data) lives in a PhoneRegisterData object
 * stored under SP_PHONE_REGISTER. initView and onSelect reload it, and it is written back on every
 * edit and after a success. A four-character code or a tap on next submits it. The result either
 * closes the activity with RESULT_OK extras, opens a result screen, or shows dialogs, and each
 * path logs analytics events. A one-second Timer task counts down the resend hint from the stored
 * send time, and onDestroyView cancels it together with the keyboard listener.
 */
package io.cybezo.ui.login.mobile

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.login.mobile.ChangeResultActivity
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.modules.usercenter.databinding.FragmentCodeBinding
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.UTDialogUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.data.LoginType
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.PhoneRegisterData
import io.cybezo.core.user.data.User
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.utils.ext.gsonObject
import io.cybezo.data.LaunchData
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch

/**
 * Listens for soft keyboard height changes so the lytKeyboard spacer can follow the keyboard;
 * registered in initView and unregistered in onDestroyView.
 */
class CodeFragment : BaseBindFragment<FragmentCodeBinding>(),
    KeyboardUtils.OnSoftInputChangedListener {

    private val log = CTLog("CodeFragment")

    /**
     * Created at construction and reused by the first initView; onSelect and onDestroyView cancel
     * it and then replace or null it, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var timer: Timer? = Timer()
    /**
     * In-memory copy of the stored registration state; null only before initView, then replaced on
     * each onSelect by a fresh read, or by an empty PhoneRegisterData when nothing is stored.
     */
    private var phoneRegisterData: PhoneRegisterData? = null
    /**
     * True only while onSelect writes a stored code into the field, so the watcher skips
     * auto-submission for text the user did not type.
     */
    private var restoringCode = false
    override fun getLayout(): Int = R.layout.fragment_code

    override fun initView() {
        super.initView()
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this)
        phoneRegisterData =
            UTSPStore.getObject("SP_PHONE_REGISTER", PhoneRegisterData::class.java)
                ?: PhoneRegisterData()
        showCode(phoneRegisterData?.data?.code.toString())
        mBinding.tvPhone.text = i18n("common_sent_to") + " " + phoneRegisterData?.sendPhone
        // The watcher is attached below, so this restored text is neither saved again nor
        // submitted, unlike the same call in onSelect.
        mBinding.edtCode.setText(phoneRegisterData?.inputCode ?: "")
        mBinding.edtCode.setSelection(phoneRegisterData?.inputCode?.length ?: 0)
        mBinding.edtCode.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        mBinding.edtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every change, including programmatic setText calls; the hint dot shows only
            // while the field is empty.
            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                if (code.isEmpty()) {
                    mBinding.imgPoint.visibility = View.VISIBLE
                } else {
                    mBinding.imgPoint.visibility = View.GONE
                }
                // Each keystroke is persisted, so the typed code survives leaving and re-entering
                // the step.
                phoneRegisterData?.also {
                    it.inputCode = code
                    UTSPStore.put("SP_PHONE_REGISTER", it)
                }
                // Exactly four characters submits at once without a tap, except while onSelect
                // restores a stored code; any other length disables
                // the next button. The host must be PhoneRegisterActivity, since the cast throws
                // otherwise. A type outside the listed ones does nothing.
                if (code.length == 4) {
                    mBinding.imgNext.isEnabled = true
                    if (restoringCode) return
                    when ((activity as PhoneRegisterActivity).type) {
                        "TYPE_LOGIN" -> {
                            authorizeLogin()
                            Analyze.event("register_verification_code_enter", mapOf(
                                "action" to "fill"
                            ))
                        }
                        "TYPE_BIND" -> {
                            Analyze.event("register_verification_code_enter", mapOf(
                                "action" to "fill"
                            ))
                            bindPhone()
                        }
                        "TYPE_CHANGE_BIND", "TYPE_FORCE_BIND" -> {
                            bindPhone()
                        }
                    }
                } else {
                    mBinding.imgNext.isEnabled = false
                }
            }
        })

        mBinding.imgNext.forbidSimulateClick()
        // Uses the same type dispatch as the four-character auto-submit but checks no length here;
        // imgNext is enabled only at length four, and that is what gates the tap.
        mBinding.imgNext.singleClick {
            when ((activity as PhoneRegisterActivity).type) {
                "TYPE_LOGIN" -> {
                    authorizeLogin()
                    Analyze.event("register_verification_code_enter", mapOf(
                        "action" to "fill"
                    ))
                }
                "TYPE_BIND" -> {
                    Analyze.event("register_verification_code_enter", mapOf(
                        "action" to "fill"
                    ))
                    bindPhone()
                }
                "TYPE_CHANGE_BIND", "TYPE_FORCE_BIND" -> {
                    bindPhone()
                }
            }
        }
        mBinding.imgClose.forbidSimulateClick()
        // Back analytics fire only for the login and bind types; every type then switches the host
        // back to tab 0.
        mBinding.imgClose.singleClick {
            when ((activity as PhoneRegisterActivity).type) {
                "TYPE_LOGIN" -> {
                    Analyze.event("register_verification_code_enter", mapOf(
                        "action" to "back"
                    ))
                }
                "TYPE_BIND" -> {
                    Analyze.event("register_verification_code_enter", mapOf(
                        "action" to "back"
                    ))
                }
            }
            (activity as PhoneRegisterActivity).onTab(0)
        }

        // After onDestroyView nulls the timer, a recreated view gets a fresh Timer here.
        timer = timer ?: Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Seconds left in a one-minute window from sendTime, by integer division: a code
                // sent 15 s ago gives (60000 - 15000) / 1000 = 45, while a sendTime of 0 gives a
                // large negative value and hides the hint.
                val time =
                    ((phoneRegisterData?.sendTime ?: 0) + 1 * 60 * 1000 - System.currentTimeMillis()) / 1000
                // The task runs on the Timer's background thread, so UI updates are posted to the
                // view; once the view is gone the update is skipped.
                view?.post {
                    if (time > 0) {
                        mBinding.tvTips.visibility = View.VISIBLE
                        mBinding.tvTips.text = i18nArgs("common_ask_code",time)
                    } else {
                        mBinding.tvTips.visibility = View.INVISIBLE
                    }
                }
            }
        }, 0, 1000)
        // 默认显示键盘
        showSoftInput()
    }

    internal fun authorizeLogin() {
        // The stored number gets a +86- prefix, so 123456 becomes +86-123456; a missing number
        // leaves just +86-.
        val phoneNumber = "+86-${phoneRegisterData?.inputPhone ?: ""}"
        launch {
            // Next is disabled and a loading view shown while the suspended call runs; both are
            // restored before the result is handled.
            mBinding.imgNext.isEnabled = false
            ViewLoading.show(context)
            val result = UserCenter.getInstance(requireContext()).authorizeLoginByPhone(
                LoginType.PHONE.type,
                phoneNumber,
                mBinding.edtCode.text.toString(),
                LaunchData.shareCode,
                LaunchData.source,
                LaunchData.activity
            )
            mBinding.imgNext.isEnabled = true
            ViewLoading.dismiss(context)
            val resultMap = mutableMapOf<String, Any?>()
            val resultFailMap = mutableMapOf<String, Any?>()
            // Set only on success, to true when the profile's signupStatus is anything other than
            // FINISHED; it decides whether the login event is sent at the end.
            var isSign = false
            resultMap["is_success"] = result is ApiResult.Success
            resultFailMap["is_success"] = result is ApiResult.Success
            when (result) {
                is ApiResult.Success -> {
                    isSign = (result.data as User).profile.signupStatus != "FINISHED"
                    hideSoftInput()
                    // Clearing the send time, code and data resets the stored step, so the
                    // countdown hides and the field starts empty next time; sendPhone and
                    // inputPhone are kept.
                    phoneRegisterData?.also {
                        it.sendTime = 0L
                        it.inputCode = ""
                        it.data = null
                        UTSPStore.put("SP_PHONE_REGISTER", it)
                    }
                    Analyze.event("register_verification_code_result", mapOf(
                        "action" to "success"
                    ))
                    // The host receives signupStatus and phone as extras with RESULT_OK; when the
                    // fragment is already detached it only logs.
                    val intent = Intent()
                    intent.putExtra("RESULT_KEY_USER", (result.data as User).profile.signupStatus)
                    intent.putExtra("RESULT_KEY_PHONE", (result.data as User).profile.phone)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        log.d("finish activity called")
                    } ?: run {
                        log.e("login finish activity on null")
                    }
                }

                is ApiResult.ApiError -> {
                    // failure_cause keeps at most the first 100 characters of the result's string
                    // form.
                    resultMap["failure_cause"] = result.toString().take(100)
                    resultFailMap["failure_cause"] = result.toString().take(100)
                    // Specific API codes get their own dialogs; any other code is treated as a
                    // wrong verification code.
                    when (result.code) {
                        // Passes the prefixed phone number and the phone login type, with an empty
                        // credential.
                        12020 -> alertAccountDelete(
                            identifier = phoneNumber, credential = "", LoginType.PHONE.type
                        )
                        10020 -> {
                            alertVersionCheckFail()
                        }
                        12030 -> {
                            UTDialogUtils.showSystemNotificationDialog(
                                i18n("common_rcp_device_toast"),
                                requireContext(),
                                parentFragmentManager
                            )
                        }

                        12018 -> {
                            val msg = result.msg
                            // The reason key comes from data.reason in the response body and falls
                            // back to the localized part of msg before the first comma.
                            val str = result.bodyStr?.gsonObject?.getAsJsonObject("data")
                                ?.getValue("reason")?.asString ?: msg?.substringBefore(",")?.let { i18n(it) }

                            // The ban duration is the part of msg after the first comma: for a msg
                            // shaped like key,3600, the value 3600 goes to
                            // TimeUtils.FormatBanTime. Without a comma, substringAfter returns the
                            // whole msg, which parses only if it is all digits. When parsing or
                            // formatting gives null, no dialog is shown.
                            val reason = msg?.substringAfter(",")?.toLongOrNull()?.run {
                                TimeUtils.FormatBanTime(this)?.let {
                                    i18nArgs(
                                        "rcp_login_limit_toast",
                                        str?.let { i18n(it) }.toString(), it
                                    )
                                }
                            }
                            if (reason != null) {
                                UTDialogUtils.showSystemNotificationDialog(
                                    reason,
                                    requireContext(),
                                    parentFragmentManager
                                )
                            }
                        }
                        else -> {
                            hideSoftInput()
                            // Dismissing the popup clears the field, which through the watcher
                            // disables next, and reopens the keyboard for another try.
                            TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                                .setType(1)
                                .setTitle(i18n("common_try_again_button"))
                                .setContent(i18n("common_wrong_code"))
                                .setOk(i18n("common_ok_button")).setOkClick {
                                    it.dismiss()
                                    mBinding.edtCode.setText("")
                                    showSoftInput()
                                }.showPopupWindow()
                        }
                    }
                    // Logged once for every ApiError code, after its dialog has been chosen.
                    Analyze.event("register_verification_code_result", mapOf(
                        "action" to "failed"
                    ))
                }

                is ApiResult.NetworkError -> {
                    resultMap["failure_cause"] = result.toString().take(100)
                    resultFailMap["failure_cause"] = result.toString().take(100)
                    // Network failures only show a toast and keep the typed code, so the user can
                    // retry with next.
                    ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                    Analyze.event("register_verification_code_result", mapOf(
                        "action" to "failed"
                    ))
                }
                else -> {
                    resultMap["failure_cause"] = result.toString().take(100)
                    resultFailMap["failure_cause"] = result.toString().take(100)
                    hideSoftInput()
                    TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                        .setType(1)
                        .setTitle(i18n("common_try_again_button"))
                        .setContent(i18n("common_wrong_code"))
                        .setOk(i18n("common_ok_button")).setOkClick {
                            it.dismiss()
                            mBinding.edtCode.setText("")
                            showSoftInput()
                        }.showPopupWindow()

                    Analyze.event("register_verification_code_result", mapOf(
                        "action" to "failed"
                    ))
                }
            }
            // Adds the campaign attribution from LaunchData and the login channel to resultMap.
            resultMap["utm_medium"] = LaunchData.utmMedium
            resultMap["utm_term"] = LaunchData.utmTerm
            resultMap["utm_content"] = LaunchData.utmContent
            resultMap["utm_source"] = LaunchData.utmSource
            resultMap["utm_campaign"] = LaunchData.utmCampaign
            resultMap["through"] = "phone_number"
            // The login event, carrying is_success and failure_cause, is sent for every failure
            // and for a success whose signupStatus is FINISHED; a success that still needs sign-up
            // skips it.
            if (!isSign) {
                Analyze.event("login", resultFailMap)
            }
        }
    }

    private fun alertVersionCheckFail() {
        // A non-cancelable popup with only an OK button; the cross_packet_login_pop event is
        // logged as soon as it is shown.
        TipsPopup(requireContext(), this).setCancelable(false)
            .setType(1)
            .hideTitle()
            .setContent(i18n("common_login_error_gl"))
            .setOk(i18n("common_gotIt_button")).setOkClick {
                it.dismiss()
            }.showPopupWindow()
        Analyze.event("cross_packet_login_pop")
    }

    private fun alertAccountDelete(
        identifier: String, credential: String, identityType: String
    ) {
        // A non-cancelable choice: the left button only dismisses, while the right button
        // dismisses and starts deleteAccount in a new coroutine with the identifier and identity
        // type.
        TipsPopup(requireContext(), this).setCancelable(false)
            .setType(2)
            .setTitle(i18n("common_account_deleted_title"))
            .setContent(i18n("common_account_deleted_note"))
            .setLeftText(i18n("common_back_button")).setLeftClick {
                it.dismiss()
            }.setRightText(i18n("common_account_delete_cancel_button")).setRightClick {
                it.dismiss()
                launch {
                    deleteAccount(this, identifier, identityType)
                }
            }.showPopupWindow()
    }

    internal fun bindPhone() {
        val phoneNumber = "+86-${phoneRegisterData?.inputPhone ?: ""}"
        launch {
            // The bind request carries the type PHONE, the prefixed number and the typed code.
            val params = hashMapOf(
                "type" to "PHONE",
                "value" to phoneNumber,
                "authCode" to mBinding.edtCode.text.toString(),
            )
            ViewLoading.show(context)
            val result = UserRepo.api.bind(params)
            ViewLoading.dismiss(context)
            when (result) {
                is ApiResult.Success -> {
                    // A Success result still fails unless its data reports success == true; that
                    // case shows the same wrong-code popup as the other errors.
                    if (result.data.success == true) {
                        hideSoftInput()
                        // Unlike login, sendPhone is cleared too, so a later visit shows no target
                        // number.
                        phoneRegisterData?.also {
                            it.sendPhone = ""
                            it.sendTime = 0L
                            it.inputCode = ""
                            it.data = null
                            UTSPStore.put("SP_PHONE_REGISTER", it)
                        }
                        // For a change of bound number, the profile is fetched again; if that
                        // succeeds it is posted on the update_profile LiveEventBus channel, and a
                        // failed fetch is ignored.
                        if ((activity as PhoneRegisterActivity).type == "TYPE_CHANGE_BIND") {
                            val result =
                                UserCenter.getInstance(requireContext()).fetchProfile()
                            if (result is ApiResult.Success) {
                                LiveEventBus.get("update_profile", User::class.java)
                                    .post(result.data)
                            }
                        }
                        if ((activity as PhoneRegisterActivity).type == "TYPE_CHANGE_BIND") {
                            // Change-bind ends on ChangeResultActivity and closes the host without
                            // a result; the other types return to the caller.
                            val intent = Intent(activity, ChangeResultActivity::class.java)
                            activity?.startActivity(intent)
                            activity?.finish()
                        } else {
                            val intent = Intent()
                            val currUser =   UserCenter.getInstance(requireContext()).currUser
                            // The cached user is patched locally: its status becomes FINISHED when
                            // a nickname exists, otherwise USER_INFO, and the phone is filled only
                            // if empty. The user is then saved and returned as extras, as after a
                            // login.
                            if(!currUser?.profile?.nickname.isNullOrEmpty()){
                                currUser?.profile?.signupStatus  =  "FINISHED"
                            }else{
                                currUser?.profile?.signupStatus  =  "USER_INFO"
                            }
                            if(currUser?.profile?.phone.isNullOrEmpty()){
                                currUser?.profile?.phone = phoneNumber
                            }
                            currUser?.let { UserCenter.getInstance(requireContext()).saveUser(it) }
                            intent.putExtra("RESULT_KEY_USER", currUser?.profile?.signupStatus)
                            intent.putExtra("RESULT_KEY_PHONE", currUser?.profile?.phone)
                            activity?.setResult(Activity.RESULT_OK, intent)
                            activity?.finish()
                        }
                        Analyze.event("register_verification_code_result", mapOf(
                            "action" to "success"
                        ))
                    } else {
                        hideSoftInput()
                        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(i18n("common_wrong_code"))
                            .setOk(i18n("common_ok_button")).setOkClick {
                                it.dismiss()
                                mBinding.edtCode.setText("")
                                showSoftInput()
                            }.showPopupWindow()
                        Analyze.event("register_verification_code_result", mapOf(
                            "action" to "failed"
                        ))
                    }
                }

                is ApiResult.NetworkError -> {
                    ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                    Analyze.event("register_verification_code_result", mapOf(
                        "action" to "failed"
                    ))
                }
                else -> {
                    hideSoftInput()
                    TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true)
                        .setType(1)
                        .setTitle(i18n("common_try_again_button"))
                        .setContent(i18n("common_wrong_code"))
                        .setOk(i18n("common_ok_button")).setOkClick {
                            it.dismiss()
                            mBinding.edtCode.setText("")
                            showSoftInput()
                        }.showPopupWindow()
                    Analyze.event("register_verification_code_result", mapOf(
                        "action" to "failed"
                    ))
                }
            }
        }
    }

    private fun showCode(code: String) {
    }


    private fun showSoftInput() {
        // Focus comes first so the keyboard opens for the code field.
        mBinding.edtCode.requestFocus()
        KeyboardUtils.showSoftInput(mBinding.edtCode)
    }

    private fun hideSoftInput() {
        // Focus is dropped together with the keyboard before popups appear or the screen is left.
        mBinding.edtCode.clearFocus()
        KeyboardUtils.hideSoftInput(mBinding.edtCode)
    }


    /**
     * Called when this step becomes the selected tab, and does nothing before the view exists. It
     * reloads the stored state, since another tab may have written it, and restarts the countdown.
     */
    fun onSelect() {
        view?.also {
            phoneRegisterData =
                UTSPStore.getObject("SP_PHONE_REGISTER", PhoneRegisterData::class.java)
                    ?: PhoneRegisterData()
            showCode(phoneRegisterData?.data?.code.toString())
            mBinding.tvPhone.text = i18n("common_sent_to") + " " + phoneRegisterData?.sendPhone
            // setText calls the watcher synchronously, so the guard wraps just that call: the code
            // is restored without being submitted, while the watcher still enables next for a
            // four-character code.
            restoringCode = true
            mBinding.edtCode.setText(phoneRegisterData?.inputCode ?: "")
            restoringCode = false
            mBinding.edtCode.setSelection(phoneRegisterData?.inputCode?.length ?: 0)
            // 默认显示键盘
            showSoftInput()
            // Cancelling first keeps a single countdown task running; a new Timer is needed
            // because a cancelled one rejects further schedules.
            timer?.cancel()
            timer = null
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    val time =
                        ((phoneRegisterData?.sendTime ?: 0) + 1 * 60 * 1000 - System.currentTimeMillis()) / 1000
                    view?.post {
                        if (time > 0) {
                            mBinding.tvTips.visibility = View.VISIBLE
                            mBinding.tvTips.text = i18nArgs("common_ask_code",time)
                        } else {
                            mBinding.tvTips.visibility = View.INVISIBLE
                        }
                    }
                }
            }, 0, 1000)
        }

    }


    override fun onSoftInputChanged(height: Int) {
        // The spacer height is the keyboard height plus the navigation bar height, for example 800
        // + 48 = 848 px. A hidden keyboard reports 0, which leaves just the navigation bar height.
        // Reassigning layoutParams makes the view lay out again.
        mBinding.lytKeyboard.layoutParams = mBinding.lytKeyboard.layoutParams.apply {
            this.height = height + ImmersionBar.getNavigationBarHeight(this@CodeFragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in initView and stops the countdown, so no task posts to
        // a destroyed view; setting the field to null lets initView create a new Timer.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        timer?.cancel()
        timer = null
    }


}
