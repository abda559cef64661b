package io.cybezo.ui.now.feed

import io.telnonor.lite.utils.ex.toast
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope

/**
 * A thrown first-page load shows the same toast as a failed response.
 */
internal fun loadFeedNowError(): suspend CoroutineScope.(Throwable) -> Unit = {
    toast(i18n("common_connection_failed_toast"))
    it.printStackTrace()
}
