/*
 * Collects the last step of a school-authentication request, either an email address or a set of
 * proof pictures depending on the chosen auth type, and submits it with the school, year, name and
 * class carried in the AuthParam argument. initView restores a draft kept in UTSPStore under
 * "key_auth_draft" and wires up the type picker, the email field and the picture grid. It ends
 * with updateAuthUI, which switches between the email and photo layouts and decides when Next is
 * enabled. The draft is rewritten whenever the type or picture list changes, and is removed only
 * after a submit that succeeds and is not rejected by an email status. submit sends one request,
 * logs an analytics event, and on success notifies listeners through LiveEventBus and moves to the
 * state screen.
 */
package io.cybezo.ui.planet.certificate

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable

import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishFrom
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.databinding.FragmentAuthenticationSubmitBinding
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

class AuthenticationSubmitFragment : BaseBindFragment<FragmentAuthenticationSubmitBinding>() {
    /**
     * Filled from the arguments in initView, changed in place by the type picker and the email
     * watcher, and read by submit; it must not be touched before initView runs.
     */
    lateinit var authParam: AuthParam


    companion object {
        private const val KEY_AUTH_PARAM = "key_auth_param"
        /**
         * Puts authParam into the new fragment's arguments under KEY_AUTH_PARAM; a fresh AuthParam
         * is used when none is given.
         */
        fun open(
            fragment: BaseFragment,
            authParam: AuthParam = AuthParam(),
        ) {
            fragment.navToFrag(AuthenticationSubmitFragment()) {
                putSerializable(KEY_AUTH_PARAM, authParam)
            }
        }
    }

    override fun getLayout(): Int {
        return io.telnonor.lite.sinkmodule.R.layout.fragment_authentication_submit
    }

    override fun initView() {
        super.initView()
        // The cast is to a non-null type, so the fragment must be created through open(), which
        // always supplies this argument.
        authParam = arguments?.getSerializable(KEY_AUTH_PARAM) as AuthParam


        // A saved draft's authType replaces the passed-in one unless the draft holds "0".
        val draft =
            UTSPStore.getObject("key_auth_draft", AuthDraft::class.java) ?: AuthDraft()
        if (draft.authType != "0") {
            authParam.authType = draft.authType
        }

        // The request is asynchronous, so tvAuthType only gets its label once the dictionary
        // arrives.
        initAuthType()


        val tvAuthType: View = mBinding.tvAuthType
        tvAuthType.forbidSimulateClick()
        // ignore repeated clicks within 800 ms
        tvAuthType.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The 800 ms gate is skipped entirely when the view is Checkable; the same pattern
            // guards Close, Back and Next below.
            if (currentTimeMillis - tvAuthType.lastClickTime > 800L || tvAuthType is Checkable) {
                tvAuthType.lastClickTime = currentTimeMillis
                val map = HashMap<String, Any>()

                // The "action" key is sent only when idType is non-zero.
                if (authParam.idType != 0) {
                    map["action"] = authParam.idType
                }
                Analyze.event("stu_certification_way_choose", map)

                // The picked value is stored in both authParam and the draft; it must be numeric,
                // because updateAuthUI receives authType.toInt().
                AuthenticationMethodFragment.open(this@AuthenticationSubmitFragment) {
                    authParam.authType = it.value
                    mBinding.tvAuthType.text = it.label
                    updateAuthUI(authParam.authType.toInt())
                    draft.authType = it.value
                    UTSPStore.put("key_auth_draft", draft)
                }
            }
        }

        mBinding.edtEmail.hint = i18n("common_pleaseEnter_placeholder")
        mBinding.edtEmail.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        mBinding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Each edit copies the text into authParam, enables Next only for a non-empty
                // address and clears any earlier server message by calling showEmailState(0).
                authParam.email = mBinding.edtEmail.text.toString()
                mBinding.btnNext.isEnabled = authParam.email.orEmpty().isNotEmpty()
                showEmailState(0)
            }
        })
        // Set after the watcher is attached, so the watcher runs once and the Next state matches
        // the restored email.
        mBinding.edtEmail.setText(authParam.email)


        val imgClose: View = mBinding.imgClose
        imgClose.forbidSimulateClick()
        imgClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgClose.lastClickTime > 800L || imgClose is Checkable) {
                imgClose.lastClickTime = currentTimeMillis
                // Close leaves through finishFrom with the "SchoolInformationFragment" tag, while
                // Back only finishes this fragment.
                finishFrom("SchoolInformationFragment")
            }
        }

        val btnBack: View = mBinding.btnBack
        btnBack.forbidSimulateClick()
        btnBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnBack.lastClickTime > 800L || btnBack is Checkable) {
                btnBack.lastClickTime = currentTimeMillis
                finish()
            }
        }

        val btnNext: View = mBinding.btnNext
        btnNext.forbidSimulateClick()
        btnNext.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnNext.lastClickTime > 800L || btnNext is Checkable) {
                btnNext.lastClickTime = currentTimeMillis
                submit()
            }
        }
        mBinding.selectImageView.initEvent(this, isShowDelBnt = true)
        mBinding.selectImageView.initData()
        // Every grid change rebuilds draft.proveImgs from scratch: items with no local path are
        // dropped, and a url is kept only for finished uploads. For example, three pictures with
        // two uploaded are saved as three entries, two with urls and one with an empty url.
        mBinding.selectImageView.viewDataChange = {

            draft.proveImgs.clear()

            mBinding.selectImageView.data.forEach {
                val localMedia = it.localMedia
                if (localMedia != null) {
                    val realPath = localMedia.path
                    if (realPath != null && realPath.isNotEmpty()) {
                        // state 2: upload finished
                        val remotePath: String =
                            if (it.state == 2 && !it.url.isNullOrEmpty()) {
                                it.url!!
                            } else {
                                ""
                            }
                        val proveData = PicData()
                        proveData.path = realPath
                        proveData.url = remotePath
                        draft.proveImgs.add(proveData)
                    }
                }
            }
            UTSPStore.put("key_auth_draft", draft)
            updateSubmitUI()
        }



        // Urls passed in authParam take priority over the draft and are shown as already uploaded.
        // The add slot is appended only below nine items, so nine urls give nine items and no add
        // slot.
        if (authParam.proveImgs.isNotEmpty()) {
            mBinding.selectImageView.showData(
                authParam.proveImgs.map {
                    PictureItem(
                        type = 0,
                        state = 2,
                        url = it
                    )
                }.toArrayList().apply {
                    if (size < 9) {
                        // type 1: the "add picture" slot
                        add(PictureItem(type = 1))
                    }
                }
            )
        } else {
            // Draft items are rebuilt from their local paths; an entry with a saved url comes back
            // as uploaded (state 2), and one without comes back as state 0.
            mBinding.selectImageView.updatePictureDraftData(
                draft.proveImgs.map {
                    PictureItem(
                        type = 0,
                        localMedia = LocalMedia().apply {
                            path = it.path
                        },
                        state = if (it.url.isNullOrEmpty()) 0 else 2,
                        url = it.url
                    )
                }.toArrayList()
            )
        }


        // Runs last so the Next button reflects the restored email or pictures.
        updateAuthUI(authParam.authType.toInt())

    }

    private fun initAuthType() {
        launch {

            // Dictionary 2 supplies label/value pairs; the label whose value equals
            // authParam.authType is shown, and a failure or null result leaves the text unchanged.
            val result = TelnonorRepo.api.dictList(2)
            when (result) {
                is ApiResult.Success -> {
                    result.data?.forEach {
                        if (it?.value == authParam.authType) {
                            mBinding.tvAuthType.text = it?.label
                        }
                    }

                }
                is ApiResult.Failure, null -> {

                }
            }
        }
    }

    private fun submit() {
        launch {
            // The loading view covers only the request itself; it is dismissed before the result
            // is handled.
            ViewLoading.show(context)

            val itemList = mBinding.selectImageView.data

            val picList = itemList.filter { it.type != 1 }.map { it.url }

            val map = HashMap<String, Any>()

            map["schoolId"] = authParam.school.schoolId
            map["authType"] = authParam.authType
            map["entryYear"] = authParam.entryYear
            map["realName"] = authParam.realName
            map["majorClass"] = authParam.majorClass

            // Type "4" sends only the email; every other type sends the urls of all items except
            // the add slot. Next is enabled for photos only when all of them are uploaded (see
            // updateSubmitUI).
            when {
                authParam.authType == "4" -> {
                    map["email"] = authParam.email
                }
                else -> {
                    map["proveImgs"] = mBinding.selectImageView
                        .data.filter { it.type != 1 }.map { it.url }
                }
            }

            val result = TelnonorRepo.api.submitSchoolAuth(map)
            ViewLoading.dismiss(context)

            when (result) {
                is ApiResult.Success -> {
                    val authResult = result.data

                    val analyzeMap = HashMap<String, Any>()
                    analyzeMap["from"] = authParam.from
                    if (authParam.idType != 0) {
                        analyzeMap["action"] = authParam.idType
                    }

                    // Maps auth type to the analytics "choice": "1"→2, "2"→3, "3"→1, and anything
                    // else→4.
                    when (authParam.authType) {
                        "1" -> {
                            analyzeMap["choice"] = 2
                        }
                        "2" -> {
                            analyzeMap["choice"] = 3
                        }
                        "3" -> {
                            analyzeMap["choice"] = 1
                        }
                        else -> {
                            analyzeMap["choice"] = 4
                        }
                    }

                    when {
                        // failure_cause is added only for email statuses 2, 3 and 4; other
                        // statuses leave it out.
                        authResult.emailStatus == 2 -> {
                            analyzeMap["failure_cause"] = 2
                        }
                        authResult.emailStatus == 3 -> {
                            analyzeMap["failure_cause"] = 3
                        }
                        authResult.emailStatus == 4 -> {
                            analyzeMap["failure_cause"] = 4
                        }
                    }

                    Analyze.event("stu_certification_3",analyzeMap)


                    // For email auth, statuses 2–4 show their message and stop here, keeping the
                    // draft and staying on screen; status 1 or any other value goes on as a
                    // success. Other auth types skip this check.
                    if (authParam.authType == "4") {
                        if (authResult.emailStatus == 1) {
                            showEmailState(1)
                        } else if (authResult.emailStatus == 2) {
                            showEmailState(2)
                            return@launch
                        } else if (authResult.emailStatus == 3) {
                            showEmailState(3)
                            return@launch
                        } else if (authResult.emailStatus == 4) {
                            showEmailState(4)
                            return@launch
                        }
                    }


                    // Reached only by a successful submit, so the saved draft survives failures
                    // and email rejections.
                    UTSPStore.remove("key_auth_draft")

                    // The same planId feeds joinPlanetSuccess and the "key_student_auth_submit"
                    // event below.
                    val planId = authResult.plantId.toLong()

                    PlanetManager.get().joinPlanetSuccess(
                        StudentInfoEditParam(
                            true,
                            planId,
                            authParam.school.schoolId.toLong(),
                            authParam.school.schoolName,
                            authParam.entryYear,
                            authParam.majorClass,
                            true,
                            false
                        ), "stu_certification"
                    )


                    // Steps after this line: the id is posted, the flow is closed with finishFrom,
                    // the toast is shown, auditing is flagged true and the state screen is opened
                    // for the school.
                    LiveEventBus.get<Any>("key_student_auth_submit").post(planId)

                    finishFrom("SchoolInformationFragment")

                    ToastUtils.showAppToast(i18n("campus_certification_submit_toast"))

                    LiveEventBus.get<Boolean>("KEY_SCHOOL_AUTH_AUDITING").post(true)
                    AuthenticationStateFragment.open(
                        this@AuthenticationSubmitFragment,
                        authParam.school.schoolId
                    )
                }
                else -> {
                    // Every non-Success result only shows the network-error toast; the inputs and
                    // the draft stay as they were.
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    /**
     * Next is enabled only when there is at least one picture and every picture has finished
     * uploading. Three pictures with two uploaded gives 3 ≠ 2, so Next is disabled; no pictures
     * also disables it.
     */
    private fun updateSubmitUI() {
        val itemList = mBinding.selectImageView.data
        val picList = itemList.filter { it.type != 1 }.map { it.url }
        val loadSuccessList = itemList.filter {
            it.type != 1 && it.state == 2
        }.map { it.url }
        mBinding.btnNext.isEnabled =
            !(loadSuccessList.isEmpty() || (picList.size != loadSuccessList.size))
    }

    /**
     * Type 4 shows the email layout and enables Next from the email text; any other type shows the
     * photo layout and takes its Next rule from updateSubmitUI.
     */
    private fun updateAuthUI(authType: Int) {
        if (authType == 4) {
            mBinding.lytEmailAuth.visibility = View.VISIBLE
            mBinding.lytPhotoAuth.visibility = View.GONE
            showEmailState(0)
            mBinding.btnNext.isEnabled = authParam.email.orEmpty().isNotEmpty()

        } else {
            mBinding.lytEmailAuth.visibility = View.GONE
            mBinding.lytPhotoAuth.visibility = View.VISIBLE
            updateSubmitUI()
        }
    }

    /**
     * The message is first made visible and then hidden again for states 0 and 1. States 2, 3 and
     * 4 show their localized texts (3 uses toast3, 4 uses toast2). Any other value leaves the
     * previous text visible.
     */
    private fun showEmailState(state: Int) {
        mBinding.tvEmailState.visibility = View.VISIBLE
        when (state) {
            0 -> {
                mBinding.tvEmailState.visibility = View.GONE
            }
            1 -> {
                mBinding.tvEmailState.visibility = View.GONE
                mBinding.tvEmailState.text = "通过"
            }
            2 -> {
                mBinding.tvEmailState.text = i18n("campus_certification_email_toast1")
            }
            3 -> {
                mBinding.tvEmailState.text = i18n("campus_certification_email_toast3")
            }
            4 -> {
                mBinding.tvEmailState.text = i18n("campus_certification_email_toast2")
            }
        }

    }
}
