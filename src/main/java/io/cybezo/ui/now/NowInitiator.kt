/*
 * Decides where the "now" flow starts. If an upload is in progress, it opens the upload screen.
 * Otherwise it asks the server for entry info and opens the shooting screen when nothing is
 * published yet. If something is already published, it shows a hint dialog instead.
 */
package io.cybezo.ui.now

import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.dialog.HintDialog
import io.cybezo.ui.now.takeNow.NowShootingFragment
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.ui.now.uoload.NowUploadState
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NowInitiator {

    fun startNow(
        baseFragment: BaseFragment, from: String, planetId: Long? = null
    ) {
        // Checking the upload state first means no network request is made while an upload is
        // running.
        if (NowUploadManager.getCurrState() == NowUploadState.UPLOAD) {
            baseFragment.navToFrag(UpLoadNowFragment())
            return
        }
        baseFragment.launch {
            val result = TelnonorRepo.imApi.uPalEmotionEntry()
            // Any non-success result, whatever its kind, ends the flow with a generic
            // connection-failed toast.
            if (result !is ApiResult.Success) {
                i18n("common_connection_failed_toast").toast()
                return@launch
            }
            val entryInfo = result.data
            // A null `published` is treated like false, so missing data still leads to shooting.
            if (entryInfo.published != true) {
                // The planet id is passed on only when the caller gave one; otherwise the start
                // overload without it is used.
                if (planetId != null) {
                    NowShootingFragment.start(
                        baseFragment, from, planetId
                    )
                } else {
                    NowShootingFragment.start(
                        baseFragment, from
                    )
                }
                return@launch
            }
            // Showing the dialog is switched to the main dispatcher because it touches UI from
            // inside the coroutine.
            withContext(Dispatchers.Main) {
                HintDialog(
                    i18n("pg_whatsup_im_note3_toast"), baseFragment.requireContext()
                ).show()
            }
        }
    }

}
