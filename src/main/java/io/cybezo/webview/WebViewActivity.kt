/*
 * Hosts a web page by placing a WebViewFragment into this activity's container. It reads the "url"
 * extra from the launching intent, hands it to the fragment through its arguments, and finishes
 * the activity when the fragment's onClose callback fires. When the activity is destroyed, it
 * resets the navigation bar colour.
 */
package io.cybezo.webview

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.log.CTLog

class WebViewActivity : BaseTelnonorActivity() {

    private var url: String? = null
    override fun isBinding(): Boolean = false

    override fun getLayout(): Int = R.layout.activity_webview

    private val ctLog = CTLog("webActivity")
    override fun initView() {
        super.initView()
        url = intent.getStringExtra("url")
        // When the intent carries no "url" extra, no fragment is added, and the container stays
        // empty.
        url?.let { url ->
            val fragment = WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                }
            }
            fragment.onClose = {
                finish()
            }
            // commitAllowingStateLoss lets the add go through even after state has been saved. The
            // trade-off is that the transaction may be lost if the activity is later recreated.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_webview, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and sets the navigation bar to white through ImmersionBar.
        ImmersionBar.with(this).navigationBarColor(android.R.color.white).init()
    }
}
