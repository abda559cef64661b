/*
 * Builds the about screen as a modal fragment. initView sets the version label and gives each row
 * a click action. Most rows open WebViewFragment with a "url" string and "autoTitle" set to true,
 * built from TelnonorRepo's pops or html base URL plus a fixed path. The update row opens
 * VersionFragment, and the log button uploads logs behind a loading popup. Two private helpers
 * cover a market version check and an email send intent.
 */
package io.telnonor.lite.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.AppUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.common.LogUploader
import io.telnonor.lite.common.MarketUtil
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentAboutBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.common.EnvUtil
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewFragment
import kotlinx.coroutines.launch

/**
 * 关于页面
 * 包含更新日志、用户协议、隐私政策、版本更新等信息
 */
class AboutFragment : BaseBindModalFragment<FragmentAboutBinding>() {

    override fun getLayout(): Int = R.layout.fragment_about

    override val mBaseModalStyle: Int = 4

    /**
     * Calls super first so base setup runs before binding views are touched. Each handler is
     * wrapped with forbidSimulateClick, then singleClick, before its action.
     */
    override fun initView() {
        super.initView()

        // 显示版本信息
        val versionName = AppUtils.getAppVersionName()

        // 构建环境
        val level = "PROD"
        // Since level is fixed to "PROD", the else branch runs, so a version name of "1.2.0" shows
        // "Version 1.2.0". Under "DEV" with code 42 it would read "DEV Version 1.2.0 42", and
        // tvVerDesc would be cleared and shown.
        when (level) {
            "DEV", "TEST", "BETA" -> {
                val versionCode = AppUtils.getAppVersionCode()
                binding.tvVersion.text = "$level Version $versionName $versionCode"
                binding.tvVerDesc.text = ""
                binding.tvVerDesc.visibility = View.VISIBLE
            }

            else -> {
                binding.tvVersion.text = "Version $versionName"
            }
        }

        // 版本更新
        binding.itemUpdate.forbidSimulateClick()
            .singleClick {
                this@AboutFragment.navToFrag(VersionFragment())
            }

        // The record text is made visible only in a CN environment; otherwise its visibility stays
        // as the layout sets it.
        if (EnvUtil.isCN(requireContext())) {
            binding.recordTxt.visibility = View.VISIBLE
        }

        binding.itemUpdateLog.visibility = View.VISIBLE

        //更新日志
        binding.itemUpdateLog.forbidSimulateClick()
            .singleClick {
                // A CN environment picks richText id 2 and other regions pick id 1, both under the
                // pops base URL.
                val strUrl =
                    if (EnvUtil.isCN(requireContext())) TelnonorRepo.getPopsUrl() + "/richText?id=2" else TelnonorRepo.getPopsUrl() + "/richText?id=1"
                this@AboutFragment.navToFrag(WebViewFragment()) {
                    putString("url", strUrl)
                    putBoolean("autoTitle", true)
                }
            }

        //发送日志
        binding.btnSendLog.forbidSimulateClick()
            .singleClick {
                val pop = LoadingPop(requireContext(), viewLifecycleOwner)
                pop.showPopupWindow()
                // The callback dismisses the popup on both outcomes, but only a success shows a
                // toast, so a failed upload ends without a message.
                LogUploader.getInstance(requireContext()).uploadLog { success ->
                    pop.dismiss()
                    if (success) {
                        ToastUtils.showAppToast(i18n("common_upload_log_toast"))
                    }
                }
            }

        //用户协议
        binding.tvAgreement.forbidSimulateClick()
            .singleClick {
                val strUrl = TelnonorRepo.getHtmlUrl() + "/terms"
                this@AboutFragment.navToFrag(WebViewFragment()) {
                    putString("url", strUrl)
                    putBoolean("autoTitle", true)
                }
            }
        //隐私政策
        binding.tvPolicy.forbidSimulateClick()
            .singleClick {
                val strUrl = TelnonorRepo.getHtmlUrl() + "/privacy"
                this@AboutFragment.navToFrag(WebViewFragment()) {
                    putString("url", strUrl)
                    putBoolean("autoTitle", true)
                }
            }
        // 社区规范
        binding.tvCommunityNorm.forbidSimulateClick()
            .singleClick {
                Analyze.event("regulation_setting_click")
                this@AboutFragment.navToFrag(WebViewFragment()) {
                    putString(
                        "url",
                        TelnonorRepo.getHtmlUrl() + "/community/detail/community_module7/community_module7_articles3_title"
                    )
                    putBoolean("autoTitle", true)
                }
            }
    }

    /**
     * Any non-success API result becomes a null pack result that is still passed to openMarket. If
     * the fragment is detached by then, context is null and the coroutine returns without opening
     * anything.
     */
    private fun checkVersion() {
        launch {
            val packResult =
                when (val result = TelnonorRepo.api.checkVersion(MarketUtil.getChannelName())) {
                    is ApiResult.Success -> result.data.result
                    else -> null
                }
            MarketUtil.openMarket(context ?: return@launch, packResult)
        }
    }

    private fun sendEmail(content: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"

        // A missing user, profile or nickname becomes the text "null" through toString, and that
        // text fills the localized subject template.
        val title = UserCenter.getInstance(requireContext()).currUser?.profile?.nickname.toString()
        val emailTitle = i18nArgs(
            "common_email_feedback_title",
            title)

        intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // Wraps the send intent in a chooser titled with the localized share label, so the user
        // picks the app that sends it.
        startActivity(Intent.createChooser(intent, i18n("common_share_button")))
    }
}
