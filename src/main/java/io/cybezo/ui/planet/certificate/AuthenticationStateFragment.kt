/*
 * Shows the review state of a student campus certification for one school. The open function
 * passes a school id, and initView reads it, draws the default review layout, then fetches the
 * audit record and fills in the profile fields. When the record is of the e-mail type, the layout
 * switches to the e-mail variant. In that variant a countdown runs once a second in job, the main
 * button opens a mail app, and the retry text resends the e-mail, which on success reloads the
 * whole record.
 */
package io.cybezo.ui.planet.certificate

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentAuthenticationStateBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class AuthenticationStateFragment :
    BaseBindFragment<FragmentAuthenticationStateBinding>() {

    override fun getLayout() = R.layout.fragment_authentication_state

    /**
     * Read from the arguments in initView and stays 0 when absent; that 0 is still sent to the
     * server as the id.
     */
    private var schoolId = 0
    /**
     * Holds the current countdown coroutine; it is replaced on each updateCountDown and cancelled
     * in onDestroyView, so no tick touches the view afterward.
     */
    private var job: Job? = null

    companion object {
        private const val KEY_SCHOOL_ID = "key_school_id"

        /**
         * Puts the school id into the new fragment's argument bundle under KEY_SCHOOL_ID, the same
         * key initView reads back.
         */
        fun open(
            fragment: BaseFragment, schoolId: Int
        ) {
            fragment. navToFrag(AuthenticationStateFragment()) {
                putInt(KEY_SCHOOL_ID, schoolId)
            }
        }
    }

    override fun initView() {
        super.initView()
        schoolId = arguments?.getInt(KEY_SCHOOL_ID, 0)?:0
        Analyze.event("stu_check_popup")
        mBinding.imgClose.forbidSimulateClick()
        mBinding.imgClose.setOnClickListener(singleClickListener(mBinding.imgClose) {
            finish()
        })
        // Draws the non-email layout first so the screen has a state while the request is pending;
        // updateData may switch it later.
        changeUI()
        updateData()
    }

    // Ignores repeated clicks within 800 ms, except on checkable views
    private fun singleClickListener(view: View, block: () -> Unit) = View.OnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The window is tracked per view through lastClickTime, so clicks on different buttons
        // never block each other.
        if (currentTimeMillis - view.lastClickTime > 800 || view is Checkable) {
            view.lastClickTime = currentTimeMillis
            block()
        }
    }

    private fun updateData() {
        launch {
            ViewLoading.show(context)
            // Runs while the loading dialog is shown; on any result other than Success nothing
            // else happens, so lytCover stays visible.
            val res = TelnonorRepo.api.checkSchoolAuth(schoolId.toLong(), true)
            ViewLoading.dismiss(context)
            if (res is ApiResult.Success) {
                try {
                    var name = res.data.auditData.schoolName
                    // The school name is a map keyed by the lowercased language; when the current
                    // language's entry is missing or empty, the English entry is used. Any
                    // exception here leaves tvSchool unchanged while the remaining fields are
                    // still filled.
                    val lang = LanguageMgr.currLang.lowercase(Locale.ROOT)
                    var schoolName = name[lang]
                    if (schoolName.isNullOrEmpty()) {
                        schoolName = name[LanguageEnum.ENGLISH.language]
                    }

                    mBinding.tvSchool.text = schoolName
                } catch (e: Exception){

                }
                mBinding.tvName.text = res.data.auditData.studentProfile.realName
                mBinding.tvYear.text = res.data.auditData.studentProfile.entryYear
                mBinding.tvClass.text = res.data.auditData.studentProfile.majorClass
                mBinding.tvEmail.text = res.data.auditData.studentProfile.email
                GradientUtil.setHColors(
                    mBinding.tvEmail,
                    intArrayOf(
                        Color.parseColor("#66FF00"),
                        Color.parseColor("#E3FF12"),
                        Color.parseColor("#FF5035"),
                        Color.parseColor("#FF19BA")
                    )
                )
                // auth type "4" is the academic e-mail verification
                val isEmailAuth =
                    res.data.auditData.studentProfile.authType == "4"
                // Called after the response so the layout matches the audit type; in e-mail mode
                // it also binds the main button to openEmail.
                changeUI(isEmailAuth)
                if (isEmailAuth) {
                    // Starting a countdown cancels any earlier one, so a reload after a resend
                    // never runs two loops at once.
                    updateCountDown(res.data.auditData.studentProfile.emailCountDownSeconds)
                    mBinding.tvRetry.forbidSimulateClick()
                    // The listener is rebound on every load, so it always sends the audit id from
                    // the latest response.
                    mBinding.tvRetry.setOnClickListener(singleClickListener(mBinding.tvRetry) {
                        sendEmail(res.data.auditData.auditId)
                    })
                }
                mBinding.lytCover.visibility = View.GONE
            }
        }
    }

    private fun changeUI(isEmail: Boolean = false) {
        if (isEmail) {
            mBinding.headerEmail.visibility = View.VISIBLE
            mBinding.headerDefault.visibility = View.GONE
            mBinding.btnState.isEnabled = true
            mBinding.btnState.textId = "campus_certification_in_review_email_button"
            mBinding.tvCountDown.visibility = View.VISIBLE
            mBinding.tvRetry.visibility = View.VISIBLE
            mBinding.btnState.forbidSimulateClick()
            mBinding.btnState.setOnClickListener(singleClickListener(mBinding.btnState) {
               openEmail()
            })
        } else {
            mBinding.headerDefault.visibility = View.VISIBLE
            mBinding.headerEmail.visibility = View.GONE
            mBinding.btnState.isEnabled = false
            mBinding.btnState.textId = "campus_certification_in_review_button"
            mBinding.tvCountDown.visibility = View.GONE
            mBinding.tvRetry.visibility = View.GONE

        }
    }

    /**
     * Formats the remaining seconds as minutes and zero-padded seconds and updates once a second
     * down to 0:00; for example, 75 gives 1:15 and 5 gives 0:05. The main button stays enabled
     * while the count is 0 or more and is disabled one second after 0:00 is shown. A negative
     * start disables it at once and never updates the text.
     */
    private fun updateCountDown(emailCountDownSeconds: Int) {
        var sec = emailCountDownSeconds
        mBinding.btnState.isEnabled = sec>=0

        job?.cancel()
        job = launch {
            while (sec>=0){
                val minute = sec / 60
                val second = sec % 60

                val text =  "${minute}:${if(second<10) "0" else ""}$second"
                mBinding.tvCountDown.text = text
                delay(1000)
                sec--
                mBinding.btnState.isEnabled = sec>=0
            }
        }
    }

    /**
     * Requests a resend for the given audit. On success, result 0 shows a toast and reloads, 1
     * only shows a toast, 2 closes the screen, and any other value does nothing. Error code 10007
     * has its own toast; every other error code or result type gets the generic failure toast.
     */
    private fun sendEmail(auditId: Int) {
        launch {
            ViewLoading.show(context)
            val res = TelnonorRepo.api.sendEmail(auditId)
            ViewLoading.dismiss(context)
            when (res) {
                is ApiResult.Success -> {
                    when(res.data.result){
                        0 -> {
                            "campus_certification_in_review_email_toast".i18n().toast()
                            updateData()
                        }

                        1 -> {
                            "campus_certification_email_toast3".i18n().toast()
                        }

                        2 -> {
                            finish()
                        }
                    }
                }

                is ApiResult.ApiError -> {
                    when (res.code) {
                        10007 -> {
                            "campus_certification_in_review_email_toast1".i18n().toast()
                        }

                        10012 -> {
                            "common_operation_failed_toast".i18n().toast()
                        }

                        else -> {
                            "common_operation_failed_toast".i18n().toast()
                        }

                    }
                }

                else -> {
                    "common_operation_failed_toast".i18n().toast()
                }

            }
        }
    }

    /**
     * Collects every app that handles a mailto send, keeps one entry per package, and offers each
     * app's launcher intent, so the chosen app opens at its start screen rather than at a compose
     * screen.
     */
    private fun openEmail() {
        // 邮箱应用的URI模式
        val mailUri = Uri.parse("mailto:")
        val intent = Intent(Intent.ACTION_SENDTO, mailUri)

        // 查询所有支持该Intent的应用
        val packageManager: PackageManager = requireContext().packageManager
        val resolveInfos = packageManager.queryIntentActivities(intent, 0)

        // 创建一个列表来存储包名，用于去重
        val packageNames = mutableListOf<String>()
        // 创建一个Intent列表来存储所有的选择项
        val intentList = mutableListOf<Intent>()

        // 遍历所有ResolveInfo，为每个支持的应用获取启动Intent
        for (resolveInfo in resolveInfos) {
            val packageName = resolveInfo.activityInfo.packageName
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName)
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    intentList.add(intent)
                }
            }
        }
        if (intentList.isNotEmpty()) {
            // The first intent becomes the chooser target and the rest are added as initial
            // intents; for example, three resolvers from two packages give one target plus one
            // extra.
            val chooser = Intent.createChooser(intentList.removeAt(0), "选择邮箱")
            if (chooser != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArrayList())
                startActivity(chooser)
            } else {
                Toast.makeText(context, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its loop cannot write to the binding after the view is gone.
        job?.cancel()
    }

}
