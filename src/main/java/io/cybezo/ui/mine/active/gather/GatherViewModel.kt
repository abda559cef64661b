/*
 * Holds the state of a three-step flow for publishing a gather and reports that state to the UI
 * through LiveData. The UI pushes each step's fields through the setStepNInput methods, which
 * store them, clear any earlier check result and report through inputChange whether the current
 * step is filled. setNextStep moves forward only after the entered text passes the server's
 * checkText call. Step 2 skips that check when an existing groupId is chosen. On the last step,
 * setNextStep calls submitGather, which merges all three inputs into one postGather request and
 * reports its progress and outcome through submitState.
 */
package io.cybezo.ui.mine.active.gather

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.mine.active.ActiveData
import io.telnonor.lite.mine.active.gather.Step1Input
import io.telnonor.lite.mine.active.gather.Step2Input
import io.telnonor.lite.mine.active.gather.Step3Input
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The stepNIsInput flags change only inside the setters, and inputChange is posted only when a
 * flag flips while its step is current; step changes re-post the current flag through
 * checkNowStepHasInput.
 */
class GatherViewModel : BaseViewModel(), DefaultLifecycleObserver {
    private var step1Input: Step1Input? = null
    private var step1IsInput = false
    /**
     * True once the server has accepted the current step 1 text; any later setStep1Input clears
     * it, so edited text is checked again.
     */
    private var step1CheckHasPass = false
    private var step2Input: Step2Input? = null
    private var step2IsInput = false
    private var step2CheckHasPass = false
    private var step3Input: Step3Input? = null
    private var step3IsInput = false
    var nowStep = STEP_1
        private set
    var nowStepLiveData = MutableLiveData<Int>()

    //当前页面是否有数据输入
    var inputChange = MutableLiveData<Pair<Int, Boolean>>()

    var step1CheckState = MutableLiveData<Int>()
    var step2CheckState = MutableLiveData<Int>()
    /**
     * Codes set in this class are 0 before a request, 1 after the reply, 2 for a published gather
     * with its ActiveData, 3 for a refusal with a message, and 4 for a failed call.
     */
    var submitState = MutableLiveData<SubmitState>()

    companion object {
        const val STEP_1 = 1
        const val STEP_2 = 2
        const val STEP_3 = 3
    }

    data class SubmitState(
        var code: Int, var msg: String?, var activeData: ActiveData? = null
    )

    fun setStep1Input(gatherName: String?, gatherDetail: String?) {
        /**
         * Elvis binds tighter than in, so a null name counts as length 0 and is dropped; for
         * example, a 4-character name becomes null, while one of 5 to 108 characters is kept.
         */
        val gatherNameFinal =
            if (gatherName?.length?:0 in 5..<109) gatherName else null
        val gatherDetailFinal =
            if (gatherDetail.isNullOrEmpty()) null else gatherDetail
        step1Input = Step1Input(gatherNameFinal, gatherDetailFinal)
        step1CheckHasPass = false
        /**
         * Step 1 counts as filled only when both the kept name and a non-empty detail are present.
         */
        val step1IsInputFinal =
            !(gatherNameFinal.isNullOrEmpty() || gatherDetailFinal.isNullOrEmpty())
        if (step1IsInput != step1IsInputFinal) {
            step1IsInput = step1IsInputFinal
            if (nowStep == STEP_1) {
                inputChange.postValue(Pair(STEP_1, step1IsInput))
            }
        }
    }

    fun setStep2Input(
        groupId: Long?, groupName: String?, openAudit: Boolean
    ) {
        // A name made only of whitespace counts as empty here, but it is still stored unchanged in
        // step2Input below.
        val step2IsInputFinal =
            !(groupName == null || groupName.trim()
                .isEmpty())
        if (step2IsInput != step2IsInputFinal) {
            step2IsInput = step2IsInputFinal
            if (nowStep == STEP_2) {
                inputChange.postValue(Pair(STEP_2, step2IsInput))
            }
        }
        step2Input = Step2Input(groupId, groupName, openAudit)
        step2CheckHasPass = false
    }

    fun setStep3Input(
        planetStyle: MapStyleInfo?,
        address: String?,
        plantId: Long?,
        endTime: Long?,
        lon: Double?,
        lat: Double?
    ) {
        step3Input = Step3Input(planetStyle, address, plantId, endTime, lon, lat)
        // Filled needs endTime, address and the lon argument; lat, plantId and planetStyle are not
        // tested.
        val step3InputFinal =
            (step3Input?.endTime != null) && lon != null && (step3Input?.address != null)
        if (step3IsInput != step3InputFinal) {
            step3IsInput = step3InputFinal
            if (nowStep == STEP_3) {
                inputChange.postValue(Pair(STEP_3, step3IsInput))
            }
        }
    }

    fun getStep1Input(): Step1Input? {
        return step1Input
    }

    /**
     * Jumps straight to the given step without any check and re-announces that step's filled
     * state.
     */
    fun initSelectStep(step: Int) {
        nowStep = step
        nowStepLiveData.postValue(nowStep)
        checkNowStepHasInput()
    }

    fun setBackStep() {
        // Going back never re-validates, and the pass flags stay set unless the inputs are set
        // again.
        if (nowStep > STEP_1) {
            nowStep -= 1
            nowStepLiveData.postValue(nowStep)
            checkNowStepHasInput()
        }
    }

    fun setNextStep() {
        if (nowStep < STEP_3) {
            when (nowStep) {
                // The step only advances when the callback reports true; a false result leaves
                // nowStep unchanged, and the check methods have already posted the reason.
                STEP_1  -> checkStep1Input {
                    step1CheckHasPass = it
                    if (it) {
                        goToNext()
                    }
                }

                STEP_2  -> {
                    // A chosen existing group (non-null groupId) needs no name check, so the step
                    // advances immediately.
                    if (step2Input?.groupId == null) {
                        checkStep2Input {
                            step2CheckHasPass = it
                            if (it) {
                                goToNext()
                            }
                        }
                    } else {
                        goToNext()
                    }
                }
            }
        } else {
            submitGather()
        }
    }

    private fun goToNext() {
        // Callers reach this only from steps 1 and 2, so nowStep never goes past STEP_3 here.
        nowStep += 1
        nowStepLiveData.postValue(nowStep)
        checkNowStepHasInput()
    }

    private fun checkStep2Input(callBack: ((Boolean) -> Unit)) {
        // A previously passed check is reused without a network call until setStep2Input clears
        // the flag.
        if (step2CheckHasPass) {
            callBack.invoke(true)
            return
        }
        launch {
            submitState.postValue(SubmitState(0, null))
            val res =
                TelnonorRepo.eventApi.checkText(
                    step2Input?.groupName ?: ""
                )
            submitState.postValue(SubmitState(1, null))
            when (res) {
                is ApiResult.Success -> {
                    // Only a data code of 0 counts as accepted; any other code posts 2 to
                    // step2CheckState, and a failed call only shows a toast.
                    if (res.data.code == 0) {
                        callBack.invoke(true)
                    } else {
                        step2CheckState.postValue(2)
                        callBack.invoke(false)
                    }
                }

                else                 -> {
                    toast(i18n("common_operation_failed_toast"))
                    callBack.invoke(false)
                }
            }
        }
    }

    private fun checkStep1Input(callBack: ((Boolean) -> Unit)) {
        if (step1CheckHasPass) {
            callBack.invoke(true)
            return
        }
        // When no step 1 input has been set, no request runs and the callback is never invoked, so
        // setNextStep does nothing.
        step1Input?.let { input ->

            launch {
                submitState.postValue(SubmitState(0, null))
                // The title and detail checks run concurrently; the detail request is made only
                // when a detail exists.
                val titleRes =
                    async {
                        TelnonorRepo.eventApi.checkText(
                            input.gatherName ?: ""
                        )
                    }
                val detailTask =
                    if (input.gatherDetail != null) async {
                        TelnonorRepo.eventApi.checkText(
                            input.gatherDetail
                                ?: ""
                        )
                    } else null
                val tittleRes = titleRes.await()
                val detailRes = detailTask?.await()
                submitState.postValue(SubmitState(1, null))
                when (tittleRes) {
                    is ApiResult.Success -> {
                        if (tittleRes.data.code == 0) {
                            // A null detailRes means no detail was sent, which counts as passing.
                            when (detailRes) {
                                null -> {
                                    callBack.invoke(true)
                                }

                                is ApiResult.Success -> {
                                    if (detailRes.data.code == 0) {
                                        callBack.invoke(true)
                                    } else {
                                        // step1CheckState gets 2 for rejected detail text and 1
                                        // for a rejected title.
                                        step1CheckState.postValue(2)
                                        callBack.invoke(false)
                                    }
                                }

                                else                 -> {
                                    toast(i18n("common_operation_failed_toast"))
                                    callBack.invoke(false)
                                }
                            }
                        } else {
                            step1CheckState.postValue(1)
                            callBack.invoke(false)
                        }
                    }

                    else                 -> {
                        toast(i18n("common_operation_failed_toast"))
                        callBack.invoke(false)
                    }
                }
            }
        }
    }

    fun submitGather() {
        // Submission silently does nothing unless all three step inputs have been set at least
        // once.
        val step1 = step1Input ?: return
        val step2 = step2Input ?: return
        val step3 = step3Input ?: return
        launch {
            submitState.postValue(SubmitState(0, null))
            val param = hashMapOf<String, Any?>()
            param["title"] = step1.gatherName
            param["detail"] = step1.gatherDetail
            param["groupId"] = step2.groupId
            param["groupName"] = step2.groupName
            param["groupAudit"] = step2.openAudit
            param["lon"] = step3.lon
            param["lat"] = step3.lat
            param["address"] = step3.address
            param["plantId"] = step3.plantId
            param["endTime"] = step3.endTime
            // The analytics action records whether an existing group was reused or a new one will
            // be created, based only on groupId.
            Analyze.event(
                "gather_publish", hashMapOf<String, Any>().apply {
                    this["action"] = if (step2.groupId != null) {
                        "use_existing_group"
                    } else {
                        "create_new_group"
                    }
                }
            )
            val res = TelnonorRepo.eventApi.postGather(param)
            submitState.setValue(SubmitState(1, null))

            when (res) {
                is ApiResult.Success -> {
                    val actId = res.data.data
                    // A returned id of 0 means the server did not create the gather; otherwise a
                    // local ActiveData is built from the current user, the new id and the step 3
                    // input.
                    if (actId != 0L) {
                        submitState.postValue(
                            SubmitState(
                                2, i18n(
                                    "gather_pub_sus"
                                ), ActiveData.createByLocal(
                                    KVUser.getUserId(), actId, step3
                                )
                            )
                        )
                    } else {
                        val msg =
                            when (res.data.limitReason) {
                                0, 1 -> i18n("gather_public_limit")
                                else -> i18n("event_wan_fail")
                            }
                        submitState.postValue(SubmitState(3, msg))
                    }
                }

                else                 -> {
                    submitState.postValue(SubmitState(4, i18n("common_network_error_titel")))
                }
            }
        }
    }

    /**
     * Whether the current step has its input, as inputChange last reported it.
     */
    fun submitEnable(): Boolean = when (nowStep) {
        STEP_1 -> step1IsInput
        STEP_2 -> step2IsInput
        STEP_3 -> step3IsInput
        else -> false
    }

    /**
     * Posts the current step's flag even when it did not change, so the UI can refresh its button
     * after a step change.
     */
    private fun checkNowStepHasInput() {
        when (nowStep) {
            STEP_1 -> {
                inputChange.postValue(Pair(nowStep, step1IsInput))
            }

            STEP_2 -> {
                inputChange.postValue(Pair(nowStep, step2IsInput))
            }

            STEP_3 -> {
                inputChange.postValue(Pair(nowStep, step3IsInput))
            }
        }
    }
}
