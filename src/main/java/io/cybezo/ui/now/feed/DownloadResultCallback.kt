/*
 * Turns a download's success flag into a toast and, in both branches, dismisses the loading
 * overlay that DownloadPermissionCallback showed.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

internal class DownloadResultCallback(
    private val viewModel: NowFeedAdapterViewModel
) : ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        // false means the download failed; both branches need baseFragment to still be set.
        if (!it) {
            toast(i18n("common_connection_failed_toast"))
            ViewLoading.dismiss(viewModel.baseFragment!!.requireContext())
        } else {
            toast(i18n("im_download_success_toast"))
            ViewLoading.dismiss(viewModel.baseFragment!!.requireContext())
        }
    }
}
