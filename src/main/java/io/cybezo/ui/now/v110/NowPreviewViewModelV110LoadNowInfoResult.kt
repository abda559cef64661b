/*
 * Handles a single-now response: it builds a list of zero or one item, passes it to onResult,
 * posts true to currNowLocationResult and, when msgId is given, reports the outcome through
 * updateMessage.
 */
package io.cybezo.ui.now.v110

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.loge
import io.cybezo.core.net.http.ApiResult

internal fun loadNowInfoResult(
    result: ApiResult<NowLocationResult>,
    onResult: (ArrayList<NowLocationResult>) -> Unit,
    viewModel: NowPreviewViewModelV110,
    msgId: String?,
    onError: () -> Unit,
) {
    if (result is ApiResult.Success) {
        val data = result.data
        val newData = ArrayList<NowLocationResult>()
        // Another user's now with visibleType 2 gives an empty list, yet onResult and the post
        // still happen.
        if (data.userId == KVUser.getUserId()) {
            newData.add(data)
        } else if (data.visibleType != 2) {
            newData.add(data)
        }
        onResult(newData)
        viewModel.currNowLocationResult.postValue(true)
        msgId?.let {
            viewModel.updateMessage(it, null, data.userId, data.visibleType)
        }
    } else if (result is ApiResult.ApiError) {
        // An API error passes its code to updateMessage; any other failure only calls onError.
        onError.invoke()
        loge(result)
        msgId?.let {
            viewModel.updateMessage(it, result.code, null, null)
        }
    } else {
        onError.invoke()
    }
}
