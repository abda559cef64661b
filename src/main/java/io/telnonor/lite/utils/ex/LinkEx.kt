package io.telnonor.lite.utils.ex

import io.cybezo.manager.JumpPageManager

/**
 * Opens this link the way pushed and shared links are opened: by its path inside the app.
 */
fun String?.openLink() {
    JumpPageManager.handleJumpPageData(this)
}
