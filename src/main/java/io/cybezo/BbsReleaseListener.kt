package io.cybezo

import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.utils.ex.toast
import io.cybezo.utwidget.utils.i18n

/**
 * App-wide release feedback: a finished post is toasted wherever the user is. Failures are left
 * to the manager's automatic retry.
 */
fun bbsListener(): BbsReleasedListener = object : BbsReleasedListener {
    override fun onStart(bbsTask: BbsTask) {}

    override fun onProgress(bbsTask: BbsTask, progress: Float) {}

    override fun onError(bbsTask: BbsTask, error: Exception) {}

    override fun onRetry(bbsTask: BbsTask) {}

    override fun onSucceed(bbsTask: BbsTask) {
        "bbs_post_success_toast".i18n().toast()
    }
}
