/*
 * Backs the running screens: it loads paged run history, turns new history pages into adapter
 * items with year headers, and starts, stops or abandons a run on the server through MapRepo. The
 * run id and step count live in RunningStateCacheManager, so a run must be started (or still be
 * cached) before the stop or give-up calls use them. Results reach the UI only through posted
 * LiveData values. checkRunningState asks the server whether the cached run has ended and, if not,
 * shows a popup on the top activity that either resumes the run or abandons it. The isGiveUp flag
 * ties the popup's cancel path to the stop and upload callbacks: it stops them posting to
 * stopRunningData and is cleared after each attempt.
 */
package io.telnonor.lite.map.running.viewmodel

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.component.kxt.isFragmentInStack
import io.telnonor.lite.component.kxt.millis2String
import io.telnonor.lite.data.StopRunningData
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.data.running.RunningData
import io.telnonor.lite.map.data.running.RunningDateData
import io.telnonor.lite.map.data.running.RunningHistoryData
import io.telnonor.lite.map.data.running.RunningMultiItemEntity
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.running.RunningMainFragment
import io.telnonor.lite.map.running.RunningStateCacheManager
import io.telnonor.lite.map.running.upload.RunningUploadManager
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class RunningViewModel: BaseViewModel() {
    private val log = CTLog("RunningViewModel-> ")

    private val runningHistory = MutableLiveData<RunningHistoryData>()
    fun getRunningHistory(): MutableLiveData<RunningHistoryData> {
        return runningHistory
    }

    /**
     * Any non-success result posts null, so observers of runningHistory must treat null as a
     * failed load.
     */
    fun getRunningHistory(page: Int, size: Int) {
        launch {
            when(val result = MapRepo.api.getRunningHistory(page, size)) {
                is ApiResult.Success -> {
                    runningHistory.postValue(result.data.data)
                }
                else -> {
                    runningHistory.postValue(null)
                }
            }
        }
    }

    /**
     * Load more data times new data, adjacent data from in the same year is not to add year header data.
     */
    fun buildMultiData(
        adapterList: List<RunningMultiItemEntity>,
        newList: ArrayList<RunningData>
    ) : ArrayList<RunningMultiItemEntity> {
        // Headers are never added for the current year; they are only added for other years not
        // already in the adapter or in this batch. For example, with the current year 2024, an
        // adapter holding a 2022 header and new runs from 2023, 2023 and 2022, the output is [2023
        // header, run, run, run].
        val currentYear = System.currentTimeMillis().millis2String("yyyy")
        val multiItemList = arrayListOf<RunningMultiItemEntity>()
        for (data in newList) {
            val startYear = data.startTimeValue.millis2String("yyyy")
            // Assumes every item with itemType 1 is a RunningDateData; any other item with that
            // type would make the cast throw.
            val addedYearFromAdapter = adapterList.any { it.itemType == 1 && (it as RunningDateData).date == startYear }
            val addedYearFromLocal = multiItemList.any { it.itemType == 1 && (it as RunningDateData).date == startYear }
            if (!addedYearFromAdapter && !addedYearFromLocal) {
                if (startYear != currentYear) {
                    multiItemList.add(RunningDateData(startYear))
                }
            }
            multiItemList.add(data)
        }
        return multiItemList
    }

    /**
     * Only checks the ACTIVITY_RECOGNITION grant and requests nothing, so the caller must handle a
     * false result.
     */
    fun checkPermission(fragment: RunningMainFragment): Boolean {
        // check permission
        return if (PermissionHelper.hasPermission(fragment.requireContext(), arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION))) {
            true
        } else {
            // permission not allowed, do not go running page.
            false
        }
    }

    // ====================================================== Start ======================================================
    var startRunningData = MutableLiveData<Long>()

    fun startRunning() {
        launch {
            try {
                when(val result = MapRepo.api.startRunning()) {
                    is ApiResult.Success -> {
                        // The id is cached before it is posted, so observers that react to
                        // startRunningData can already read it from the cache; a null id throws
                        // here and is caught below, and nothing is posted.
                        RunningStateCacheManager.setRunningId(result.data.data!!)
                        startRunningData.postValue(result.data.data)
                    }
                    else -> {}
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ====================================================== stop ======================================================
    private var isGiveUp = false
    /**
     * Receives the run id after a successful stop, or 0 after a failed stop or upload, so
     * observers can tell the two apart by zero.
     */
    private val stopRunningData = MutableLiveData<Long>()

    fun getStopRunningData(): MutableLiveData<Long> {
        return stopRunningData
    }

    /**
     * Reached only from the success callback of uploadLastData, so the last data is uploaded
     * before the server is told the run stopped.
     */
    private fun stopRunning() {
        log.d(" stopRunning ")
        launch {
            val runningId = RunningStateCacheManager.getRunningId()
            val stopRunningReq = StopRunningData(runningId, RunningStateCacheManager.getCurrentStepCount())
            val result = MapRepo.api.stopRunning(stopRunningReq)
            val isStopSuccess = result is ApiResult.Success
            log.d(" stopRunning isStopSuccess:$isStopSuccess")
            if (isStopSuccess) {
                // Reset all cache data.
                RunningStateCacheManager.reset()
                // While giving up from the popup, the cache is still reset but no result goes to
                // observers.
                if (!isGiveUp) {
                    stopRunningData.postValue(runningId)
                }
            } else {
                if (!isGiveUp) {
                    stopRunningData.postValue(0)
                }
            }
            // Cleared whatever the outcome, so the next normal stop posts its result again.
            isGiveUp = false
        }
    }

    /**
     * The first callback runs on upload success and chains to stopRunning; the second runs on
     * failure and posts 0L without calling stop, so the cache stays as it is.
     */
    fun uploadLastData() {
        launch {
            RunningUploadManager.executePeriodicTask({
                log.d(" uploadLastData succeed ")
                stopRunning()
            }, { code ->
                log.d(" uploadLastData fail ")
                if (!isGiveUp) {
                    stopRunningData.postValue(0L)
                }
                isGiveUp = false
            })
        }
    }

    /**
     * Unlike stopRunning, this clears the cache through finishRunning, and only when the server
     * reports true; it posts nothing to observers.
     */
    fun giveUpRunning() {
        log.d(" giveUpRunning ")
        launch {
            val runningId = RunningStateCacheManager.getRunningId()
            val stopRunningReq = StopRunningData(runningId, RunningStateCacheManager.getCurrentStepCount())
            val result = MapRepo.api.stopRunning(stopRunningReq)
            if (result is ApiResult.Success) {
                if (result.data.data as Boolean) {
                    // Reset all cache data.
                    RunningStateCacheManager.finishRunning()
                }
            }
            isGiveUp = false
        }
    }

    /* ============ Check Running state ======================== */

    private var isFromPush = false

    /**
     * The flag is kept in a field because showRunningDialog and its click handlers read it later,
     * and a newer call replaces it; a non-success result neither finishes the run nor shows the
     * dialog.
     */
    fun checkRunningState(isFromPush: Boolean = false) {
        this.isFromPush = isFromPush
        launch {
            val mainResult = MapRepo.api.getRunningState(RunningStateCacheManager.getRunningId())
            log.d(" checkRunningState $mainResult ")
            if (mainResult is ApiResult.Success) {
                // A true value means the server has already ended the run, so only the local state
                // is cleared.
                if (mainResult.data.data as Boolean) {
                    // End.
                    // Reset all cache data.
                    RunningStateCacheManager.finishRunning()
                } else {
                    // Running.
                    // Show popup dialog
                    showRunningDialog()
                }
            }
        }
    }

    private val resumeData = MutableLiveData<Boolean>()
    fun getResumeData(): MutableLiveData<Boolean> {
        return resumeData
    }

    private fun showRunningDialog() {
        // Popup dialog
        // 因为Fragment的生命周期比Activity短，所以弹窗需要借助顶部Activity的生命周期来管理
        val topActivity = ActivityUtils.getTopActivity() ?: return
        // Assumes the top activity is an AppCompatActivity; the popup follows its lifecycle rather
        // than that of a fragment.
        val fragmentManager = (topActivity as AppCompatActivity).supportFragmentManager
        val isExistInStack = fragmentManager.isFragmentInStack(RunningMainFragment::class.java)
        // When RunningMainFragment is already in the back stack, the dialog is shown only for
        // push-triggered checks.
        if (isExistInStack && !isFromPush) return
        val popup = TipsPopup(topActivity, topActivity)
        popup.type = 2
        popup.title = i18n("run_map_break_title")
        popup.content = i18n("run_map_break_txt")
        popup.rightText = i18n("run_map_alert_button")
        popup.leftText = i18n("common_cancel_button")
        // From a push, continuing is signalled through resumeData; otherwise the running main page
        // is opened.
        popup.rightClick = {
            popup.dismiss()
            RunningAnalyzeUtils.exceptionDialogAction("continue")
            if (isFromPush) {
                // 来自推送通知，继续该次跑步记录
                resumeData.postValue(true)
            } else {
                NavService.mapNav.openRunningMain("map")
            }
        }
        // Cancelling restores the last power mode, restarts long-time location, and sets isGiveUp
        // before either stop path runs, so their results are not posted to stopRunningData.
        popup.leftClick = {
            popup.dismiss()
            RunningAnalyzeUtils.exceptionDialogAction("cancel")
            // LongTime Location mode
            LocModeStorage.locModeSP = RunningStateCacheManager.getLastPowerMode()
            LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, 180000)
            isGiveUp = true
            if (RunningStateCacheManager.getDistance() > 50 * 1.0f) {
                // Above 50 of distance, the remaining data is uploaded first and the run is then
                // stopped; at 30, for example, giveUpRunning stops it with no upload.
                uploadLastData()
            } else {
                giveUpRunning()
            }
        }
        // Records the dialog display for analytics just before the popup appears.
        RunningAnalyzeUtils.showExceptionDialog()
        popup.showPopupWindow()
    }
}
