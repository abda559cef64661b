/*
 * Callback that takes a download's success flag. It shows a success or a connection-failure toast
 * from i18n keys, and in both cases dismisses the loading view in the fragment's context.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

// 下载完成回调
internal class DownloadCompleteCallback(private val fragment: PlanetPreviewFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            toast(i18n("common_connection_failed_toast"))
            ViewLoading.dismiss(fragment.requireContext())
        } else {
            toast(i18n("im_download_success_toast"))
            ViewLoading.dismiss(fragment.requireContext())
        }
    }
}
