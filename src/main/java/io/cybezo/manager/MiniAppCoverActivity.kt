/*
 * Hosts fragment screens opened for a mini app and closes itself once their back stack is empty.
 * Every launch or new intent goes through handleIntentAction. An open-URL action hands the url
 * extra to JumpPageManager. An open-share action reads the JSON in the companion param, builds a
 * MiniAppShareInfo and opens either the mini share fragment or the share popup through NavService.
 * A successful share result that arrives under the "data" fragment-result key is posted as true on
 * the LiveEventBus channel SHARE_RESULT_KEY.
 */
package io.cybezo.manager

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.syvonix.lib.applet.client.FinAppClient
import com.jeremyliao.liveeventbus.LiveEventBus

import dagger.hilt.android.AndroidEntryPoint

import io.telnonor.lite.finapp.MiniAppShareDataProvider
import io.telnonor.lite.finapp.MiniAppShareInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.log.CTLog

import org.json.JSONObject

/**
 * Hilt generates Hilt_MiniAppCoverActivity as a subclass of AppCompatActivity, so this class
 * extends that generated base to receive injection.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MiniAppCoverActivity : Hilt_MiniAppCoverActivity() {

    private val log = CTLog("MiniAppCoverActivity")

    companion object {
        const val ACTION_OPEN_URL = "action_open_url"
        const val ACTION_OPEN_SHARE = "action_open_share"

        const val SHARE_RESULT_KEY = "key_share_result"

        // Process-wide share payload: callers set it before sending ACTION_OPEN_SHARE, and it is
        // cleared after every intent is handled, so it is read at most once.
        var param: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears the window background before super.onCreate so none is drawn behind the layout.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)

        // Registered before any navigation happens, so every fragment pushed later is tracked for
        // the finish-on-empty rule.
        supportFragmentManager.addOnBackStackChangedListener(fragmentObserver)

        setContentView(R.layout.activity_mini_app_cover)
        NavService.init(supportFragmentManager, R.id.nav_host_fragment)

        handleIntentAction()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so handleIntentAction reads the new extras instead of the
        // launch ones.
        setIntent(intent)

        handleIntentAction()
    }

    private fun handleIntentAction() {
        intent.getStringExtra("action")?.let {
            when (it) {
                ACTION_OPEN_URL -> {
                    intent.getStringExtra("url")?.let { url ->
                        JumpPageManager.handleJumpPageData(url)
                    }
                }

                ACTION_OPEN_SHARE -> {
                    param?.let {
                        // param must be a JSON object string, because JSONObject throws on
                        // anything else; missing keys fall back to defaults, such as businessId 0,
                        // businessType 1 and canShareInternally true.
                        val jsonObject = JSONObject(it)
                        val url = jsonObject.optString("text")
                        val showSave = jsonObject.optBoolean("showSave")
                        val businessType = jsonObject.optInt("businessType", 1)
                        val businessId = jsonObject.optLong("businessId")
                        val data = jsonObject.optJSONObject("data")
                        val shareType = jsonObject.optString("shareType")
                        val canShareInternally = jsonObject.optBoolean("canShareInternally", true)

                        var filePath: String? = null
                        val imagePath = jsonObject.optString("imagePath")
                        imagePath?.let { path ->
                            if (path.isNotEmpty()) {
                                // imagePath is resolved against the current applet's files only
                                // when an applet is current; otherwise filePath stays null.
                                val currentAppletId = FinAppClient.appletApiManager.currentAppletId
                                if (currentAppletId != null) {
                                    filePath = FinAppClient.appletApiManager.getFinFileAbsolutePath(
                                        this, currentAppletId, path
                                    )
                                }
                            }
                        }

                        val shareInfo = MiniAppShareInfo(
                            businessId,
                            businessType,
                            shareType,
                            canShareInternally,
                            showSave,
                            url,
                            filePath,
                            data?.toString()
                        )
                        // Example: shareType "tacitQandA" gives "act_qa_question_in_app", and any
                        // other value gives "miniApp".
                        val actionType =
                            if (shareType == "tacitQandA") "act_qa_question_in_app" else "miniApp"
                        // The branch depends on imagePath being non-empty, not on whether filePath
                        // was resolved; both branches pass 2 when internal sharing is allowed and
                        // 3 otherwise.
                        if (imagePath?.isNotEmpty() == true) {
                            NavService.commonNav.openMiniShareFr(
                                actionType,
                                shareInfo,
                                if (canShareInternally) 2 else 3
                            )
                        } else {
                            NavService.shareNav.openShareFragmentPopup(
                                if (canShareInternally) 2 else 3,
                                MiniAppShareDataProvider(this, shareInfo),
                                actionType
                            )
                        }
                        // Registering again under the same "data" key replaces any listener set by
                        // an earlier share intent.
                        supportFragmentManager.setFragmentResultListener(
                            "data",
                            this@MiniAppCoverActivity
                        ) { _: String, bundle: Bundle ->
                            val success = bundle.getBoolean("SUCCESS")
                            // Only success is posted; a false or absent SUCCESS flag sends no
                            // event to subscribers.
                            if (success) {
                                LiveEventBus.get<Boolean>(SHARE_RESULT_KEY).post(true)
                            }
                        }

                    }
                }
            }
        }
        param = null

    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(fragmentObserver)
    }

    private val fragmentObserver = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // An empty back stack finishes the activity, for example when the user pops the only
            // fragment that was pushed.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }

    }
}
