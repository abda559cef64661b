package io.cybezo.ui.now.feed

import kotlinx.coroutines.CoroutineScope

internal fun loadPlanetMoreError(): suspend CoroutineScope.(Throwable) -> Unit = {
    it.printStackTrace()
}
