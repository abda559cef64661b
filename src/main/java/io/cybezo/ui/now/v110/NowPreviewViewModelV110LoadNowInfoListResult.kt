/*
 * Turns a user's now list response into the filtered list the preview shows, then posts true to
 * currNowLocationResult; a failed response is only logged, so onResult is not called.
 */
package io.cybezo.ui.now.v110

import io.telnonor.lite.map.data.NowListFromUser
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.loge
import io.cybezo.core.net.http.ApiResult

internal fun loadNowInfoListResult(
    result: ApiResult<NowListFromUser>,
    onResult: (ArrayList<NowLocationResult>) -> Unit,
    viewModel: NowPreviewViewModelV110,
) {
    if (result is ApiResult.Success) {
        val nowFromUser = result.data
        val nowList = nowFromUser.imageInfos
        val newData = ArrayList<NowLocationResult>()
        nowList.forEach {
            // The current user's own items are always kept; other users' items are kept only when
            // visibleType isn't 2.
            if (it.userId == KVUser.getUserId()) {
                newData.add(it)
            } else if (it.visibleType != 2) {
                newData.add(it)
            }
        }
        onResult(newData)
        viewModel.currNowLocationResult.postValue(true)
    } else {
        loge(result as? ApiResult.ApiError)
    }
}
