/*
 * Deletes a memorial through the network API. Only on success is the matching item removed from
 * the fragment's list adapter; any other result shows a network error toast.
 */
package io.cybezo.ui.memorial

import io.telnonor.lite.data.CommenrationItem
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

/**
 * 删除纪念日
 */
suspend fun delMemorialByNet(
    fragment: FriendMemorialFragment,
    id: Long,
    data: CommenrationItem
) {
    val result = TelnonorRepo.api.delMemorial(id)
    if (result is ApiResult.Success) {
        fragment.adapter.remove(data)
    } else {
        ToastUtils.showNetWorkError()
    }
}
