/*
 * Routes the text of a scanned QR code to the matching in-app action. toQRScanner registers a
 * fragment-result listener on the caller, then opens QRScannerFragment, so the scan text comes
 * back through that listener. The listener checks the text for marker substrings in a fixed order:
 * login, applet, group, user and intimacy, with a query-string fallback last. Most handlers show
 * ViewLoading, call a repository API in the fragment's coroutine scope, dismiss the loading view,
 * and then toast or navigate. The object keeps no fields, so nothing carries over between scans.
 */
package io.cybezo.qrscanner

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.resp.ShareBusinessType
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.data.HelpTreasureHuntRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.map.popup.HelpFailurePop
import io.cybezo.ui.map.popup.HelpSucceedPop
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object QRScannerHelper {

    /**
     * Entry point for scanning; the fragment must be attached, because handlers call
     * requireContext and launch on it.
     */
    fun toQRScanner(fragment: BaseFragment) {
        // The listener is registered before navigating, so the result that QRScannerFragment sets
        // is delivered here when it closes.
        fragment.setFragmentResultListener { bundle ->
            var scanResult = bundle.getString(QRScannerFragment.QR_SCAN_RESULT_KEY) ?: return@setFragmentResultListener
            // Order matters: a string containing both the login marker and "/g/" is treated as a
            // login, and applet links are checked before any path markers.
            if (scanResult.contains("telnonor-qr-login")) {
                authorizeLogin(scanResult, fragment)
            } else if(scanResult.contains("/runtime/applet/")){
                FinAppMgr.startAppWithQRCode(fragment.requireContext(), scanResult)
            }else {
                if (scanResult.last().toString() == "/") {
                    scanResult = scanResult.substring(0, scanResult.length - 1)
                }
                // "/g/" wins over "/u/" and "/r/" when a URL contains several of these markers.
                if (scanResult.contains("/g/")) {
                    toGroup(scanResult, fragment)
                } else if (scanResult.contains("/u/")) {
                    toUser(scanResult, fragment)
                }
                else if (scanResult.contains("/r/")) {
                    // Text matching none of the markers falls through to resolveCode, which reads
                    // a utm_term query value.
                    handleIntimacy(scanResult, fragment)
                } else {
                    //打开指定用户
                    resolveCode(scanResult, fragment)
                }
            }
        }
        fragment.navToFragWithAnimate(QRScannerFragment())
    }

    //处理亲密度建立相关业务
    private fun handleIntimacy(url: String, fragment: BaseFragment) {
        // lastPathSegment of ".../r/abc" is "abc"; a null segment is sent to the API as an empty
        // string.
        val id = Uri.parse(url).lastPathSegment
        ViewLoading.show(fragment.requireContext())
        fragment.launch {
            // The share parameters are fetched with type 4; every branch below dismisses the
            // loading view before doing anything else.
            when (val result = UTIMRepo.api.getShareParam(id ?: "", 4)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(fragment.requireContext())
                    try {
                        val shareResult = result.data
                        // Content is a JSON string; a parse failure is caught below and shown as
                        // the generic failure toast.
                        val contentObject = Gson().fromJson(shareResult.content, JsonObject::class.java)
                        Log.e("qr_debug", " ${shareResult.shareCode}    ${contentObject.getValue("source")}")
                        //先判断邀请链接是否过期
                        if (shareResult.expireTime < System.currentTimeMillis()) {//已过期
                            "common_invite_expired_toast".i18n().toast()
                            // expireTime is compared with System.currentTimeMillis, so it is epoch
                            // milliseconds; an expired invite stops here before any relation is
                            // created.
                            return@launch
                        }
                        //进行添加列表
                        val added = async {
                            // async followed at once by await runs addIntimacy in sequence; a
                            // missing "source" field is sent as 0.
                            addIntimacy(
                                shareResult.shareCode,
                                contentObject.getValue("source")?.asInt ?: 0
                            )
                        }.await()
                        //添加成功后进行页面跳转，跳转到聊天界面
                        if (added) {
                            // Opening the chat runs in a child coroutine of the same fragment
                            // scope, only after the relation call has returned true.
                            launch {
                                // The conversation is looked up by the sharer's id and the
                                // "nickname" field, which defaults to an empty string.
                                val session = IMMgr.getModule<SessionModule>().querySingleConv(
                                    shareResult.shareUserId,
                                    contentObject.getValue("nickname")?.asString ?: "",
                                    null
                                )
                                CTLog.d("====toChat==", "$session")
                                // A null session means no chat is opened, and no toast is shown.
                                session?.let {
                                    IMChatFragment.startChatFragment(it.session.sessionId)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        "common_operation_failed_toast".i18n().toast()
                    }

                }

                is ApiResult.ApiError -> {
                    ViewLoading.dismiss(fragment.requireContext())
                    // Only code 11001 gets the expired toast; any other API error code just
                    // dismisses the loading view silently.
                    when (result.code) {
                        //过期
                        11001 -> {
                            "common_invite_expired_toast".i18n().toast()
                        }

                        else -> {

                        }
                    }
                }

                else -> {
                    // Any result that is neither Success nor ApiError gets the generic failure
                    // toast.
                    ViewLoading.dismiss(fragment.requireContext())
                    "common_operation_failed_toast".i18n().toast()
                }
            }
        }

    }

    //自动加好友/亲密度
    private suspend fun addIntimacy(shareCode: String, source: Int): Boolean {
        // Both values are sent as strings, so the numeric source becomes text, for example 2
        // becomes "2".
        val params = hashMapOf<String, String>(
            "shareCode" to shareCode,
            //来源：邀请的type
            "shareSource" to source.toString()
        )
        // Only Success counts as added; every other result returns false, and the caller then
        // skips opening the chat.
        when (UserRepo.api.autoRelation(params)) {
            is ApiResult.Success -> {
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * The scan text is expected as "<marker>:<token>".
     */
    private fun authorizeLogin(
        scanResult: String,
        fragment: BaseFragment
    ) {
        // The try covers the token split and the launch call; a failure there shows "Authorization
        // failed".
        try {
            //从里面拿到token 然后掉接口
            val token = scanResult.split(":")[1]
            ViewLoading.show(fragment.requireContext())
            fragment.launch {
                val params = mutableMapOf<String, String>("token" to token)
                val result = TelnonorRepo.api.accessQrLogin(params)
                // The loading view is dismissed before either toast, whatever the result is.
                ViewLoading.dismiss(fragment.requireContext())
                if (result is ApiResult.Success) {
                    "login_succ_toast".i18n().toast()
                } else {
                    "Authorization failed".toast()
                }
            }
        } catch (e: Exception) {
            "Authorization failed".toast()
        }
    }

    private fun toGroup(scanResult: String, fragment: BaseFragment) {
        // Navigation is deferred 400 ms on the main looper instead of running inside the result
        // callback.
        Handler(Looper.getMainLooper()).postDelayed({
            // The id is everything after the last slash, for example "8842" from ".../g/8842".
            val groupId = scanResult.substring(scanResult.lastIndexOf("/") + 1, scanResult.length)
            if (groupId.isEmpty()) return@postDelayed
            JoinGroupFragment.startJoinCircleFragment(fragment, groupId, true)
        }, 400L)
    }

    private fun toUser(scanResult: String, fragment: BaseFragment) {
        // The id is the text after the last slash; when it is empty the method returns before the
        // loading view is shown.
        val id = scanResult.substring(scanResult.lastIndexOf("/") + 1, scanResult.length)
        if (id.isEmpty()) return
        ViewLoading.show(fragment.requireContext())
        fragment.launch {
            // A 300 ms pause runs in the fragment's coroutine before the request.
            delay(300)
            // The share parameters are fetched with type 1; the response carries shareUserId and a
            // JSON content string.
            when (val result = UTIMRepo.api.getShareParam(id, 1)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(fragment.requireContext())
                    // The content is deserialized into ShareBusinessType; its shareType picks the
                    // branch, and a null type or shareType goes to else.
                    val type: ShareBusinessType? =
                        Gson().fromJson(result.data.content, object : TypeToken<ShareBusinessType>() {}.type)
                    logi("shareType = ${type?.shareType} content = ${result.data.content}", "QRScannerHelper")
                    when (type?.shareType) {
                        "userMap" -> {
                            //解析出userId,去传到openUserInfo
                            NavService.userNav.openUserInfo(
                                "scan_qr_code",
                                result.data.shareUserId,
                                result.data.content,
                                "scan_qr_code"
                            )
                        }

                        "convene" -> {
                            val content = type?.conveneId
                            if (content ?: 0 == 0L) return@launch
                        }

                        //寻宝游戏
                        "treasureHunt" -> {
                            // treasureHunt starts its own coroutine scope, so this branch returns
                            // immediately.
                            treasureHunt(result.data.content)
                        }

                        "activity" -> {
                            try {
                                val json: JsonObject = Gson().fromJson(result.data.content, JsonObject::class.java)
                                val eventsId: Long? = json.getValue("eventsId")?.asLong
                            } catch (e: Exception) {
                            }
                        }

                        "personalInfo" -> {
                            try {
                                // Empty content opens the sharer's profile with a SCAN
                                // friend-request source.
                                if (result.data.content.isNullOrEmpty()) {
                                    FriendRequestSource("SCAN", null).run {
                                        NavService.userNav.openUserInfo(
                                            "scan_qr_code",
                                            result.data.shareUserId,
                                            result.data.content,
                                            "scan_qr_code",
                                            this
                                        )
                                    }
                                } else {
                                    // With content present, the profile opens only when there is
                                    // no "eventsId" field; when that field is present nothing is
                                    // opened. Malformed JSON shows the failure toast.
                                    val json: JsonObject = Gson().fromJson(result.data.content, JsonObject::class.java)
                                    val eventsId: Long? = json.getValue("eventsId")?.asLong
                                    if (eventsId == null) {
                                        FriendRequestSource("SCAN", null).run {
                                            NavService.userNav.openUserInfo(
                                                "scan_qr_code",
                                                result.data.shareUserId,
                                                result.data.content,
                                                "scan_qr_code",
                                                this
                                            )
                                        }
                                    }
                                }

                            } catch (e: Exception) {
                                "common_operation_failed_toast".i18n().toast()
                            }
                        }

                        else -> {
                            // Unknown share types get the same content and eventsId handling as
                            // "personalInfo".
                            try {
                                if (result.data.content.isNullOrEmpty()) {
                                    FriendRequestSource("SCAN", null).run {
                                        NavService.userNav.openUserInfo(
                                            "scan_qr_code",
                                            result.data.shareUserId,
                                            result.data.content,
                                            "scan_qr_code",
                                            this
                                        )
                                    }
                                } else {
                                    val json: JsonObject = Gson().fromJson(result.data.content, JsonObject::class.java)
                                    val eventsId: Long? = json.getValue("eventsId")?.asLong
                                    if (eventsId == null) {
                                        FriendRequestSource("SCAN", null).run {
                                            NavService.userNav.openUserInfo(
                                                "scan_qr_code",
                                                result.data.shareUserId,
                                                result.data.content,
                                                "scan_qr_code",
                                                this
                                            )
                                        }
                                    }
                                }

                            } catch (e: Exception) {
                                "common_operation_failed_toast".i18n().toast()
                            }
                        }
                    }
                }

                else -> {
                    // Any non-Success result here, API errors included, shows the network-error
                    // toast.
                    ViewLoading.dismiss(fragment.requireContext())
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    //帮助好友寻宝
    private fun treasureHunt(content: String) {
        // The method returns quietly on empty content, and also on content without integer
        // "userId" and "activityId" fields.
        if (content.isNullOrEmpty()) return
        val json: JsonObject = Gson().fromJson(content, JsonObject::class.java)
        val userId = json.getValue("userId")?.asInt
        val activityId = json.getValue("activityId")?.asInt
        if (userId == null || activityId == null)
            return
        // A fresh MainScope runs the request on the main dispatcher, independent of any fragment's
        // scope.
        val scanScope = MainScope()
        scanScope.launch {
            val request = HelpTreasureHuntRequest(userId, activityId)
            TelnonorRepo.api.helpTreasureHunt(request).run {
                // The popup is attached to whichever activity is on top when the response arrives.
                val activity = ActivityUtils.getTopActivity()
                when (this) {
                    is ApiResult.Success -> {
                        // A successful call still carries its own success flag: true shows
                        // HelpSucceedPop with data.data, false shows HelpFailurePop with the
                        // returned reason.
                        if (data.success)
                            HelpSucceedPop(activity, null, data.data).showPopupWindow()
                        else
                            HelpFailurePop(activity, data.reason, "share_link").showPopupWindow()
                    }

                    else -> {
                        // Any non-Success result shows the failure popup with the fixed code 5.
                        HelpFailurePop(activity, 5, "share_link").showPopupWindow()
                    }
                }
            }
        }

    }

    private fun resolveCode(codeString: String, fragment: BaseFragment) {
        // The loading view is shown before the 400 ms delay and is dismissed inside the posted
        // block.
        ViewLoading.show(fragment.requireContext())
        Handler(Looper.getMainLooper()).postDelayed({
            if (codeString.isEmpty()) return@postDelayed
            var userId = ""
            // The code is split on "&"; for "a=1&utm_term=12345" the value after the first "=" of
            // the utm_term part, "12345", becomes userId, and if several parts match, the last one
            // wins.
            val userIds = codeString.split("&")
            userIds.forEach {
                if (it.startsWith("utm_term")) {
                    userId = it.split("=").getOrNull(1) ?: ""
                }
            }
            ViewLoading.dismiss(fragment.requireContext())
            // A missing or non-numeric value shows a toast; otherwise the profile opens with the
            // parsed Long id and empty content.
            if (userId.toLongOrNull() == null) {
                ToastUtils.showAppToast("no content parsed，userId is empty")
            } else {
                //打开用户信息
                FriendRequestSource("SCAN", null).run {
                    NavService.userNav.openUserInfo(
                        "scan_qr_code",
                        userId.toLong(),
                        "",
                        "scan_qr_code",
                        this
                    )
                }
            }
        }, 400L)
    }
}
