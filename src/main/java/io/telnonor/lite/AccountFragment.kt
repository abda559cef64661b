/*
 * Shows the signed-in user's account screen: the user ID, phone/WeChat/QQ binding status,
 * real-name verification, member redemption, logout and account deletion. Each binding row goes
 * through onAccountClick, which reads the current profile flags and picks bind or unbind. Binding
 * starts an external auth flow whose result comes back on the "auth_wx" LiveEventBus channel or
 * through the QQAuthListener callback, and both end in bindAccount. Unbinding shows a confirmation
 * popup, checks the network and canUnbind, then calls unbindAccount. A successful bind or unbind
 * refetches the profile and posts it on "update_profile", and the observer on that channel redraws
 * the rows through updateAccountInfo.
 */
package io.telnonor.lite

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.modules.usercenter.databinding.FragmentAccountBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TBTipsPopup
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.third.auth.QQHelper
import io.telnonor.lite.third.auth.WXAuth
import io.telnonor.lite.third.auth.WeChatHelper
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.BuildConfig
import io.cybezo.core.data.LoginType
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.User
import io.cybezo.core.utils.UTSPStore
import io.cybezo.third.auth.QQAuthListener
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

@FragmentProvider(link = ["user_account_fr"])
class AccountFragment : BaseBindModalFragment<FragmentAccountBinding>() {

    override fun getLayout(): Int = R.layout.fragment_account
    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        binding.tvID.text = context?.let { UserCenter.getInstance(it).currUser?.profile?.userId.toString() }

        // All three rows pass only a LoginType string. onAccountClick decides from the live
        // profile whether a tap binds or unbinds, so the rows keep no state of their own.
        binding.lytMobile.singleClick {
            onAccountClick(LoginType.PHONE.type)
        }
        binding.lytWeChat.singleClick {
            onAccountClick(LoginType.WECHAT.type)
        }
        binding.lytQQ.singleClick {
            onAccountClick(LoginType.QQ.type)
        }
        // The logout button stays hidden unless the config allows it. Logout clears the session
        // before LaunchActivity starts with "fromLogout" set, which is the same sequence
        // deleteAccount uses after a successful delete.
        if (ConfigUtil.isShowLogoutButton()) {
            binding.btnLogout.visibility = View.VISIBLE
            binding.btnLogout.singleClick {
                UserCenter.getInstance(requireContext()).logout()
                val intent = Intent(context, LaunchActivity::class.java)
                intent.putExtra("fromLogout", true)
                startActivity(intent)
            }
        }
        binding.tvDelete.singleClick {
            deleteAccount()
        }
        binding.verified.singleClick {
            NavService.userNav.opeVerifiedFr("")
        }
        // This observer uses the fragment itself as lifecycle owner, while the "update_profile"
        // observer below uses viewLifecycleOwner. This one is therefore tied to the fragment's
        // lifecycle rather than to its view's.
        LiveEventBus.get<Any>("key_update_user_ture_name").observe(this) {
           verifiedInfo()
        }

        // The verification row is shown and its data loaded only when BuildConfig.isNotCN is
        // false. In other builds the row keeps its layout visibility and verifiedInfo runs only if
        // the true-name event arrives.
        if(!BuildConfig.isNotCN){
            binding.verified.visibility= View.VISIBLE
            verifiedInfo()
        }
        LiveEventBus.get<User>("update_profile").observe(viewLifecycleOwner) {
            updateAccountInfo()
        }
        // Fills the rows once from the cached profile. Later changes arrive through the
        // "update_profile" observer registered just above.
        updateAccountInfo()
        initWXLogin()
        initQQLogin()
    }
        /**
         * Fetches the verification record. On success with a non-empty name, it shows the name,
         * hides the arrow and replaces the row's click handler with an empty one, so the
         * verification screen can no longer be opened. An API failure or an empty or null name
         * leaves the row unchanged.
         */
        private fun verifiedInfo(){
            launch {
                when (val result = UserRepo.api.verifiedInfo()) {
                    is ApiResult.Success -> {
                        val name = result.data.name
                        if (name.isNullOrEmpty()) return@launch
                        binding.tureName.text = name
                        binding.tureNameArrow.visibility = View.GONE
                        binding.verified.singleClick {
                        }
                    }
                    else -> {}
                }
            }
        }
    
      

    /**
     * Rebuilds the three rows from the cached profile each time it runs. A missing user or profile
     * counts as nothing bound. A social row is visible when its app is installed or the account is
     * already bound, so a bound account can still be unbound without the app. Example: WeChat not
     * installed and weChat false gives a hidden WeChat row; WeChat not installed and weChat true
     * gives a visible row showing "added".
     */
    private fun updateAccountInfo() {
        val phone = UserCenter.getInstance(requireContext()).currUser?.profile?.phone ?: ""
        if (phone.isEmpty()) {
            binding.tvPhone.text = i18n("user_profile_unbound_placeholder")
        } else {
            binding.tvPhone.text = phone
        }

        val weChatBind = UserCenter.getInstance(requireContext()).currUser?.profile?.weChat ?: false
        if (weChatBind) {
            binding.tvWeChat.text = i18n("user_account_added_placeholder")
        } else {
            binding.tvWeChat.text = i18n("user_profile_unbound_placeholder")
        }
        if (WeChatHelper.isWXAppInstalled(requireContext()) || weChatBind) {
            binding.lytWeChat.visibility = View.VISIBLE
        } else {
            binding.lytWeChat.visibility = View.GONE
        }

        val qqBind = UserCenter.getInstance(requireContext()).currUser?.profile?.qqBind ?: false
        if (qqBind) {
            binding.tvQQ.text = i18n("user_account_added_placeholder")
        } else {
            binding.tvQQ.text = i18n("user_profile_unbound_placeholder")
        }
        if (QQHelper.isQQInstalled(requireContext()) || qqBind) {
            binding.lytQQ.visibility = View.VISIBLE
        } else {
            binding.lytQQ.visibility = View.GONE
        }
    }

    /**
     * A result of 0 is treated as success, and its code is sent to the server as the authCode. Any
     * other result only shows the connection-failed toast and binds nothing.
     */
    private fun initWXLogin() {
        LiveEventBus.get<WXAuth>("auth_wx")
            .observe(this) { message ->
                if (message.result == 0) {
                    bindAccount(LoginType.WECHAT.type, message.code)
                } else {
                    i18n("common_connection_failed_toast").toast()
                }
            }
    }

    /**
     * QQAuthListener holds a single callback slot. Setting it here replaces any earlier one, and
     * onDestroyView clears it. The QQ access token, not an auth code, is what bindAccount
     * receives. The member redemption click is also wired up here.
     */
    private fun initQQLogin() {
        QQAuthListener.setCallBack {
            val accessToken = it.access_token
            bindAccount(LoginType.QQ.type, accessToken)
        }
        binding.memberRedemption.singleClick {
            NavService.vipNav.openVipRedemption()
        }

    }

    /**
     * Acts as a toggle for each type. WeChat and QQ unbind when bound and bind when not. The phone
     * row never unbinds: a bound phone opens the change-number flow and an empty phone opens
     * binding. A type matching none of the three does nothing.
     */
    fun onAccountClick(type: String) {
        val phone = UserCenter.getInstance(requireContext()).currUser?.profile?.phone
        val isPhoneEmpty = phone.isNullOrEmpty()
        val isWechatBind = UserCenter.getInstance(requireContext()).currUser?.profile?.weChat ?: false
        val isQQBind = UserCenter.getInstance(requireContext()).currUser?.profile?.qqBind ?: false
        if (type == LoginType.PHONE.type) {
            if (isPhoneEmpty) {
                bindPhone()
            } else {
                changeBindPhone()
            }
        } else if (type == LoginType.WECHAT.type) {
            if (isWechatBind) {
                unbindWeChat()
            } else {
                bindWeChat()
            }
        } else if (type == LoginType.QQ.type) {
            if (isQQBind) {
                unbindQQ()
            } else {
                bindQQ()
            }
        }
    }

    /**
     * A login method may be removed only if another one stays bound. Example: phone empty, WeChat
     * bound, QQ bound gives true for WeChat, because QQ remains. With only WeChat bound it gives
     * false. Any unrecognised type returns false.
     */
    private fun canUnbind(type: String): Boolean {
        val phone = UserCenter.getInstance(requireContext()).currUser?.profile?.phone
        val isPhoneEmpty = phone.isNullOrEmpty()
        val isWechatBind = UserCenter.getInstance(requireContext()).currUser?.profile?.weChat ?: false
        val isQQBind = UserCenter.getInstance(requireContext()).currUser?.profile?.qqBind ?: false
        if (type == LoginType.PHONE.type) {
            return (isWechatBind || isQQBind)
        } else if (type == LoginType.WECHAT.type) {
            return (!isPhoneEmpty || isQQBind)
        } else if (type == LoginType.QQ.type) {
            return (!isPhoneEmpty || isWechatBind)
        }
        return false
    }

    /**
     * Opens the phone screen in bind mode. The result is not read here.
     */
    private fun bindPhone() {
        val intent = Intent(context, PhoneRegisterActivity::class.java)
        intent.putExtra("KEY_TYPE", "TYPE_BIND")
        startActivity(intent)
    }

    /**
     * The login result returns through the callback installed in initQQLogin, which forwards the
     * token to bindAccount.
     */
    private fun bindQQ() {
        QQHelper.login(requireActivity(), QQAuthListener)
    }

    private fun unbindQQ() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_tips_title"))
            .setContent(i18n("user_profile_qq_remove_note"))
            .setLeftText(i18n("common_popup_cancel_button"))
            .setLeftClick { pop -> pop.dismiss() }
            .setRightText(i18n("user_profile_remove_button"))
            .setRightClick { pop ->
                pop.dismiss()
                // The popup is dismissed first, and an offline device stops here with a toast
                // before canUnbind or any request runs.
                if (!NetworkUtils.isConnected()) {
                    i18n("common_connection_failed_toast").toast()
                    return@setRightClick
                }
                if (this.canUnbind(LoginType.QQ.type)) {
                    unbindAccount(LoginType.QQ.type)
                } else {
                    i18n("user_profile_account_remove_failed_toast").toast()
                }
            }
            .showPopupWindow()
    }

    /**
     * The outcome arrives asynchronously on the "auth_wx" channel handled in initWXLogin.
     */
    private fun bindWeChat() {
        WeChatHelper.auth("login")
    }

    private fun unbindWeChat() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("common_tips_title"))
            .setContent(i18n("user_profile_wechat_remove_note"))
            .setLeftText(i18n("common_popup_cancel_button"))
            .setLeftClick { pop -> pop.dismiss() }
            .setRightText(i18n("user_profile_remove_button"))
            .setRightClick { pop ->
                pop.dismiss()
                // Same order as the QQ popup: dismiss, network check, then canUnbind for WeChat
                // before any request.
                if (!NetworkUtils.isConnected()) {
                    i18n("common_connection_failed_toast").toast()
                    return@setRightClick
                }
                if (this.canUnbind(LoginType.WECHAT.type)) {
                    unbindAccount(LoginType.WECHAT.type)
                } else {
                    i18n("user_profile_account_remove_failed_toast").toast()
                }
            }
            .showPopupWindow()
    }

    /**
     * Sends the type and the auth code or token to the bind API with a loading view around the
     * call. Success needs both an ApiResult.Success and data.success == true, so a null or false
     * flag counts as failure. On success the profile is refetched and posted on "update_profile".
     * If that refetch fails, the rows keep their old values.
     */
    private fun bindAccount(type: String, authCode: String) {
        launch {
            val map = HashMap<String, String>()
            map["type"] = type
            map["authCode"] = authCode
            ViewLoading.show(requireContext())
            val result = UserRepo.api.bind(map)
            ViewLoading.dismiss(requireContext())
            if (result is ApiResult.Success && result.data.success == true) {
                i18n("user_account_added_placeholder").toast()
                val res = UserCenter.getInstance(requireContext()).fetchProfile()
                if (res is ApiResult.Success) {
                    LiveEventBus.get("update_profile", User::class.java)
                        .post(res.data)
                }
            } else {
                // 10008: the third-party account is already linked elsewhere
                if (result is ApiResult.ApiError && (result.code == 10008)) {
                    // Only QQ and WeChat get an explanatory popup for this code. A 10008 for any
                    // other type falls through silently.
                    if (type == LoginType.QQ.type) {
                        TipsPopup(requireContext(), viewLifecycleOwner)
                            .setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(i18n("common_link_qq"))
                            .setOk(i18n("common_ok_button"))
                            .setOkClick { pop -> pop.dismiss() }
                            .showPopupWindow()
                    } else if (type == LoginType.WECHAT.type) {
                        TipsPopup(requireContext(), viewLifecycleOwner)
                            .setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_try_again_button"))
                            .setContent(i18n("common_link_wechat"))
                            .setOk(i18n("common_ok_button"))
                            .setOkClick { pop -> pop.dismiss() }
                            .showPopupWindow()
                    }
                } else {
                    // Every other failure, including an API error with a different code, is
                    // reported as a connection failure.
                    i18n("common_connection_failed_toast").toast()
                }
            }
        }
    }

    /**
     * Only the type goes to the unbind API. canUnbind has already been checked by the caller's
     * popup. A NetworkError gets the connection toast, and any other failure gets a plain "Failed"
     * toast.
     */
    private fun unbindAccount(type: String) {
        launch {
            val map = HashMap<String, String>()
            map["type"] = type
            ViewLoading.show(requireContext())
            val result = UserRepo.api.unbind(map)
            ViewLoading.dismiss(requireContext())
            if (result is ApiResult.Success && result.data.success == true) {
                i18n("user_profile_account_remove_toast").toast()
                val res = UserCenter.getInstance(requireContext()).fetchProfile()
                if (res is ApiResult.Success) {
                    LiveEventBus.get("update_profile", User::class.java)
                        .post(res.data)
                }
            } else if (result is ApiResult.NetworkError) {
                ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
            } else {
                "Failed".toast()
            }
        }
    }

    /**
     * Asks for confirmation first, then opens the phone screen in change-bind mode rather than
     * bind mode.
     */
    private fun changeBindPhone() {
        TBTipsPopup(requireContext(), this)
            .setTitle(i18n("common_tips_title"))
            .setContent(i18n("set_phone_popup1_note"))
            .setOk(i18n("common_update_phone_button"))
            .setOkClick { pop ->
                pop.dismiss()
                val intent = Intent(context, PhoneRegisterActivity::class.java)
                intent.putExtra("KEY_TYPE", "TYPE_CHANGE_BIND")
                startActivity(intent)
            }
            .setCancelText(i18n("common_popup_cancel_button"))
            .setCancelClick { pop -> pop.dismiss() }
            .showPopupWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Clears the shared QQ callback before the view is torn down, so a late QQ result does not
        // reach bindAccount through this fragment.
        QQAuthListener.setCallBack(null)
        super.onDestroyView()
    }

    //----------------------------Mobile
    private fun onMobileClick() {
        // Branches on the phone and the Google email. Google only opens phone binding. Phone and
        // Google offer removal and call unbindPhone. Phone only shows the same popup but never
        // sends a request: confirming only shows the remove-failed toast when online, or the
        // connection toast when offline. When both are empty nothing happens.
        val mobile = UserCenter.getInstance(requireContext()).currUser?.profile?.phone ?: ""
        val mGoogle = UserCenter.getInstance(requireContext()).currUser?.profile?.googleEmail ?: ""
        if (mobile.isEmpty() && mGoogle.isNotEmpty()) {
            val intent = Intent(context, PhoneRegisterActivity::class.java)
            intent.putExtra("KEY_TYPE", "TYPE_BIND")
            startActivity(intent)
        } else if (mobile.isNotEmpty() && mGoogle.isNotEmpty()) {
            TipsPopup(requireContext(), viewLifecycleOwner)
                .setCancelable(true)
                .setType(2)
                .setTitle(i18n("common_tips_title"))
                .setContent(i18n("common_cannot_remove"))
                .setLeftText(i18n("common_popup_cancel_button"))
                .setLeftClick { pop -> pop.dismiss() }
                .setRightText(i18n("user_profile_remove_button"))
                .setRightClick { pop ->
                    pop.dismiss()
                    unbindPhone()
                }
                .showPopupWindow()
        } else if (mobile.isNotEmpty() && mGoogle.isEmpty()) {
            TipsPopup(requireContext(), viewLifecycleOwner)
                .setCancelable(true)
                .setType(2)
                .setTitle(i18n("common_tips_title"))
                .setContent(i18n("common_cannot_remove"))
                .setLeftText(i18n("common_popup_cancel_button"))
                .setLeftClick { pop -> pop.dismiss() }
                .setRightText(i18n("user_profile_remove_button"))
                .setRightClick { pop ->
                    pop.dismiss()
                    if (NetworkUtils.isConnected()) {
                        i18n("user_profile_account_remove_failed_toast").toast()
                    } else {
                        ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                    }
                }
                .showPopupWindow()
        }
    }

    private fun unbindPhone() {
        // Phone and Google email are read before the coroutine starts, so the request uses the
        // values cached at the time of the tap.
        val mobile = UserCenter.getInstance(requireContext()).currUser?.profile?.phone ?: ""
        val mGoogle = UserCenter.getInstance(requireContext()).currUser?.profile?.googleEmail ?: ""
        launch {
            val map = HashMap<String, String>()
            // The phone number is sent as both "value" and "identifier" under the literal type
            // "PHONE".
            map["type"] = "PHONE"
            map["value"] = mobile
            map["identifier"] = mobile
            ViewLoading.show(requireContext())
            val result = UserRepo.api.unbind(map)
            ViewLoading.dismiss(requireContext())
            if (result is ApiResult.Success && result.data.success == true) {
                // The local "SP_PHONE_REGISTER" entry is removed only after the server confirms
                // the unbind.
                UTSPStore.remove("SP_PHONE_REGISTER")
                i18n("user_profile_account_remove_toast").toast()
                val res = UserCenter.getInstance(requireContext()).fetchProfile()
                if (res is ApiResult.Success) {
                    LiveEventBus.get("update_profile", User::class.java)
                        .post(res.data)
                }
            } else if (result is ApiResult.NetworkError) {
                ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
            } else {
                "Failed".toast()
            }
        }
    }

    //-----------------------------------------delete
    /**
     * 删除用户账号.
     */
    fun deleteAccount() {
        // The popup cannot be cancelled by tapping outside it. Only the left button closes it
        // without deleting.
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(false)
            .setType(2)
            .setTitle(i18n("common_account_delete_title"))
            .setContent(i18n("common_account_delete_note"))
            .setLeftText(i18n("common_popup_cancel_button"))
            .setLeftClick { pop -> pop.dismiss() }
            .setRightText(i18n("common_confirm_title"))
            .setRightClick { pop ->
                pop.dismiss()
                launch {
                    // The nullable context is passed here, unlike requireContext in the other
                    // loading calls.
                    ViewLoading.show(context)
                    val result = UserRepo.api.deleteAccount()
                    ViewLoading.dismiss(context)
                    // Any ApiResult.Success counts, with no data.success check. It is followed by
                    // the same logout and relaunch as the logout button.
                    if (result is ApiResult.Success) {
                        UserCenter.getInstance(requireContext()).logout()
                        val intent = Intent(context, LaunchActivity::class.java)
                        intent.putExtra("fromLogout", true)
                        startActivity(intent)
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                }
            }
            .showPopupWindow()
    }
}
