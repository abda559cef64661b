/*
 * Serves as the entry screen and routes by login state. A fully logged-in user goes to the teen
 * screen when teen mode is on, or otherwise to the main screen with an optional deep link.
 * Everyone else is handed to a CnLaunch proxy that receives the lifecycle and result callbacks.
 * Every start also fetches translated texts in the background.
 */
package io.telnonor.lite.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import io.cybezo.ui.mine.teenMode.TeenActivity
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.im.module.model.NotificationContent
import io.telnonor.lite.login.CnLaunch
import io.telnonor.lite.net.ConfigRepo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.user.ILaunchProxy
import io.telnonor.lite.utils.KVHolder
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.RouteMainUtils
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.TextResMgr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class LaunchActivity : BaseTelnonorActivity() {

    companion object {
        var through: String = ""

        const val EARTH_URL = "asset:///video/earth.mp4"

        const val TAG: String = "LaunchActivity"
        const val GOOGLE_SIGN_RESULT_CODE = 10000
        const val COMPLETE_INFO_REQUEST_CODE = 10001
        const val PHONE_LOGIN_REQUEST_CODE = 10002
        const val REQUEST_CODE_BIND_PHONE = 10003
        const val REQUEST_CODE_FORCE_BIND_PHONE = 10004

        const val KEY_FROM = "KEY_FROM"
        const val KEY_PARAM = "KEY_PARAM"

        /** The app's texts ("key".i18n()) in the current language, the file the config manifest names for it. */
        fun loadTexts() = CoroutineScope(Dispatchers.IO).launch {
            val lang = LanguageMgr.currLang
            // Each step returns silently on a non-Success result or a missing key, leaving
            // TextResMgr untouched. For example, currLang "en" reads manifest.lang.en.file and
            // downloads that file.
            val manifest = (ConfigRepo.api.getConfigManifest() as? ApiResult.Success)?.data ?: return@launch
            val file = manifest.getAsJsonObject("lang")?.getAsJsonObject(lang)?.get("file")?.asString ?: return@launch
            val texts = (ConfigRepo.api.getLangFromUrl(file) as? ApiResult.Success)?.data ?: return@launch
            TextResMgr.init(texts)
            TextResMgr.setLang(lang)
        }
    }

    private var launchProxy: ILaunchProxy? = null

    private val log = CTLog(TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before the window content is
        // created.
        setTheme(R.style.Theme_Jagatlite)
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        KVHolder.isEnterLaunch = true
        // At each start, the restart after a language change too (MainActivity's receiver).
        loadTexts()
        // Fully logged-in users go straight to the main screen, or in teen mode to the teen
        // screen. launchProxy then stays null, so the forwarding overrides below do nothing.
        if (UserCenter.getInstance(this).isFullLogin() && KVUser.isOpenTeen) {
            startActivity(Intent(this, TeenActivity::class.java))
            finish()
        } else if (UserCenter.getInstance(this).isFullLogin()) {
            val customStr = intent?.extras?.getString("custom")
            // The "custom" extra is parsed as NotificationContent JSON. A missing extra or a null
            // jumpPage both become "", which gives a null Uri.
            val jumpPage = customStr?.let {
                Gson().fromJson(it, NotificationContent::class.java).jumpPage
            } ?: ""
            //解析DeepLink打开界面的情况
            val data: Uri? = if (jumpPage.isNotEmpty()) Uri.parse(jumpPage) else null
            RouteMainUtils.startMainActivity(this, data)
            finish()
        } else {
            // Only users who are not fully logged in create the proxy, which takes over the rest
            // of this screen's onCreate.
            launchProxy = CnLaunch(this)
            launchProxy?.onCreate(savedInstanceState)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log.d("onNewIntent data:" + intent.data)
        // Forwarded only when the proxy exists; otherwise the activity has already been finished
        // in onCreate.
        launchProxy?.onNewIntent(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        launchProxy?.onWindowFocusChanged(hasFocus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes reach the proxy unchanged after the base class has handled
        // them.
        launchProxy?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The proxy is told after the activity's own teardown.
        launchProxy?.onDestroy()
    }

}
