/*
 * A form screen that collects school details and submits them for verification: the school name
 * comes from the caller, the type and region come from separate picker screens, the site is typed
 * in, and proof images come from selectImageView. Every input change calls updateSubmitUI, which
 * enables the submit button only when all fields are filled and every image has reached state 2.
 * Tapping submit logs an analytics event, then submit posts the fields through TelnonorRepo. On
 * success the screen closes; any other result shows a network error.
 */
package io.cybezo.ui.planet.certificate

import android.text.Editable
import android.text.TextWatcher
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.school.data.SchoolType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSubmitFeedbackBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.data.RegionInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class SubmitFeedbackFragment :
    BaseBindFragment<FragmentSubmitFeedbackBinding>() {


    companion object {
        private const val KEY_SCHOOL_NAME = "key_school_name"
        private const val KEY_FROM = "key_from"


        /**
         * Pushes a new instance and stores the school name and caller tag in its arguments;
         * initView reads them back, using empty strings when they are absent.
         */
        fun open(
            fragment: BaseFragment, schoolName: String, from: String
        ) {
            fragment.navToFrag(SubmitFeedbackFragment()) {
                putString(KEY_SCHOOL_NAME, schoolName)
                putString(KEY_FROM, from)
            }
        }
    }


    private var schoolName: String = ""

    private var schoolRegion: RegionInfo? = null

    private var schoolType: SchoolType? = null

    private var from: String = ""

    override fun getLayout(): Int {
        return R.layout.fragment_submit_feedback
    }

    override fun initView() {
        super.initView()

        // The from tag is only sent as analytics data when submit is tapped.
        from = arguments?.getString(KEY_FROM) ?: ""
        schoolName = arguments?.getString(KEY_SCHOOL_NAME) ?: ""
        mBinding.tvSchoolName.text = schoolName

        mBinding.imgClose.singleClick {
            finish()
        }

        mBinding.tvSchoolType.singleClick {
            KeyboardUtils.hideKeyboard(mBinding.root)
            // The picker callback stores the chosen type, shows its name in the filled text color
            // and re-checks the button.
            SchoolTypeFragment.open(this@SubmitFeedbackFragment) {
                schoolType = it
                mBinding.tvSchoolType.text = it.name
                mBinding.tvSchoolType.setTextColor(resources.getColor(R.color.light_100))
                updateSubmitUI()
            }
        }

        mBinding.tvSchoolRegion.singleClick {
            KeyboardUtils.hideKeyboard(mBinding.root)
            // Same pattern as the type picker, but the label comes from the region's per-language
            // name map.
            SchoolRegionFragment.open(this@SubmitFeedbackFragment) {
                schoolRegion = it
                // Region name is localized; fall back to English when the current language is missing
                try {
                    if (it.name.containsKey(LanguageMgr.currLang)) {
                        mBinding.tvSchoolRegion.text = it.name[LanguageMgr.currLang]
                    } else {
                        mBinding.tvSchoolRegion.text = it.name[LanguageEnum.ENGLISH.language]
                    }
                } catch (e: Exception) {

                }

                mBinding.tvSchoolRegion.setTextColor(resources.getColor(R.color.light_100))
                updateSubmitUI()
            }
        }

        mBinding.edtSite.hint = i18n("common_pleaseEnter_placeholder")

        mBinding.edtSite.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)

        // Only afterTextChanged is used, so each edit to the site field re-checks the button.
        mBinding.edtSite.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitUI()
            }

        })

        mBinding.selectImageView.initEvent(this, true, true)
        mBinding.selectImageView.initData()
        // Re-checks the button whenever the image view reports a data change, so the button
        // follows upload progress.
        mBinding.selectImageView.viewDataChange = {
            updateSubmitUI()
        }

        mBinding.btnSubmit.singleClick {
            val map = HashMap<String, Any>()
            map["from"] = from
            Analyze.event("stu_school_confirm", map)
            submit()
        }

        // Returning false leaves the touch unconsumed, so the scroll view still scrolls while the
        // keyboard is hidden.
        mBinding.scrollView.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(mBinding.edtSite)
            false
        }

        mBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            KeyboardUtils.hideKeyboard(mBinding.edtSite)
        }

        updateSubmitUI()
    }

    private fun updateSubmitUI() {
        // A missing region, type, name or blank site disables the button, whatever the state of
        // the images.
        if (schoolRegion == null || schoolType == null || schoolName.isEmpty()
            || mBinding.edtSite.text.toString().trim().isEmpty()
        ) {
            mBinding.btnSubmit.isEnabled = false
            return
        }

        // Items with type 1 are left out of both lists. For example, with three items, one of type
        // 1 and two others of which only one has state 2, list has 2 entries and okList has 1, so
        // the button stays disabled.
        val list = mBinding.selectImageView.data.filter {
            it.type != 1
        }.map {
            it.url
        }

        // Images that have finished uploading
        val okList = mBinding.selectImageView.data.filter {
            it.type != 1 && it.state == 2
        }.map {
            it.url
        }

        // At least one image is required, and every counted image must be in state 2.
        mBinding.btnSubmit.isEnabled = list.size == okList.size && list.isNotEmpty()
    }

    private fun submit() {
        launch {
            // Uses the same type-1 filter as updateSubmitUI, so the URLs sent match the images
            // that were counted.
            val imgList = mBinding.selectImageView.data.filter {
                it.type != 1
            }.map {
                it.url
            }

            val params = HashMap<String, Any>()
            params["schoolName"] = schoolName
            // The button is enabled only when type and region are both set, so these are non-null
            // when submit is reached through it.
            params["schoolType"] = schoolType!!.id
            params["schoolArea"] = schoolRegion!!.code
            params["schoolSite"] = mBinding.edtSite.text.toString().trim()
            params["schoolProveImgs"] = imgList

            ViewLoading.show(context)
            val state = TelnonorRepo.api.submitStudentSchoolAuth(params)
            // The loading view is dismissed before the result is inspected, so it closes on both
            // outcomes.
            ViewLoading.dismiss(context)
            when (state) {
                is ApiResult.Success -> {
                    i18n("school_feedback_success_toast").toast()
                    finish()
                }

                else -> {
                    // Any result other than Success shows a generic network error and leaves the
                    // form open with its inputs intact.
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }
}
