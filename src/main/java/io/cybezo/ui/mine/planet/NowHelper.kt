/*
 * Routes a request to post a Now. While an upload is in progress, it opens the upload screen.
 * Otherwise it asks the server whether the user has already published. It shows a hint if they
 * have or if the call fails, and opens the shooting screen if not.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.dialog.HintDialog
import io.cybezo.ui.now.takeNow.NowShootingFragment
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.ui.now.uoload.NowUploadState
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

object NowHelper {

    fun postNow(fragment: BaseFragment, from: String) {
        when (NowUploadManager.getCurrState()) {
            NowUploadState.UPLOAD -> {
                fragment.navToFrag(UpLoadNowFragment())
            }

            else -> fragment.launch {
                when (val ret = TelnonorRepo.imApi.uPalEmotionEntry()) {
                    is ApiResult.Success -> {
                        // Comparing against true means a null published flag counts as not
                        // published, so the shooting screen opens.
                        if (ret.data.published == true) {
                            HintDialog(
                                i18n("pg_whatsup_im_note3_toast"), fragment.requireContext()
                            ).show()
                        } else {
                            NowShootingFragment.start(fragment, from)
                        }
                    }

                    else -> {
                        // Any non-success result, whatever its cause, gets the same
                        // connection-failed hint.
                        HintDialog(
                            i18n("common_connection_failed_toast"), fragment.requireContext()
                        ).show()
                    }
                }
            }
        }
    }
}
