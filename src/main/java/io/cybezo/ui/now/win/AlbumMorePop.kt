/*
 * Builds the "more" popup for one album entry and wires each option to a callback, a server
 * request or a confirmation dialog. The public constructor compares the given userId with the
 * signed-in user. The owner gets delete, download, set-cover and three audience actions, and
 * anyone else gets a report action. Deletes and cover changes that succeed post on the
 * LiveEventBus keys "DEL_DYNAMIC" and "key_update_planet_album" so other screens can refresh.
 * deleteDialog and albumDelete form a second delete path keyed by an Int album id.
 */
package io.cybezo.ui.now.win

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Checkable

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.PopupNowMoreLayoutBinding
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

// Ignores clicks arriving within [time] ms of the previous one (checkable views always pass)
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp is written only when a click passes, so a burst of taps 300 ms apart
        // inside the 800 ms window keeps being measured from the first accepted tap.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

/**
 * Popup menu whose options depend on whether the current user owns the entry; callers set the
 * callback properties before the user taps an option.
 */
class AlbumMorePop : BasePopWin<PopupNowMoreLayoutBinding> {

    /**
     * Handed on to the TipsPopup and CommonHintPopup dialogs this popup opens.
     */
    val lifecycleOwner: LifecycleOwner

    private val context: Context

    /**
     * Each audience callback runs on its tap, followed by dismiss(); leaving it null still closes
     * the popup.
     */
    var meTvClick: (() -> Unit)? = null

    var friendsTvClick: (() -> Unit)? = null

    var everyoneTvClick: (() -> Unit)? = null

    var onDownloadClick: (() -> Unit)? = null

    var setCover: (() -> Unit)? = null

    override fun getViewLayout(): Int {
        return R.layout.popup_now_more_layout
    }


    /**
     * Shared setup used by the public constructor; it only stores context and lifecycleOwner, and
     * the options are wired afterwards.
     */
    private constructor(context: Context, lifecycleOwner: LifecycleOwner) : super(context) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }


    constructor(
        context: Context,
        now: NowLocationResult,
        userId: Long,
        lifecycleOwner: LifecycleOwner
    ) : this(context, lifecycleOwner) {
        // These four options start out gone; the owner branch then attaches their listeners.
        binding.everyoneTv.visibility = View.GONE
        binding.friendsTv.visibility = View.GONE
        binding.meTv.visibility = View.GONE
        binding.setCover.visibility = View.GONE
        val currUser = UserCenter.getInstance(BaseApplication.appContext).currUser
        // A null current user also takes the report branch.
        if (currUser != null && userId == currUser.id) {
            binding.contentTv.text = i18n("common_delete_title")
            binding.contentTv.forbidSimulateClick()
            binding.contentTv.singleClick {
                // The !! throws at tap time if the entry has no emotionDataId; the confirm dialog
                // is its own popup, so this menu closes straight after opening it.
                showConfirmDialog(now.emotionDataId!!)
                dismiss()
            }

            binding.downloadTv.visibility = View.VISIBLE
            binding.downloadTv.forbidSimulateClick()
            binding.downloadTv.singleClick {
                onDownloadClick?.invoke()
                dismiss()
            }
            binding.setCover.forbidSimulateClick()
            binding.setCover.singleClick {
                // Because an argument is passed, this call resolves to the setCover(now) function,
                // not the lambda property.
                setCover(now)
            }
            binding.everyoneTv.forbidSimulateClick()
            binding.everyoneTv.singleClick {
                everyoneTvClick?.invoke()
                dismiss()
            }
            binding.friendsTv.forbidSimulateClick()
            binding.friendsTv.singleClick {
                friendsTvClick?.invoke()
                dismiss()
            }
            binding.meTv.forbidSimulateClick()
            binding.meTv.singleClick {
                meTvClick?.invoke()
                dismiss()
            }
        } else {

            binding.contentTv.text = i18n("common_report_title")
            binding.contentTv.setTextColor(context.getColor(R.color.dark_90))
            binding.contentTv.forbidSimulateClick()
            binding.contentTv.singleClick {
                // Casts the top activity, so the report screen opens only when that activity is a
                // FragmentActivity.
                navToFrag(
                    ActivityUtils.getTopActivity() as FragmentActivity, ReportNowFragment()
                ) {
                    putString("REPORT_NOW_ID", now.emotionDataId.toString())
                }
                dismiss()
            }
        }
    }

    override fun initView() {

        // The popup sizes itself to its content in both directions.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT)


    }


    override fun initEvent() {
    }


    fun setCover(now: NowLocationResult) {
        // Runs on the main dispatcher, so the suspending API call does not block the UI and the
        // views can be updated directly afterwards.
        MainScope().launch {
            val params = HashMap<String, Any>()
            params.put("plantId", now.plantId!!)
            params.put("type", 2)
            params.put("id", now.id)
            ViewLoading.show(context)
            val result = TelnonorRepo.discoverApi.plantSetting(params)
            // The loading view is closed before the result is checked, so it goes away on both
            // outcomes; the menu is dismissed only on success and stays open after a failure.
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                i18n("planet_cover_toast").toast()
                LiveEventBus.get<Boolean>("key_update_planet_album").post(true)

                dismiss()
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * Confirmation for the second delete path; albumDelete runs only from the right button.
     */
    fun deleteDialog(id: Int) {
        TipsPopup(context, lifecycleOwner).apply {
            setType(2)
            setTitle(
                i18n("planet_delete_photo_title")
            )
            setContent(
                i18n("planet_delete_photo_title")
            )
            setLeftText(
                i18n("common_cancel_title")
            )
            setRightText(
                i18n("common_confirm_title")
            )
            setLeftClick {
                it.dismiss()
            }
            setRightClick {
                it.dismiss()
                // Closes the dialog first, then starts the request, which shows its own loading
                // view.
                albumDelete(id)
            }
            showPopupWindow()
        }
    }


    private fun albumDelete(id: Int) {

        MainScope().launch {
            val params = HashMap<String, Any>()


            params.put("id", id)

            ViewLoading.show(context)
            val result = TelnonorRepo.discoverApi.albumDelete(params)
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                // Widens the Int id to Long so it fits the same "DEL_DYNAMIC" key used by
                // delDynamic.
                LiveEventBus.get<Long>("DEL_DYNAMIC").post(id.toLong())
                LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }


    private fun showConfirmDialog(id: Long) {
        // Uses the top activity as an AppCompatActivity, shadowing the stored context, so the
        // dialog attaches to whatever screen is on top.
        val context = ActivityUtils.getTopActivity() as AppCompatActivity
        CommonHintPopup(context, lifecycleOwner)
            .setTitleTxt(i18n("lbs_delete_photo_title"))
            .setContentTxt(i18n("lbs_delete_photo_note"))
            .setRightTxt(i18n("common_popup_confirm_button")).setLeftTxt(i18n("common_popup_cancel_button"))
            .setRightClick {
                // Starts the request in its own coroutine and then closes the dialog without
                // waiting for the result.
                delDynamic(id)
                it.dismiss()
            }.setLeftClick {
                it.dismiss()
            }.showPopupWindow()

    }

    private fun delDynamic(id: Long) {

        MainScope().launch {
            val req = mutableMapOf(
                "emotionDataId" to id
            )
            val result = TelnonorRepo.api.delNow(req)

            if (result is ApiResult.Success) {

                // Success needs both a successful call and a true success flag in the response
                // body. Either failure shows the same connection toast.
                if (result.data.success) {
                    LiveEventBus.get<Long>("DEL_DYNAMIC").post(id)
                    LiveEventBus.get<Boolean>("key_update_planet_album").post(true)

                    // The analytics event is sent only after a confirmed delete.
                    Analyze.event("delete_now")


                } else {
                    i18n("common_connection_failed_toast").toast()
                }
            } else {
                i18n("common_connection_failed_toast").toast()
            }
        }
    }


}
