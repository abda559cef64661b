/*
 * Shares through the given channel while a loading view is shown, then posts a SUCCESS fragment
 * result. The share provider gets the first chance to handle the share, and the way itself shares
 * otherwise. Any exception is logged and leaves success false.
 */
package io.telnonor.lite.share

import android.os.Bundle
import android.util.Log
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.view.ViewLoading

/**
 * 其它渠道分享
 */
internal suspend fun ShareFragmentPopup.handleWayShare(way: IShareWay) {
    val contextWrapper = requireContext()
    // Hilt wraps fragment contexts in FragmentContextWrapper, so the loading view is given the
    // unwrapped base context instead.
    val activity = if (contextWrapper is ViewComponentManager.FragmentContextWrapper) contextWrapper.baseContext else contextWrapper
    var success = false
    try {
        ViewLoading.show(activity)
        shareProvider?.getShareData(way, autoFrom.orEmpty())?.let {
            val isHandle = shareProvider?.share(this@handleWayShare, way, it, this@handleWayShare.autoFrom.orEmpty())
            // A missing provider (null) or a false result both fall back to the way's own share.
            if (isHandle != true) {
                way.share(contextWrapper, it)
            }
            shareAnalyzeEvent(way, it)
        }

        val source = way.shareWayInfo().source
        // The MORE source is never saved as the last used share way.
        if (source != ShareWaySource.MORE.sourceName) {
            ConfigUtil.saveShareWay(way.shareWayInfo().source)
        }
        success = true
    } catch (e: Exception) {
        Log.e("error share", e.toString())
    } finally {
        // The loading view is dismissed even after an exception.
        ViewLoading.dismiss(activity)
    }

    // SUCCESS is set even when no share data came back.
    val r = Bundle().apply { putBoolean("SUCCESS", success) }
    setFragmentResult(r)
}
