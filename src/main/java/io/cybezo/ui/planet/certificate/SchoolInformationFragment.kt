/*
 * Collects a school, real name, entry year and class into an AuthParam, then passes it to the
 * submit screen. initView reads the arguments and then takes one of three paths: it restores a
 * stored AuthDraft, reloads an earlier application through retry, or loads audit and student data
 * in updateSchool. Text watchers and picker results write each edit back into authParam, and
 * through updateDraft into the stored draft. updateNextState enables the next button only when all
 * four fields are set, and the button checks the class text remotely before moving on.
 * Programmatic field resets must run with isCleaning set, or the watchers save a draft that was
 * just removed.
 */
package io.cybezo.ui.planet.certificate

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.school.data.School
import io.telnonor.lite.school.data.SchoolAuthInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSchoolInfoBinding
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class SchoolInformationFragment : BaseBindFragment<FragmentSchoolInfoBinding>() {
    companion object {

        private const val KEY_AUTH_PARAM = "key_auth_param"
        private const val KEY_SCHOOL_ID = "key_school_id"

        const val BACK_STACK = "SchoolInformationFragment"
        /**
         * Key of the draft in UTSPStore. It is removed whenever a school is chosen, loaded or
         * passed in, and it is written again by updateDraft.
         */
        const val KEY_AUTH_DRAFT = "key_auth_draft"

        /**
         * A schoolId of 0, the default, means no school was passed, so initView skips retry and
         * may restore the draft instead.
         */
        fun open(fragment: BaseFragment,authParam: AuthParam = AuthParam(),schoolId: Int = 0) {
            fragment.navToFrag(
                SchoolInformationFragment(),
                BACK_STACK
            ) {
                putSerializable(KEY_AUTH_PARAM, authParam)
                putInt(KEY_SCHOOL_ID, schoolId)
            }


        }
    }

    private lateinit var authParam: AuthParam
    private var isNewDraft = false
    /**
     * True only while cleanDraftAndContent resets the fields, so updateDraft ignores the watcher
     * calls those resets cause.
     */
    private var isCleaning = false

    override fun getLayout(): Int {
        return R.layout.fragment_school_info
    }

    override fun initView() {
        super.initView()
        // The cast has no fallback, so the fragment must be opened through open(), which always
        // stores an AuthParam.
        authParam = arguments?.getSerializable(KEY_AUTH_PARAM) as AuthParam
        val argSchoolId = arguments?.getInt(KEY_SCHOOL_ID, 0) ?: 0

        // Loaded once and captured by every listener below, so later updateDraft calls change and
        // re-save this same object.
        val authDraft = UTSPStore.getObject(KEY_AUTH_DRAFT, AuthDraft::class.java) ?: AuthDraft()

        // A school already in authParam is shown at once, before updateSchool refreshes it from
        // the server.
        if (authParam.school.schoolId > 0) {
            mBinding.tvSchool.text = authParam.school.schoolName
            mBinding.tvSchool.setTextColor(resources.getColor(R.color.light_100))
            updateNextState()
        }

        // A positive schoolId argument replaces the school in authParam and reloads the earlier
        // application. retry runs asynchronously, so its values land after the rest of initView
        // has filled the fields.
        if (argSchoolId > 0) {
            authParam.school.schoolId = argSchoolId
            authParam.retry = true
            retry()
        }

        //不能选择院校
        if (authParam.plantId > 0) {
            mBinding.tvSchool.isEnabled = false
        }

        // Returns at once unless plantId or schoolId is positive; otherwise server data overwrites
        // the fields.
        updateSchool()


        mBinding.tvSchool.setOnFastClickListener {
            KeyboardUtils.hideKeyboard(mBinding.edtName)
            setFragmentResultListener("result_choose_school") { bundle ->
                cleanDraftAndContent()
                // Clearing already happened above, so a result without a school still empties
                // every field and removes the stored draft.
                val school = bundle.getParcelable<School>("choose_school")
                if (school != null) {
                    authParam.school = school
                    mBinding.tvSchool.text = school.schoolName
                    mBinding.tvSchool.setTextColor(resources.getColor(R.color.light_100))
                    // If the draft belongs to this school, its values are restored. Otherwise the
                    // draft's images are emptied and it is saved under the new school id.
                    useDraft(authDraft)
                    updateNextState()
                    // updateSchool removes the stored draft again and fetches server data, which
                    // can replace the draft values restored just above.
                    updateSchool()

                }

            }
            NavService.appNav.startChooseSchool()

        }

        mBinding.imgClose.setOnFastClickListener {
            finish()
        }

        mBinding.edtName.hint = i18n("common_pleaseEnter_placeholder")
        mBinding.edtName.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)

        if (authParam.realName.isNotEmpty()) {
            mBinding.edtName.setText(authParam.realName)
        }

        mBinding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every setText on this field elsewhere in the class also runs this watcher.
                // Unless isCleaning is set, that includes saving the draft.
                authParam.realName = mBinding.edtName.text.toString()
                updateDraft(authDraft)
                updateNextState()
            }
        })

        if (authParam.entryYear.isNotEmpty()) {
            mBinding.tvYear.text = authParam.entryYear
            mBinding.tvYear.setTextColor(resources.getColor(R.color.light_100))
            // The stored year becomes January 1 of that year, so the picker opens there. entryYear
            // must be all digits, since toInt throws otherwise.
            selectYear = TelnonorDateUtil.TelnonorDay(
                TelnonorDateUtil.TelnonorYearAndMonth(
                    authParam.entryYear.toInt(), 1
                ), 1
            )
        } else {
            // With no stored year, the picker starts on today.
            selectYear = TelnonorDateUtil.getNowDay()
        }

        mBinding.tvYear.setOnFastClickListener {
            KeyboardUtils.hideKeyboard(mBinding.edtName)
            setFragmentResultListener("result_choose_date") { bundle ->
                val day = bundle.getParcelable<TelnonorDateUtil.TelnonorDay>("selectDate")
                if (day != null) {
                    selectYear = day
                    // Only the year of the picked day is kept, as a string; month and day are
                    // dropped.
                    authParam.entryYear = selectYear.yearAndMonth.year.toString()
                    updateDraft(authDraft)
                    mBinding.tvYear.text = authParam.entryYear
                    mBinding.tvYear.setTextColor(resources.getColor(R.color.light_100))
                    updateNextState()
                }
            }
            // Current year minus 1970, the count of years back the picker offers.
            val firstYear = TelnonorDateUtil.getNowDate().first - 1970
            NavService.mapNav.openChooseDate(2, firstYear, selectYear)
        }

        mBinding.edtClass.hint = i18n("common_pleaseEnter_placeholder")
        mBinding.edtClass.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)

        if (authParam.majorClass.isNotEmpty()) {
            mBinding.edtClass.setText(authParam.majorClass)
        }

        mBinding.edtClass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                authParam.majorClass = mBinding.edtClass.text.toString()
                updateDraft(authDraft)
                updateNextState()
            }
        })

        mBinding.btnNext.setOnFastClickListener {
            //下一步
            launch {
                ViewLoading.show(context)

                // The class text is sent with the literal "11"; the name is not checked. The
                // loading view is closed before the result is inspected, so it closes on every
                // outcome.
                val textCheckResult =
                    TelnonorRepo.eventApi.checkText(mBinding.edtClass.text.toString(), "11")
                ViewLoading.dismiss(context)
                if (textCheckResult is ApiResult.Success) {
                    // Only code 0 passes. Any other code shows the violation toast and stays on
                    // this screen.
                    if (textCheckResult.data.code == 0) {
                        AuthenticationSubmitFragment.open(this@SchoolInformationFragment, authParam)
                        val props = HashMap<String, Any?>()
                        props["from"] = authParam.from
                        // authType is added as a number only when non-empty, and toInt throws if
                        // it holds anything but digits.
                        if (authParam.authType.length > 0) {
                            props["action"] = authParam.authType.toInt()
                        }
                        Analyze.event("stu_certification_2", props)
                    } else {
                        i18n("rcp_txt_violation_toast").toast()
                    }
                } else {
                    i18n("common_operation_failed_toast").toast()
                }
            }
        }

        // Sets the button from whatever authParam holds now. The async loads set it again when
        // they finish.
        updateNextState()

        // Returning false leaves the touch unconsumed after the keyboard is hidden.
        mBinding.root.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(mBinding.edtName)
            false
        }
        // The draft is restored only when neither the arguments nor authParam carry a school. For
        // example, schoolId 0, argument 0 and draft schoolId 7 set schoolId to 7 and fill the
        // fields from the draft.
        if (authParam.school.schoolId <= 0 && argSchoolId <= 0) {
            if (authDraft.schoolId > 0 ) {
                authParam.school.schoolId = authDraft.schoolId
                useDraft(authDraft)
            }
        } else if (authParam.school.schoolId > 0) {
            UTSPStore.remove(KEY_AUTH_DRAFT) //清除草稿
        } else if (argSchoolId > 0) {
            UTSPStore.remove(KEY_AUTH_DRAFT) //清除草稿
        }
    }

    // Ignores repeated clicks within 800 ms
    private fun View.setOnFastClickListener(onClick: () -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views bypass the 800 ms window. For other views, a click 500 ms after the
            // last one is dropped and lastClickTime keeps its old value.
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                onClick()
            }
        }
    }

    /**
     * Removes the stored draft and resets authParam to a fresh School, plantId 0, authType "1",
     * empty text and no images. It also puts the placeholder and dim colour back on the year
     * label.
     */
    fun cleanDraftAndContent() {
        UTSPStore.remove(KEY_AUTH_DRAFT)
        authParam.plantId = 0
        authParam.school = School()
        authParam.realName = ""
        authParam.authType = "1"
        authParam.email = ""
        authParam.proveImgs.clear()
        // Setting the text fires the watcher, but updateDraft is skipped while clearing, so the
        // in-memory draft keeps its values and the stored draft stays removed.
        isCleaning = true
        mBinding.edtName.setText("")
        authParam.entryYear = ""
        mBinding.tvYear.text = i18n("common_select_placeholder")
        mBinding.tvYear.setTextColor(resources.getColor(R.color.light_40))
        authParam.majorClass = ""
        mBinding.edtClass.setText("")
        isCleaning = false
    }

    /**
     * Set in initView before any click can read it, and handed to the date picker as the initial
     * selection.
     */
    private lateinit var selectYear: TelnonorDateUtil.TelnonorDay


    /**
     * Refreshes authParam in two steps. It first reads the school's audit record, then the student
     * info, looked up by plantId when positive and by schoolId otherwise. The second step's year,
     * class and email replace those from the first.
     */
    private fun updateSchool() {
        if (authParam.plantId <= 0) {
            if (authParam.school.schoolId <= 0) {
                return
            }
        }
        // Server data, not the draft, fills the fields from here. The later setText calls in
        // supplementUI save a fresh draft through the watchers.
        UTSPStore.remove(KEY_AUTH_DRAFT)
        launch {
            ViewLoading.show(context)

            var schoolAuthInfo: SchoolAuthInfo? = null
            if (authParam.school.schoolId > 0) {
                val checkSchoolAuthResult =
                    TelnonorRepo.api.checkSchoolAuth(authParam.school.schoolId.toLong(), true)
                if (checkSchoolAuthResult is ApiResult.Success) {
                    schoolAuthInfo = checkSchoolAuthResult.data!!
                    // Statuses 1 and 2 copy the audit data. Any other status leaves authParam
                    // unchanged, but the info still reaches supplementUI to decide which fields
                    // stay editable.
                    if (schoolAuthInfo?.status == 1 || schoolAuthInfo?.status == 2) {
                        // Falls back to the English name when the current language has none
                        val schoolName = try {
                            // For example, with currLang "FR" the key "fr" is tried first, then
                            // the English key if that is missing or empty. Any exception gives an
                            // empty name.
                            val localName =
                                schoolAuthInfo.auditData.schoolName[LanguageMgr.currLang.lowercase()]
                                    ?: ""
                            if (localName.isEmpty()) {
                                schoolAuthInfo.auditData.schoolName[LanguageEnum.ENGLISH.language]
                                    ?: ""
                            } else {
                                localName
                            }
                        } catch (e: Exception) {
                            ""
                        }

                        authParam.school.schoolName = schoolName

                        authParam.authType = schoolAuthInfo.auditData.studentProfile.authType
                        authParam.realName = schoolAuthInfo.auditData.studentProfile.realName
                        authParam.entryYear = schoolAuthInfo.auditData.studentProfile.entryYear
                        // The list is cleared first so repeated calls do not add the audit images
                        // again.
                        authParam.proveImgs.clear()
                        authParam.proveImgs.addAll(schoolAuthInfo.auditData.proveImgs)
                        authParam.majorClass = schoolAuthInfo.auditData.studentProfile.majorClass
                        authParam.email = schoolAuthInfo.auditData.studentProfile.email

                    }
                } else {
                    ToastUtils.showNetWorkError()
                }
            }
            if (authParam.plantId <= 0) {
                if (authParam.school.schoolId <= 0) {
                    ViewLoading.dismiss(context)
                    supplementUI(schoolAuthInfo)
                    updateNextState()
                    return@launch
                }
            }
            var result = if (authParam.plantId <= 0) {
                TelnonorRepo.api.getStudentInfoBySchoolId(authParam.school.schoolId.toLong())
            } else {
                TelnonorRepo.api.getStudentInfo(authParam.plantId.toLong())
            }

            if (result is ApiResult.Success) {
                // Nulls become empty strings, and an empty year or class keeps updateNextState
                // from enabling the button.
                authParam.entryYear = result.data!!.entryYear ?: ""
                authParam.majorClass = result.data!!.majorClass ?: ""
                authParam.email = result.data!!.email ?: ""
            } else {
                ToastUtils.showNetWorkError()
            }
            // The loading view closes after both success and failure, before the fields are
            // redrawn.
            ViewLoading.dismiss(context)
            supplementUI(schoolAuthInfo)
            updateNextState()
        }
    }


    /**
     * Does nothing without a school. When the ids match, it copies the draft's name, year and
     * class into authParam and the views, and the setText calls save the draft back. When they
     * differ, it only clears the draft's images and saves the current fields under the new id.
     */
    private fun useDraft(authDraft: AuthDraft) {
        if (authParam.school.schoolId <= 0) {
            return
        }
        isNewDraft = authParam.school.schoolId != authDraft.schoolId
        if (authParam.school.schoolId == authDraft.schoolId) {
            authParam.school.schoolName = authDraft.schoolName
            authParam.realName = authDraft.realName
            authParam.entryYear = authDraft.entryYear
            authParam.majorClass = authDraft.majorClass

            //set Ui to the draft data
            mBinding.tvSchool.text = authDraft.schoolName
            mBinding.tvSchool.setTextColor(resources.getColor(R.color.light_100))
            mBinding.edtName.setText(authParam.realName)
            // An empty year leaves the placeholder and its colour as they are.
            if (authParam.entryYear.isNotEmpty()) {
                mBinding.tvYear.text = authParam.entryYear
                mBinding.tvYear.setTextColor(resources.getColor(R.color.light_100))
            }

            mBinding.edtClass.setText(authParam.majorClass)

            return
        }
        authDraft.proveImgs.clear()
        updateDraft(authDraft)
    }

    /**
     * Copies school, name, year and class into the shared draft and writes it to UTSPStore. Images
     * and email are never copied in.
     */
    private fun updateDraft(authDraft: AuthDraft) {
        if (isCleaning) return
        authDraft.schoolId = authParam.school.schoolId
        authDraft.schoolName = authParam.school.schoolName
        authDraft.realName = authParam.realName
        authDraft.entryYear = authParam.entryYear
        authDraft.majorClass = authParam.majorClass
        UTSPStore.put(KEY_AUTH_DRAFT, authDraft)
    }


    /**
     * Loads the earlier application of authParam.school.schoolId and copies its name, profile,
     * images and email into authParam. Unlike updateSchool, it applies the data whatever the
     * status, shows no loading view, changes no enabled state and does nothing on failure.
     */
    private fun retry() {
        launch {
            val checkSchoolAuthResult =
                TelnonorRepo.api.checkSchoolAuth(authParam.school.schoolId.toLong(), true)
            if (checkSchoolAuthResult is ApiResult.Success) {
                val schoolAuthInfo = checkSchoolAuthResult.data!!

                // Falls back to the English name when the current language has none
                val schoolName = try {
                    val localName =
                        schoolAuthInfo.auditData.schoolName[LanguageMgr.currLang.lowercase()]
                            ?: ""
                    if (localName.isEmpty()) {
                        schoolAuthInfo.auditData.schoolName[LanguageEnum.ENGLISH.language]
                            ?: ""
                    } else {
                        localName
                    }
                } catch (e: Exception) {
                    ""
                }
                authParam.school.schoolName = schoolName

                authParam.authType = schoolAuthInfo.auditData.studentProfile.authType
                authParam.realName = schoolAuthInfo.auditData.studentProfile.realName
                authParam.entryYear = schoolAuthInfo.auditData.studentProfile.entryYear
                authParam.proveImgs.clear()
                authParam.proveImgs.addAll(schoolAuthInfo.auditData.proveImgs)
                authParam.majorClass = schoolAuthInfo.auditData.studentProfile.majorClass
                authParam.email = schoolAuthInfo.auditData.studentProfile.email

                updateRetryUI()
            }

        }
    }

    /**
     * Only the two text fields fire watchers here. Those watchers save the draft and update the
     * next button; the school and year labels are set directly.
     */
    private fun updateRetryUI() {
        mBinding.tvSchool.text = authParam.school.schoolName
        mBinding.tvSchool.setTextColor(resources.getColor(R.color.light_100))
        mBinding.edtName.setText(authParam.realName)
        if (authParam.entryYear.isNotEmpty()) {
            mBinding.tvYear.text = authParam.entryYear
            mBinding.tvYear.setTextColor(resources.getColor(R.color.light_100))
        }
        mBinding.edtClass.setText(authParam.majorClass)

    }

    /**
     * Fills the fields from authParam, then sets which ones stay editable. Status 2 locks year and
     * class, status 1 locks only the year, and null or any other status leaves both editable.
     */
    private fun supplementUI(schoolAuthInfo: SchoolAuthInfo?) {
        mBinding.tvSchool.text = authParam.school.schoolName
        mBinding.tvSchool.setTextColor(resources.getColor(R.color.light_100))
        mBinding.edtName.setText(authParam.realName)
        if (authParam.entryYear.isNotEmpty()) {
            mBinding.tvYear.text = authParam.entryYear
            mBinding.tvYear.setTextColor(resources.getColor(R.color.light_100))
        }

        mBinding.edtClass.setText(authParam.majorClass)

        // Both are enabled first, so a lock from an earlier load is lifted when a later status
        // differs.
        mBinding.tvYear.isEnabled = true
        mBinding.edtClass.isEnabled = true

        if (schoolAuthInfo != null) {
            if (schoolAuthInfo.status == 2) {
                mBinding.tvYear.isEnabled = false
                mBinding.edtClass.isEnabled = false
            }

            if (schoolAuthInfo.status == 1) {
                mBinding.tvYear.isEnabled = false
                mBinding.edtClass.isEnabled = true
            }
        }
    }


    /**
     * Any nonzero schoolId counts as set. Email and images are not checked.
     */
    private fun updateNextState() {
        if (authParam.school.schoolId != 0) {
            if (authParam.realName.isNotEmpty()) {
                if (authParam.entryYear.isNotEmpty()) {
                    if (authParam.majorClass.isNotEmpty()) {
                        mBinding.btnNext.isEnabled = true
                        return
                    }

                }
            }
        }
        mBinding.btnNext.isEnabled = false
    }

    override fun onDestroyView() {
        // The keyboard is hidden before the base class tears down the view.
        KeyboardUtils.hideKeyboard(mBinding.edtName)
        super.onDestroyView()
    }


}
