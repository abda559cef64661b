/*
 * Builds the "more" menu for one "now" post, with different actions for the post's owner and for
 * other viewers. The secondary constructor, the one callers use, picks the mode by comparing the
 * given user id with the signed-in user and wires every button there. The owner gets delete
 * (behind a confirm dialog), download, visibility choices and set-as-cover; anyone else only gets
 * report. Results go out through LiveEventBus keys rather than return values, and network calls
 * run in a fresh MainScope per action.
 */
package io.cybezo.ui.now.win

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.UpdateNowInfo
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.PopupNowMoreLayoutBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.CommonHintPopup
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.ReportNowFragment
import io.cybezo.ui.win.BasePopWin
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 *desc   : Now PopupWindow
 * [context]
 * [lifecycleOwner]
 */
class NowMorePop private constructor(private val context: Context, val lifecycleOwner: LifecycleOwner) :
    BasePopWin<PopupNowMoreLayoutBinding>(context) {

    /**
     * Invoked after the visibility update has been posted and before the popup closes;
     * friendsTvClick and meTvClick follow the same order.
     */
    var everyoneTvClick: (() -> Unit)? = null

    var friendsTvClick: (() -> Unit)? = null

    var meTvClick: (() -> Unit)? = null

    /**
     * Only reachable in owner mode, since the download button is made visible and wired only
     * there.
     */
    var onDownloadClick: (() -> Unit)? = null

    /**
     * Called just before the cover request starts, not after it succeeds.
     */
    var setCover: (() -> Unit)? = null

    constructor(
        context: Context,
        now: NowLocationResult,
        userId: Long,
        lifecycleOwner: LifecycleOwner
    ) : this(
        context = context,
        lifecycleOwner = lifecycleOwner
    ) {
        // With no signed-in user this is null, so the comparison fails and the report branch is
        // used.
        val curUserId = UserCenter.getInstance(BaseApplication.appContext).currUser?.id
        //区分自己还是他人
        if (userId == curUserId) {
            binding.run {
                contentTv.text = i18n("common_delete_title")
                contentTv.forbidSimulateClick()
                contentTv.setSingleClickListener {
                    showConfirmDialog(now.emotionDataId)
                    // The popup closes right away, so the confirm dialog outlives it and is
                    // anchored to the top activity instead.
                    dismiss()
                }
                downloadTv.visibility = View.VISIBLE
                downloadTv.forbidSimulateClick()
                downloadTv.setSingleClickListener {
                    onDownloadClick?.invoke()
                    dismiss()
                }
                // Everyone visibility is hidden in review or teen mode, leaving friends and me as
                // the only choices.
                everyoneTv.visibility = if (PermissionHelper.isReviewModeOrTeen()) View.GONE else View.VISIBLE
                friendsTv.visibility = View.VISIBLE
                meTv.visibility = View.VISIBLE
                // Inside binding.run the name setCover resolves to the layout's view, which is why
                // the callback and the method below need the this@NowMorePop qualifier.
                setCover.forbidSimulateClick()
                setCover.setSingleClickListener {
                    this@NowMorePop.setCover?.invoke()
                    // The popup is not dismissed here; setCover(now) dismisses it only when the
                    // request succeeds.
                    this@NowMorePop.setCover(now)
                }
                everyoneTv.forbidSimulateClick()
                everyoneTv.setSingleClickListener {
                    // The visibility codes are 1 for everyone, 0 for friends and 2 for me. This
                    // popup only posts the change on the event bus; it sends no request itself.
                    val update = UpdateNowInfo(now.emotionDataId, 1)
                    LiveEventBus.get<UpdateNowInfo>("update_user_now_round")
                        .post(update)
                    everyoneTvClick?.invoke()
                    dismiss()
                }
                friendsTv.forbidSimulateClick()
                friendsTv.setSingleClickListener {
                    val update = UpdateNowInfo(now.emotionDataId, 0)
                    LiveEventBus.get<UpdateNowInfo>("update_user_now_round")
                        .post(update)
                    friendsTvClick?.invoke()
                    dismiss()
                }
                meTv.forbidSimulateClick()
                meTv.setSingleClickListener {
                    val update = UpdateNowInfo(now.emotionDataId, 2)
                    LiveEventBus.get<UpdateNowInfo>("update_user_now_round")
                        .post(update)
                    meTvClick?.invoke()
                    dismiss()
                }
            }
        } else {
            binding.run {
                contentTv.text = i18n("common_report_title")
                contentTv.setTextColor(context.getColor(R.color.dark_90))
                contentTv.forbidSimulateClick()
                contentTv.setSingleClickListener {
                    // The report screen opens in whatever activity is on top, with the post id
                    // passed as a string.
                    val activity = ActivityUtils.getTopActivity() as FragmentActivity
                    navToFrag(activity, ReportNowFragment()) {
                        putString("REPORT_NOW_ID", now.emotionDataId.toString())
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * Runs [action] on click, ignoring repeated clicks within 800 ms.
     */
    private fun View.setSingleClickListener(action: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Only accepted clicks update lastClickTime. With clicks at 1000, 1500 and 1900 ms,
            // the 1500 click is dropped (500 ≤ 800) and the 1900 one runs (900 > 800). Checkable
            // views skip the time check entirely.
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                action()
            }
        }
    }

    /**
     * Left empty because all listeners are attached in the secondary constructor.
     */
    override fun initEvent() {
    }

    override fun getViewLayout(): Int {
        return R.layout.popup_now_more_layout
    }

    override fun initView() {
        // The popup sizes itself to its content.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * 设为封面
     */
    internal fun setCover(now: NowLocationResult) {
        // This scope is not tied to lifecycleOwner, so the request goes on after the popup closes.
        MainScope().launch {
            val map = java.util.HashMap<String, Any>()
            // Requires now.plantId to be set.
            map["plantId"] = now.plantId!!
            map["type"] = 1
            map["id"] = now.emotionDataId
            // The loading view covers the request and is dismissed before the result is checked,
            // on both success and failure.
            ViewLoading.show(context)
            val resultData = TelnonorRepo.discoverApi.plantSetting(map)
            ViewLoading.dismiss(context)
            // On failure only a toast is shown and the popup stays open, so the user can try
            // again.
            if (resultData is ApiResult.Success) {
                i18n("planet_cover_toast").toast()
                LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
                dismiss()
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * 删除确认
     */
    internal fun showConfirmDialog(id : Long) {
        // The delete runs only from the confirm button; cancel just closes the dialog.
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        CommonHintPopup(activity, lifecycleOwner)
            .setTitleTxt(i18n("lbs_delete_photo_title"))
            .setContentTxt(i18n("lbs_delete_photo_note"))
            .setRightTxt(i18n("common_popup_confirm_button"))
            .setLeftTxt(i18n("common_popup_cancel_button"))
            .setRightClick { view ->
                delDynamic(id)
                // The dialog closes right after the delete starts, without waiting for the result.
                view.dismiss()
            }
            .setLeftClick { view ->
                view.dismiss()
            }
            .showPopupWindow()
    }

    private fun delDynamic(id : Long) {
        MainScope().launch {
            // The request body holds only the post id, under emotionDataId.
            val resultData = TelnonorRepo.api.delNow(mutableMapOf("emotionDataId" to id))
            if (resultData is ApiResult.Success) {
                // A delete counts only when the call succeeds and the response's success flag is
                // true; both failure paths show the same toast.
                if (resultData.data.success) {
                    // Listeners get the deleted id and an album refresh signal, and the delete_now
                    // analytics event is recorded.
                    LiveEventBus.get<Long>("DEL_DYNAMIC").post(id)
                    LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
                    Analyze.event("delete_now")
                } else {
                    i18n("common_connection_failed_toast").toast()
                }
            }
            else {
                i18n("common_connection_failed_toast").toast()
            }
        }
    }
}
