/*
 * Backs a screen that edits a user's student info for a planet. initData runs the school auth
 * check and the student info request concurrently, then publishes both results through LiveData.
 * submit first has the server check the class name, and only if it passes does it either join the
 * planet or save the info, reporting the outcome through its own LiveData. The remaining public
 * methods only send Analyze events built from the same parameters.
 */
package io.telnonor.lite.map.planet.vm

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.map.data.place.PlaceNameCheckResult
import io.telnonor.lite.map.data.planet.JoinPlanetResult
import io.telnonor.lite.map.data.planet.StudentInfoResult
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

class StudentInfoEditViewModel: BaseViewModel() {

    val schoolAuthLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    val studentInfoLiveData: MutableLiveData<StudentInfoResult?> by lazy { MutableLiveData() }

    val studentInfoInvalidLiveData: MutableLiveData<Boolean?> by lazy { MutableLiveData() }

    val joinPlanetLiveData: MutableLiveData<JoinPlanetResult?> by lazy { MutableLiveData() }

    val saveStudentInfoLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun initData(studentInfoParam: StudentInfoEditParam) {
        launch {
            // Both requests start before either is awaited, so they run concurrently. Nothing is
            // published until both finish, and student info is always set before the auth state.
            val jobAuth = async { checkSchoolAuthState(studentInfoParam) }
            val jobStudentInfo = async { getStudentInfo(studentInfoParam) }

            val authData = jobAuth.await()
            val studentInfoData = jobStudentInfo.await()

            studentInfoLiveData.value = studentInfoData
            schoolAuthLiveData.value = authData
        }
    }

    // Returns 3 when no school is set, -1 when the request fails
    private suspend fun checkSchoolAuthState(studentInfoParam: StudentInfoEditParam): Int {
        val schoolId = studentInfoParam.schoolId ?: return 3
        var authState = -1
        val result = MapRepo.api.getSchoolAuthState(schoolId)
        if (result is ApiResult.Success) {
            authState = result.data.status
        } else {
            i18n("common_loading_failed_toast").toast()
        }
        return authState
    }

    private suspend fun getStudentInfo(studentInfoParam: StudentInfoEditParam): StudentInfoResult? {
        // Student info is only fetched for a new join that has a planetId; in every other case,
        // and when the request fails, observers receive null.
        if (!studentInfoParam.isNewJoin) return null
        val planetId = studentInfoParam.planetId ?: return null
        var studentInfo: StudentInfoResult? = null
        val result = MapRepo.api.getStudentInfo(planetId)
        if (result is ApiResult.Success) {
            studentInfo = result.data
        }
        return studentInfo
    }

    fun getSelectYear(enterYear: String?): TelnonorDateUtil.TelnonorDay {
        // A non-empty enterYear must be numeric, because toInt throws NumberFormatException
        // otherwise. For example, "2020" builds a day from year 2020 with 1 and 1 as the other
        // arguments, while null or "" falls back to the current day.
        return if (!enterYear.isNullOrEmpty()) {
            val year = enterYear.toInt()
            TelnonorDateUtil.TelnonorDay(TelnonorDateUtil.TelnonorYearAndMonth(year,1),1)
        } else {
            TelnonorDateUtil.getNowDay()
        }
    }

    fun openPageEvent(studentInfo: String?, autoFrom: String?) {
        // choice is 1 when studentInfo is non-empty, otherwise 0.
        val score = if (!studentInfo.isNullOrEmpty()) 1 else 0
        val from = autoFrom ?: ""
        val params = mapOf("from" to from,"choice" to score)
        Analyze.event("stu_info_page",params)
    }

    fun submit(studentInfoParam: StudentInfoEditParam) {
        launch {
            //检查名字是否合法
            val result = MapRepo.api.checkPlaceName(studentInfoParam.majorClass ?: "", "11")
            var checkInfo: PlaceNameCheckResult? = null
            // checkInfo stays null both when the request fails and when the server returns pass =
            // false. Either case flags the input as invalid and returns, so neither join nor save
            // runs.
            if ((result is ApiResult.Success) && (result.data.pass)) {
                checkInfo = result.data
            }
            if (checkInfo == null) {
                studentInfoInvalidLiveData.value = true
                return@launch
            }


            if (studentInfoParam.isNewJoin) {
                join(studentInfoParam)
            } else {
                save(studentInfoParam)
            }
        }
    }

    private suspend fun join(studentInfoParam: StudentInfoEditParam) {
        val postParam = hashMapOf<String, Any>(
            "join" to true,
            "entryYear" to (studentInfoParam.enterYear ?: ""),
            "majorClass" to (studentInfoParam.majorClass ?: ""))
        // Without a planetId the request targets the school instead, sending 0L if schoolId is
        // also null and adding notify; with a planetId it sends that id.
        if (studentInfoParam.planetId == null) {
            postParam["schoolId"] = studentInfoParam.schoolId ?: 0L
            postParam["notify"] = true
        } else {
            postParam["id"] = studentInfoParam.planetId ?: 0L
        }

        val result = MapRepo.api.joinPlanet(postParam)
        if (result is ApiResult.Success) {
            joinPlanetLiveData.value = result.data
        } else {
            // Posting null on failure lets observers tell a failed join apart from a successful
            // one.
            joinPlanetLiveData.value = null
        }
    }

    private suspend fun save(studentInfoParam: StudentInfoEditParam) {
        val postParam = hashMapOf<String, Any>(
            "plantId" to (studentInfoParam.planetId ?: 0L),
            "entryYear" to (studentInfoParam.enterYear ?: ""),
            "majorClass" to (studentInfoParam.majorClass ?: ""))

        val result = MapRepo.api.saveStudentInfo(postParam)
        // Only success or failure is reported; any result data is dropped.
        saveStudentInfoLiveData.value = result is ApiResult.Success
    }

    fun saveEvent(autoFrom: String?, success: Boolean) {
        val action = if (success) "success" else "failed"
        val from = autoFrom ?: ""
        Analyze.event("stu_info_confirm", mapOf("action" to action, "from" to from))
    }

    fun registerConfirm() {
        // The confirm path always reports all three fields as filled.
        Analyze.event("register_stu_info_confirm", mapOf("action" to "confirm", "text" to "1,1,1"))
    }

    fun registerClose(studentInfoParam: StudentInfoEditParam) {
        // Each field becomes a 0 or 1 flag in school, year, class order. For example, a set
        // schoolId, an empty enterYear and a majorClass of "A" give "1,0,1".
        val school = if (studentInfoParam.schoolId == null) 0 else 1
        val year = if (studentInfoParam.enterYear.isNullOrEmpty()) 0 else 1
        val class_ = if (studentInfoParam.majorClass.isNullOrEmpty()) 0 else 1
        Analyze.event("register_stu_info_confirm", mapOf("action" to "close", "text" to "$school,$year,$class_"))
    }

}
