/*
 * Shows a modal form for a student's school, entry year and class, working on a
 * StudentInfoEditParam handed in by the router and changed in place as the user edits. initView
 * moves the confirm button into the modal's bottom area, fills the fields and locks them.
 * handleData then starts loading through the view model, and the LiveData observers unlock fields
 * and copy loaded values back into the param. Confirm submits the param, and a successful join or
 * save hands a fresh param back under "result_student_info" and closes the modal. When the param
 * has no planet id, the fragment also stores the joined planet and reports register confirm or
 * close events.
 */
package io.telnonor.lite.map.planet

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.dialog.ErrorMsgDialog
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.map.planet.vm.StudentInfoEditViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentStudentInfoEditBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.school.data.School
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/studentInfoEdit"])
class StudentInfoEditFragment : BaseBindModalFragment<MapFragmentStudentInfoEditBinding>() {


    /**
     * Filled by the router under the link key "studentInfo" and shared with every listener below,
     * which write school, year and class into it directly.
     */
    @Param(name = "studentInfo")
    lateinit var studentInfoParam: StudentInfoEditParam

    private val viewModel by viewModels<StudentInfoEditViewModel>()

    private lateinit var btnStudentInfoConfirm: View

    /**
     * Must be set by initStudentInfo before the year picker opens, because showChooseYearDialog
     * passes it as the preselected value.
     */
    private lateinit var selectYear: TelnonorDateUtil.TelnonorDay

    override val mBaseModalStyle: Int
        get() = 4

    override var isShowClose: Boolean = false

    private var fromRegisterCompleteInfo = false

    override fun getLayout(): Int {
        return R.layout.map_fragment_student_info_edit
    }

    /**
     * dealBtnConfirm has to run first, because initViewState and checkBtnEnable read the lateinit
     * button and would throw before it is assigned.
     */
    override fun initView() {
        super.initView()
        dealBtnConfirm()
        initTips()
        initStudentInfo()

        initViewState()
    }

    private fun initTips() {
        binding.tvStudentInfoSchool.hint = i18n("common_select_placeholder")
        binding.tvStudentInfoYear.hint = i18n("common_select_placeholder")
        binding.edStudentInfoClass.hint = i18n("common_pleaseEnter_placeholder")

        GradientUtil.setHColors(
            binding.tvStudentInfoTips, intArrayOf(
                Color.parseColor("#4EE9CA"),
                Color.parseColor("#A989FF")
            )
        )
    }

    private fun initViewState() {
        // A school that arrives with the param is shown without its drawable and cannot be
        // changed.
        if (!studentInfoParam.schoolName.isNullOrEmpty()) {
            binding.tvStudentInfoSchool.text = studentInfoParam.schoolName
            binding.tvStudentInfoSchool.setCompoundDrawables(null, null, null, null)
            binding.tvStudentInfoSchool.isEnabled = false
        }

        // Only a new join can confirm at once if the data is already complete; otherwise the
        // button stays disabled until an edit calls checkBtnEnable.
        if (studentInfoParam.isNewJoin) {
            checkBtnEnable()
        } else {
            btnStudentInfoConfirm.isEnabled = false
        }

        // Year and class stay locked until schoolAuthLiveData reports which of them may be edited.
        binding.tvStudentInfoYear.isEnabled = false
        binding.edStudentInfoClass.isFocusable = false
        binding.edStudentInfoClass.isFocusableInTouchMode = false
        binding.edStudentInfoClass.isEnabled = false
    }

    private fun dealBtnConfirm() {
        btnStudentInfoConfirm = binding.btnStudentInfoConfirm
        (btnStudentInfoConfirm.parent as? ViewGroup)?.removeView(btnStudentInfoConfirm)
        addCustomBottomView(btnStudentInfoConfirm)
    }

    private fun initStudentInfo() {
        // This is recomputed on every call, including the call made after the student info loads,
        // so the register flow is decided by planetId at that moment.
        fromRegisterCompleteInfo = (studentInfoParam.planetId == null)

        // Once the TextWatcher is attached, this setText fires onTextChanged, which writes the
        // text back into majorClass; a null class is stored as "".
        binding.edStudentInfoClass.setText(studentInfoParam.majorClass)
        binding.tvStudentInfoYear.setText(studentInfoParam.enterYear)

        selectYear = viewModel.getSelectYear(studentInfoParam.enterYear)
    }

    override suspend fun handleData() {
        super.handleData()

        // The observers below dismiss this loading view when their data arrives.
        ViewLoading.show(requireContext())

        viewModel.initData(studentInfoParam)
    }

    override fun initListener() {
        super.initListener()

        btnStudentInfoConfirm.forbidSimulateClick()
        btnStudentInfoConfirm.singleClick {
            confirm()
        }

        binding.tvStudentInfoSchool.forbidSimulateClick()
        binding.tvStudentInfoSchool.singleClick {
            showChooseSchoolFragment()
        }

        binding.tvStudentInfoYear.forbidSimulateClick()
        binding.tvStudentInfoYear.singleClick {

            showChooseYearDialog()
        }

        binding.edStudentInfoClass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The param is updated on each keystroke, so confirm submits whatever is currently
                // typed.
                studentInfoParam.majorClass = s?.toString() ?: ""

                checkBtnEnable()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        initDataObserver()
    }

    private var errorDialog: ErrorMsgDialog? = null

    private var isClickConfirm = false

    private fun initDataObserver() {

        //绑定学校后的数据更新
        viewModel.schoolAuthLiveData.observe(this) { schoolAuth ->
            ViewLoading.dismiss(context)

            // Example: with schoolAuth 2 and an enterYear of "2020", the year is locked and loses
            // its drawable, and the class field cannot be edited; with schoolAuth 3 or 4, the year
            // stays selectable.
            binding.tvStudentInfoYear.isEnabled =
                (schoolAuth == 3 || schoolAuth == 4 || studentInfoParam.enterYear.isNullOrEmpty())

            if (binding.tvStudentInfoYear.isEnabled.not()) {
                binding.tvStudentInfoYear.setCompoundDrawables(null, null, null, null)
            }

            binding.edStudentInfoClass.isFocusable = (schoolAuth != 2)
            binding.edStudentInfoClass.isFocusableInTouchMode = (schoolAuth != 2)
            binding.edStudentInfoClass.isEnabled = (schoolAuth != 2)
        }

        //请求学生信息数据
        viewModel.studentInfoLiveData.observe(this) { result ->

            if (result == null) {
                // A null result still sends the open event with the class that came in the param,
                // and the form keeps its initial values.
                viewModel.openPageEvent(studentInfoParam.majorClass, autoFrom)
                return@observe
            }

            // A loaded empty year does not overwrite a year already in the param, but the loaded
            // class always replaces the param's class, even when it is null.
            if (!result.entryYear.isNullOrEmpty()) {
                studentInfoParam.enterYear = result.entryYear
            }

            //班级临时存
            studentInfoParam.majorClass = result.majorClass

            viewModel.openPageEvent(studentInfoParam.majorClass, autoFrom)

            initStudentInfo()
            checkBtnEnable()
        }

        //入学年份更改失败且被风控
        viewModel.studentInfoInvalidLiveData.observe(this) {
            ViewLoading.dismiss(requireContext())

            showRiskDialog(context, viewLifecycleOwner)

            viewModel.saveEvent(autoFrom, false)
        }

        //加入星球回调
        viewModel.joinPlanetLiveData.observe(this) {
            ViewLoading.dismiss(requireContext())

            // In the register flow this observer sends no save event.
            if (fromRegisterCompleteInfo.not()) {
                //非注册完善信息保存
                viewModel.saveEvent(autoFrom, it != null)
            }

            if (it != null) {
                // A fresh param is returned, so the caller gets only year, class and authPass,
                // plus the planet and school in the register flow.
                val param = StudentInfoEditParam(false)
                param.enterYear = studentInfoParam.enterYear
                param.majorClass = studentInfoParam.majorClass
                param.authPass = it.authPass

                //注册设置学生信息需要携带星球id
                val planetId = it.plantId
                if (fromRegisterCompleteInfo && planetId != null) {

                    param.planetId = planetId
                    param.schoolId = studentInfoParam.schoolId
                    param.schoolName = studentInfoParam.schoolName

                    //存储当前学校星球id和名称
                    PlanetManager.get()
                        .joinPlanetSuccess(param, autoFrom ?: "register_stu_info")
                }

                // A null join result leaves the modal open, so the user can try again.
                setFragmentResult(bundleOf("studentInfo" to param), "result_student_info")
                closeModalFragment()
            }
        }

        //仅更新学生信息保存
        viewModel.saveStudentInfoLiveData.observe(this) {
            ViewLoading.dismiss(requireContext())

            // Only a true result returns year and class and closes the modal; on false the form
            // stays open.
            viewModel.saveEvent(autoFrom, it)

            if (it) {
                val param = StudentInfoEditParam(false)
                param.enterYear = studentInfoParam.enterYear
                param.majorClass = studentInfoParam.majorClass
                setFragmentResult(bundleOf("studentInfo" to param), "result_student_info")
                closeModalFragment()
            }
        }
    }

    private fun showChooseSchoolFragment() {
        //选择完学校回调学校信息
        setFragmentResultListener("result_choose_school") { bundle ->
            val school: School? = bundle.getParcelable("choose_school")

            school?.let {
                // The chosen school's id is converted to Long, and setting it makes checkBtnEnable
                // pass even when there is no planetId.
                studentInfoParam.schoolId = it.schoolId.toLong()
                studentInfoParam.schoolName = it.schoolName

                binding.tvStudentInfoSchool.text = studentInfoParam.schoolName

                checkBtnEnable()
            }
        }

        NavService.appNav.startChooseSchool()
    }

    private fun showChooseYearDialog() {
        // Focus is cleared and the keyboard hidden so the picker does not open under a soft
        // keyboard still tied to the class field.
        binding.edStudentInfoClass.clearFocus()
        KeyboardUtils.hideKeyboard(binding.edStudentInfoClass)

        //选择完入学时间回调
        setFragmentResultListener("result_choose_date") { bundle ->
            val selectDate: TelnonorDateUtil.TelnonorDay? =
                bundle.getParcelable("selectDate")
            selectDate?.let {
                // Storing the picked day makes the next picker open on the same selection.
                selectYear = it

                val year = selectDate.yearAndMonth.year.toString()
                binding.tvStudentInfoYear.text = year
                studentInfoParam.enterYear = year


                checkBtnEnable()
            }
        }

        // years available in the picker, counted from 1970
        val startYear = TelnonorDateUtil.getNowDate().first - 1970
        NavService.mapNav.openChooseDate(2, startYear, selectYear)
    }

    private fun checkBtnEnable() {
        val majorClass: String = studentInfoParam.majorClass ?: ""
        val entryYear: String = studentInfoParam.enterYear ?: ""

        // Example: with planetId null, schoolId 12, class "3" and year "", the button is disabled;
        // once a year is picked, it becomes enabled.
        btnStudentInfoConfirm.isEnabled = (studentInfoParam.planetId != null
                || studentInfoParam.schoolId != null)
                && majorClass.isNotEmpty() && entryYear.isNotEmpty()
    }

    private fun confirm() {
        // Loading stays on until one of the result observers dismisses it.
        ViewLoading.show(requireContext())
        viewModel.submit(studentInfoParam)

        // The flag tells onDestroyView that the register flow ended with a confirm, so no close
        // event is sent.
        isClickConfirm = true

        if (fromRegisterCompleteInfo) {
            viewModel.registerConfirm()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Leaving the register flow without pressing confirm reports a close with the current,
        // possibly partial, param.
        if (!isClickConfirm && fromRegisterCompleteInfo) {
            viewModel.registerClose(studentInfoParam)
        }
    }

    private fun showRiskDialog(context: Context?, lifecycleOwner: LifecycleOwner) {
        if (context == null) return
        // The dialog is built once and reused when the risk result comes back again; with no
        // context, nothing is shown.
        if (errorDialog == null) {
            errorDialog = ErrorMsgDialog(
                context,
                lifecycleOwner,
                i18n("rcp_txt_violation_toast")
            )
        }

        errorDialog?.show()
    }
}
