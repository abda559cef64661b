/*
 * Fetches now data for the preview, by now id in SINGLE mode or by user id in LIST mode, then
 * hands the response to the matching result handler inside viewModel.launchOnUiTryCatch.
 */
package io.cybezo.ui.now.v110

import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.net.TelnonorRepo

internal suspend fun requestNowInfo(
    preViewType: PreViewType,
    data: Long,
    viewModel: NowPreviewViewModelV110,
    onResult: (ArrayList<NowLocationResult>) -> Unit,
    msgId: String?,
    onError: () -> Unit,
) {
    // Any other PreViewType makes no request and never calls onResult or onError.
    when (preViewType) {
        PreViewType.SINGLE -> {
            val result = TelnonorRepo.api.requestNowInfoById(data)
            viewModel.launchOnUiTryCatch {
                loadNowInfoResult(
                    result = result,
                    onResult = onResult,
                    viewModel = viewModel,
                    msgId = msgId,
                    onError = onError
                )
            }
        }

        PreViewType.LIST -> {
            val result = TelnonorRepo.api.requestNowInfoByUserId(data)
            viewModel.launchOnUiTryCatch {
                loadNowInfoListResult(result, onResult, viewModel)
            }
        }

        else -> {}
    }
}
