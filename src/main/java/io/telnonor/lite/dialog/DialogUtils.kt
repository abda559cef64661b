/*
 * Builds and shows the app's confirmation and notice popups for posts, maps, fences, running,
 * treasure hunting and other features. Nearly every function creates a fresh TipsPopup, TipsImgPop
 * or TipsImgDialog, fills its title, content and button texts from i18n keys, wires click handlers
 * that dismiss and run the caller's lambdas, and then shows it; bbsMenuDialog instead hands a menu
 * list to NavService. DialogUtils is an object with no fields, so no state is shared between
 * calls. Many functions return early and do nothing when context is null. A few also log Analyze
 * events or read and clear KVUser first-time flags.
 */
package io.telnonor.lite.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.bbs.BBSFunctionMenuButton
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.MenuData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.KVUser
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

object DialogUtils {

    /**
     * The post's menu: copy when it has text, delete for the author, report for everyone else,
     * then the given function items. The choice comes back as a MenuResult on livedataKey.
     */
    fun bbsMenuDialog(
        context: Context,
        data: ChatBoardData,
        buttons: List<BBSFunctionMenuButton>,
        lifecycleOwner: LifecycleOwner,
        livedataKey: String
    ) {
        // Items are added in a fixed order: copy, then delete or report, then the caller's
        // buttons. Example: a post with blank content, owned == true and two buttons gives
        // [delete, button 1, button 2]; the same post with owned false or null gives [report,
        // button 1, button 2].
        val list = ArrayList<MenuData>()
        if (data.getContentValue().isNotBlank()) {
            list.add(MenuData(i18n("common_copy_hover_notice"), MenuData.TYPE_COPY))
        }
        // owned is compared with true, so a null owned takes the report branch just like false.
        if (data.owned == true) {
            list.add(MenuData(i18n("common_delete_title"), MenuData.TYPE_DELETE))
        } else {
            list.add(MenuData(i18n("common_report_title"), MenuData.TYPE_REPORT))
        }
        // Each button's title is looked up through i18n by its titleKey, and its type is passed on
        // unchanged as the menu item type.
        buttons.forEach { list.add(MenuData(i18n(it.titleKey), it.type)) }
        // Nothing is shown by this method directly; the list, the post id and the key are all
        // handed to NavService.nowNav.startMenu.
        NavService.nowNav.startMenu(data.postId, list, key = livedataKey)
    }
    /**
     * Asks before deleting a board post. The left button runs cancel and the right runs confirm,
     * each before the popup is dismissed; cancel is given only to the left click handler, not to a
     * dismiss listener.
     */
    fun removeChatBoardTips(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        confirm: () -> Unit,
        cancel: () -> Unit
    ) {
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(2)
        pop.setTitle(i18n("bbs_post_delete_title"))
        pop.setContent(i18n("bbs_post_delete_note"))
        pop.setLeftText(i18n("pg_privacy_location_popup_cancel"))
        pop.setLeftClick {
            cancel.invoke()
            it.dismiss()
        }
        pop.setRightText(i18n("common_popup_confirm_button"))
        pop.setRightClick {
            confirm.invoke()
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    /**
     * Single-button warning using the now_comments_warning keys; the ok click only dismisses and
     * nothing is reported back to the caller.
     */
    fun riskControlTips(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.setTitle(i18n("now_comments_warning_title"))
        pop.setContent(i18n("now_comments_warning_note"))
        pop.setOk(i18n("common_button_ok"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun bbsAuthTips(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        confirm: () -> Unit,
        cancel: () -> Unit
    ) {
        // isConfirm records that a button has already reported the outcome, so the dismiss
        // listener below does not call cancel a second time.
        var isConfirm = false
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(3)
        pop.setTitle(i18n("bbs_join_campus_title"))
        pop.setContent(i18n("bbs_join_campus_note"))
        pop.setOk(i18n("bbs_join_campus_button"))
        pop.setCancelable(true)
        pop.setOkClick {
            isConfirm = true
            confirm.invoke()
            it.dismiss()
        }
        pop.setDoubleCancelText(i18n("common_cancel_title"))
        pop.setDoubleCancelClick {
            // The cancel button sets the flag too, because it calls cancel itself; without it
            // cancel would run twice, once here and again from onDismiss.
            isConfirm = true
            cancel.invoke()
            it.dismiss()
        }
        // A dismissal not preceded by either button click, such as one allowed by
        // setCancelable(true), is reported as cancel, so confirm and cancel are never both called
        // for one popup.
        pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (!isConfirm) {
                    cancel.invoke()
                }
            }
        })
        pop.showPopupWindow()
    }

    /**
     *  心动轨迹地图点开检查
     */
    fun checkAndOpenLoveTrackMap(
        context: Context?, lifecycleOwner: LifecycleOwner,
        loverId: Long, loverName: String?, isShareLocation: Boolean, from: String, sendNoticeInvoke: () -> Unit
    ) {
        // With no context nothing happens at all, not even the navigation for the sharing case.
        if (context == null) {
            return
        }
        // When the lover shares location, the love track map opens at once with loverId and from,
        // and no popup is shown.
        if (isShareLocation) {
            NavService.mapNav.openLoveTrack(loverId, from)
        } else {
            val pop = TipsPopup(context, lifecycleOwner)
            pop.setType(3)
            // A null loverName is replaced by an empty argument for the title format.
            pop.setTitle(i18nArgs("lbs_location_forbidden_title", loverName ?: ""))
            pop.setContent(i18n("lovetrack_error_alert"))
            pop.setOk(i18n("lovetrack_button_shareloc"))
            pop.setDoubleCancelText(i18n("common_button_ok"))
            // Only the ok button gets a click handler here, running sendNoticeInvoke before
            // dismissing; the second button is given its text only.
            pop.setOkClick {
                sendNoticeInvoke()
                it.dismiss()
            }
            pop.showPopupWindow()
        }
    }

    /**
     *  心动轨迹对方不是恋人提示
     */
    fun showNotLoverTips(context: Context?, lifecycleOwner: LifecycleOwner) {
        if (context == null) {
            return
        }
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.setTitle(i18n("lovetrack_broken_title"))
        pop.setContent(i18n("lovetrack_broken_txt"))
        pop.setOk(i18n("common_button_ok"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }


    /**
     * Unlike most functions here it takes no LifecycleOwner and passes null to TipsPopup; only the
     * right button reports back, through confirm.
     */
    fun guideExistTips(
        context: Context,
        confirm: () -> Unit,
    ) {
        val pop = TipsPopup(context, null)
        pop.setType(2)
        pop.setTitle(i18n("tutorial_popup_title"))
        pop.setContent(i18n("tutorial_popup_text"))
        pop.setCancelable(true)
        pop.hideRainbowView()

        pop.setLeftText(i18n("common_cancel_button"))
        pop.setLeftClick {
            it.dismiss()
        }
        pop.setRightText(i18n("common_popup_confirm_button"))
        pop.setRightClick {
            confirm.invoke()
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showPlanetJoinAuthDialog(context: Context, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        // The shown event is logged once per call, before the popup is built.
        Analyze.event("stu_identity_popup")
        // The first lambda logs the confirm action and then runs callback; the second only logs
        // not_now, so the caller hears nothing on that path.
        TipsImgPop(context, lifecycleOwner, {
            Analyze.event("stu_certification_identity", mapOf("action" to "confirm"))
            callback.invoke()
        }, {
            Analyze.event("stu_certification_identity", mapOf("action" to "not_now"))
        }).apply {
            showCancelBtn()
            setImg(R.drawable.icon_warmly_applaud)
            setTitle(i18n("campus_whether_approve_now"))
            setButtonText(i18n("user_identity_approve_button"))
            showPopupWindow()
        }
    }

    /**
     * Uses the same image as the join prompt but passes no lambdas, so nothing is reported back
     * when its button is pressed.
     */
    fun showPlanetJoinedSucceedDialog(context: Context, lifecycleOwner: LifecycleOwner) {
        TipsImgPop(context, lifecycleOwner).apply {
            setImg(R.drawable.icon_warmly_applaud)
            setTitle(i18n("common_planet_join_success"))
            setButtonText(i18n("common_button_ok"))
            showPopupWindow()
        }
    }
    // ---------------------------------------------------now-----------------------------------------------------------------
    /**
     * 第一次发布星球 now动态提示
     */
    fun showFirstSendPlanetNowDialog(context: Context, lifecycleOwner: LifecycleOwner, planetName: String) {
        // Once KVUser.isFirstSendPlanetNow is false, every later call returns here without showing
        // anything.
        if (!KVUser.isFirstSendPlanetNow) return
        // The flag is cleared only inside the lambda handed to TipsImgPop, not when the popup is
        // shown, so each call shows it again until that lambda has run once.
        TipsImgPop(context, lifecycleOwner, {
            KVUser.isFirstSendPlanetNow = false
        }).apply {
            setTitle(i18nArgs("now_planet_posted", planetName))
            setButtonText(i18n("common_gotIt_button"))
            showPopupWindow()
        }
    }

    /**
     * 第一次发布now动态提示
     */
    fun showFirstSendNowDialog(context: Context, lifecycleOwner: LifecycleOwner) {
        // Same pattern as the planet variant but with its own KVUser flag, so the two first-time
        // notices are tracked separately.
        if (!KVUser.isFirstSendNow) return
        TipsImgPop(context, lifecycleOwner, {
            KVUser.isFirstSendNow = false
        }).apply {
            setTitle(i18n("now_posted_popup_note"))
            setButtonText(i18n("common_gotIt_button"))
            showPopupWindow()
        }
    }
    // ---------------------------------------------------campus selection-----------------------------------------------------------------
    /**
     * 权限不足
     */
    fun showAuthPop(context: Context,
                    lifecycleOwner: LifecycleOwner?,
    ) {
        // lifecycleOwner may be null here and is passed on unchanged; the popup has no title, only
        // content and an ok button that dismisses.
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.setContent(i18n("album_campus_empty_note"))
        pop.setOk(i18n("common_button_ok"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    /**
     * 显示实时位置相关的失败弹窗
     */
    fun showReqLocErrorDialog(context: Context?, lifecycleOwner: LifecycleOwner) {
        if (context == null) {
            return
        }
        // Image popup with only a button text; no lambda is passed, so the caller learns nothing
        // about the button press.
        val dialog = TipsImgPop(context, lifecycleOwner)
        dialog.setImg(R.drawable.img_location_empty)
        dialog.setTitle(i18n("common_gps_less"))
        dialog.setButtonText(i18n("common_gps_tryagain"))
        dialog.showPopupWindow()
    }

    /**
     * 分享陌生人确认弹窗
     */
    fun showShareStrangerDialog(context: Context?, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // The right button runs callback before dismissing; the left one only dismisses.
        TipsPopup(context, lifecycleOwner).apply {
            setType(2)
            setTitle(i18n("nearby_alert_title"))
            setContent(i18n("nearby_alert_txt"))
            setRightText(i18n("nearby_alert_yes"))
            setLeftText(i18n("common_cancel_button"))
            setRightClick {
                callback()
                it.dismiss()
            }
            setLeftClick {
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * 显示围栏相关弹窗
     */
    fun showFenceTips(context: Context, lifecycleOwner: LifecycleOwner, title: String): TipsImgPop {
        // goneConfirmBtn hides the button before showing, and the popup is returned so the caller
        // holds a reference with which to dismiss it.
        val dialog = TipsImgPop(context, lifecycleOwner)
        dialog.setTitle(title)
        dialog.goneConfirmBtn()
        dialog.showPopupWindow()
        return dialog
    }

    /**
     * 不能签到下的弹窗
     */
    fun showCantSignTips(context: Context?, lifecycleOwner: LifecycleOwner, value: String) {
        if (context == null) {
            return
        }
        // No ok click handler is set here; value fills the format argument of the content string.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("location_check_in_alert"))
            setContent(i18nArgs("location_alert_en_mark", value))
            setOk(i18n("location_check_in_alert_false"))
            showPopupWindow()
        }
    }

    /**
     * 不能发布now下的弹窗
     */
    fun showCantSendNowTips(context: Context?, lifecycleOwner: LifecycleOwner, value: String) {
        if (context == null) {
            return
        }
        // Same layout as showCantSignTips with the now title and content keys; value again fills
        // the content format argument.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("location_now_alert_title"))
            setContent(i18nArgs("location_alert_en_now", value))
            setOk(i18n("location_check_in_alert_false"))
            showPopupWindow()
        }
    }

    /**
     * 不能代签下的弹窗
     */
    fun showCantSignOtherTips(context: Context?, lifecycleOwner: LifecycleOwner) {
        if (context == null) {
            return
        }
        // Takes no value: its content string gets no argument and the ok text comes from the
        // common ok key.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("location_check_in_alert"))
            setContent(i18n("location_checkother_alert_false"))
            setOk(i18n("common_button_ok"))
            showPopupWindow()
        }
    }

    /**
     * 不能创建群组下的弹窗
     */
    fun showCantCreateGroupTips(context: Context?, lifecycleOwner: LifecycleOwner, value: String) {
        if (context == null) {
            return
        }
        // Same as showCantSignTips apart from the group title and content keys.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("location_group_alert_false"))
            setContent(i18nArgs("location_alert_en_group", value))
            setOk(i18n("location_check_in_alert_false"))
            showPopupWindow()
        }
    }

    /**
     * 二次确认
     */
    fun showDoubleCheckDialog(context: Context?, lifecycleOwner: LifecycleOwner, content: String, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // content is shown as given, without an i18n lookup, so callers must pass display text
        // rather than a key.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("common_delete_title"))
            setContent(content)
            setType(2)
            setLeftText(i18n("common_popup_cancel_button"))
            setRightText(i18n("common_delete_title"))
            setCancelable(false)
            setLeftClick {
                it.dismiss()
            }
            // Both the title and the right button use the delete title key; callback runs before
            // dismissal, while the left button only dismisses.
            setRightClick {
                callback()
                it.dismiss()
            }
            showPopupWindow()
        }
    }


    /**
     * 未授权或未开启gps时的提示弹窗
     */
    fun showNoGPSDialog(
        context: Context?,
        lifecycleOwner: LifecycleOwner,
        callback: () -> Unit,
        dismissCallback: () -> Unit,
    ): TipsImgDialog? {
        // Returns null without logging or showing when context is null; otherwise the shown dialog
        // is returned.
        if (context == null) {
            return null
        }
        // The pop-up event is logged before the dialog is created; the go_open action is logged
        // inside the first lambda, just before callback runs.
        Analyze.event("gps_active_permit_pop_up")
        val dialog = TipsImgDialog(context, {
            Analyze.event("gps_active_permit_pop_action", mapOf("action" to "go_open"))
            callback()
        }, null, { cancelBtn ->
            if (cancelBtn) {
                // When the third lambda receives true, a coroutine in the owner's lifecycleScope
                // waits 100 ms and then calls checkGps on the result of findMapMain if that is not
                // null; the scope is cancelled when the owner is destroyed, so the check is then
                // skipped.
                lifecycleOwner.lifecycleScope.launch {
                    delay(100)
                    findMapMain()?.checkGps()
                }
            }
        })
        dialog.setImg(R.drawable.img_no_gps)
        dialog.setTitleText(i18n("and_gps_alert_txt"))
        dialog.setButtonText(i18n("common_open_now"))
        // Where MapConstVal.isNotCN() is true, both setCancelable and setCanceledOnTouchOutside
        // are set to false; otherwise they are left untouched.
        if (MapConstVal.isNotCN()) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        // dismissCallback is attached before show, so it is already in place when the dialog first
        // appears.
        dialog.setOnDismissListener {
            dismissCallback()
        }
        dialog.show()
        return dialog
    }

    /**
     * 显示华为权限提示
     */
    fun showHWPermTips(context: Context, lifecycleOwner: LifecycleOwner, dismissCallback: (() -> Unit)? = null) {
        // dismissCallback is optional; when given, it runs from the dismiss listener rather than
        // from a click handler, so it fires on dismissal however that came about.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("huawei_permissions_title"))
            setContent(i18n("huawei_permissions_txt"))
            setOk(i18n("huawei_permissions_button"))
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    dismissCallback?.invoke()
                }
            })
            showPopupWindow()
        }
    }

    /**
     * 宝石尚未生效弹窗
     */
    fun showCoinNotActivityTips(context: Context?) {
        if (context == null) {
            return
        }
        // dialog is a nullable var declared before construction so that the two lambdas can refer
        // to it; they only read it when clicked, after the assignment has set it.
        var dialog: TipsImgDialog? = null
        dialog = TipsImgDialog(context, {
            dialog?.dismiss()
        }, {
            dialog?.dismiss()
        })
        // Both lambdas above only dismiss, so neither button reports anything to the caller.
        dialog!!.apply {
            setImg(R.drawable.icon_coin_tips_1)
            setTitleText(i18n("treasure_hunting_other_1"))
            setButtonText(i18n("common_confirm_title"))
            showCancelBtn()
            setCancelBtnText(i18n("common_popup_cancel_button"))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            dismiss()
            show()
        }
    }

    /**
     * 宝石失效弹窗
     */
    fun showCoinLoseEfficacyTips(context: Context?) {
        if (context == null) {
            return
        }
        // Same construction as showCoinNotActivityTips, with a different image and title key.
        var dialog: TipsImgDialog? = null
        dialog = TipsImgDialog(context, {
            dialog?.dismiss()
        }, {
            dialog?.dismiss()
        })
        dialog.apply {
            setImg(R.drawable.icon_coin_tips_2)
            setTitleText(i18n("treasure_hunting_other_2"))
            setButtonText(i18n("common_confirm_title"))
            showCancelBtn()
            setCancelBtnText(i18n("common_popup_cancel_button"))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * 宝石取宝距离提示弹窗
     */
    fun showCoinCashDistanceTips(context: Context?, distance: String, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // Passes a null lifecycle owner; the ok handler dismisses first and then runs callback.
        val pop = TipsPopup(context, null)
        pop.setTitle(i18n("treasure_hunting_modal_1"))
        // distance is inserted as an already formatted string into the content format.
        pop.setContent(i18nArgs("treasure_hunting_modal_2", distance))
        pop.setCancelable(true)
        pop.setType(1)
        pop.setOk(i18n("common_confirm_title"))
        pop.setOkClick {
            pop.dismiss()
            callback()
        }
        pop.showPopupWindow()
    }

    /**
     * LBS没有上报位置信息的弹窗
     */
    fun showNotLocationTips(context: Context, lifecycleOwner: LifecycleOwner, showName: String, btn: String, block: () -> Unit) {
        // showName fills both the title and the content format arguments; the button text comes
        // from the caller as is, not from an i18n key, and block runs after dismissal.
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setTitle(i18nArgs("lbs_no_location", showName))
        pop.setContent(i18nArgs("lbs_no_location_note", showName))
        pop.setOk(btn)
        pop.setOkClick {
            pop.dismiss()
            block()
        }
        pop.showPopupWindow()
    }

    /**
     * 好友离线的弹窗
     */
    fun showOfflineTips(context: Context, lifecycleOwner: LifecycleOwner, showName: String, btn: String, block: () -> Unit) {
        val pop = TipsPopup(context, lifecycleOwner)
        // Title only: hiedContent hides the content area, and block runs after dismissal.
        pop.setTitle(i18nArgs("map_offline_toast", showName))
        pop.hiedContent()
        pop.setOk(btn)
        pop.setOkClick {
            pop.dismiss()
            block()
        }
        pop.showPopupWindow()
    }

    /**
     * LBS无法使用分享位置功能的弹窗
     */
    fun showNotShareLocationTips(context: Context, lifecycleOwner: LifecycleOwner, showName: String, btn: String, block: () -> Unit) {
        val pop = TipsPopup(context, lifecycleOwner)
        // Shares the lbs_location_forbidden_title key with checkAndOpenLoveTrackMap but uses the
        // caller's button text and block instead of the notice lambda.
        pop.setTitle(i18nArgs("lbs_location_forbidden_title", showName))
        pop.hiedContent()
        pop.setOk(btn)
        pop.setOkClick {
            pop.dismiss()
            block()
        }
        pop.showPopupWindow()
    }

    /**
     * 提示切换消息勿扰弹窗
     */
    fun showDoNotDisturbModeTips(context: Context, right: () -> Unit) {
        // Built with a null lifecycle owner; right runs after dismissal, and the left button only
        // dismisses.
        val pop = TipsPopup(context, null)

        pop.setTitle(i18n("im_talkie_setting_ask"))
        pop.setContent(i18n("im_talkie_disturb_mode"))

        pop.setType(2)
        pop.setCancelable(true)
        pop.setLeftText(i18n("common_cancel_title"))
        pop.setLeftClick {
            pop.dismiss()
        }
        pop.setRightText(i18n("common_confirm_title"))
        pop.setRightClick {
            pop.dismiss()
            right.invoke()
        }
        pop.showPopupWindow()
    }

    /**
     * 未绑定账号下点击取宝石提示弹窗
     */
    fun showBindAccountTips(context: Context, right: () -> Unit) {
        // Same shape as showDoNotDisturbModeTips with the account creation keys; right is the only
        // callback.
        val pop = TipsPopup(context, null)

        pop.setTitle(i18n("treasure_hunting_create_account_title"))
        pop.setContent(i18n("treasure_hunting_create_account_txt"))

        pop.setType(2)
        pop.setCancelable(true)
        pop.setLeftText(i18n("common_cancel_title"))
        pop.setLeftClick {
            pop.dismiss()
        }
        pop.setRightText(i18n("treasure_hunting_create_account_confirm"))
        pop.setRightClick {
            pop.dismiss()
            right.invoke()
        }
        pop.showPopupWindow()
    }

    /**
     * 宝石创建地理围栏的提示弹窗
     */
    fun showFetchLocationFenceTips(context: Context?, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // callback runs before dismissal from the right button; the left button only dismisses.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("treasure_hunting_geofence_1"))
            setContent(i18n("treasure_hunting_geofence_2"))
            setType(2)
            setLeftText(i18n("common_cancel_button"))
            setRightText(i18n("common_popup_confirm_button"))
            setCancelable(false)
            setLeftClick {
                it.dismiss()
            }
            setRightClick {
                callback()
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * 无权限下申请30天rail的提示
     */
    fun showNoTrackPermissionDialog(context: Context?, lifecycleOwner: LifecycleOwner, callback: (Boolean) -> Unit) {
        if (context == null) {
            return
        }
        // A single callback reports both outcomes: false from the left button after dismissing,
        // and true from the right button before dismissing.
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("status_30_switch"))
            setContent(i18n("track_apply_30_note"))
            setType(2)
            setLeftText(i18n("common_cancel_button"))
            setRightText(i18n("track_apply_send_button"))
            setCancelable(false)
            setLeftClick {
                it.dismiss()
                callback(false)
            }
            setRightClick {
                callback(true)
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * 自己有30天rail权限，点击后需要关闭的弹窗
     */
    fun showSelfOpenDialog(context: Context?, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // The left button only dismisses; the right one dismisses and then runs callback.
        TipsPopup(context, lifecycleOwner).apply {
            setCancelable(false)
            setType(2)
            setTitle(i18n("common_tips_title"))
            setContent(i18n("status_apply_off"))
            setLeftText(i18n("common_gotIt_button"))
            setRightText(i18n("common_open_now"))
            setLeftClick() {
                it.dismiss()
            }
            setRightClick {
                it.dismiss()
                callback()
            }
            showPopupWindow()
        }
    }

    /**
     * 已发送申请，待对方处理的30天rail的提示
     */
    fun showRecallUserStatusDialog(context: Context?, lifecycleOwner: LifecycleOwner, nickname: String, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // Here the left button, labelled with the cancel request key, is the one that runs
        // callback, and the right button only dismisses, the reverse of showSelfOpenDialog just
        // above.
        TipsPopup(context, lifecycleOwner).apply {
            setCancelable(true)
            setType(2)
            setTitle(i18n("common_others_pending"))
            setContent(i18nArgs("status_apply_30_send_note", nickname))
            setLeftText(i18n("common_cancel_request"))
            setRightText(i18n("common_gotIt_button"))
            setLeftClick() {
                it.dismiss()
                callback()
            }
            setRightClick {
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    /**
     * 运动跑步的距离异常提示
     */
    fun showRunningDistanceLimitDialog(context: Context?, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (context == null) {
            return
        }
        // Confirm dismisses and then runs callback; cancel only dismisses.
        TipsPopup(context, lifecycleOwner).apply {
            setCancelable(true)
            setType(2)
            setTitle(i18n("run_map_alert1_title"))
            setContent(i18n("run_map_alert1_txt"))
            setLeftText(i18n("common_cancel_button"))
            setLeftClick {
                it.dismiss()
            }
            setRightText(i18n("common_popup_confirm_button"))
            setRightClick {
                it.dismiss()
                callback()
            }
            showPopupWindow()
        }
    }

    /**
     * 运动跑步的停止失败提示
     */
    fun showRunningStopErrorDialog(
        context: Context?,
        lifecycleOwner: LifecycleOwner,
        left: () -> Unit,
        right: () -> Unit
    ) {
        if (context == null) {
            return
        }
        // Each button dismisses and then runs its own lambda: left for the give up text, right for
        // the re-upload text.
        TipsPopup(context, lifecycleOwner).apply {
            setCancelable(true)
            setType(2)
            setTitle(i18n("run_map_error_title"))
            setContent(i18n("run_map_error_note"))
            setLeftText(i18n("common_giveup_button"))
            setLeftClick {
                it.dismiss()
                left()
            }
            setRightText(i18n("common_reupload_button"))
            setRightClick {
                it.dismiss()
                right()
            }
            showPopupWindow()
        }
    }

    /**
     * 运动跑步的节能模式提示
     */
    fun showPowerDialog(context: Context?, lifecycleOwner: LifecycleOwner, right: () -> Unit) {
        if (context == null) {
            return
        }
        // hideRainbowView is called before the texts are set; the right button dismisses and then
        // runs right.
        TipsPopup(context, lifecycleOwner).apply {
            setCancelable(true)
            hideRainbowView()
            setType(2)
            setTitle(i18n("run_map_power_saving_mode_title"))
            setContent(i18n("run_map_power_saving_mode_txt"))
            setLeftText(i18n("common_cancel_button"))
            setLeftClick {
                it.dismiss()
            }
            setRightText(i18n("common_popup_confirm_button"))
            setRightClick {
                it.dismiss()
                right()
            }
            showPopupWindow()
        }
    }

    /**
     * Mirrors removeChatBoardTips with the fence delete keys: cancel and confirm each run before
     * dismissal, and the right button carries the delete title.
     */
    fun showDeleteFenceTips(context: Context, lifecycleOwner: LifecycleOwner, confirm: () -> Unit, cancel: () -> Unit) {
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(2)
        pop.setTitle(i18n("map_rail_delete_location"))
        pop.setContent(i18n("map_rail_delete_location_note"))
        pop.setLeftText(i18n("common_cancel_button"))
        pop.setLeftClick {
            cancel.invoke()
            it.dismiss()
        }
        pop.setRightText(i18n("common_delete_title"))
        pop.setRightClick {
            confirm.invoke()
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showFenceMaxLimitTips(context: Context, lifecycleOwner: LifecycleOwner, maxLimit: Int) {
        // Logs the same focus_location_over_pop event as showUserLimitTips, so the two popups
        // share one shown count; only the click action tells them apart, confirm here and cancel
        // or unlock there.
        Analyze.event("focus_location_over_pop")
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.hideTitle()
        // maxLimit fills the content format argument, and the title is hidden.
        pop.setContent(i18nArgs("map_rail_location_max", maxLimit))
        pop.setOk(i18n("common_gotIt_button"))
        pop.setOkClick {
            Analyze.event("focus_location_over_action", mutableMapOf("action" to "confirm"))
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showFencePeopleLimitTips(context: Context, lifecycleOwner: LifecycleOwner, maxLimit: Int) {
        // Unlike showFenceMaxLimitTips, nothing is logged here; maxLimit fills the note's format
        // argument.
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.setTitle(i18n("map_rail_no_max"))
        pop.setContent(i18nArgs("map_rail_no_max_note", maxLimit))
        pop.setOk(i18n("common_gotIt_button"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showFenceHintTips(context: Context, lifecycleOwner: LifecycleOwner) {
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.setTitle(i18n("common_tips_title"))
        pop.setContent(i18n("map_rail_notice"))
        pop.setOk(i18n("common_popup_confirm_button"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    /**
     * Untitled notice; ok only dismisses and nothing reaches the caller.
     */
    fun showFencePlaceRepeat(context: Context, lifecycleOwner: LifecycleOwner) {
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.hideTitle()
        pop.setContent(i18n("map_rail_repeat"))
        pop.setOk(i18n("common_gotIt_button"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showUserLimitTips(context: Context, lifecycleOwner: LifecycleOwner, confirm: () ->
    Unit, cancel: () -> Unit) {
        Analyze.event("focus_location_over_pop")
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(2)
        pop.setTitle(i18n("map_rail_location_max_free_title"))
        pop.setContent(i18n("map_rail_location_max_note"))
        pop.setLeftText(i18n("common_cancel_button"))
        // Each caller lambda runs before its action event is logged, and both come before
        // dismissal, so an exception thrown from cancel or confirm skips the log.
        pop.setLeftClick {
            cancel.invoke()
            Analyze.event("focus_location_over_action", mutableMapOf("action" to "cancel"))
            it.dismiss()
        }
        pop.setRightText(i18n("super_unlock_button"))
        pop.setRightClick {
            confirm.invoke()
            Analyze.event("focus_location_over_action", mutableMapOf("action" to "unlock"))
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    /**
     * Single-button notice for the VIP case; ok only dismisses.
     */
    fun showVipLimitTips(context: Context, lifecycleOwner: LifecycleOwner) {
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(1)
        pop.setTitle(i18n("map_rail_location_max_title"))
        pop.setContent(i18n("map_rail_location_max_vip_note"))
        pop.setOk(i18n("common_gotIt_button"))
        pop.setOkClick {
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showUserMsgLimitTips(context: Context, lifecycleOwner: LifecycleOwner, maxLimit: Int, confirm: () -> Unit, cancel: () -> Unit) {
        // Uses the userover event names, separate from the focus_location_over ones; maxLimit
        // fills the content format, and the left button uses the later key.
        Analyze.event("focus_location_userover_pop")
        val pop = TipsPopup(context, lifecycleOwner)
        pop.setType(2)
        pop.setTitle(i18n("map_rail_friendsno_max_title"))
        pop.setContent(i18nArgs("map_rail_friendsno_max_note", maxLimit))
        pop.setLeftText(i18n("common_later_button"))
        pop.setLeftClick {
            cancel.invoke()
            Analyze.event("focus_location_userover_action", mutableMapOf("action" to "cancel"))
            it.dismiss()
        }
        pop.setRightText(i18n("super_unlock_button"))
        pop.setRightClick {
            confirm.invoke()
            Analyze.event("focus_location_userover_action", mutableMapOf("action" to "unlock"))
            it.dismiss()
        }
        pop.showPopupWindow()
    }

    fun showAcrossRegions(context: Context) {
        // Built with a null lifecycle owner and cancelable; the content is restyled to H3_Medium
        // and coloured with R.color.light_100, read through the context's resources, before
        // showing.
        val pop = TipsPopup(context, null)

        pop.setCancelable(true)
        pop.setType(1)
        pop.hideTitle()
        pop.setContent(i18n("common_upal_not_found_title"))
        pop.setContentStyle(UTTextView.UTStyle.H3_Medium)
        pop.setContentColor(context.resources.getColor(R.color.light_100))
        pop.setOk(i18n("common_gotIt_button"))
        pop.setOkClick {
            it.dismiss()
        }

        pop.showPopupWindow()
    }
}
