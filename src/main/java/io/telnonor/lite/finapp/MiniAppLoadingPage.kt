/*
 * Gives the applet loader the layouts to show while a mini app loads and when loading fails. The
 * failure and update callbacks are empty, so only the layouts have any effect.
 */
package io.telnonor.lite.finapp

import android.content.Context
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import io.telnonor.lite.modules.common.R

class MiniAppLoadingPage(context: Context) : IFinAppletLoadingPage(context) {

    override fun getLoadingLayoutRes(): Int = R.layout.view_web_loading

    override fun getFailureLayoutRes(): Int = R.layout.view_web_load_failed

    override fun onLoadingFailure(msg: String) {

    }

    override fun onLoadingFailure(title: String, msg: String) {
    }

    override fun onUpdate(appTitle: String, appAvatarUrl: String) {

    }

}
