package io.cybezo.ui.now.feed

import io.telnonor.lite.utils.ex.toast
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope

internal fun loadPlanetNowFeedError(): suspend CoroutineScope.(Throwable) -> Unit = {
    toast(i18n("common_connection_failed_toast"))
    it.printStackTrace()
}
