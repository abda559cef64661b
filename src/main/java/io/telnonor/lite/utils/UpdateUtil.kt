/*
 * Asks the server for update info for the device country and channel name, caches a successful
 * result and shows an update popup on the top activity. checkUpdate uses checkUpdateJob to stop
 * overlapping requests and reuses the cached updateInfo on later calls, so only clearUpdateInfo
 * makes the next call fetch again. showUpdateDialog stores updateTime so an optional update (any
 * updateType other than 0) is not shown twice for the same time, while type 0 is shown on every
 * call.
 */
package io.telnonor.lite.utils

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.common.MarketUtil
import io.telnonor.lite.common.UpdateInfo
import io.telnonor.lite.net.CommonRepo
import io.telnonor.lite.pop.TipsPopup
import io.cybezo.core.base.BaseActivity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.UTSPStore
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale

object UpdateUtil {

    /**
     * Cached result of the last successful request; it stays set until clearUpdateInfo.
     */
    private var updateInfo: UpdateInfo? = null
    /**
     * Set while a request runs and reset to null when the coroutine reaches its end.
     */
    private var checkUpdateJob: Job? = null

    fun checkUpdate() {
        if (checkUpdateJob != null && !checkUpdateJob!!.isCompleted) {
            // 正在检查更新，不再重复检查
            return
        }
        // With a cached result no network call is made, and the stored-time check in
        // showUpdateDialog decides whether the popup appears.
        if (updateInfo != null) {
            showUpdateDialog()
            return
        }
        // 请求服务器是否存在新版本
        checkUpdateJob = MainScope().launch {
            val updateInfoRes = CommonRepo.api.getUpdateInfo(
                Locale.getDefault().country,
                MarketUtil.getChannelName()
            )
            // A non-success result leaves updateInfo null, so the next checkUpdate sends the
            // request again.
            if (updateInfoRes is ApiResult.Success) {
                updateInfo = updateInfoRes.data
                showUpdateDialog()
            }
            checkUpdateJob = null
        }
    }

    fun clearUpdateInfo() {
        updateInfo = null
    }

    private fun showUpdateDialog() {
        val updateInfo = updateInfo ?: return
        if (updateInfo.id == null) return
        val currActivity = ActivityUtils.getTopActivity()
        // The popup uses the activity in both constructor arguments, so any other activity type
        // gets no dialog.
        if (currActivity !is BaseActivity) return
        val lastId = UTSPStore.getLong("KEY_APP_UPDATE_INFO")
        // Example: an optional update with updateTime 5 and a stored value of 5 returns here,
        // while type 0 never does.
        if (updateInfo.updateType != 0 && (updateInfo.updateTime != null && updateInfo.updateTime ==lastId)) return
        val popup = TipsPopup(
            currActivity,
            currActivity
        )
            .setTitle(
                i18n("common_update_note")
            ).setOk(
                i18n("common_update_button")
            ).setOkClick { popup ->
                popup.dismiss()
                if (updateInfo.updateType == 0) {
                    Analyze.event("update_forced_action")
                    // On the forced path, the finish-all broadcast goes out before the market is
                    // opened.
                    LocalBroadcastManager.getInstance(currActivity).sendBroadcast(Intent("cybezo.finish.all.activity"))
                } else {
                    Analyze.event("update_optional_action", mapOf("action" to "update"))
                }
                MarketUtil.openMarket(currActivity, updateInfo.targetUrl)
            }
        popup.setContent(
            updateInfo.titleContent?.replace("\\n", "\n") ?: ""
        )
        if (updateInfo.updateType == 0) {
            Analyze.event("update_forced_pop")
            popup.setCancelable(true)
            popup.setBackPressEnable(false)
        } else {
            Analyze.event("update_optional_pop")
            popup.setType(
                3
            ).setDoubleCancelText(
                i18n("common_update_button_cancel")
            ).setDoubleCancelClick { popup ->
                popup.dismiss()
                Analyze.event("update_optional_action", mapOf("action" to "later"))
            }
        }
        popup.showPopupWindow()
        // Stores updateTime (0 when null) after showing, for the repeat check on later calls.
        UTSPStore.saveObject("KEY_APP_UPDATE_INFO", updateInfo.updateTime ?: 0L)
    }
}
