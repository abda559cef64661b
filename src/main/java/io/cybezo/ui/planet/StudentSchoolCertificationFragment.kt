/*
 * Shows a modal where a student applies for certification at one school, using a school id and
 * name passed as arguments. After setup, a request fetches the current certification record. When
 * its status is 3, the form stays editable; otherwise the fragment shows the submitted text and
 * images read-only, with the button disabled. Edits to the text or images re-check whether
 * submitting is allowed, and a successful submit closes the modal and posts an event for other
 * screens.
 */
package io.cybezo.ui.planet

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.school.data.SchoolAuthInfo
import io.telnonor.lite.sinkmodule.databinding.FragmentCreateSchoolCertificationBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.toPX
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class StudentSchoolCertificationFragment : BaseBindModalFragment<FragmentCreateSchoolCertificationBinding>() {

    companion object{
        /**
         * The argument keys written here must match the keys that initView reads back.
         */
        fun statCreateSchoolCertificationFragment(baseFragment: BaseFragment,schoolId:Long,schoolName:String) {
            baseFragment.navToFrag(StudentSchoolCertificationFragment()) {
                putLong("schoolId",schoolId)
                putString("schoolName",schoolName)
            }
        }
    }

    override fun getLayout(): Int =
        io.telnonor.lite.sinkmodule.R.layout.fragment_create_school_certification

    override val mBaseModalStyle: Int
        get() = 4

    private var schoolId: Long = 0L

    private lateinit var mBtnSubmit: UTButton

    private var mSchoolAuthInfo: SchoolAuthInfo? = null

    override var isShowRainbowView : Boolean = true

    override fun initView() {
        super.initView()
        // A missing id reads as 0, which closes the modal before the button is created;
        // initListener guards against that uninitialized button.
        schoolId = arguments?.getLong("schoolId",0L)?:0
        val schoolName = arguments?.getString("schoolName")
        if (schoolId == 0L){
            closeModalFragment(false)
            return
        }
        binding.etStudentInfo.hint =  i18n("common_pleaseEnter_placeholder")
        mBtnSubmit = UTButton(requireContext())
        mBtnSubmit.isEnabled = false
        mBtnSubmit.textId = "campus_certification_submit_button"
        mBtnSubmit.setRoundRect(16f.toPX)
        // The button is added to the bottom area before its layoutParams are read, so the cast
        // below works on params that the container already assigned.
        addCustomBottomView(mBtnSubmit)
        val layoutParams = mBtnSubmit.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = 48f.toPX
        // The navigation bar height is added so the button sits 16 dp above the system bar rather
        // than under it.
        layoutParams.bottomMargin = 16f.toPX +ImmersionBar.getNavigationBarHeight(this)
        layoutParams.marginStart = 16f.toPX
        layoutParams.marginEnd = 16f.toPX
        mBtnSubmit.layoutParams = layoutParams
        getData()
        // This name shows first; showData may replace it with a localized name once the fetch
        // returns.
        binding.tvSchoolName.text = schoolName
    }

    private fun getData() {
        launch {
            ViewLoading.show(requireContext())
            // The loading view is dismissed before the result is checked, so it closes on both
            // success and failure; any failure closes the modal.
            val result = TelnonorRepo.api.checkSchoolAuth(schoolId,true)
            ViewLoading.dismiss(requireContext())
            when(result){
                is ApiResult.Success -> {
                    mSchoolAuthInfo = result.data
                    showData()
                }
                else -> {
                    ToastUtils.showNetWorkError()
                    closeModalFragment()
                }
            }
        }
    }

    private fun showData() {
        // Status 3 is the only case that leaves the form editable, and the button stays disabled
        // until updateReportButton enables it.
        if (mSchoolAuthInfo?.status == 3){
            mBtnSubmit.isEnabled = false
            binding.viewSchoolImage.initEvent(this)
            binding.viewSchoolImage.initData()

        }else{
            binding.etStudentInfo.setText(mSchoolAuthInfo?.auditData?.studentInfo ?: "")
            binding.etStudentInfo.isFocusable = false
            binding.etStudentInfo.isFocusableInTouchMode = false
            binding.viewSchoolImage.initEvent(this, false)
            val listOf = ArrayList<PictureItem>()
            // Each stored URL becomes an item whose id is its index and whose state is 2, the same
            // state updateReportButton counts as ready.
            mSchoolAuthInfo?.auditData?.proveImgs?.forEachIndexed { index, s ->
                listOf.add(PictureItem().apply {
                    id = index
                    state = 2
                    url = s
                })
            }
            binding.viewSchoolImage.showData(listOf)
            mBtnSubmit.isEnabled = false
            mBtnSubmit.textId = "campus_certification_in_review_button"
        }

        if(!mSchoolAuthInfo?.auditData?.schoolName.isNullOrEmpty()){
            // With a name map holding only "en" and a current language of "fr", the lookup below
            // gives null, so the "en" value is shown; if both are missing, the text is empty.
            val sName = mSchoolAuthInfo?.auditData?.schoolName?.get(LanguageMgr.currLang)
            binding.tvSchoolName.text = sName?:(mSchoolAuthInfo?.auditData?.schoolName?.get("en")?:"")
        }
    }

    override fun initListener() {
        super.initListener()
        if (!::mBtnSubmit.isInitialized) return
        mBtnSubmit.forbidSimulateClick()
        // Ignore repeated taps within 800 ms
        var lastClickTime = 0L
        mBtnSubmit.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 800L) {
                lastClickTime = now
                submitSchoolAuth()
            }
        }
        binding.viewSchoolImage.viewDataChange = {
            updateReportButton()
        }
        binding.etStudentInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateReportButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun submitSchoolAuth() {
        launch {
            // Items of type 1 are left out here, as in updateReportButton, so only the counted
            // images are sent.
            val urls = binding.viewSchoolImage.data.filter { it.type != 1 }.map { it.url }
            val body = hashMapOf(
                "schoolId" to schoolId,
                "studentInfo" to binding.etStudentInfo.text.toString().trim(),
                "proveImgs" to urls
            )
            ViewLoading.show(requireContext())
            val result = TelnonorRepo.api.submitSchoolAuth(body)
            ViewLoading.dismiss(requireContext())
            when(result){
                is ApiResult.Success ->{
                    closeModalFragment()
                    ToastUtils.showAppToast(i18n("campus_certification_submit_toast"))
                    // Other screens that observe this key are told a submission succeeded.
                    LiveEventBus.get<Boolean>("key_student_certification_submit").post(true)
                }
                else -> {
                    // On failure the modal stays open, so the user can tap submit again.
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
    }

    private fun updateReportButton() {
        // Submitting needs non-blank text plus at least one item not of type 1, with every such
        // item in state 2. For example, two images in state 2 plus one item of type 1 enable the
        // button, but if either image is in any other state, it stays disabled.
        val length = binding.etStudentInfo.text.toString().trim().length
        if (length == 0) {
            mBtnSubmit.isEnabled = false
            return
        }
        val listData = binding.viewSchoolImage.data
        val list = listData.filter { it.type != 1 && it.state == 2 }
        val uploadList = listData.filter { it.type != 1 }
        mBtnSubmit.isEnabled = (list.size == uploadList.size && list.isNotEmpty())
    }

}
