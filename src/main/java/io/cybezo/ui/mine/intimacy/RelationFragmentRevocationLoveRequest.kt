/*
 * Sends a revoke request for the given userId and turns the API result into a Boolean, showing a
 * toast on every failure path.
 */
package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.IsSuccessData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

//  网络请求-取消亲密宣布

private suspend fun RelationFragment.revocationLoveLoveRequest(userId: Long): Boolean {
    var revocationLoveLoveResult = TelnonorRepo.api.revocationLoveLove(mutableMapOf("userId" to userId))
    return when (revocationLoveLoveResult) {
        is ApiResult.Success -> {
            // 取消成功
            val isSuccess = (revocationLoveLoveResult.data as IsSuccessData).success
            isSuccess
        }

        is ApiResult.ApiError -> {
            when(revocationLoveLoveResult.code) {
                // Code 40014 also calls updateDate on the fragment; other error codes only toast.
                40014 -> {
                    i18n("common_operationFailed_toast").toast()
                    updateDate()
                }

                else ->  i18n("common_operation_failed_toast").toast()
            }
            false
        }

        else-> {
            i18n("common_operation_failed_toast").toast()
            false
        }
    }
}
