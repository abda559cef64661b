/*
 * Cleanup after a failed group info request: logs the result as an error, closes the modal
 * fragment and hides the loading indicator.
 */
package io.telnonor.lite.im.group

import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

internal fun IMGroupSettingFragment.finishGroupInfoLoad(
    groupInfoDetail: ApiResult<GroupRet.GroupInfoResult?>,
) {
    CTLog.e(groupInfoDetail.toString())
    closeModalFragment()
    ViewLoading.dismiss(requireContext())
}
