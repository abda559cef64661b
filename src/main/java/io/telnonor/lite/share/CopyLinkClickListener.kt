/*
 * Handles taps on the copy-link control of the share popup, in the popup's coroutine scope. It
 * fetches the popup's link share data, copies its content and path to the clipboard, and shows a
 * toast. It then logs analytics and posts a fragment result. Repeated taps are filtered using a
 * last-click time that is stored on the view.
 */
package io.telnonor.lite.share

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ClipboardHelper
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyLinkClickListener(
    private val view: View,
    private val time: Long,
    private val popup: ShareFragmentPopup,
) : View.OnClickListener, CoroutineScope by popup {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = view.lastClickTime
        // A tap counts only when more than time milliseconds have passed since the last counted
        // tap; Checkable views always count. For example, with time 500, a last tap at 1000 and
        // now 1400, the gap is 400 and the tap is ignored.
        val shouldCountClick = (currentClickTime - lastClickTime > time) || (view is Checkable)
        if (shouldCountClick) {

            // The time is recorded before the coroutine starts, so a second quick tap is dropped
            // even while the first copy is still running.
            view.lastClickTime = currentClickTime

            launch {
                val way = popup.linkWay
                // When linkWay is null, no share data is requested and data stays null.
                val data = way?.let { popup.shareProvider?.getShareData(it, popup.autoFrom.orEmpty()) }

                if (data != null) ClipboardHelper.getInstance(popup.requireContext()).apply {
                    copyText(ClipboardHelper.TABLE_PREFS,"${data?.content} ${data?.sharePath}")
                    ToastUtils.showAppToast(i18n("common_copied_notice"))
                }
                // The copy and toast need data; analytics needs both way and data.
                if (way != null && data != null) {
                    popup.shareAnalyzeEvent(way, data)
                }

                // The result is set even when no share data was found.
                val r = Bundle().apply { putBoolean("SUCCESS", true) }
                popup.setFragmentResult(r)
            }
        }
    }
}
