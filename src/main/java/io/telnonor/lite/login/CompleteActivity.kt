/*
 * Collects a nickname and a sex choice to finish a new account's registration, then sends them
 * with device details to the user API. onCreate binds the views, seeds the sex selection from the
 * current user's profile and, for WeChat or QQ sign-ins, pre-fills the nickname and avatar from
 * the third-party profile. Every nickname edit and every sex choice ends in checkBtnEnabled, which
 * shows the submit button only when both are present. Submitting runs login, which validates the
 * nickname, calls registerUserInfo in a coroutine and on success marks the user as newly
 * registered and finishes with RESULT_OK. Leaving through back finishes without setting a result.
 */
package io.telnonor.lite.login

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.EditText

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.third.auth.BaseUiListener
import io.telnonor.lite.third.auth.QQHelper
import io.telnonor.lite.third.auth.QQUserInfo
import io.telnonor.lite.third.auth.WeChatHelper
import io.telnonor.lite.third.auth.WeChatUserInfo
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.data.LoginType
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.DeviceUtils
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.data.LaunchData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.lib.R as WidgetR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompleteActivity : BaseTelnonorActivity() {
    companion object {
        private const val TAG = "CompleteActivity"
    }

    private lateinit var edtName: EditText
    private lateinit var btnMale: LinearLayoutCompat
    private lateinit var btnFemale: LinearLayoutCompat
    private lateinit var btnOther: LinearLayoutCompat
    private lateinit var imgMale: AppCompatImageView
    private lateinit var tvMale: UTTextView
    private lateinit var imgFemale: AppCompatImageView
    private lateinit var tvFemale: UTTextView
    private lateinit var imgOther: AppCompatImageView
    private lateinit var tvOther: UTTextView
    /**
     * Holds the last value passed to onCheck: null before the first call, then possibly an empty
     * string or a profile value that matches none of MALE, FEMALE and OTHER.
     */
    private var sex: String? = null
    private lateinit var btnLogin: View
    private lateinit var btnBack: View
    private lateinit var tvErrorTips: UTTextView
    /**
     * Set to true whenever the submit button is disabled, so it is also true when only the sex is
     * missing.
     */
    private var isNicknameEmpty = true
    /**
     * Sent as the avatar parameter in login; it stays an empty string unless a WeChat or QQ lookup
     * replaces it, and if a lookup sets it to null the key is left out.
     */
    var avatar: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete)
        edtName = findViewById(R.id.edt_name)
        btnMale = findViewById(R.id.btn_male)
        btnFemale = findViewById(R.id.btn_female)
        btnOther = findViewById(R.id.btnOther)
        imgMale = findViewById(R.id.imgMale)
        tvMale = findViewById(R.id.tvMale)
        imgFemale = findViewById(R.id.imgFemale)
        tvFemale = findViewById(R.id.tvFemale)
        imgOther = findViewById(R.id.imgOther)
        tvOther = findViewById(R.id.tvOther)
        btnLogin = findViewById(R.id.btn_login)
        btnBack = findViewById(R.id.btn_back)
        tvErrorTips = findViewById(R.id.tvErrorTips)
        edtName.hint = i18n("register_nickname_placeholder")
        edtName.setHintTextColor(Color.parseColor("#66FFFFFF"))
        edtName.setTypeface(
            resources.getFont(WidgetR.font.poppins),
            Typeface.NORMAL
        )
        // Stays disabled until checkBtnEnabled sees both a nickname and a non-empty sex.
        btnLogin.isEnabled = false
        btnMale.setOnClickListener {
            onCheck("MALE")
        }
        btnFemale.setOnClickListener {
            onCheck("FEMALE")
        }
        btnOther.setOnClickListener {
            onCheck("OTHER")
        }

        forbidSimulateClick(btnLogin)
        btnLogin.setOnClickListener {
            val currTime = System.currentTimeMillis()
            // Accepts a click only if more than 800 ms have passed since the last accepted one,
            // measured with currentTimeMillis, or if the view is Checkable.
            if (currTime - btnLogin.getLastClickTime() > 800 || btnLogin is Checkable) {
                btnLogin.setLastClickTime(currTime)
                login()
            }
        }
        forbidSimulateClick(btnBack)
        btnBack.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - btnBack.getLastClickTime() > 800 || btnBack is Checkable) {
                btnBack.setLastClickTime(currTime)
                back()
            }
        }
        edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnabled()
            }
        })
        // Done hides the keyboard and consumes the action; any other action returns false so the
        // editor keeps its default handling.
        edtName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(edtName)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Seeds the selection from the stored profile. An empty sex logs no event and leaves every
        // option unselected, while a value other than the three known ones also shows nothing
        // selected but still counts as chosen in checkBtnEnabled.
        val user = UserCenter.getInstance(applicationContext).currUser
        val sex = user?.profile?.sex ?: ""
        onCheck(sex)
        var length = 35
        // Caps typed or pasted input at 35 characters and drives the over-length tip while
        // editing.
        edtName.filters = arrayOf(MaxTextLengthFilter(length))
        Analyze.openPage("improve_user_information", mapOf("through" to LaunchActivity.through))

        // Runs last so the views and listeners exist when the third-party nickname arrives and
        // triggers the text watcher.
        updateLoginType()
    }

    private fun updateLoginType() {
        val user = UserCenter.getInstance(this).currUser
        val identityType = user?.profile?.identityType
        if (identityType == LoginType.WECHAT.type) {
            // Fetches the WeChat profile on the IO dispatcher with the stored access token and
            // open id, falling back to empty strings when either is absent.
            launch {
                var info: WeChatUserInfo? = null
                val user = UserCenter.getInstance(this@CompleteActivity).currUser
                withContext(Dispatchers.IO) {
                    val accessToken = user?.token?.thirdAccessToken ?: ""
                    val openId = user?.token?.openId ?: ""
                    info = WeChatHelper.getWeChatUserInfo(accessToken, openId)
                    CTLog.d(TAG, info.toString())
                    info?.let { avatar = it.headimgurl }
                }
                // Runs back on the coroutine's own context after withContext returns. A null
                // result clears the field, and either way the text watcher re-evaluates the
                // button.
                edtName.setText(info?.nickname ?: "")
            }
        } else if (identityType == LoginType.QQ.type) {
            // For QQ accounts the profile arrives through the listener callback, which parses the
            // response string with Gson into QQUserInfo.
            QQHelper.getUserInfo(this, object : BaseUiListener("BaseUiListener-getUserInfo") {
                override fun onComplete(response: Any?) {
                    super.onComplete(response)
                    CTLog.d(TAG, "getUserInfo:" + response)
                    try {
                        val data: QQUserInfo =
                            Gson().fromJson(response.toString(), QQUserInfo::class.java)
                        avatar = data.figureurl_qq
                        edtName.setText(data.nickname)
                    } catch (e: Exception) {
                        // a malformed response leaves the fields untouched
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }

    /**
     * Enables and shows the submit button only for a non-empty nickname and a non-empty sex;
     * otherwise the button is disabled and removed from the layout with GONE.
     */
    private fun checkBtnEnabled() {
        val enable = edtName.getText().length > 0 && !sex.isNullOrEmpty()
        btnLogin.isEnabled = enable
        btnLogin.visibility = if (enable) View.VISIBLE else View.GONE
        isNicknameEmpty = !btnLogin.isEnabled
    }

    /**
     * Logs a choice event for any non-empty value, resets all three options to their unselected
     * look and then highlights the matching one. A value that matches no branch leaves every
     * option unselected.
     */
    private fun onCheck(sex: String) {
        if (sex.isNotEmpty()) {
            Analyze.event(
                "register_gender_chosen",
                mapOf("gender_chosen" to sex, "through" to LaunchActivity.through)
            )
        }
        KeyboardUtils.hideKeyboard(edtName)
        imgMale.setImageResource(CommonR.drawable.ic_male_unselected)
        imgFemale.setImageResource(CommonR.drawable.ic_female_unselected)
        imgOther.setImageResource(CommonR.drawable.ic_other_unselected)
        // Each label's text is drawn through a vertical LinearGradient on its paint, sized by
        // tvFemale's line height; here the two colours are equal, giving a flat unselected tint.
        tvMale.paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            tvFemale.lineHeight.toFloat(),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Shader.TileMode.CLAMP
        )
        tvFemale.paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            tvFemale.lineHeight.toFloat(),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Shader.TileMode.CLAMP
        )
        tvOther.paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            tvFemale.lineHeight.toFloat(),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Shader.TileMode.CLAMP
        )

        // Only the matching branch replaces its icon and label shader, so exactly one option, or
        // none, looks selected.
        when (sex) {
            "MALE" -> {
                imgMale.setImageResource(CommonR.drawable.ic_male_selected)
                tvMale.paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    tvFemale.lineHeight.toFloat(),
                    Color.parseColor("#FF4EE9CA"),
                    Color.parseColor("#FFA989FF"),
                    Shader.TileMode.CLAMP
                )
            }

            "OTHER" -> {
                imgOther.setImageResource(CommonR.drawable.ic_other_selected)
                tvOther.paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    tvFemale.lineHeight.toFloat(),
                    Color.parseColor("#ffFFFFFF"),
                    Color.parseColor("#ffFFFFFF"),
                    Shader.TileMode.CLAMP
                )
            }

            "FEMALE" -> {
                imgFemale.setImageResource(CommonR.drawable.ic_female_selected)
                tvFemale.paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    tvFemale.lineHeight.toFloat(),
                    Color.parseColor("#FFFFB72C"),
                    Color.parseColor("#FFF96DD4"),
                    Shader.TileMode.CLAMP
                )
            }
        }
        // Replacing a Paint's shader does not schedule a redraw on its own, so each label is
        // invalidated explicitly.
        tvMale.invalidate()
        tvFemale.invalidate()
        tvOther.invalidate()

        // The parameter shadows the field, so the field is assigned before checkBtnEnabled, which
        // reads it.
        this.sex = sex
        checkBtnEnabled()
    }

    /**
     * Rejects an empty nickname or one over 35 characters with an inline tip and does not call the
     * API; otherwise it logs the confirm event and registers in a coroutine.
     */
    fun login() {
        KeyboardUtils.hideKeyboard(edtName)
        if (edtName.text?.isEmpty() == true) {
            tvErrorTips.visibility = View.VISIBLE
            tvErrorTips.text = i18n("user_profile_nickName_placeholder")
            return
        }

        val length = edtName.text?.length ?: 0
        // Uses the same 35-character limit as the input filter installed in onCreate.
        if (length > 35) {
            tvErrorTips.visibility = View.VISIBLE
            tvErrorTips.text = i18nArgs("user_profile_userName_max_note", "35")
            return
        }

        Analyze.event(
            "register_information_confirm",
            mapOf("action" to "login", "though" to LaunchActivity.through)
        )
        launch {

            // Records the chosen sex as an analytics user property before the request is sent.
            FirebaseAnalytics.getInstance(this@CompleteActivity).setUserProperty(
                "gender_chosen",
                sex
            )

            // Sex and avatar are added only when non-null; the device fields come from
            // DeviceUtils.
            val params = hashMapOf<String, String>()
                .apply {
                    put("nickname", edtName.text.toString())
                    sex?.let {
                        put("sex", it)
                    }

                    avatar?.let {
                        put("avatar", it)
                    }
                    put("system", DeviceUtils.getSDKVersionName())
                    put("device", DeviceUtils.getDevice())
                    put("brand", DeviceUtils.getBrand())
                }
            // The loading view covers the suspend call and is dismissed before the result is
            // inspected, so every result branch runs with it hidden.
            ViewLoading.show(this@CompleteActivity)
            val result = TelnonorRepo.userApi.registerUserInfo(params)
            val analyzeMap = linkedMapOf<String, Any?>()
            analyzeMap["is_success"] = result is ApiResult.Success
            ViewLoading.dismiss(this@CompleteActivity)
            // On success the registration state is stored, the tyro flag and both registration
            // flags are set, and the activity finishes with RESULT_OK for its caller.
            if (result is ApiResult.Success) {
                UserCenter.getInstance(applicationContext).updateRegProcess(result)
                tvErrorTips.visibility = View.GONE
                UserCenter.getInstance(BaseApplication.appContext).setTyro(true)
                KVUser.userRegister = true
                KVUser.userRegisterByContactBoot = true
                setResult(RESULT_OK)
                finish()
            } else if (result is ApiResult.ApiError) {
                // Code 10010 is shown as an inline tip under the field; every other API error goes
                // to a toast. Both record the result as the failure cause.
                when (result.code) {
                    10010 -> {
                        tvErrorTips.visibility = View.VISIBLE
                        tvErrorTips.text = i18n("rcp_txt_violation_toast")
                    }

                    else -> {
                        ToastUtils.normalErrorToast(result, applicationContext) { }
                    }
                }
                analyzeMap["failure_cause"] = result.toString()
            } else {
                analyzeMap["failure_cause"] = result.toString()
                ToastUtils.normalErrorToast(result, applicationContext) { }
            }

            // The register event carries the launch attribution fields and is logged for every
            // outcome, including after finish on success.
            analyzeMap["utm_medium"] = LaunchData.utmMedium
            analyzeMap["utm_term"] = LaunchData.utmTerm
            analyzeMap["utm_content"] = LaunchData.utmContent
            analyzeMap["utm_source"] = LaunchData.utmSource
            analyzeMap["utm_campaign"] = LaunchData.utmCampaign
            analyzeMap["through"] = LaunchActivity.through

            Analyze.event("register", analyzeMap)
        }
    }

    private fun setAvatar() {
        val user = UserCenter.getInstance(this).currUser
        val identityType = user?.profile?.identityType
        if (identityType == LoginType.WECHAT.type) {

        } else if (identityType == LoginType.QQ.type) {

        }
    }

    /**
     * Logs a back action and closes without calling setResult, so the caller gets the activity's
     * default result.
     */
    fun back() {
        Analyze.event(
            "register_information_confirm",
            mapOf("action" to "back", "though" to LaunchActivity.through)
        )
        KeyboardUtils.hideKeyboard(edtName)
        finish()
    }

    /**
     * Inner class so the filter can reach tvErrorTips and show or hide the length tip on each
     * edit.
     */
    inner class MaxTextLengthFilter(private var mMaxLength: Int) : InputFilter {

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // room left for the incoming text once the replaced range is removed
            var keep = mMaxLength - ((dest?.length ?: 0) - (dend - dstart))
            // Example with a limit of 35: a field holding 30 characters with no selection leaves
            // room for 5, so pasting 10 characters shows the tip. Replacing a selection of 4 of
            // those 30 characters leaves room for 9.
            if (keep < end - start) {
                tvErrorTips.visibility = View.VISIBLE
                tvErrorTips.text = i18nArgs("user_profile_userName_max_note", "35")
            } else {
                tvErrorTips.visibility = View.GONE
                tvErrorTips.text = i18nArgs("user_profile_userName_max_note", "35")
            }
            // No room left at all blocks the edit by returning an empty replacement.
            if (keep <= 0) {
                return ""
            }
            // Returning null tells the framework to accept the incoming text unchanged.
            if (keep >= end - start) {
                return null
            }
            // Otherwise keeps only the leading part that fits; in the 30-character example, the
            // first 5 of the 10 pasted characters.
            return source?.subSequence(start, start + keep)
        }
    }
}
