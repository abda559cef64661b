package io.cybezo.ui.now.feed

internal fun downloadFailOnMain(onResult: (Boolean) -> Unit) {
    onResult(false)
}
